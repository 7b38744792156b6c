/*
 * Keeps an eight-entry score table in static arrays and persists it in the record store HIGHSCORE,
 * one record per rank with IDs 1 to 8, each holding an int score followed by a writeUTF name.
 * readHiScores loads the table or seeds placeholder rows. updateScores reloads it and inserts
 * playersScore with the name from InputName, then writeHiScores overwrites the records in place.
 * showHighScores draws the table and, while isHighScore is set, replaces the row at rank with the
 * name being typed.
 */
package com.lorrilio.gamedev.mobile.records;

import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.objects.InputName;
import com.lorrilio.gamedev.mobile.objects.Menu;
import com.lorrilio.gamedev.mobile.utils.FontUtil;
import com.lorrilio.gamedev.mobile.utils.GraphicsUtil;
import com.lorrilio.gamedev.mobile.utils.Timer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public class HighScores {

    public static final int HSCORESL = 8;

    public static int[] hScores = new int[HSCORESL];
    public static String[] pNames = new String[HSCORESL];

    public static boolean isHighScore = false;
    public static int rank = 9;
    private static boolean isBlink = false;

    public static int playersScore = 0;

    /**
     * Every exception is swallowed, so a failure leaves the arrays partly loaded or partly seeded
     * and reports nothing.
     */
    public static void readHiScores() {
        RecordStore recstore = null;
        int numrec = 0;
        try {
            // Opening without create throws when the store does not exist, which leaves recstore
            // null so that the seeding branch creates the store.
            recstore = RecordStore.openRecordStore("HIGHSCORE", false);
            numrec = recstore.getNumRecords();
        } catch (Exception e) {}
        if (recstore == null || numrec == 0) {

            try {
                /* Writing initial data to record */
                if (recstore == null) {
                    recstore = RecordStore.openRecordStore("HIGHSCORE", true);
                }

                byte[] recData;
                ByteArrayOutputStream bstream;

                DataOutputStream ostream;
                // Record IDs in a new store are handed out from 1, so these eight adds become
                // records 1 to 8, which the read branch and writeHiScores address as i+1.
                for (int i = 0; i < HSCORESL; i++) {
                    pNames[i] = "__________";
                    hScores[i] = 0;

                    //Record Data Here
                    bstream = new ByteArrayOutputStream(11);
                    ostream = new DataOutputStream(bstream);
                    ostream.writeInt(hScores[i]);
                    ostream.writeUTF(pNames[i]);
                    ostream.flush();
                    ostream.close();
                    recData = bstream.toByteArray();
                    recstore.addRecord(recData, 0, recData.length);

                }
            } catch (Exception e) {}

            try {
                recstore.closeRecordStore();
            } catch (Exception e) {}

        } else {
        byte[] recData;

            //Reading Score From Record
            try {
                DataInputStream istream;
                for (int i = 0; i < HSCORESL; i++) {
                    // If the store holds fewer than eight records, getRecord throws at the first
                    // missing ID, and later entries keep their previous values.
                    recData = recstore.getRecord(i+1);
                    istream = new DataInputStream(new ByteArrayInputStream(recData, 0, recData.length));
                    hScores[i] = istream.readInt();
                    pNames[i] = istream.readUTF();
                }
            } catch (Exception e) {}


            try {
                recstore.closeRecordStore();
            } catch (Exception e) {}
        }
    }

    public static void updateScores() {
        // Reloads first, so the insert works on the stored table and any unsaved changes in the
        // arrays are replaced.
        readHiScores();
        int index = 0;
        try {
            // Finds the first rank whose score the player strictly beats, so a tie ranks below the
            // existing entry. Example: with 500, 300, 300, 100 and a player score of 300, index
            // stops at 3. A score that beats nothing leaves index at 8 and the table unchanged.
            for (; index < HSCORESL; index++) {
                if (playersScore > hScores[index]) {
                    break;
                }
            }
            if (index < HSCORESL) {
                // Shifting from the bottom up drops the old last entry and keeps the rest in
                // order.
                for (int j = HSCORESL - 1; j > index; j--) {
                    hScores[j] = hScores[j-1];
                    pNames[j] = pNames[j-1];
                }
                hScores[index] = playersScore;
                pNames[index] = new String(InputName.pCharName);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    public static void writeHiScores() {
        RecordStore recstore = null;
        try {
            // setRecord only replaces existing IDs, so records 1 to 8 must already exist from
            // readHiScores. Otherwise the first setRecord throws and nothing is written.
            recstore = RecordStore.openRecordStore("HIGHSCORE", true);
        } catch (Exception e) {}
        byte[] recData;
        ByteArrayOutputStream bstream;
        DataOutputStream ostream;
        //Writing Score To Record
        try {
            for (int i = 0; i < HSCORESL; i++) {
                //Record Data Here
                bstream = new ByteArrayOutputStream(11);
                ostream = new DataOutputStream(bstream);
                ostream.writeInt(hScores[i]);
                ostream.writeUTF(pNames[i]);
                ostream.flush();
                ostream.close();
                recData = bstream.toByteArray();
                recstore.setRecord(i+1, recData, 0, recData.length);
            }
        } catch (Exception e) {}
        try {
            recstore.closeRecordStore();
        } catch (Exception e) {}
    }

    public static void showHighScores(Graphics g) {
        GraphicsUtil.clear(g);
        g.setColor(Properties.fg);
        g.setFont(FontUtil.FMB);
        //draw high score title
        g.drawString(Menu.getMenu(Menu.HIGHSCORES),Properties.midW-(FontUtil.FMB.stringWidth(Menu.getMenu(Menu.HIGHSCORES))/2),20,Graphics.TOP | Graphics.LEFT);
        g.setFont(FontUtil.FS);
        try {
            // Row x is drawn at y = 50 + x*(FSH+1), so with FSH 12, row 3 sits at y 89.
            for (int x = 0; x < HSCORESL; x++) {
                if (isHighScore == true) {
                    // The row at rank is left blank here and drawn below with the name being
                    // entered and playersScore.
                    if (x != rank) {
                        g.drawString(HighScores.pNames[x],10,50+(x*(FontUtil.FSH+1)),Graphics.TOP | Graphics.LEFT);
                        GraphicsUtil.drawInt(g,HighScores.hScores[x],Properties.width-10,50+(x*(FontUtil.FSH+1)));
                    }
                } else if (isHighScore == false) {
                    g.drawString(HighScores.pNames[x],10,50+(x*(FontUtil.FSH+1)),Graphics.TOP | Graphics.LEFT);
                    GraphicsUtil.drawInt(g,HighScores.hScores[x],Properties.width-10,50+(x*(FontUtil.FSH+1)));
                }
            }
            if (isHighScore == true) {
                InputName.showName(g,10,50+((HighScores.rank)*(FontUtil.FSH+1)));
                GraphicsUtil.drawInt(g,playersScore,Properties.width-10,50+((rank)*(FontUtil.FSH+1)));
                InputName.charLengthTemp = 0;
                // The underline starts after the summed width of the characters before the cursor
                // and spans the width of the character at the cursor, along the bottom pixel of
                // the entry row.
                for (int z = 0; z < InputName.cursor; z++) {
                    InputName.charLengthTemp += FontUtil.FS.charWidth(InputName.pCharName[z]);
                }
                InputName.charLength = InputName.charLengthTemp;

                // Timer.elapsed uses a counter shared with any other caller, so the underline
                // toggles on every fifth call to it and not on a fixed clock.
                if (Timer.elapsed(5)) {
                    isBlink  = !isBlink ;
                }
                if (isBlink ) {
                    g.drawLine(10+InputName.charLength,
                               50+(HighScores.rank*(FontUtil.FSH+1))+(FontUtil.FSH-1),
                               10+InputName.charLength+FontUtil.FS.charWidth(InputName.pCharName[InputName.cursor]),
                               50+(HighScores.rank*(FontUtil.FSH+1))+(FontUtil.FSH-1));
                }
                g.drawString("0-9 Key to insert character", 10, Properties.height-(3*FontUtil.FSH),Graphics.TOP | Graphics.LEFT);
                g.drawString("# Key to select next character",10,Properties.height-(2*FontUtil.FSH),Graphics.TOP | Graphics.LEFT);
                g.drawString("* Key to finish",10,Properties.height-FontUtil.FSH,Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception e) {}
    }

}
