/*
 * Starts the emulated phone, waits for the menu, presses keys 2 then 5, and checks that the MIDlet
 * running at the menu has ended.
 */
package com.lorrilio.gamedev.mobile.canvas;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

    @Test
    public void quitEndsTheMIDlet() throws InterruptedException {
        Phone.start();
        Phone.waitFor(Properties.MENU);
        // Taken before the presses, which should end it.
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        Phone.press(Canvas.KEY_NUM2);
        Phone.press(Canvas.KEY_NUM5);
        assertTrue(Phone.ended(midlet));
    }
}
