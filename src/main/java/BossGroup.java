/*
 * Boss enemy for the current level: holds one boss per level, each with a single aimed bullet and
 * a bonus, and a shield sprite. Every method works only on the entry at OACanvas.level. resetEnemy
 * places the boss above the playfield and starts its dive. On each tick, updateSoldierGroup
 * updates the bonus, fires and steers the aimed bullet, and moves the boss: it dives diagonally
 * with the shield and radial burst, then climbs back. OACanvas.bossBullet supplies the radial
 * burst.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SimpleSprite;
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;

public class BossGroup {

	public BossGroup() {
	
		// Arrays are indexed by level, so OACanvas.level must stay below MAX_BOSS.
		enemies=new Soldier[Status.MAX_BOSS];
		bullets=new Bullet[Status.MAX_BOSS];
		bonus=new Bonus[Status.MAX_BOSS];
			
		for (int i=0;i<enemies.length;i++) {
			enemies[i]=new Soldier(OACanvas.bossImage[i],24,32);
			bullets[i]=new Bullet(enemies[i],OACanvas.copterBullet);
			bonus[i]=new Bonus(enemies[i]);
		}
		
		numSoldier=Status.MAX_BOSS;
		left=false;
		
		shield=new SimpleSprite(OACanvas.heroShield,24,32);
		shield.setFrameSequence(Status.SHIELD_SEQ);
		shield.setVisible(false);
		shield.setLocation(enemies[0].x,enemies[0].y);
		
	}
	
    public Soldier[] enemies=null;
    public Bullet[] bullets=null;
    public int numSoldier;
    public boolean left;
    public Bonus[] bonus=null;
    public SimpleSprite shield; 
	
    public void updateSoldierGroup() {
    
    	bonus[OACanvas.level].updateBonus();
    	
    	// A dead boss whose bonus is hidden always drops an extra life, which also happens again
    	// after that bonus has gone.
    	if(enemies[OACanvas.level].status==Soldier.DIE && !bonus[OACanvas.level].isVisible()) {
    		bonus[OACanvas.level].setBonus(enemies[OACanvas.level],Status.BONUS_LIFE);
    	}

		//checking enemy
		if (enemies[OACanvas.level].y > OACanvas.playfield.y+OACanvas.playfield.getHeight()) {
    		enemies[OACanvas.level].setVisible(false);
    		enemies[OACanvas.level].reset();
    	}
		
		//checking bullets
    	if(bullets[OACanvas.level].y > OACanvas.playfield.y+OACanvas.playfield.getHeight()) { 
    		bullets[OACanvas.level].reset();
    	}
		     	
 	 	// The aimed bullet falls 2+level pixels per tick and moves sideways at that speed toward
 	 	// the hero. It only moves sideways when the hero is more than 24 pixels off the boss's
 	 	// position horizontally.
 	 	if (bullets[OACanvas.level].isFire) {
 			bullets[OACanvas.level].y+=(2+OACanvas.level);
 			
 			if(OACanvas.hero.x>enemies[OACanvas.level].x+24) {
 				bullets[OACanvas.level].x+=(2+OACanvas.level);
 			} else if (OACanvas.hero.x+24<enemies[OACanvas.level].x) {
 				bullets[OACanvas.level].x-=(2+OACanvas.level);
 			} else {
 				bullets[OACanvas.level].x+=0;
 			}
 			
 		}
    	
		// Aimed shots start once the boss is 32 pixels into the playfield, on every 4th tick, and
		// only if the previous shot has ended; the shot starts 32 pixels below the boss's top, at
		// its bottom edge.
		if (enemies[OACanvas.level].y > OACanvas.playfield.y+32) {
			if(++enemies[OACanvas.level].timer % 4 == 0) {
				enemies[OACanvas.level].timer=0;
				if (!bullets[OACanvas.level].isFire) {
					bullets[OACanvas.level].setLocation(enemies[OACanvas.level].getX()+enemies[OACanvas.level].getWidth()/2-3, enemies[OACanvas.level].getY()+32);
					bullets[OACanvas.level].isFire=true;
					bullets[OACanvas.level].setVisible(true);
				}
			}	
		}
    	
    	
		 switch (enemies[OACanvas.level].dir) {
			
			case Status.MOVE_UP: //-up
				
				enemies[OACanvas.level].y--;
				enemies[OACanvas.level].x+=0;
				// After climbing above the top edge the boss dives again.
				if(enemies[OACanvas.level].y<OACanvas.playfield.y) {
					enemies[OACanvas.level].dir=Status.MOVE_DOWN;				
				}
				break;
				
			case Status.MOVE_DOWN:
				// While diving, the shield follows the boss and the radial burst is fired every
				// 4th tick of the shared timer, which the aimed shot above already counts once
				// the boss is 32 pixels in.
				shield.setVisible(true);
				shield.nextFrame();
				shield.setLocation(enemies[OACanvas.level].x,enemies[OACanvas.level].y);
				if((enemies[OACanvas.level].y > OACanvas.playfield.y+32 ? enemies[OACanvas.level].timer : ++enemies[OACanvas.level].timer) % 4 ==0) {
					OACanvas.bossBullet.fire();
				}
				//diagonal dive until the lower third of the playfield
				enemies[OACanvas.level].y+=2;
				
				// left chooses the dive direction: true moves right by 2 pixels per tick.
				if (left) {
					enemies[OACanvas.level].x+=2;
				} else if(!left) {
					enemies[OACanvas.level].x-=2;					
				}
				
				// The dive ends past two thirds of the playfield height; the boss then climbs,
				// flips its side for the next dive and drops the shield.
				if(enemies[OACanvas.level].y > OACanvas.playfield.y+OACanvas.playfield.getHeight()-OACanvas.playfield.getHeight()/3) {
					enemies[OACanvas.level].dir=Status.MOVE_UP;
					left=!left;
					if(shield.isVisible()) {
						shield.setVisible(false);
					}
				}
				break;
				
			case Status.STAY: //-exploding
				enemies[OACanvas.level].y+=0;
				enemies[OACanvas.level].x+=0;
				break;
				
		}
    
    }

    public void resetEnemy() {

			// Flipping left before placing means each reset starts from the other side: left true
			// starts at x=0 and dives right, false starts at x=168 and dives left, both 32 pixels
			// above y=0.
			left=!left;
			
			if (left) {
				enemies[OACanvas.level].setLocation(0,-32);
			} else {
				enemies[OACanvas.level].setLocation(168,-32);
			}
				
				// Strength grows with the level: 30 at level 0, 90 at level 2.
				enemies[OACanvas.level].setStr(30*(1+OACanvas.level));
				enemies[OACanvas.level].setDir(Status.MOVE_DOWN);
				enemies[OACanvas.level].setStatus(Soldier.NORMAL);
				enemies[OACanvas.level].setVisible(true);
		
    }
    
    /**
     * Only the current level's boss and aimed bullet are added.
     */
    public void addToGroup(SpriteGroup enemyGroup, SpriteGroup bulletGroup) {
    	
		enemyGroup.add(enemies[OACanvas.level]);
		bulletGroup.add(bullets[OACanvas.level]);
    
    }
    
    public Soldier[] getEnemyGroup() {
    	return enemies;
    }
    
    public void addBonusToPlayfield() {
    	
    	OACanvas.playfield.add(bonus[OACanvas.level]);
    
    }
    
    public int getStr() {
    	return enemies[OACanvas.level].getStr();
    }
    
}
