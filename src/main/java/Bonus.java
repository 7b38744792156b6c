/*
 * Pickup dropped by a destroyed enemy: a 12x12 sprite created hidden and centred on its owner,
 * then reused through setBonus, whose frame picks the reward. While visible, updateBonus first
 * tests contact with the living hero, which scores 5, hides the pickup and applies the reward to
 * the shared counters in OACanvas and HeroBullet. It then moves the pickup: up to the playfield
 * top, sideways to an edge, then down in steps, until it leaves the bottom.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SimpleSprite;
import com.lorrilio.gamedev.mobile.records.HighScores;

public class Bonus extends SimpleSprite {

	public Bonus(SimpleSprite owner) {
		
		super(OACanvas.bonusImage,12,12);		
		this.owner=owner;
		x=owner.x+owner.getWidth()/2-getWidth()/2;
		y=owner.y+owner.getHeight()/2-getHeight()/2;
		setPosition(x,y);
		setVisible(false);
		
		setFrameSequence(Status.BONUS_SEQ);		
		
		dir=0;
		timer=0;
		
	}
	
	public SimpleSprite owner;
	private int dir;
	private int timer;
	
	/**
	 * Does nothing while hidden, so the caller may call it every tick for every pickup.
	 */
	public void updateBonus() {
	
		if(isVisible()) {
		
			if (isCollided()) {
				
				switch (getFrame()) {
				
					case Status.BONUS_LIFE:
						OACanvas.heroLife++;
						break;
					case Status.BONUS_HP:
						OACanvas.heroHP=OACanvas.heroHP+10;
						
						// HP grows by 10 but is clamped to MAX_HP, and the hero's strength is kept
						// equal to it.
						if(OACanvas.heroHP>=Status.MAX_HP) {
							OACanvas.heroHP=Status.MAX_HP;
						}
						OACanvas.hero.str=OACanvas.heroHP;

						break;
					case Status.BONUS_SPECIAL:
						OACanvas.heroBomb++;
						break;
					case Status.BONUS_AMMO:
						HeroBullet.numBullet++;
						if(HeroBullet.numBullet>=Status.MAX_AMMO) {
							HeroBullet.numBullet=Status.MAX_AMMO;
						}
						break;
					case Status.STAR:
						OACanvas.heroStar++;
						break;
				
				}
			
			}
			
			// The movement still runs on the tick the pickup is collected, although the pickup is
			// already hidden.
			switch (dir) {
					
				case 0: //-up
				
					y-=2;
					x+=0;
					if( y < OACanvas.playfield.y) {
						// The +6 is half the pickup width, so the test compares the pickup's
						// centre with the playfield's centre: with the playfield at x=0 and width
						// 176, x=80 gives 86 < 88, so the pickup heads right (3).
						dir=(x + 6 < OACanvas.playfield.x + OACanvas.playfield.getWidth() / 2) ?  3 : 2;
					}
					break;
					
				case 1: //-elsewhere
					y++;
					x+=0;
					// Drops 1 pixel per tick for 20 ticks, then picks a side again, so the pickup
					// zigzags down the playfield.
					if(++timer % 20 == 0) {
					   timer=0;
					   dir=(x + 6 < OACanvas.playfield.x + OACanvas.playfield.getWidth() / 2) ?  3 : 2;
					}
					break;
					
				case 2: //-left
				
					x--;
					y+=0;
					if(x < OACanvas.playfield.x) {
						x=OACanvas.playfield.x;
						dir=1;
					}
					break;
				
				case 3: //-right
					x++;
					y+=0;
					// 12 is the pickup width, so the clamp keeps its right edge on the playfield
					// border.
					if (x + 12 > OACanvas.playfield.x+OACanvas.playfield.getWidth()) {
						x=OACanvas.playfield.x+OACanvas.playfield.getWidth()-12;
						dir=1;
					}
					break;	
							
			}		
		
			if (y > OACanvas.playfield.y + OACanvas.playfield.getHeight()) {
				setVisible(false);
			}
		
		}
	
	}
	
	public boolean isCollided() {
			
		if(OACanvas.hero.status!=Soldier.DIE) {
			if (collidesWith(OACanvas.hero,false)) {
				HighScores.playersScore=HighScores.playersScore+5;
				setVisible(false);
				return true;
			}			
		}
		
		return false;
	
	}

	/**
	 * Recentres the pickup on the new owner and restarts the upward leg, so one instance can be
	 * shown again for each drop.
	 */
	public void setBonus(SimpleSprite owner, int frame) {
	
		this.owner=owner;
		x=owner.x+owner.getWidth()/2-getWidth()/2;
		y=owner.y+owner.getHeight()/2-getHeight()/2;
		dir=0;
		timer=0;
		setPosition(x,y);
		setVisible(true);
		setFrame(frame);
	
	}
	
}
