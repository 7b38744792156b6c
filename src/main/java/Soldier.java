/*
 * An enemy sprite with a NORMAL, HURT or DIE status, a direction, a frame timer and a strength of
 * hits left. The group classes move it, while update() only animates it. A HURT soldier returns to
 * NORMAL whenever the timer hits a multiple of 7, but only while the hero has HP left. A dying
 * soldier rises 8 pixels per frame until it is 64 pixels above the playfield, and is then reset
 * and hidden. setStatus(HURT) takes one point of strength, and at zero it awards points by group
 * membership and switches to DIE.
 */
import com.lorrilio.gamedev.mobile.gameobjects.SimpleSprite;
import com.lorrilio.gamedev.mobile.records.HighScores;

import javax.microedition.lcdui.Image;

public class Soldier extends SimpleSprite {
	
	public static final int NORMAL = 0;
	public static final int HURT = 1;
	public static final int DIE= 2;

	public int status;
	public int dir;
	public int timer;
	/**
	 * reset sets this to 3+level, and the constructor then overrides it with 3.
	 */
	public int str;
		
	public Soldier(Image image, int width, int height) {
		super(image, width, height);
		reset();
		str = 3;
	}

	public void update() {
		super.update();
		// When dir is one of these values, a HURT or DIE soldier advances two frames per update,
		// because the status switch calls nextFrame again.
		switch (dir) {
		case Status.MOVE_UP:
		case Status.MOVE_DOWN:
		case Status.MOVE_LEFT:
		case Status.MOVE_RIGHT:
		case Status.STAY:
			this.nextFrame();
			break;
		}
		switch (status) {
		case HURT:
			this.nextFrame();
			timer++;
			// Example: the timer counts 1 to 7, and at 7 it goes back to 0; if heroHP is 0 or
			// less, the soldier stays HURT for another cycle.
			if (timer%7 == 0) {
				timer = 0;
				if (OACanvas.heroHP > 0) {
					status = NORMAL;
					this.setFrameSequence(Status.WALK_SEQ);
				}
			}
			break;
		case DIE:
			this.nextFrame();
			super.y -= 8;
			// The y is clamped before reset, and reset hides the soldier and sets it back to
			// NORMAL and STAY.
			if (super.y < OACanvas.playfield.y-64) {
				super.y = OACanvas.playfield.y-64;
				reset();
			}
			break;
		}
	}

	public void reset() {
		str= 3+OACanvas.level;
		timer = 0;
		status = NORMAL;
		dir = Status.STAY;
		this.setFrameSequence(Status.WALK_SEQ);
		this.setVisible(false);
	}

	public void setStatus(int newStatus) {
		status = newStatus;
		switch (status) {
		case HURT:
			this.setFrameSequence(Status.HIT_SEQ);
			// Each HURT costs one point, so a soldier with strength 1 dies on the next hit.
			str -= 1;
			if (str <= 0) {
				str = 0;
				timer = 0;
				// score depends on which enemy group this soldier belongs to
				for (int i = 0; i < OACanvas.soldiersGroup.size(); i++) {
					Soldier s = (Soldier)OACanvas.soldiersGroup.getSprite(i);
					// Every group member is compared by equals, and 10, 20, 30 or 500 points are
					// added for each match.
					if (this.getSoldier().equals(s)) {
						HighScores.playersScore += 10;
					}
				}
				for (int i = 0; i < OACanvas.ridersGroup.size(); i++) {
					Soldier s = (Soldier)OACanvas.ridersGroup.getSprite(i);
					if (this.getSoldier().equals(s)) {
						HighScores.playersScore += 20;
					}
				}
				for (int i = 0; i < OACanvas.coptersGroup.size(); i++) {
					Soldier s = (Soldier)OACanvas.coptersGroup.getSprite(i);
					if (this.getSoldier().equals(s)) {
						HighScores.playersScore += 30;
					}
				}
				for (int i = 0; i < OACanvas.bossesGroup.size(); i++) {
					Soldier s = (Soldier)OACanvas.bossesGroup.getSprite(i);
					if (this.getSoldier().equals(s)) {
						HighScores.playersScore += 500;
					}
				}
				this.setFrameSequence(Status.DIE_SEQ);
				// This overrides the HURT status set above, so the DIE branch of update runs from
				// the next frame on.
				status = DIE;
			}
			break;
		}
	}

	public void setDir(int newDir) {
		dir = newDir;
		// STAY picks STAY_SEQ and the four moves pick WALK_SEQ; any other value keeps the current
		// sequence.
		switch (dir) {
		case Status.MOVE_UP:
		case Status.MOVE_DOWN:
		case Status.MOVE_LEFT:
		case Status.MOVE_RIGHT:
			this.setFrameSequence(Status.WALK_SEQ);
			break;
		case Status.STAY:
			this.setFrameSequence(Status.STAY_SEQ);
			break;
		}
	}
	
	public void setStr(int str) {
		this.str = str;
	}
	
	public int getStr() {
		return str;
	}
	
	public Soldier getSoldier() {
		return this;
	}
}
