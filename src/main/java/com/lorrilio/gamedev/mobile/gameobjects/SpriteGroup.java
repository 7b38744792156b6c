package com.lorrilio.gamedev.mobile.gameobjects;

import java.util.Vector;

/* SpriteGroup, class dealling with collision between sprites (multiple) */
public class SpriteGroup {

    /**
     * Holds only SimpleSprite instances; getSprite() casts without checking.
     */
    private Vector sprites;
    private String name;

    public SpriteGroup(String name) {
        this.name = name;
        sprites = new Vector();
    }

    public void update() {
        for (int i = 0; i < sprites.size(); i++) {
            SimpleSprite s = (SimpleSprite) sprites.elementAt(i);
            if (!s.isActive()) {
                // Removal shifts elements left, so i steps back to visit the next sprite now.
                sprites.removeElement(s);          // if the sprite is not active, remove it
                i--;
            }
            s.update();
        }
    }

    /* add sprites in */
    public void add(SimpleSprite s) {
        sprites.addElement(s);
    }

    /* remove sprites */
    public void remove(SimpleSprite s) {
        sprites.removeElement(s);
    }

    /* get the number of sprites in this group */
    public int size() {
        return sprites.size();
    }

    /* get the sprite in 'i' position */
    public SimpleSprite getSprite(int i) {
        return ((SimpleSprite) sprites.elementAt(i));
    }

    /* helper: apply 'collided' function to every sprite in this group sequentially */
    public boolean collided(SimpleSprite other_sprite, boolean pixelLevel) {
        SimpleSprite a;
        for (int i = 0; i < size(); i++) {
            a = getSprite(i);
            // Stops at the first hit; an empty group returns false.
            if (a.collided(other_sprite, pixelLevel)) {
                return (true);
            }
        }
        return (false);
    }

    /* helper: apply 'collided' function to every sprite in this & other group sequentially */
    public boolean collided(SpriteGroup other_sprite, boolean pixelLevel) {
        SimpleSprite a;
        // Each sprite of the other group is tested against every sprite here, a nested loop of
        // size() times other_sprite.size() checks.
        for (int i = 0; i < other_sprite.size(); i++) {
            a = other_sprite.getSprite(i);
            if (collided(a, pixelLevel)) {
                return (true);
            }
        }
        return (false);
    }

    /* clear this group & set size to 0 */
    public void clear(){
        if(size()>0)
            sprites.removeAllElements();
    }
}
