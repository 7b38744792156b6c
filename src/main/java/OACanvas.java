/*
 * Runs a vertically scrolling shoot'em up on top of the GCanvas framework. initGame loads every
 * image and sound and builds the hero, enemy and bullet groups. updateGame drives a mission state
 * machine (briefing, play, evaluation, completed, failed) on each call, using updateWar for one
 * tick of play: scrolling, enemy spawning, input and collisions. renderGame draws the viewport,
 * the status bar and the mission text. Game state lives in public static fields that other classes
 * can read. initGame must run before every other method, because they all use objects it creates.
 */
import com.lorrilio.gamedev.mobile.canvas.GCanvas;
import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.gameobjects.PlayField;
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;
import com.lorrilio.gamedev.mobile.gameobjects.TileBackground;
import com.lorrilio.gamedev.mobile.media.Sound;
import com.lorrilio.gamedev.mobile.objects.About;
import com.lorrilio.gamedev.mobile.objects.Controls;
import com.lorrilio.gamedev.mobile.objects.Credits;
import com.lorrilio.gamedev.mobile.objects.Options;
import com.lorrilio.gamedev.mobile.records.HighScores;
import com.lorrilio.gamedev.mobile.utils.FontUtil;
import com.lorrilio.gamedev.mobile.utils.GRandom;
import com.lorrilio.gamedev.mobile.utils.GraphicsUtil;
import com.lorrilio.gamedev.mobile.utils.ImageUtil;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OACanvas extends GCanvas
{
	
	private OperationAlpha midlet = null;
	
	public OACanvas( OperationAlpha midlet )
	{
		super(midlet);
		this.midlet = midlet;
	}
	
	/**
	 * timer is one shared tick counter used by every mission state, and each state sets it back to
	 * 0 when its period ends. level indexes the three boss arrays, so it stays in 0..2 while
	 * playing. stars is cumulative across levels and is cleared only by resetGame.
	 */
	public static GRandom rand = null;
	public static int timer, level, missionIndex, stars;
	
	/**
	 * Viewport onto the tile background, with x and y its top-left corner in background
	 * coordinates. y starts at the bottom of the map and counts down to 0 as the level scrolls.
	 */
	public static PlayField playfield = null;
	
	// Tileset, TileBackground
	private Image tileset = null;
	
	public static TileBackground background = null;
	
	// Hero Heroine, Sprite
	private Image heroStatus = null;
	/**
	 * HUD counters. heroHP is also the width in pixels of the green health bar. heroStar holds the
	 * stars picked up during the current level and is turned into stars during evaluation.
	 */
	public static int heroLife, heroHP, heroBomb, heroStar;
	public static Image heroImage = null;
	public static Soldier hero = null;
	public static SpriteGroup heroGROUP = null;
	
	public static Image heroBulletImage = null;
	public static Image heroSpecialImage = null;
	public static HeroBullet heroBullet = null;
	public static HeroSpecial heroSpecialBullet = null;
	public static SpriteGroup heroBulletGROUP = null;
	public static SpriteGroup heroSpecialBulletGROUP = null;
	/**
	 * Invulnerability counter after a respawn. Values below 30 make the hero flash, and collisions
	 * with the hero are only checked once it is above 29.
	 */
	private int heroRespawnTimer;
	
	public static Image heroShield = null;
	
	// Enemy Soldier, Sprite
	public static Image enemyImage = null;
	public static Image enemyBullet = null;
	public static SoldierGroup soldiers = null;
	public static SpriteGroup soldiersGroup = null;
	public static SpriteGroup soldiersBulletGroup = null;
	/**
	 * Spawn counter for soldier waves, cleared by resetWar and whenever a wave is spawned.
	 */
	private int enemySoldierTimer;
	
	// Enemy Rider, Sprite
	public static Image riderImage = null;
	public static Image riderBullet = null;
	public static RiderGroup riders = null;
	public static SpriteGroup ridersGroup = null;
	public static SpriteGroup ridersBulletGroup = null;
	private int enemyRiderTimer;
	
	// Enemy Copter, Sprite
	public static Image copterImage = null;
	public static Image copterBullet = null;
	public static CopterGroup copters = null;
	public static SpriteGroup coptersGroup = null;
	public static SpriteGroup coptersBulletGroup = null;
	private int enemyCopterTimer;
	
	// Enemy Boss, Sprite
	public static Image bossImage[] = null;
	public static Image bossStatusImage[] = null;
	public static Image bossBulletImage = null;
	public static BossGroup bosses = null;
	public static SpriteGroup bossesGroup = null;
	public static SpriteGroup bossesBulletGroup = null;
	private int enemyBossTimer;
	/**
	 * Single boss bullet whose owner resetWar re-points to the current level's boss.
	 */
	public static BossBullet bossBullet = null;
	public static SpriteGroup bossBulletGroup = null;
	
	// Bonus
	public static Image bonusImage = null;
	
	// Music,Sound
	private Sound music = null;
	/**
	 * Second Sound built from the same MIDI file as the menu music. It starts when a mission
	 * begins and stops at game over or at the end.
	 */
	private Sound ingameSound = null;

	// About Items
	private String about[] = {
				"It's time for Operation Alpha Zylon, ",
				"a fast paced shoot'em up in which ",
				"you have to destroy the enemy and ",
				"collect the stars from their uniforms.", " ",
				"Many stages of heavy fighting and",
				"brutal combat will lead you to final",
				"victory over the evil dictator!"
	};
	
	/**
	 * Creates every object the other methods use through static fields. Calling updateGame,
	 * renderGame or resetGame first would dereference null fields.
	 */
	public void initGame()
	{
		music = new Sound("/music.mid", true);
		instalThemeMusic(music);
		
		ingameSound = new Sound("/music.mid", true);
		
		// set Properties
		Properties.bg = 0xff023ADA;
	    Properties.fg = 0xffFBD005;
	    Properties.sh = 0xffBBBEB6;

		// set About
	    About.setItemsAbout(about);
	    
	    // set Credits
	    Credits.setCredits(1, "NORTHWIND STUDIO");
		
		// add Controls
		Controls.clear();
		// Entries come in pairs: the even index is the key label and the next odd index is its
		// action. Indices 12 and 13 are left unset.
		Controls.setControl(0, "2");
		Controls.setControl(1, "UP");
		Controls.setControl(2, "8");
		Controls.setControl(3, "DOWN");
		Controls.setControl(4, "6");
		Controls.setControl(5, "RIGHT");
		Controls.setControl(6, "4");
		Controls.setControl(7, "LEFT");
		Controls.setControl(8, "5");
		Controls.setControl(9, "SHOOT");
		Controls.setControl(8, "5");
		Controls.setControl(9, "SHOOT");
		Controls.setControl(10, "1");
		Controls.setControl(11, "SPECIAL");
		Controls.setControl(14, "#");
		Controls.setControl(15, "PAUSE");
		Controls.setControl(16, "*");
		Controls.setControl(17, "EXIT");
		
		// Rand
		rand = new GRandom();
		level = 0;
		// The game opens on the briefing screen of the first level.
		missionIndex = Status.MISSION_SCREEN;
		
		// set background
		tileset = ImageUtil.loadImage("/tileset.png");
		// The map from getMap has 30 rows of 4 entries, matching the 4 and 30 passed here, with 48
		// by 48 pixel tiles cut from the tileset.
		background = new TileBackground(4,30,tileset,48,48,getMap());
		background.setPosition(0,0);
		// Starts the viewport at the bottom of the map with a screen-sized window. addToPlayField
		// later re-centres its x.
		playfield = new PlayField(background.getWidth()/2,background.getHeight()-Properties.height,Properties.width,Properties.height);
		
		// set Status
		heroStatus = ImageUtil.loadImage("/status.png"); 
		
		// set image
		heroImage = ImageUtil.loadImage("/hero.png");
		heroBulletImage = ImageUtil.loadImage("/herobullet.png");
		heroSpecialImage = ImageUtil.loadImage("/herospecial.png");
		enemyImage = ImageUtil.loadImage("/soldier.png");
		enemyBullet = ImageUtil.loadImage("/soldierbullet.png");
		riderImage = ImageUtil.loadImage("/bike.png");
		riderBullet = ImageUtil.loadImage("/riderbullet.png");
		copterImage = ImageUtil.loadImage("/copter.png");
		copterBullet = ImageUtil.loadImage("/copterbullet.png");
		// set Boss Image and Status
		bossImage = new Image[Status.MAX_BOSS];
		bossStatusImage = new Image[Status.MAX_BOSS];
		bossImage[0] = ImageUtil.loadImage("/bossA.png");
		bossImage[1] = ImageUtil.loadImage("/bossB.png");
		bossImage[2] = ImageUtil.loadImage("/bossC.png");
		bossStatusImage[0] = ImageUtil.loadImage("/bossAstatus.png");
		bossStatusImage[1] = ImageUtil.loadImage("/bossBstatus.png");
		bossStatusImage[2] = ImageUtil.loadImage("/bossCstatus.png");
		bossBulletImage = ImageUtil.loadImage("/bossbullet.png");
	    heroShield = ImageUtil.loadImage("/shield.png");
		bonusImage = ImageUtil.loadImage("/bonus.png");

		// HERO GROUP
		hero = new Soldier(heroImage,24,32);
		heroGROUP = new SpriteGroup("HERO GROUP");
		heroBullet = new HeroBullet(hero,heroBulletImage);
		heroSpecialBullet = new HeroSpecial(hero,heroSpecialImage);
		heroBulletGROUP = new SpriteGroup("HERO BULLET GROUP");
		heroSpecialBulletGROUP = new SpriteGroup("HERO SPECIAL BULLET GROUP");
		
		// ENEMY GROUP
		soldiers = new SoldierGroup();
		soldiersGroup = new SpriteGroup("ENEMY SOLDIER GROUP");
		soldiersBulletGroup = new SpriteGroup("ENEMY SOLDIER BULLET GROUP");

		riders = new RiderGroup();
		ridersGroup = new SpriteGroup("ENEMY RIDER GROUP");
		ridersBulletGroup = new SpriteGroup("ENEMY RIDER BULLET GROUP");

		copters = new CopterGroup();
		coptersGroup = new SpriteGroup("ENEMY COPTER GROUP");
		coptersBulletGroup = new SpriteGroup("ENEMY COPTER BULLET GROUP");
		
		bosses = new BossGroup();
		bossesGroup = new SpriteGroup("ENEMY BOSS GROUP");
		bossesBulletGroup = new SpriteGroup("ENEMY BOSS BULLET GROUP");
		// Boss 0 is only a placeholder owner. resetWar sets the real owner for the current level.
		bossBullet = new BossBullet(bosses.getEnemyGroup()[0],bossBulletImage);
		bossBulletGroup = new SpriteGroup("BOSS BULLET GROUP");
		
	}

	public void updateGame()
	{
		// Each call advances one tick of the mission state machine, selected by missionIndex.
		switch (missionIndex)
		{
			case Status.MISSION_SCREEN:
				// The briefing waits for 50 ticks of timer, or for a press of 5, and then starts
				// the in-game music and play. The skip path leaves timer uncounted back to zero.
				if(++timer%50 == 0)
				{
					timer=0;
					playSound(ingameSound); 
					missionIndex = Status.MISSION_START;
				}
				if(isPressed(Canvas.KEY_NUM5))
				{
					playSound(ingameSound); 
					missionIndex = Status.MISSION_START;
				}
			break;
			
			case Status.MISSION_START:
				updateWar();
			break;
			
			// After the boss falls, play keeps running for 50 ticks before the level changes. Each
			// new level adds one soldier and one rider, capped at their maximums.
			case Status.MISSION_COMPLETED:
				updateWar();
				if(++timer%50 == 0)
				{
					timer=0;
					level++;
					if( ++soldiers.numSoldier >= Status.MAX_SOLDIER )
						soldiers.numSoldier = Status.MAX_SOLDIER;
					if( ++riders.numSoldier >= Status.MAX_RIDER )
						riders.numSoldier = Status.MAX_RIDER;
					
					// Levels 0, 1 and 2 rebuild the playfield and show the next briefing; after
					// the third level, THEEND hands control back to the framework.
					if(level <= 2)
					{
						clearPlayField();
						addToPlayField();
						
						missionIndex = Status.MISSION_SCREEN;
					}else
					if(level > 2)
					{
						stopSound(ingameSound);
						missionIndex = Status.MISSION_SCREEN;
						Properties.state = Properties.THEEND;
					}
				}
			break;
			
			// The hero plays the death sequence set during evaluation while the viewport scrolls
			// back down 4 pixels per call. Once it reaches the bottom of the map, resetWar replays
			// the same level. For example, from y 0 with a map 1440 high and a screen 320 high,
			// this takes 280 calls.
			case Status.MISSION_FAILED:
				playfield.update();
				hero.nextFrame();

				playfield.y+=4;
				// Keeps the 24 by 32 hero centred in the viewport by subtracting half its width
				// and height.
				hero.setLocation(playfield.x+playfield.getWidth()/2-12, playfield.y+playfield.getHeight()/2-16);
				if(playfield.y >= background.getHeight()-Properties.height)
				{
					playfield.y = background.getHeight()-Properties.height;
					resetWar();
					missionIndex = Status.MISSION_START;
				}
			break;
			
			// Every 10th tick, one collected star moves into stars and adds 10 points. For
			// example, a heroStar of 5 transfers 5 stars over 50 ticks, then the total is judged.
			// With heroStar at 0, the judgement happens on the 10th tick with nothing transferred.
			case Status.MISSION_EVALUATE:
				updateWar();
				if(++timer%10 == 0)
				{
					timer=0;
					if(heroStar>0)
					{
						stars++; HighScores.playersScore+=10;
					}
					if(--heroStar<=0)
					{
						heroStar=0;
						switch (level)
						{
							// Each level compares the cumulative total against its own threshold:
							// 20, 50 and then 100 stars. Falling short fails the mission and
							// replays the level.
							case 0:
								if( stars < 20 )
								{
									hero.setFrameSequence(Status.DIE_SEQ);
									missionIndex = Status.MISSION_FAILED;
								}else
								if( stars >= 20 )
									missionIndex = Status.MISSION_COMPLETED;
							break;
							
							case 1:
								if( stars < 50 )
								{
									hero.setFrameSequence(Status.DIE_SEQ);
									missionIndex = Status.MISSION_FAILED;
								}else
								if( stars >= 20 )
									missionIndex = Status.MISSION_COMPLETED;
							break;
							
							case 2:
								if( stars < 100 )
								{
									hero.setFrameSequence(Status.DIE_SEQ);
									missionIndex = Status.MISSION_FAILED;
								}else
								if( stars >= 20 )
									missionIndex = Status.MISSION_COMPLETED;
							break;
						}
					}
				}
			break;
		}
	}
	
	/**
	 * One tick of play. Sprites and bullets update first, then either the boss phase or scrolling
	 * and spawning runs, then hero input, death handling and every collision check.
	 */
	private void updateWar()
	{
		// Update Background And Sprite
		playfield.update();

		// Update Hero Bullet
		heroBullet.updateBullet();
		
		// Update Hero Special Bullet
		heroSpecialBullet.updateBullet();
		
		// Update Soldier
		soldiers.updateSoldierGroup();
		
		// Update Rider
		riders.updateSoldierGroup();
		
		// Update Copter
		copters.updateSoldierGroup();
		
		// The boss phase starts once the viewport reaches the top of the map. Evaluation begins
		// when the current level's boss is dead and its y plus 32 is at or above the viewport's
		// top edge.
		if(playfield.y<=0)
		{
			bosses.updateSoldierGroup();
			bossBullet.updateBullet();
			if(
					bosses.getEnemyGroup()[level].status==Soldier.DIE && 
					bosses.getEnemyGroup()[level].y+32<=playfield.y)
				missionIndex = Status.MISSION_EVALUATE;
		}
		
		// still scrolling, spawn enemies
		if(playfield.y>0)
		{
		
			// play field
			if(++timer%2 == 0)
			{
				timer=0;
				--playfield.y;
			    if(playfield.y<0)
			    	playfield.y=0;
			    
			    // Pulls the hero up with the viewport so scrolling never leaves it below the
			    // bottom edge, 32 being the sprite height.
			    if(hero.y>playfield.getY()+playfield.getHeight()-32)
					hero.y=playfield.getY()+playfield.getHeight()-32;
			}
			
			// enemy soldiers
			if(++enemySoldierTimer%(48*6) == 0)
			{
				enemySoldierTimer=0;
				soldiers.resetEnemy();
			}
			
			// enemy riders
			if(++enemyRiderTimer%(64*5) == 0)
			{
				enemyRiderTimer=0;
				riders.resetEnemy();
			}

			// enemy copters
			if(++enemyCopterTimer%1000 == 0)
			{
				enemyCopterTimer=0;
				copters.resetEnemy();
			}
		}
		
		// Update Hero
		if(hero.status != Soldier.DIE)
		{
			// hero flash
			if(heroRespawnTimer < 30)
			{
				if(++heroRespawnTimer%2 == 0)
				{
					hero.setVisible(!hero.isVisible());
					if(heroRespawnTimer>29)
					{
						heroRespawnTimer=30;
						hero.setVisible(true);
					}
				}
			}
			
			// Left wins over right. The viewport pans 1 pixel while the hero moves 2. Viewport x
			// is kept within 0 to background width minus viewport width, and hero x within 0 to
			// background width minus 24.
			if(isDown(Canvas.KEY_NUM4))
			{
				// ke kiri geser playfield
				playfield.x--;
				if(playfield.x < 0)
				  playfield.x = 0;
				  
				// ke kiri hero
  			    hero.x-=2;
			    if(hero.x < 0)
			      hero.x = 0;
			}else
			
			if(isDown(Canvas.KEY_NUM6))
			{
				// ke kanan geser playfield
				playfield.x++;
				if(playfield.x >= background.getWidth()-playfield.getWidth())
				  playfield.x = background.getWidth()-playfield.getWidth();
				  
				// ke kanan hero
				hero.x+=2;
			    if(hero.x > background.getWidth()-24)
			      hero.x = background.getWidth()-24;
			}
			
			// Down wins over up. Hero y is kept between the viewport top and its bottom minus the
			// 32-pixel sprite height.
			if(isDown(Canvas.KEY_NUM8))
			{
				// ke bawah hero
				hero.y+=2;
			    if(hero.y>playfield.getY()+playfield.getHeight()-32)
					hero.y=playfield.getY()+playfield.getHeight()-32;
			}else
			
			if(isDown(Canvas.KEY_NUM2))
			{
				
				// ke atas
				hero.y-=2;
			    if(hero.y<playfield.y)
			    	hero.y=playfield.y;
			}
			
			// Tembak
			if(isPressed(Canvas.KEY_NUM5))
			{
				heroBullet.fire();
			}
			
			// Special Tembak
			if(isPressed(Canvas.KEY_NUM1) && heroBomb>0)
				if(!heroSpecialBullet.isFire)
				{
					heroSpecialBullet.isFire = true;
					if(--heroBomb<=0)
						heroBomb = 0;
				}

			// direction hero
			if(!isDown(Canvas.KEY_NUM4) &&
				!isDown(Canvas.KEY_NUM6) &&
				!isDown(Canvas.KEY_NUM2) &&
			    !isDown(Canvas.KEY_NUM8) 
			   ) {
				// stand
				if(hero.dir!=Status.STAY)
					hero.setDir(Status.STAY);
			}else
			// up
			if(isPressed(Canvas.KEY_NUM2))
			{
				hero.setDir(Status.MOVE_UP);
			}else
			// down
			if(isPressed(Canvas.KEY_NUM8))
			{
				hero.setDir(Status.MOVE_DOWN);
			}else
			// left
			if(isPressed(Canvas.KEY_NUM4))
			{
				hero.setDir(Status.MOVE_LEFT);
			}else
			// right
			if(isPressed(Canvas.KEY_NUM6))
			{
				hero.setDir(Status.MOVE_RIGHT);
			}
				
		}else
		if(hero.status == Soldier.DIE)
		{
			// A dead hero respawns only once its y is above the viewport top. Each respawn costs a
			// life and restarts the flash by setting the timer to 0, and the hero is placed
			// centred 64 pixels above the viewport bottom.
			if(hero.y<playfield.y)
			{
				heroLife--;
				// heroLife starts at 2, so the hero gets two respawns; going below zero ends the
				// game with GAMEOVER.
				if(heroLife>=0)
				{
					heroRespawnTimer=0;
					hero.reset();
					heroBullet.reset();
					hero.str = Status.MAX_HP; heroHP = Status.MAX_HP;
					hero.setVisible(true);
					hero.setLocation(playfield.x+playfield.getWidth()/2-12, playfield.y+playfield.getHeight()-64);
				}else
				if(heroLife<0)
				{
					stopSound(ingameSound);
					missionIndex = Status.MISSION_SCREEN;
					Properties.state = Properties.GAMEOVER;
				}
			}
		}
		
		// tabrak player
		for(int i=0;i<heroGROUP.size();i++)
		{
			Soldier hero = (Soldier)(heroGROUP.getSprite(i));
			if(
					hero.isVisible() && 
					hero.status != Soldier.HURT && 
					hero.status != Soldier.DIE && 
					heroRespawnTimer>29 
			  )
			{
				// terhdap group glob, bike, copter, boss cuman dpt damage
				checkCollisionHeroEnemy(hero,soldiersGroup,soldiersBulletGroup);
				checkCollisionHeroEnemy(hero,ridersGroup,ridersBulletGroup);
				checkCollisionHeroEnemy(hero,coptersGroup,coptersBulletGroup);
				checkCollisionHeroEnemy(hero,bossesGroup,bossesBulletGroup);
				
				// Boss Bullet
				for(int p=0;p<bossBulletGroup.size();p++)
				{
					Bullet bullet = (Bullet)(bossBulletGroup.getSprite(p));
					if(
						bullet.isFire &&
						bullet.isVisible() &&
						bullet.collided(hero,true)
					  )
					{
						bullet.reset();
						if(!heroSpecialBullet.shield.isVisible())
						{
							hero.setStatus(Soldier.HURT);
							if(--heroHP<=0)
								heroHP=0;
						}
					}
				}
			}
		}

		// Hero Special Bullet VS All
		for(int j=0;j<heroSpecialBulletGROUP.size();j++)
		{
			Bullet bullet = (Bullet)(heroSpecialBulletGROUP.getSprite(j));
			if(bullet.isFire && bullet.isVisible())
			{
				checkCollisionHeroBullet(soldiersGroup,bullet);
				checkCollisionHeroBullet(ridersGroup,bullet);
				checkCollisionHeroBullet(coptersGroup,bullet);
				checkCollisionHeroBulletEnemyBullet(soldiersBulletGroup,bullet);
				checkCollisionHeroBulletEnemyBullet(ridersBulletGroup,bullet);
				checkCollisionHeroBulletEnemyBullet(coptersBulletGroup,bullet);
				checkCollisionHeroBulletEnemyBullet(bossesBulletGroup,bullet);
				for(int n=0;n<bossesGroup.size();n++)
				{
					Soldier d = (Soldier)(bossesGroup.getSprite(n));
					if(
							d.isVisible() && 
							d.status != Soldier.HURT &&
							d.status != Soldier.DIE &&
							bullet.collided(d,true)
				      )
					{
						bullet.reset();
						if(!bosses.shield.isVisible())
							d.setStatus(Soldier.HURT);
					}
				}
				
			}
		}

		// Hero Bullet VS Enemies
		for(int j=0;j<heroBulletGROUP.size();j++)
		{
			Bullet bullet = (Bullet)(heroBulletGROUP.getSprite(j));
			if(bullet.isFire && bullet.isVisible())
			{
				checkCollisionHeroBullet(soldiersGroup,bullet);
				checkCollisionHeroBullet(ridersGroup,bullet);
				checkCollisionHeroBullet(coptersGroup,bullet);
				for(int n=0;n<bossesGroup.size();n++)
				{
					Soldier d = (Soldier)(bossesGroup.getSprite(n));
					if(
							d.isVisible() && 
							d.status != Soldier.HURT &&
							d.status != Soldier.DIE &&
							bullet.collided(d,true)
				      )
					{
						bullet.reset();
						if(!bosses.shield.isVisible())
							d.setStatus(Soldier.HURT);
					}
				}
			}
		}
	}
	
	/**
	 * Clears both bullets when a hero shot overlaps a live enemy bullet.
	 */
	private void checkCollisionHeroBulletEnemyBullet(SpriteGroup s, Bullet b)
    {
    	for(int n=0;n<s.size();n++)
		{
			Bullet d = (Bullet)(s.getSprite(n));
			if(d.isVisible() && d.isFire && 
			b.collided(d,false)
		      )
			{
				b.reset();
				d.reset();
			}
		}
    }
    
    /**
     * Enemies already hurt or dead are skipped, so one enemy can't be hit again until its hurt
     * state ends.
     */
    private void checkCollisionHeroBullet(SpriteGroup s, Bullet b)
    {
    	for(int n=0;n<s.size();n++)
		{
			Soldier d = (Soldier)(s.getSprite(n));
			if(
					d.isVisible() && 
					d.status != Soldier.HURT &&
					d.status != Soldier.DIE &&
					b.collided(d,true)
		      )
			{
				b.reset();
				d.setStatus(Soldier.HURT);
			}
		}
    }
    
    /**
     * Touching a live enemy hurts the hero and costs 1 HP unless the shield is visible. An enemy
     * bullet is always cleared and always sets HURT, but takes HP only without the shield.
     */
    private void checkCollisionHeroEnemy(Soldier s, SpriteGroup group, SpriteGroup groupBullet)
    {
    	// terhdap group glob, bike, copter, boss cuman dpt damage
		for(int p=0;p<group.size();p++)
		{
			Soldier enemy = (Soldier)(group.getSprite(p));
			if(
					enemy.isVisible() && 
					enemy.status != Soldier.DIE && 
					enemy.status != Soldier.HURT &&
					enemy.collided(s,true)
			  )
			{
				if(!heroSpecialBullet.shield.isVisible())
				{
					s.setStatus(Soldier.HURT);
					if(--heroHP<=0)
						heroHP=0;
				}
			}
		}
		
		// terhadap group bullet glob, bike, copter, boss cuman bisa damage
		for(int p=0;p<groupBullet.size();p++)
		{
			Bullet bullet = (Bullet)(groupBullet.getSprite(p));
			if(
					bullet.isFire && 
					bullet.isVisible() &&
					bullet.collided(s,true)
			  )
			{
				// reset
				bullet.reset();
				s.setStatus(Soldier.HURT);
				if(!heroSpecialBullet.shield.isVisible())
					if(--heroHP<=0)
						heroHP=0;
			}
		}
    }
    
	/**
	 * Clips to the viewport and draws it at the screen origin, then the status bar on top.
	 * Counters sit at x 30, 42 and 54, and the HP bar starts at x 21.
	 */
	public void renderGame(Graphics g)
	{
		GraphicsUtil.clear(g);
		g.setClip(0,0,playfield.getWidth(),playfield.getHeight());
		playfield.render(g,0,0);
		// status
		g.drawImage(heroStatus,2,2,Graphics.LEFT | Graphics.TOP);
		// level selects the boss portrait, so it must be 0 to 2 here.
		g.drawImage(bossStatusImage[level],59,2,Graphics.LEFT | Graphics.TOP);
		GraphicsUtil.drawSmallInt(g,heroLife,30,4);
		GraphicsUtil.drawSmallInt(g,heroBomb,42,4);
		GraphicsUtil.drawSmallInt(g,heroStar,54,4);
		g.setColor(0xff2EC418);
		g.fillRect(21, 12, heroHP, 4);
		if(bosses.getEnemyGroup()[level].status!=Soldier.DIE)
		{
			g.setColor(0xffff0000);
			// The boss bar is 30 minus getStr divided by level plus 1. For example, on level 1
			// with getStr at 20, the bar is 30 minus 10, so 20 pixels wide.
			g.fillRect(63,12,30-bosses.getStr()/(1+level),4);
		}
		GraphicsUtil.drawInt(g,HighScores.playersScore,Properties.width,2);
		
		// Mission text is overlaid on the play view. MISSION_START draws no text.
		switch(missionIndex)
		{
			case Status.MISSION_SCREEN:
				g.setColor(0xff0000ff);
				g.setFont(FontUtil.FMB);
				g.drawString("MISSION :",20,40,Graphics.LEFT|Graphics.TOP);
				switch(level)
				{
					case 0:
						g.drawString("- Collect 20 Stars",20,40+FontUtil.FMH,Graphics.LEFT|Graphics.TOP);
						g.drawString("- Defeat Boss",20,40+(FontUtil.FMH*2),Graphics.LEFT|Graphics.TOP);
					break;
					
					case 1:
						g.drawString("- Collect 50 Stars",20,40+FontUtil.FMH,Graphics.LEFT|Graphics.TOP);
						g.drawString("- Defeat Boss",20,40+(FontUtil.FMH*2),Graphics.LEFT|Graphics.TOP);
					break;
					
					case 2:
						g.drawString("- Collect 100 Stars",20,40+FontUtil.FMH,Graphics.LEFT|Graphics.TOP);
						g.drawString("- Defeat Final Boss",20,40+(FontUtil.FMH*2),Graphics.LEFT|Graphics.TOP);
					break;
				}
			break;
			
			case Status.MISSION_COMPLETED:
				g.setColor(0xff0000ff);
				g.setFont(FontUtil.FMB);
				g.drawString("MISSION COMPLETED !!!",20,40,Graphics.LEFT|Graphics.TOP);
			break;
			
			case Status.MISSION_FAILED:
				g.setColor(0xff0000ff);
				g.setFont(FontUtil.FMB);
				g.drawString("MISSION FAILED !!!",20,40,Graphics.LEFT|Graphics.TOP);
				g.drawString("- Collect More Stars!!!",20,40+FontUtil.FMH,Graphics.LEFT|Graphics.TOP);
			break;
			
			case Status.MISSION_EVALUATE:
				g.setColor(0xff0000ff);
				g.setFont(FontUtil.FMB);
				g.drawString("MISSION RESULTS :",20,40,Graphics.LEFT|Graphics.TOP);
				g.drawString("- Stars : "+String.valueOf(stars),20,40+FontUtil.FMH,Graphics.LEFT|Graphics.TOP);
				g.drawString("- Boss Defeated!",20,40+(FontUtil.FMH*2),Graphics.LEFT|Graphics.TOP);
			break;
		}
	}
	
	/**
	 * Starts a new game on level 0 with two lives, two bombs and score 0 at the briefing, then
	 * rebuilds the playfield from empty.
	 */
	public void resetGame()
	{
		HighScores.playersScore = 0;
		missionIndex = Status.MISSION_SCREEN;
		level = 0;
		timer = 0;
		heroLife = 2;
		heroBomb = 2;
		heroStar = 0;
		stars = 0;
		// Enemy counts go back to their starting values, which MISSION_COMPLETED raises by one
		// each level up to their caps.
		HeroBullet.numBullet = 1;
		soldiers.numSoldier = 6;
		riders.numSoldier = 3;
		clearPlayField();
		addToPlayField();
	}
	
	/**
	 * Empties the playfield and every group. Both callers run this before addToPlayField so each
	 * level starts from empty groups.
	 */
	public void clearPlayField()
	{
		playfield.clear();
		heroGROUP.clear();
		heroBulletGROUP.clear();
		heroSpecialBulletGROUP.clear();
		soldiersBulletGroup.clear();
		soldiersGroup.clear();
		ridersGroup.clear();
		ridersBulletGroup.clear();
		coptersGroup.clear();
		coptersBulletGroup.clear();
		bossesGroup.clear();
		bossesBulletGroup.clear();
		bossBulletGroup.clear();
	}
	
	/**
	 * Centres the viewport horizontally at the bottom of the map and places the hero 64 pixels
	 * above the map bottom. It then resets combat state, refills every group and hands them to the
	 * playfield, with the tile background added last.
	 */
	public void addToPlayField()
	{
		playfield.setPosition(background.getWidth()/2-playfield.getWidth()/2,background.getHeight()-Properties.height);
		hero.setLocation(background.getWidth()/2-12, background.getHeight()-64);
		resetWar();
		
		// boss bullet group
		bossBullet.addToGroup(bossBulletGroup);
		
		// hero and hero bullet
		heroGROUP.add(hero);
		heroBullet.addToGroup(heroBulletGROUP);
		heroSpecialBullet.addToGroup(heroSpecialBulletGROUP);
		
		// add soldiers
		soldiers.addToGroup(soldiersGroup,soldiersBulletGroup);
		// add riders
		riders.addToGroup(ridersGroup,ridersBulletGroup);
		// add copters
		copters.addToGroup(coptersGroup,coptersBulletGroup);
		// add bosses
		bosses.addToGroup(bossesGroup,bossesBulletGroup);
		
		bosses.addBonusToPlayfield();
		copters.addBonusToPlayfield();
		riders.addBonusToPlayfield();
		soldiers.addBonusToPlayfield();
		
		// add to playfield
		playfield.add(coptersGroup);
		playfield.add(heroSpecialBullet.shield);
		playfield.add(bosses.shield);
		playfield.add(coptersBulletGroup);
		playfield.add(heroGROUP);
		playfield.add(heroSpecialBulletGROUP);
		playfield.add(heroBulletGROUP);
		playfield.add(bossBulletGroup);
		playfield.add(bossesBulletGroup);
		playfield.add(ridersBulletGroup);
		playfield.add(soldiersBulletGroup);
		playfield.add(bossesGroup);
		playfield.add(ridersGroup);
		playfield.add(soldiersGroup);
		playfield.addTileBackground(background);
	}
	
	/**
	 * Restores the hero to full HP and visible with the flash already over, resets both hero
	 * bullets, resets each enemy and every spawn counter, and binds the boss bullet to the boss of
	 * the current level.
	 */
	private void resetWar()
	{
		hero.reset();
		hero.str = Status.MAX_HP;
		heroHP = Status.MAX_HP;
		hero.setVisible(true);
		
		heroBullet.reset();
		heroSpecialBullet.reset();
		heroRespawnTimer=30;
		
		for(int i=0;i<soldiers.getEnemyGroup().length;i++)
			soldiers.getEnemyGroup()[i].reset();
		soldiers.resetEnemy();
		enemySoldierTimer = 0;
		
		for(int i=0;i<riders.getEnemyGroup().length;i++)
			riders.getEnemyGroup()[i].reset();
		riders.resetEnemy();
		enemyRiderTimer = 0;
		
		for(int i=0;i<copters.getEnemyGroup().length;i++)
			copters.getEnemyGroup()[i].reset();
		copters.resetEnemy();
		enemyCopterTimer = 0;
		
		for(int i=0;i<bosses.getEnemyGroup().length;i++)
			bosses.getEnemyGroup()[i].reset();
		// level must be below the boss array length here, which holds because level above 2 ends
		// the game before play resumes.
		bossBullet.setOwner(bosses.getEnemyGroup()[level]);
		bosses.resetEnemy();
		enemyBossTimer = 0;
		
		bossBullet.reset();
	}
	
	/**
	 * Music follows the music option and the in-game sound follows the effects option.
	 */
	public void reVolume()
	{
		music.setVolume(Options.musicLevel);
		ingameSound.setVolume(Options.fxLevel);
	}

	public void cleanResources()
	{
		ingameSound.destroySound();
	}

	/**
	 * Returns 30 rows of 4 tile indices. The first and last rows differ from the 28 identical
	 * middle rows.
	 */
	private int[][] getMap()
	{
		int[][] map = 
		{
				{4,5,5,6},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{7,8,8,9},
				{10,11,11,12}
		};
		
		return map;
	}
	
}
