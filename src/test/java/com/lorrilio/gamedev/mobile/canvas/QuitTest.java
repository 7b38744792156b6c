package com.lorrilio.gamedev.mobile.canvas;

import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

    @Test
    public void quitEndsTheMIDlet() throws InterruptedException {
        Phone.start();
        Phone.waitFor(Properties.MENU);
        Phone.press(Canvas.KEY_NUM2);
        Phone.press(Canvas.KEY_NUM5);
        long end = System.currentTimeMillis() + 10000;
        while (MIDletBridge.getCurrentMIDlet().getClass().getName().equals("OperationAlpha")
                && System.currentTimeMillis() < end)
            Thread.sleep(10);
        assertFalse(MIDletBridge.getCurrentMIDlet().getClass().getName().equals("OperationAlpha"));
    }
}
