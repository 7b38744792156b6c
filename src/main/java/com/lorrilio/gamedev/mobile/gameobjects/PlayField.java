package com.lorrilio.gamedev.mobile.gameobjects;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

/* PlayField, wrapper class for layer manager, one or more tilebackground layer & sprite layers 
 * can be manage more easily instead managing each of sprites layers & background in layer manager itself.
 * 'so this simple will manage frequently used game parts, isolate all layers from the 'game manager', 
 *  so the game manager keep simple (raw code), just essential game stuffs */
public class PlayField {

    /**
     * Every sprite and tile background is appended here, so this manager's paint order is the
     * field's draw order.
     */
    private LayerManager layer = null;
    public int x, y, w, h;       // position x, y in screen with width w, & height h
    /**
     * Holds only SimpleSprite instances; update() casts each element without checking.
     */
    private Vector sprites;      // sprites in the field

    /* create PlayField & set the onscreen position x, y & dimension w, h to x, y, & w, h. */
    public PlayField(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        layer = new LayerManager();
        layer.setViewWindow(x, y, w, h);
        sprites = new Vector();
    }

    /* update sprites layer */
    public void update() {
        // Reapplies the view window each frame so direct writes to the public x, y, w, h take
        // effect.
        layer.setViewWindow(x, y, w, h);

        for (int i = 0; i < getSize(); i++) {
            SimpleSprite s = (SimpleSprite) sprites.elementAt(i);
            if (!s.isActive()) {
                // Removing shifts later elements down one slot, so i steps back to visit the
                // sprite that moved into it.
                remove(s);          // if the sprite is not active, remove it
                i--;
            }
            // Still runs on the removed sprite, which hides it through setVisible(false).
            s.update();
        }
    }

    /* render field at the given position */
    public void render(Graphics g, int x, int y) {
        // The x, y here are the paint origin on the Graphics and do not change the view window.
        layer.paint(g, x, y);
    }

    /* render field at view-port position */
    public void render(Graphics g) {
        layer.paint(g, x, y);
    }

    /* add bunch of sprites into the field */
    public void add(SpriteGroup s) {
        for (int i = 0; i < s.size(); i++) {
            add(s.getSprite(i));
        }
    }

    /* add single sprite into the field */
    public void add(SimpleSprite s) {
        // Appending places the new layer behind everything added before, so backgrounds added
        // after sprites are drawn beneath them.
        layer.append(s);
        sprites.addElement(s);
    }

    /* remove bunch of sprites from the field */
    public void remove(SpriteGroup s) {
        // Group membership is not changed; only the field drops these sprites.
        for (int i = 0; i < s.size(); i++) {
            remove(s.getSprite(i));
        }
    }

    /* remove a sprite  */
    private void remove(SimpleSprite s) {
        layer.remove(s);
        sprites.removeElement(s);
    }

    /* get the sprites amount in the field */
    public int getSize() {
        return (sprites.size());
    }

    /* rough sprites amount including tiles, etc */
    public int getRoughSize() {
        // Counts every layer, tiles included, so it is never less than getSize() while both lists
        // stay in step.
        return (layer.getSize());
    }

    /* add tile background to the play field */
    public void addTileBackground(TileBackground t) {
        layer.append(t);
    }

    /* remove tile background from the play field */
    public void removeTileBackground(TileBackground t) {
        layer.remove(t);
    }

    /* set on screen position to x, y */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        layer.setViewWindow(this.x, this.y, w, h);
    }

    /* set the field dimension to new w & h */
    public void setDimension(int w, int h) {
        this.w = w;
        // The view window keeps the old size until the next setPosition() or update() call.
        this.h = h;
    }

    /* get the field viewport width */
    public int getWidth() {
        return (w);
    }

    /* get the field viewport height */
    public int getHeight() {
        return (h);
    }

    /* clear sprites & layers */
    public void clear() {
        if (getSize() > 0) {
            sprites.removeAllElements();
        }
        if (getRoughSize() > 0) {
            // Always takes index 0 because each remove() shifts the remaining layers down one
            // slot.
            while (getRoughSize() > 0) {
                Layer l = layer.getLayerAt(0);
                layer.remove(l);
            }
        }
    }

    /* get the x position of the field */
    public int getX() {
        return (x);
    }

    /* get the y position of the field */
    public int getY() {
        return (y);
    }
}
