package com.lorrilio.gamedev.mobile.objects;

import com.lorrilio.gamedev.mobile.canvas.GCanvas;
import com.lorrilio.gamedev.mobile.canvas.Properties;

import javax.microedition.lcdui.Graphics;

public class ProgressBar {

    private int current, max;
    private GCanvas parent = null; // the GCanvas parent source 

    /** Creates a new instance of ProgressBar */
    public ProgressBar(GCanvas parent) {
        this.parent = parent;
        current = 0;
        // Equals the bar width of 100 pixels, so current is both a percentage and a pixel length.
        max = 100;
    }

    public void next(int add) {
        // This sets current rather than adding to it; the value passed is the new absolute
        // progress.
        current = add;
        parent.repaint();
        // Forces the paint to finish now, so the bar updates even while loading blocks the thread.
        parent.serviceRepaints();
    }

    public void setCurrent(int newCurrent) {
        current = newCurrent;
    }

    public int getCurrent() {
        return current;
    }

    public boolean isFinished() {
        // Needs an exact match; skipping past 100 never finishes.
        if (current == max) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * check if the progress bar is finished, if it is, set 'Properties.state' to the given game state
     */
    public void nextGameState(int nextState) {
        if (isFinished()) {
            Properties.state = nextState;
        }
    }

    /* Renders the progress bar */
    public void render(Graphics g) {
        g.setColor(Properties.fg);
        g.drawString(Menu.getMenu(Menu.LOADING), Properties.width / 2 - 50, (Properties.height / 2) - 16, Graphics.TOP | Graphics.LEFT);
        g.fillRect(Properties.width / 2 - 50, Properties.height / 2, 100, 10);
        g.setColor(Properties.sh);
        g.fillRect(Properties.width / 2 - 50, Properties.height / 2, current, 10);
    }
}
