/*
 * Radial burst of eight bullets fired from the centre of one owner sprite. fire() launches every
 * idle bullet at once from the owner's centre. updateBullet() is called once per tick: it retires
 * bullets that have left the playfield, then moves each bullet in flight along its own fixed
 * compass direction. The bullets must be registered for drawing and collision with addToGroup.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SimpleSprite;
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;

import javax.microedition.lcdui.Image;

public class BossBullet {

	public BossBullet(SimpleSprite owner, Image img) {
	
			this.owner=owner;
			bullet = new Bullet[8];
			
			for (int i=0; i<8; i++) {
				bullet[i] = new Bullet(owner,img);
			}

			timer=0;
		
	}
	
	private Bullet[] bullet=null;
	private SimpleSprite owner;
	private int timer;
	
	public void updateBullet() {
			
			// When all eight are outside the playfield the whole burst is cleared together.
			if (outBoundary(bullet[0]) && outBoundary(bullet[1]) && outBoundary(bullet[2]) && outBoundary(bullet[3]) && 
			  outBoundary(bullet[4]) && outBoundary(bullet[5]) && outBoundary(bullet[6]) && outBoundary(bullet[7])) {
				reset();
			}
			
			//check out of playfield
			for (int i=0; i<8; i++) {
				// Only the point 8 pixels right of and below each bullet's corner is tested, and a
				// bullet is retired as soon as that point leaves the playfield.
				if(bullet[i].y+8 < OACanvas.playfield.y || bullet[i].y+8 > OACanvas.playfield.y+OACanvas.playfield.getHeight() || bullet[i].x+8 < OACanvas.playfield.x || bullet[i].x+8 > OACanvas.playfield.x+OACanvas.playfield.getWidth()) {
					bullet[i].reset();	
				}
			}
			
			// Index fixes direction (0 up, then anticlockwise through left and down to 7 upper
			// right), and the speed grows with the level: 8 pixels per tick at level 0, 10 at
			// level 2, on both axes for the diagonals.
			if (bullet[0].isFire) { //-up
				bullet[0].x+=(0);
				bullet[0].y-=(8+OACanvas.level);
		
			}
		
			if (bullet[1].isFire) { //-upper left
				bullet[1].x-=(8+OACanvas.level);
				bullet[1].y-=(8+OACanvas.level);
			}
		
			if (bullet[2].isFire) { //-left
				bullet[2].x-=(8+OACanvas.level);
				bullet[2].y+=(0);
			}
		
			if (bullet[3].isFire) { //-lower left
				bullet[3].x-=(8+OACanvas.level);
				bullet[3].y+=(8+OACanvas.level);
			}
		
			if (bullet[4].isFire) { //-down
				bullet[4].x+=(0);
				bullet[4].y+=(8+OACanvas.level);
			}
		
			if (bullet[5].isFire) { //-lower right
				bullet[5].x+=(8+OACanvas.level);
				bullet[5].y+=(8+OACanvas.level);
			}
		
			if (bullet[6].isFire) { //-right
				bullet[6].x+=(8+OACanvas.level);
				bullet[6].y+=(0);
			}
		
			if (bullet[7].isFire) { //-upper right
				bullet[7].x+=(8+OACanvas.level);
				bullet[7].y-=(8+OACanvas.level);
			}
		
		
	}

	/**
	 * A bullet still in flight, or visible, is skipped, so calling fire() often never restarts a
	 * bullet mid-flight.
	 */
	public void fire() {

		for (int i=0; i<8; i++) {
			if (!bullet[i].isFire && !bullet[i].isVisible())	{
				this.reload(i);
				bullet[i].isFire=true;
				bullet[i].setVisible(true);
			}
		}
	}

	public void reset() {
		
			for (int i=0; i<8; i++) {
				bullet[i].reset();
			}
		
	}
	
	public Bullet[] getBullets() {
		return bullet;
	}

	public void addToGroup(SpriteGroup group) {
		for (int i=0; i<8; i++) {
			group.add(bullet[i]);
		}
	}

	private void reload(int index)	{
		
			// The -3 and -4 centre a 6x8 bullet: for a 24x32 owner at (40,10) it starts at
			// (49,22).
			bullet[index].setLocation(owner.getX()+owner.getWidth()/2-3,owner.getY()+owner.getHeight()/2-4);	
	
	}
	
	private boolean outBoundary(Bullet target) {
		
		if(target.y+8 < OACanvas.playfield.y || target.y+8 > OACanvas.playfield.y+OACanvas.playfield.getHeight() || target.x+8 < OACanvas.playfield.x || target.x+8 > OACanvas.playfield.x+OACanvas.playfield.getWidth()) {
			return true;
		}
				
		return false;
		
	}

	public void setOwner(SimpleSprite owner) {
		this.owner=owner;
	}

}
