package com.lorrilio.gamedev.mobile.gameobjects;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

/* SimpleSprite, simple game sprite class */
public class SimpleSprite extends Sprite{

    public boolean active = true;
    /**
     * Only y has the initializer; x is set in each constructor.
     */
    public int x,y = 0;                      // sprite's x, y current on onscreen location

    public SimpleSprite(Image image) {
        super(image);
        x = 0;
    }

    public SimpleSprite(Image image, int frame_width, int frame_height) {
        super(image, frame_width, frame_height);
        x = 0;
    }
    
    public void update(){
        // Coordinates from setX/setY reach the Sprite only here.
        if(active)
            setPosition(x,y);
        else if(!active)
            setVisible(false);
    }

    public void setActive(boolean a){
        active = a;
    }

    public boolean isActive(){
        return active;
    }

    /* collision check between this sprite & another single sprite */
    public boolean collided(SimpleSprite other_sprite, boolean pixelLevel) {
        // Inactive or hidden sprites on either side never count as colliding.
        if (isActive() && isVisible() && other_sprite.isActive() && other_sprite.isVisible()) {
            if (collidesWith(other_sprite, pixelLevel)) {
                return (true);
            }
        }
        return (false);
    }

    /* set the sprite position in absolute coordination */
    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
        // Unlike setX/setY, this applies the position at once.
        setPosition(x, y);
    }

    /* set the X coordinate, applied on the next update */
     public void setX(int x) {
        this.x = x;
    }

    /* set the Y coordinate, applied on the next update */
    public void setY(int y) {
        this.y = y;
    }
}
