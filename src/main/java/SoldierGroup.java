/*
 * Pools Status.MAX_SOLDIER foot soldiers of 24 by 32 pixels, each tied by index to one bullet and
 * one bonus. resetEnemy flips the side and stacks a wave above the playfield. Each frame,
 * updateSoldierGroup steps bonuses, drops a star where a soldier is dying and recycles soldiers
 * and bullets past the bottom edge. Soldiers moving down advance 1 pixel per frame; they fire
 * every fourth frame in a band near the top and slide sideways in the lower half.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;

public class SoldierGroup {

	public Soldier[] enemies = null;
	public Bullet[] bullets = null;
	/**
	 * Bounds the per-frame and registration loops; resetEnemy covers the whole array.
	 */
	public int numSoldier;
	/**
	 * Starts true and is flipped before placing, so the first wave takes the else branch.
	 */
	public boolean left;
	public Bonus[] bonus = null;
	
	public SoldierGroup() {
		enemies = new Soldier[Status.MAX_SOLDIER];
		bullets = new Bullet[Status.MAX_SOLDIER];
		bonus = new Bonus[Status.MAX_SOLDIER];
		for (int i = 0; i < enemies.length; i++) {
			enemies[i] = new Soldier(OACanvas.enemyImage, 24,  32);
			bullets[i] = new Bullet(enemies[i], OACanvas.enemyBullet);
			bonus[i] = new Bonus(enemies[i]);
		}
		numSoldier = Status.MAX_SOLDIER;
		left = true;
	}
	
	public void updateSoldierGroup() {
		for (int i = 0; i < numSoldier; i++) {
			bonus[i].updateBonus();
			// This is checked on every frame while the status is DIE, and a star is set only while
			// the bonus is hidden.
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
				// Bullets with even index fall straight; odd ones drift 1 pixel per frame, to the
				// right when left is true.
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
				// Below the midpoint, soldiers stop firing and slide 1 pixel per frame sideways.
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
		// Side switches every wave; x snaps to 24-pixel columns inside the 192-pixel map, and each
		// soldier starts a further 32 pixels above the playfield.
		left = !left;
		for (int i = 0; i < enemies.length; i++) {
			if (left) {
				// Example: with left set, x runs from 24 to 168; otherwise it runs from 144 down
				// to 0. Index 0 starts 32 pixels above the playfield.
				enemies[i].setLocation(
					24+OACanvas.rand.nextInt(7)*24,
					OACanvas.playfield.y-(i+1)*32);
			} else {
				enemies[i].setLocation(
					144-OACanvas.rand.nextInt(7)*24,
					OACanvas.playfield.y-(i+1)*32);
			}
				// Strength is not set here, and setStatus(NORMAL) only stores the status, so
				// strength keeps its value from the last Soldier.reset.
				enemies[i].setDir(Status.MOVE_DOWN);
				enemies[i].setStatus(Soldier.NORMAL);
				enemies[i].setVisible(true);
		}
	}
	
	public void addToGroup(SpriteGroup enemyGroup, SpriteGroup enemyBulletGroup) {
		// Only the first numSoldier soldiers and their bullets are registered.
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
