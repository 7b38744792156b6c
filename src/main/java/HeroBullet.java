/*
 * Manages a fixed pool of 25 hero bullets as a 5-by-5 grid, where the first index is a lane within
 * one spread and the second a slot that fire() cycles through. fire() takes the current slot,
 * places the first numBullet lanes above the owner through reload and marks them fired.
 * updateBullet then moves every fired bullet upward by BULLET_SPEED each frame and resets any that
 * have passed the top of the playfield. The static numBullet decides how many lanes take part in
 * each of these.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SimpleSprite;
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;

import javax.microedition.lcdui.Image;

public class HeroBullet {

	private int timer;
	/**
	 * Every bullet is created once in the constructor and reused; only lanes below numBullet are
	 * moved, fired or reset.
	 */
	private Bullet[][] bullet = null; 
	private SimpleSprite owner;
	private int bulletRowIndex;
	/**
	 * Static, so it is shared by every instance, and each constructor sets it back to 1; it must
	 * stay between 1 and 5 because it bounds the first index of the 5-by-5 array.
	 */
	public static int numBullet;
	
	public HeroBullet(SimpleSprite owner, Image img) {
		this.owner = owner;
		
		bullet = new Bullet[5][5];
		
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				bullet[i][j] = new Bullet(owner, img);
		timer = 0;
		bulletRowIndex = 0;
		numBullet = 1;
	}
	public void updateBullet() {
		for (int i = 0; i < numBullet; i++) {
			for (int j = 0; j < 5; j++) {
				// The bullet is reset once its y plus 8 is above the playfield's top edge, and
				// this check runs before this frame's move.
				if (bullet[i][j].y + 8 < OACanvas.playfield.y) {
					bullet[i][j].reset();
				}
				if (bullet[i][j].isFire) {
					bullet[i][j].y -= Status.BULLET_SPEED;
				}
			}
		}
	}

	public void fire() {
		
		for (int i = 0; i < numBullet; i++) {
			// A lane is refilled only when its bullet in this slot is neither in flight nor
			// visible, so a shot still on screen is left alone.
			if (!bullet[i][bulletRowIndex].isFire &&
					!bullet[i][bulletRowIndex].isVisible()) {
				reload(bulletRowIndex);
				bullet[i][bulletRowIndex].isFire = true;
				bullet[i][bulletRowIndex].setVisible(true);
			}
		}
		// The slot advances on every call, even when nothing fired, so calls cycle through slots 0
		// to 4 and up to five shots per lane can be in the air.
		bulletRowIndex++;
		if (bulletRowIndex >= 5) {
			bulletRowIndex = 0;
		}
	}

	public void reset() {
		for (int i = 0; i < numBullet; i++) {
			for (int j = 0; j < 5; j++) {
				bullet[i][j].reset();
			}
		}
	}
	
	public Bullet[][] getBullets() {
		return bullet;
	}
	
	/**
	 * All 25 bullets are added whatever numBullet is, so raising numBullet later needs no new
	 * registration.
	 */
	public void addToGroup(SpriteGroup heroBulletGroup) {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				heroBulletGroup.add(bullet[i][j]);
			}
		}
	}
	
	// Places the bullets of column j side by side above the owner, spread by the number of bullets
	private void reload(int j) {
		// Example with the owner at x 100 and width 24: the centre minus 3 is 109, so one bullet
		// goes at 109 and three go at 109, 103 and 115. Even counts are shifted by 3 so that they
		// sit evenly around the centre. A numBullet outside 1 to 5 matches no case, and nothing is
		// moved.
		switch (numBullet) {
		case 1: 
			bullet[0][j].setLocation(
				owner.getX()+owner.getWidth()/2-3,
				owner.getY()
			);
			break;
		case 2: 
			bullet[0][j].setLocation(
				owner.getX()+owner.getWidth()/2-3-3,
				owner.getY()
			);
			bullet[1][j].setLocation(
				owner.getX()+owner.getWidth()/2-3+3,
				owner.getY()
			);
			break;
		case 3:
			bullet[0][j].setLocation(
					owner.getX()+owner.getWidth()/2-3,
					owner.getY()
				);
			bullet[1][j].setLocation(
				owner.getX()+owner.getWidth()/2-3-6,
				owner.getY()
			);
			bullet[2][j].setLocation(
				owner.getX()+owner.getWidth()/2-3+6,
				owner.getY()
			);
			break;
		case 4:
			bullet[0][j].setLocation(
					owner.getX()+owner.getWidth()/2-3-3,
					owner.getY()
				);
			bullet[1][j].setLocation(
					owner.getX()+owner.getWidth()/2-3+3,
					owner.getY()
				);
			bullet[2][j].setLocation(
					owner.getX()+owner.getWidth()/2-3-9,
					owner.getY()
				);
			bullet[3][j].setLocation(
					owner.getX()+owner.getWidth()/2-3+9,
					owner.getY()
				);
			break;
		case 5:
			bullet[0][j].setLocation(
					owner.getX()+owner.getWidth()/2-3,
					owner.getY()
				);
			bullet[1][j].setLocation(
					owner.getX()+owner.getWidth()/2-3-6,
					owner.getY()
				);
			bullet[2][j].setLocation(
					owner.getX()+owner.getWidth()/2-3+6,
					owner.getY()
				);
			bullet[3][j].setLocation(
					owner.getX()+owner.getWidth()/2-3-12,
					owner.getY()
				);
			bullet[4][j].setLocation(
					owner.getX()+owner.getWidth()/2-3+12,
					owner.getY()
				);
			break;
		}
	}
}
