/*
 * Pools Status.MAX_RIDER rider soldiers, each tied by index to one bullet and one bonus.
 * resetEnemy flips the wave's side and lines the riders up above the playfield. updateSoldierGroup
 * steps each bonus and drops a star where a rider is dying. It recycles riders and bullets that
 * pass the bottom edge and moves each downward rider 1 pixel per frame. Riders fire in a band near
 * the top and drift sideways in the lower half.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;

public class RiderGroup {

	public Soldier[] enemies = null;
	public Bullet[] bullets = null;
	/**
	 * Bounds the loops in updateSoldierGroup, addToGroup and addBonusToPlayfield, while resetEnemy
	 * always covers the whole array.
	 */
	public int numSoldier;
	/**
	 * Starts false and is flipped before the riders are placed, so the first wave uses the left
	 * layout.
	 */
	public boolean left;
	public Bonus[] bonus = null;
	
	public RiderGroup() {
		enemies = new Soldier[Status.MAX_RIDER];
		bullets = new Bullet[Status.MAX_RIDER];
		bonus = new Bonus[Status.MAX_RIDER];
		for (int i = 0; i < enemies.length; i++) {
			enemies[i] = new Soldier(OACanvas.riderImage, 32,  32);
			bullets[i] = new Bullet(enemies[i], OACanvas.riderBullet);
			bonus[i] = new Bonus(enemies[i]);
		}
		numSoldier = Status.MAX_RIDER;
		left = false;
	}
	
	public void updateSoldierGroup() {
		for (int i = 0; i < numSoldier; i++) {
			bonus[i].updateBonus();
			// This is checked on every frame while the rider's status is DIE, and a star is set
			// only while its bonus is hidden.
			if (enemies[i].status == Soldier.DIE &&
				!bonus[i].isVisible()) {
				bonus[i].setBonus(enemies[i], Status.STAR);
			}
			if (enemies[i].y > OACanvas.playfield.y+OACanvas.playfield.getHeight()) {
				enemies[i].setVisible(false);
				enemies[i].reset();
			}
			if (bullets[i].y > OACanvas.playfield.y+OACanvas.playfield.getHeight()) {
				bullets[i].reset();
			}
			if (bullets[i].isFire) {
				bullets[i].y += 2;
				// Bullets with even index fall straight; odd ones drift 1 pixel per frame to the
				// right when left is true and to the left otherwise.
				if (i%2 == 0) {
					bullets[i].x += 0;
				} else if (left) {
					bullets[i].x += 1;			
				} else if (!left) {
					bullets[i].x -= 1;
				}
			}
			switch (enemies[i].dir) {
			case Status.MOVE_DOWN:
				// moving down the screen
				enemies[i].y += 1;
				// Below the playfield's midpoint, riders stop firing and slide 1 pixel per frame
				// sideways.
				if (enemies[i].y > OACanvas.playfield.y+OACanvas.playfield.getHeight()/2) {
					if (left) {
						enemies[i].x += 1;						
					} else if (!left) {
						enemies[i].x -= 1;
					}
				} else if (enemies[i].y > OACanvas.playfield.y + 32) {
				    enemies[i].timer++;
				    if (enemies[i].timer % 4 == 0) { 
					    enemies[i].timer = 0;
					    if (!bullets[i].isFire) {
						    bullets[i].setLocation(
							    enemies[i].getX()+enemies[i].getWidth()/2-3, 
							    enemies[i].getY()+32);
						    bullets[i].isFire = true;
						    bullets[i].setVisible(true);
					    }
				    }
				}
				break;			
			case Status.STAY:
				// standing still
				enemies[i].y += 0;
				break;
			}
		}
	}
	
	public void resetEnemy() {
		left = !left;
		for (int i = 0; i < enemies.length; i++) {
			if (left) {
				// With left set, x is 32, 64, 96 or 128; otherwise it is 136, 104, 72 or 40. Rider
				// i starts (i+3)*32 above the playfield's top, so index 0 starts 96 pixels above.
				enemies[i].setLocation(
					32+OACanvas.rand.nextInt(4)*32,
					OACanvas.playfield.y-(i+3)*32);
			} else {
				enemies[i].setLocation(
					136-OACanvas.rand.nextInt(4)*32,
					OACanvas.playfield.y-(i+3)*32);
			}
				// Example at level 2: strength is 9, which replaces the 3+level that Soldier.reset
				// gives.
				enemies[i].setStr(3*(1+OACanvas.level));
				enemies[i].setDir(Status.MOVE_DOWN);
				enemies[i].setStatus(Soldier.NORMAL);
				enemies[i].setVisible(true);
		}
	}
	
	/**
	 * Only the first numSoldier riders and their bullets are registered.
	 */
	public void addToGroup(SpriteGroup enemyGroup, SpriteGroup enemyBulletGroup) {
		for (int i = 0; i < numSoldier; i++) {
			enemyGroup.add(enemies[i]);
			enemyBulletGroup.add(bullets[i]);
		}
	}
	
	public Soldier[] getEnemyGroup() {
		return enemies;
	}

	public Bonus[] getBonus() {
		return bonus;
	}

	public void addBonusToPlayfield() {
		for (int i = 0; i < numSoldier; i++) {
			OACanvas.playfield.add(bonus[i]);
		}
	}

}
