package com.lorrilio.gamedev.mobile.canvas;

import com.lorrilio.gamedev.mobile.utils.GraphicsUtil;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator as the phone does (once a JVM), presses its
 * keys and reads what its screen shows.
 */
public class Phone {

    /**
     * Set once per JVM, from the MIDlet's own canvas.
     */
    public static GCanvas canvas = null;

    public static synchronized GCanvas start() throws InterruptedException {
        if (canvas == null) {
            Thread host = new Thread(new Runnable() {
                public void run() {
                    // The system class loader makes the MIDlet share the static fields the tests
                    // read. The in-memory record store keeps records only for this JVM.
                    Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory", "OperationAlpha"});
                }
            });
            // A daemon thread, so the emulator does not keep the JVM alive after the tests end.
            host.setDaemon(true);
            host.start();
            long end = System.currentTimeMillis() + 20000;
            while (canvas == null) {
                // Display.getDisplay makes a Display of its own for a MIDlet that has none yet:
                // ask only once the MIDlet has made its own.
                MIDlet midlet = MIDletBridge.getCurrentMIDlet();
                MIDletAccess access = midlet == null ? null : MIDletBridge.getMIDletAccess(midlet);
                if (access != null && access.getDisplayAccess() != null
                        && Display.getDisplay(midlet).getCurrent() instanceof GCanvas)
                    canvas = (GCanvas) Display.getDisplay(midlet).getCurrent();
                else if (System.currentTimeMillis() > end)
                    throw new AssertionError("the MIDlet did not show its canvas");
                // Polls every 10 ms; the 20 s limit above ends the wait.
                Thread.sleep(10);
            }
        }
        return canvas;
    }

    /** Waits, 10 s at most, for the MIDlet to end; true once it has. */
    public static boolean ended(MIDlet midlet) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end)
            Thread.sleep(10);
        // True once any other MIDlet, or none, is current.
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /** Waits, 10 s at most, for the game to reach the state. */
    public static void waitFor(int state) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (Properties.state != state) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("state " + Properties.state + ", expected " + state);
            Thread.sleep(5);
        }
    }

    /** A press and release; the game reads it on its next pass. */
    public static void press(int key) throws InterruptedException {
        // The key is released at once. The 80 ms sleep gives the game a pass to read the press
        // before the next call.
        canvas.keyPressed(key);
        canvas.keyReleased(key);
        Thread.sleep(80);
    }

    public static void hold(int key, int millis) throws InterruptedException {
        canvas.keyPressed(key);
        Thread.sleep(millis);
        canvas.keyReleased(key);
        // Leaves the game 40 ms to act on the release.
        Thread.sleep(40);
    }

    /** The strings and numbers that the canvas draws now, one a line. */
    public static String screen() {
        final StringBuffer text = new StringBuffer();
        // Paints onto a recording Graphics. Only strings and digit images are kept, and everything
        // else is dropped.
        canvas.paint(new Graphics() {
            private Font font = Font.getDefaultFont();
            private int number = -1, lastX;

            public void setColor(int rgb) {}
            public void setFont(Font f) { font = f; }
            public Font getFont() { return font; }
            public void setClip(int x, int y, int w, int h) {}
            public void fillRect(int x, int y, int w, int h) {}
            public void drawLine(int x1, int y1, int x2, int y2) {}
            public void clipRect(int x, int y, int w, int h) {}
            public int getClipX() { return 0; }
            public int getClipY() { return 0; }
            public int getClipWidth() { return 0; }
            public int getClipHeight() { return 0; }
            public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform,
                    int x, int y, int anchor) {}

            public void drawString(String s, int x, int y, int anchor) {
                // A string ends any number that was being built.
                number = -1;
                text.append(s).append('\n');
            }

            // Digits are drawn from the last; a digit right of the one before starts a new number.
            public void drawImage(Image img, int x, int y, int anchor) {
                // Image i in numbers and smallNumbers is character i of "1234567890". Since digits
                // come last-first, each is inserted at the start of the current number.
                for (int i = 0; i < 10; i++) {
                    if (img == GraphicsUtil.numbers[i] || img == GraphicsUtil.smallNumbers[i]) {
                        if (number < 0 || x > lastX) {
                            number = text.length();
                            text.append('\n');
                        }
                        text.insert(number, "1234567890".charAt(i));
                        lastX = x;
                        return;
                    }
                }
            }
        });
        return text.toString();
    }
}
