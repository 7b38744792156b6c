/*
 * Drives an eight-way special attack and a shield sprite that follows the owner while the attack
 * runs. fire() launches every idle bullet from the owner's centre and sets isFire. Each frame,
 * updateBullet recycles bullets outside the playfield and advances the burst timer, which refires
 * every third frame. It also shows and animates the shield at the owner's position and moves each
 * fired bullet 12 pixels along its own compass direction. When all eight bullets are outside the
 * playfield, the whole set is reset together.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SimpleSprite;
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;

import javax.microedition.lcdui.Image;

public class HeroSpecial {
	
	private int timer;
	private Bullet[] bullet = null; 
	private SimpleSprite owner;
	/**
	 * Created hidden at the owner's position, and shown only while isFire is true.
	 */
	public SimpleSprite shield;
	/**
	 * Set only by fire() when at least one bullet launches, and cleared only by updateBullet when
	 * the timer passes 30.
	 */
	public boolean isFire;

	public HeroSpecial(SimpleSprite owner, Image img) {
		this.owner = owner;
		bullet = new Bullet[8];
		for (int i = 0; i < bullet.length; i++) {
			bullet[i] = new Bullet(owner, img);
		}
		timer = 0;
		isFire = false;
		shield = new SimpleSprite(OACanvas.heroShield, 24, 32);
		shield.setFrameSequence(Status.SHIELD_SEQ);
		shield.setVisible(false);
		shield.setLocation(owner.x, owner.y);
	}
	public void updateBullet() {
			// The whole set is reset only when all eight bullets are out at the same time; the
			// loop below still recycles them one by one.
			if (outBoundary(bullet[0]) && outBoundary(bullet[1]) &&
			outBoundary(bullet[2]) && outBoundary(bullet[3]) &&
			outBoundary(bullet[4]) && outBoundary(bullet[5]) &&
			outBoundary(bullet[6]) && outBoundary(bullet[7])) {
			reset();
		}
		for (int i = 0; i < bullet.length; i++) {
			// This is the same bounds test as outBoundary. Example with the playfield at x 0 and
			// width 192: a bullet at x 185 gives 193, which is more than 192, so it is reset.
			if (bullet[i].y + 8 < OACanvas.playfield.y ||
					bullet[i].y + 8 > OACanvas.playfield.y+OACanvas.playfield.getHeight() ||
					bullet[i].x + 8 < OACanvas.playfield.x ||
					bullet[i].x + 8 > OACanvas.playfield.x+OACanvas.playfield.getWidth()) {
				bullet[i].reset();
			}
		}
		// The burst lasts about 30 frames and refires every third frame; the frame that ends it
		// fires no more.
		if (isFire) {
			timer++;
			if (timer > 30) {
				timer = 0;
				isFire = false;
			} else if (timer%3 == 0) {
				fire();
			}
			shield.setVisible(true);
			shield.nextFrame();
			// Placed after nextFrame at the owner's current x and y, so the shield tracks the
			// owner on every frame of the burst.
			shield.setLocation(owner.x, owner.y);
		} else if (!isFire && shield.isVisible()) {
			shield.setVisible(false);
		}
		// Each of the eight bullets flies in its own direction
		if (bullet[0].isFire) {
			// Index 0 moves up, and the indices then turn counterclockwise in eighths: 1 up-left,
			// 2 left, 3 down-left, 4 down, 5 down-right, 6 right, 7 up-right.
			bullet[0].x += 0;
			bullet[0].y -= 12;
		}
		if (bullet[1].isFire) {
			bullet[1].x -= 12;
			bullet[1].y -= 12;
		}
		if (bullet[2].isFire) {
			bullet[2].x -= 12;
			bullet[2].y += 0;
		}
		if (bullet[3].isFire) {
			bullet[3].x -= 12;
			bullet[3].y += 12;
		}
		if (bullet[4].isFire) {
			bullet[4].x += 0;
			bullet[4].y += 12;
		}
		if (bullet[5].isFire) {
			bullet[5].x += 12;
			bullet[5].y += 12;
		}
		if (bullet[6].isFire) {
			bullet[6].x += 12;
			bullet[6].y += 0;
		}
		if (bullet[7].isFire) {
			bullet[7].x += 12;
			bullet[7].y -= 12;
		}
	}

	/**
	 * Because only idle and invisible bullets launch, a refire during the burst refills only the
	 * bullets that were reset after leaving the playfield.
	 */
	public void fire() {			
		for (int i = 0; i < bullet.length; i++) {
			if (!bullet[i].isFire &&
				!bullet[i].isVisible()) {
				reload(i);
				isFire = true;
				bullet[i].isFire = true;
				bullet[i].setVisible(true);
			}
		}
	}
	public void reset() {
		for (int i = 0; i < bullet.length; i++) {
			bullet[i].reset();
		}
	}
	public Bullet[] getBullets() {
		return bullet;
	}
	
	public void addToGroup(SpriteGroup heroSpecialGroup) {
		for (int i = 0; i < bullet.length; i++) {
			heroSpecialGroup.add(bullet[i]);
		}
	}
	/**
	 * Example with the owner at (100, 200) and a size of 24 by 32: the bullet starts at (109,
	 * 212).
	 */
	private void reload(int index) {
			bullet[index].setLocation(
			owner.getX()+owner.getWidth()/2-3,
			owner.getY()+owner.getHeight()/2-4
		);
	}
	private boolean outBoundary(Bullet b) {
		if (b.y + 8 < OACanvas.playfield.y ||
   			b.y + 8 > OACanvas.playfield.y+OACanvas.playfield.getHeight() ||
   			b.x + 8 < OACanvas.playfield.x ||
   			b.x + 8 > OACanvas.playfield.x+OACanvas.playfield.getWidth()) {
			return true;
		}
		return false;
	}
	/**
	 * reload and the shield in updateBullet read this field, so later shots and the shield follow
	 * the new owner.
	 */
	public void setOwner(SimpleSprite owner) {
		this.owner = owner;
	}
}
