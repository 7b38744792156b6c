/*
 * Pauses and restarts the emulated MIDlet at the menu, checks that the same instance stays current
 * and in the menu state, then fires the canvas's single command through the display and checks the
 * MIDlet ended.
 */
package com.lorrilio.gamedev.mobile.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class ResumeTest {

    @Test
    public void afterAPauseTheGameGoesOnAndItsExitCommandQuits() throws Exception {
        GCanvas canvas = Phone.start();
        Phone.waitFor(Properties.MENU);
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        access.pauseApp();
        access.startApp();
        // Gives the restarted MIDlet time to run before its state is read.
        Thread.sleep(500);
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertEquals(Properties.MENU, Properties.state);

        // the host hands a soft key's command to the canvas's listener
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector added = (Vector) commands.invoke(canvas);
        // With exactly one command added, element 0 is the exit command.
        assertEquals(1, added.size());
        access.getDisplayAccess().commandAction((Command) added.elementAt(0), canvas);
        assertTrue(Phone.ended(midlet));
    }
}
