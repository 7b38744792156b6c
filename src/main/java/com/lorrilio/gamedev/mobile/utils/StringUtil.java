/*
 * Splits text on a literal delimiter, collecting the pieces in the shared Properties.v vector,
 * which is replaced on every call.
 */
package com.lorrilio.gamedev.mobile.utils;

import com.lorrilio.gamedev.mobile.canvas.Properties;

import java.util.Vector;

public class StringUtil {

    public static String[] split(String pData, String pDelim) {
         int l, m;

         l = pDelim.length();
         Properties.v = new Vector();
         m = pData.indexOf(pDelim);
         // Empty pieces are kept, so split("a,,b,", ",") gives a, empty, b, empty, and text
         // without the delimiter gives one element.
         while(m >= 0) {
             Properties.v.addElement(pData.substring(0, m));
             pData = pData.substring(m + l);
             m = pData.indexOf(pDelim);
         }
         Properties.v.addElement(pData);
         String[] sa = new String[Properties.v.size()];
         if(Properties.v.size() > 0) {
             for(int i = 0; i < Properties.v.size(); i++) {
                 sa[i] = (String) Properties.v.elementAt(i);
             }
         }
         return sa;
     }
}
