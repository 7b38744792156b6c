/*
 * Animated 6x8 projectile. isFire marks it as in flight, update() advances its animation every
 * tick, and reset() ends the flight and hides it so that it can be fired again.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SimpleSprite;

import javax.microedition.lcdui.Image;

public class Bullet extends SimpleSprite {

	public Bullet(SimpleSprite owner, Image img) {
	
		super(img,6,8);
		this.owner=owner;
		setFrameSequence(Status.FIRE_SEQ);
		reset();
		
	}
	
	private SimpleSprite owner;
	public boolean isFire;
	
	public void update() {
	
		super.update();
		nextFrame();
		
		
	}

	public void reset() {
	
		isFire=false;
		setVisible(false);
	
	}
	
}
