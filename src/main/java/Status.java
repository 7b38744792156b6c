/**
 * Holds shared integer constants: mission phases, movement directions, life states, bonus kinds,
 * upper limits, enemy group sizes, and arrays of frame indices. Each array lists one frame index
 * per step, and a repeated index keeps the same frame for several steps.
 */
public class Status {

	public static final int MISSION_SCREEN = 0;
	public static final int MISSION_START = 1;
	public static final int MISSION_COMPLETED = 2;
	public static final int MISSION_FAILED = 3;
	public static final int MISSION_EVALUATE = 4;
	
	/**
	 * WALK_SEQ cycles frames 0, 1, 2, 1, holding each for three of its 12 entries, so the walk
	 * loops back to frame 0 without a jump.
	 */
	public static final int[] WALK_SEQ = new int[] {0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1};
	public static final int[] HIT_SEQ = new int[] {3, 3, 4, 4, 5, 5, 4, 4};
	/**
	 * Frames 6 to 9 are played twice, three entries each, for 24 entries in all.
	 */
	public static final int[] DIE_SEQ = new int[] {6,6,6,7,7,7,8,8,8,9,9,9,6,6,6,7,7,7,8,8,8,9,9,9};
	public static final int[] STAY_SEQ = new int[] {0,0,0,0,0,1,1,1,1,1,2,2,2,2,2,1,1,1,1,1};
	public static final int[] FIRE_SEQ = new int[] {0,0,1,1};
	public static final int[] SHIELD_SEQ = new int[] {0,0,1,1,2,2};
	public static final int[] BONUS_SEQ = new int[] {0,1,2,3,4};

	public static final int MOVE_UP = 0;
	public static final int MOVE_DOWN = 1;
	public static final int MOVE_LEFT = 2;
	public static final int MOVE_RIGHT = 3;
	public static final int STAY = 4;

	public static final int STATUS_ALIVE = 0;
	public static final int STATUS_HIT = 1;
	public static final int STATUS_DIE = 2;

	/**
	 * Upper limits: the hero's bullet spread and HP, the bullet speed and the size of
	 * each enemy group.
	 */
	public static final int MAX_AMMO = 5;
	public static final int MAX_HP = 30;
	public static final int BULLET_SPEED = 8;

	public static final int MAX_SOLDIER = 8;
	public static final int MAX_RIDER = 4;
	public static final int MAX_COPTER = 2;
	public static final int MAX_BOSS = 3;

	/**
	 * Bonus kinds take the values 0 to 3, and STAR takes the next value, 4.
	 */
	public static final int BONUS_LIFE = 0;
	public static final int BONUS_HP = 1;
	public static final int BONUS_SPECIAL = 2;
	public static final int BONUS_AMMO = 3;

	public static final int STAR = 4;

}
