/*
 * Wave of helicopter enemies, each paired by index with its own bullet and bonus. resetEnemy
 * stacks the wave above the playfield on alternating sides. updateSoldierGroup is called once per
 * tick and, for each copter, updates its bonus, retires it or its bullet when they leave the
 * playfield, and moves its bullet. It also moves the copter, which descends to the upper quarter
 * of the playfield and then slides sideways, firing at intervals.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;

public class CopterGroup {
	
	public CopterGroup() {
	
		enemies=new Soldier[Status.MAX_COPTER];
		bullets=new Bullet[Status.MAX_COPTER];
		bonus=new Bonus[Status.MAX_COPTER];
			
		for (int i=0;i<enemies.length;i++) {
			enemies[i]=new Soldier(OACanvas.copterImage,32,48);
			bullets[i]=new Bullet(enemies[i],OACanvas.copterBullet);
			bonus[i]=new Bonus(enemies[i]);
		}
			
		numSoldier=Status.MAX_COPTER;				
		left=false;
		
	}
	
    public Soldier[] enemies=null;
    public Bullet[] bullets=null;
    public int numSoldier;
    public boolean left;
    public Bonus[] bonus=null;
    
    public void updateSoldierGroup() {
    
    	for (int i=0; i<numSoldier; i++) {
		
			bonus[i].updateBonus();
		
			if(enemies[i].status==Soldier.DIE && !bonus[i].isVisible()) {
				// A dead copter drops a bonus whose frame is chosen at random from 1 to 3.
				bonus[i].setBonus(enemies[i],1+OACanvas.rand.nextInt(3));
    		}
					
			//checking enemy
			if(enemies[i].y>OACanvas.playfield.y+OACanvas.playfield.getHeight() || enemies[i].x+32 < OACanvas.playfield.x || enemies[i].x > OACanvas.playfield.x+OACanvas.playfield.getWidth() ) {
				enemies[i].setVisible(false);
				enemies[i].reset();
			}
					
			//checking bullets
			if(bullets[i].y>OACanvas.playfield.y+OACanvas.playfield.getHeight()) {
				bullets[i].reset();
			}
	     	
	     	if (bullets[i].isFire) {
				bullets[i].y+=2;
				
				// Even-indexed copters shoot straight down; odd ones drift 1 pixel per tick in the
				// wave's current direction.
				if (i % 2==0) {
					bullets[i].x+=0;
				} else {
					
					if(left) {
						bullets[i].x+=1;
					} else if (!left) {
						bullets[i].x-=1;	
					}
					
				}
				
			}
	    
		    switch (enemies[i].dir) {
			    
				case Status.MOVE_DOWN: //-elsewhere
				
					enemies[i].y++;
					
					// Copters stop descending at a quarter of the playfield height and from then
					// on slide 1 pixel per tick sideways.
					if (enemies[i].y>OACanvas.playfield.y+OACanvas.playfield.getHeight()/4) {
						enemies[i].y=OACanvas.playfield.y+OACanvas.playfield.getHeight()/4;
						
						if(left) {
							enemies[i].x+=1;
						} else if (!left) {
							enemies[i].x-=1;
						}
						
					}
				
					// Fires every 10 ticks from the copter's bottom centre (y+48), but only if its
					// previous bullet has ended.
					if(++enemies[i].timer % 10 == 0) {
						enemies[i].timer=0;
						if (!bullets[i].isFire) {
							bullets[i].setLocation(enemies[i].getX()+enemies[i].getWidth()/2-3, enemies[i].getY()+48);
							bullets[i].isFire=true;
							bullets[i].setVisible(true);
						}
					}
					break;
					
				case Status.STAY: //-exploding
					enemies[i].y+=0;
					break;
							
			}
	    
    	
    	}
    
    }
    
    
    public void resetEnemy() {
    
			left=!left;
						
			for (int i=0; i<enemies.length; i++ ) {
			
				// Copters are spaced 32 pixels apart across and 48 pixels apart in height: copter
				// 0 starts 192 pixels above the playfield top, copter 1 starts 240 above, so they
				// enter one after another.
				if (left) {
					enemies[i].setLocation(32+i*32,OACanvas.playfield.y-(i+4)*48);
				} else {
					enemies[i].setLocation(136-i*32,OACanvas.playfield.y-(i+4)*48);
				}
				
				// Strength is 5 at level 0 and rises by 5 per level.
				enemies[i].setStr(5*(1+OACanvas.level));
				enemies[i].setDir(Status.MOVE_DOWN);
				enemies[i].setStatus(Soldier.NORMAL);
				enemies[i].setVisible(true);
			
			}
		
    }
    
    public void addToGroup(SpriteGroup enemyGroup, SpriteGroup bulletGroup) {
    	
    	for (int i=0; i<numSoldier; i++) {
    		enemyGroup.add(enemies[i]);
			bulletGroup.add(bullets[i]);
		}
    
    }
    
    public Soldier[] getEnemyGroup() {
    	return enemies;
    }

    public Bonus[] getBonus() {
    	return bonus;
    }

    public void addBonusToPlayfield() {
    
    	for (int i=0; i<numSoldier; i++) {
	    	OACanvas.playfield.add(bonus[i]);
    	}
    
    }

}
