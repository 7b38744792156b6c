/*
 * Runs the game on a single canvas. A worker thread loops through updateCanvas, repaint and
 * serviceRepaints, aiming for one frame every 20 ms, and paint draws whatever screen
 * Properties.state selects. updateCanvas is a state machine over Properties.state. It reads the
 * key events that keyPressed and keyReleased gather between frames, and it moves among the splash
 * screens, menu, options, exit prompt, pause, name entry and high scores. Press and release counts
 * are reset after each update, while held keys stay in keyDown until they are released. A theme
 * Player, set through instalThemeMusic, is started, stopped or closed as the state changes.
 */
package com.lorrilio.gamedev.mobile.canvas;

import com.lorrilio.gamedev.mobile.media.Sound;
import com.lorrilio.gamedev.mobile.objects.About;
import com.lorrilio.gamedev.mobile.objects.AlphabetKey;
import com.lorrilio.gamedev.mobile.objects.Controls;
import com.lorrilio.gamedev.mobile.objects.Credits;
import com.lorrilio.gamedev.mobile.objects.InputName;
import com.lorrilio.gamedev.mobile.objects.Menu;
import com.lorrilio.gamedev.mobile.objects.Options;
import com.lorrilio.gamedev.mobile.objects.ProgressBar;
import com.lorrilio.gamedev.mobile.records.HighScores;
import com.lorrilio.gamedev.mobile.utils.FontUtil;
import com.lorrilio.gamedev.mobile.utils.GraphicsUtil;
import com.lorrilio.gamedev.mobile.utils.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The canvas object is also the monitor that the frame loop waits on, and it owns the input
 * buffers that the isPressed, isDown and isReleased families of queries read.
 */
public class GCanvas extends Canvas implements Runnable {
	
	private MIDlet midlet = null;
	private boolean sleep;
	private Thread t = null;
	/**
	 * Target frame length in milliseconds: run waits out whatever part of 20 ms the update and
	 * repaint did not use.
	 */
	private static final long MAX_CPS = 20;
	
	public ProgressBar progressBar = null;
	
	/**
	 * Codes pressed or released during the current frame. pressedKey and releasedKey give both the
	 * next slot and the number of entries the queries scan. Each wraps to 0 when it reaches the
	 * array length and is reset to 0 after each update.
	 */
	private int[] keyPressed = new int[6]; 
	private int[] keyReleased = new int[6];
	/**
	 * Keys currently held, one code per slot, with UNDEFINED_KEY marking a free slot. Once all 12
	 * slots are taken, a further press is not recorded as held.
	 */
	private int[] keyDown = new int[12];
	
	private short pressedKey = 0;
	private short releasedKey = 0;
	
	private final int UNDEFINED_KEY = -100;
	
	private Player themeSound = null;
	
	/**
	 * Stores the screen size and its halves in Properties before the progress bar is built. It
	 * then loads and writes the high-score table and moves the bar to 50.
	 */
	public GCanvas(MIDlet m) {
		midlet = m;
		
		Properties.width = this.getWidth();
		Properties.midW = Properties.width/2;
		Properties.height = this.getHeight();
		Properties.midH = Properties.height/2;
		
		progressBar = new ProgressBar(this);
		
		HighScores.updateScores();
		HighScores.writeHiScores();
		progressBar.next(50);
	}
	
	/**
	 * sleep must be cleared before the thread starts, or the loop in run would end at once. The
	 * temporary image is rebuilt only when the foreground colour differs from WHITE.
	 */
	public void start() {
		initGame();
		if (Properties.fg != Properties.WHITE)
			GraphicsUtil.reCreateImageTemp();
		progressBar.next(100);
		progressBar.nextGameState(Properties.PUBLISHER);
		sleep = false;
		t = new Thread(this);
		t.start();
	}
	
	/**
	 * Either change ends the run loop at its next check: sleep makes the condition false, and
	 * clearing t means the running thread no longer matches it.
	 */
	public void stop() {
		sleep = true;
		t = null;
	}
	
	public void run() {
		Thread currentThread = Thread.currentThread();
		
		// All held-key slots start empty, and keyPressed fills the first empty slot it finds.
		for(int i=0; i<keyDown.length; i++) {
			keyDown[i] = UNDEFINED_KEY;
		}
		// Unless sizeChanged has already supplied the dimensions, the thread yields until the
		// canvas is shown and then reads the size again, replacing the values taken in the
		// constructor.
		if(!Properties.isUpdate) {
			while(!this.isShown()) {
				Thread.yield();
			}
			Properties.width = this.getWidth();
			Properties.midW = Properties.width/2;
			Properties.height = this.getHeight();
			Properties.midH = Properties.height/2;
		}
		try {
			// Each pass runs one update and then clears the press and release counts, so an event
			// is seen in one frame only. It then paints synchronously through serviceRepaints. A
			// frame that took 12 ms waits 8 ms more; at 20 ms or longer the thread only yields.
			while (currentThread == t && !sleep) {
				long startTime = System.currentTimeMillis();
				updateCanvas();
				releasedKey = pressedKey = 0;
				repaint();
				serviceRepaints();
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime < MAX_CPS) {
					synchronized(this) {
						wait(MAX_CPS - elapsedTime);
					}
				} else Thread.yield();
			}
			// Reached after stop ends the loop, which the QUIT state triggers.
			midlet.notifyDestroyed();
		} catch (InterruptedException e) {
		}
	}
	
	////////////////////////////////////////
	// --------update procedures------- //
	//////////////////////////////////////
	
	private void updateCanvas() {
		// Most cases act on the first matching key and then break, so one frame changes at most
		// one thing.
		switch (Properties.state) {
		case Properties.LOADING:
			break;
		case Properties.PUBLISHER:
			// Timer.elapsed(50) is polled every frame, and the splash screen stays until it
			// returns true.
			if (Timer.elapsed(50))
				Properties.state = Properties.DEVELOPER;
			break;
		case Properties.DEVELOPER:
			if (Timer.elapsed(50))
				Properties.state = Properties.MENU;
			// Runs on every DEVELOPER frame. Player.start returns at once when the player is
			// already started, so the repeated calls do not restart the music.
			playThemeMusic();
			break;
			////////////// MENU ///////////////
		case Properties.MENU:
			// Down moves to the next item and wraps from the last one to 1; up wraps below 1 to
			// the last. With mainMenuItems = 7, moving down from 7 gives 1.
			if(isPressed(Canvas.KEY_NUM8)) {
				Menu.menuID++;
				if(Menu.menuID > Menu.mainMenuItems)
					Menu.menuID = 1;
				break;
			}
			if(isPressed(Canvas.KEY_NUM2)) {
				Menu.menuID--;
				if(Menu.menuID < 1)
					Menu.menuID = Menu.mainMenuItems;
				break;
			}
			// On select, PLAY stops the theme and resets the game, and QUIT closes the theme
			// player. nextState then turns menuID into the target state.
			if(isPressed(Canvas.KEY_NUM5)) {
				if (Menu.menuID == Menu.PLAY) {
					stopThemeMusic();
					resetGame();
				} else
					if (Menu.menuID == Menu.QUIT)
						destroyThemeMusic();
				Properties.nextState();
				break;
			}
			break;
			////////////// GAME ///////////////
		case Properties.PLAY:
			// The game step runs before # and * are checked, so the frame in which either key is
			// pressed still updates the game.
			updateGame();
			if (this.isPressed(Canvas.KEY_POUND)) {
				Properties.state = Properties.PAUSE;
				break;
			}
			if (this.isPressed(Canvas.KEY_STAR)) {
				Properties.state = Properties.EXIT;
				break;
			}
			break;
			////////////// HISCORES ///////////////
		case Properties.HIGHSCORES:
			if (isPressed(Canvas.KEY_NUM5)) {
				Properties.backToMenu();
				break;
			}
			break;
			////////////// CONTROLS ///////////////
		case Properties.CONTROLS:
			if (isPressed(Canvas.KEY_NUM5)) {
				Properties.backToMenu();
				break;
			}
			break;
			////////////// OPTIONS ///////////////
		case Properties.OPTIONS:
			// Left and right change the selected volume in steps of 20: whichMusic 0 changes
			// musicLevel and 1 changes fxLevel. The bound is checked before the step, so a level
			// starting at 100 or at 0 stays there.
			if (isPressed(Canvas.KEY_NUM4)) {
				if (Options.whichMusic == 0) {
					if(Options.musicLevel > 0 )
						Options.musicLevel = Options.musicLevel - 20;
					reVolume();
					break;
				}
				if (Options.whichMusic == 1) {
					if (Options.fxLevel > 0)
						Options.fxLevel = Options.fxLevel - 20;
					reVolume();
				}
				break;
			}
			if (isPressed(Canvas.KEY_NUM6)) {
				if (Options.whichMusic == 0) {
					if(Options.musicLevel < 100 )
						Options.musicLevel = Options.musicLevel + 20;
					reVolume();
					break;
				}
				if (Options.whichMusic == 1) {
					if (Options.fxLevel < 100)
						Options.fxLevel = Options.fxLevel + 20;
					reVolume();
				}
				break;
			}
			// Up and down toggle whichMusic between 0 and 1, wrapping in both directions.
			if (isPressed(Canvas.KEY_NUM2)) {
				Options.whichMusic--;
				if (Options.whichMusic < 0)
					Options.whichMusic = 1;
				break;
			}
			if (isPressed(Canvas.KEY_NUM8)) {
				Options.whichMusic++;
				if(Options.whichMusic > 1)
					Options.whichMusic = 0;
				break;
			}
			if (isPressed(Canvas.KEY_NUM5)) {
				Properties.backToMenu();
				break;
			}
			break;
			////////////// CREDITS ///////////////
		case Properties.CREDITS:
			if (isPressed(Canvas.KEY_NUM5)) {
				Properties.backToMenu();
				break;
			}
			break;
			////////////// EXIT ///////////////
		case Properties.EXIT:
			// exit 0 brackets No and exit 1 brackets Yes in paintMenu. Left moves to Yes and right
			// moves to No.
			if (isPressed(Canvas.KEY_NUM4)) {
				if (Properties.exit == 0) {
					Properties.exit = 1;
				}
				break;
			}
			if (isPressed(Canvas.KEY_NUM6)) {
				if (Properties.exit == 1) {
					Properties.exit = 0;
				}
				break;
			}
			// Confirming No returns to play, and confirming Yes returns to the menu and starts the
			// theme again.
			if (isPressed(Canvas.KEY_NUM5)) {
				if (Properties.exit == 0)
					Properties.state = Properties.PLAY;
				else {
					Properties.state = Properties.MENU;
					playThemeMusic();
					// Leaving for the menu drops the running score.
					HighScores.playersScore = 0;
				}
				break;
			}
			break;
			////////////// NAME ///////////////
		case Properties.NAME:
			// Name entry uses isKeyPressed, which compares raw key codes only, so keys 2, 4, 5, 6
			// and 8 type characters instead of acting as directions. * saves the table, shows it,
			// and resets the score, the high-score flag and the rank.
			if (isKeyPressed(Canvas.KEY_STAR)) {
				HighScores.updateScores();
				HighScores.writeHiScores();
				Properties.state = Properties.HIGHSCORES;
				HighScores.playersScore = 0;
				HighScores.isHighScore = false;
				HighScores.rank = 9;
				break;
			} 
			// # moves to the next name position, wrapping to 0 after the last one. Setting
			// AlphabetKey.cursor to -1 makes the next digit key start at its first character.
			if (isKeyPressed(Canvas.KEY_POUND)) {
				InputName.cursor++;
				if (InputName.cursor > InputName.pCharName.length - 1)
					InputName.cursor = 0;
				AlphabetKey.cursor = -1;
				break;
			}
			// Each digit key cycles through its own character list: every press advances
			// AlphabetKey.cursor, wrapping to 0 past the end, and writes the chosen character over
			// the current name position. The cursor is shared by all keys, so switching keys
			// without # continues from the previous index.
			if (isKeyPressed(Canvas.KEY_NUM1)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_1.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_1);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM2)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_2.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_2);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM3)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_3.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_3);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM4)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_4.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_4);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM5)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_5.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_5);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM6)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_6.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_6);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM7)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_7.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_7);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM8)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_8.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_8);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM9)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_9.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_9);
				break;
			}
			if (isKeyPressed(Canvas.KEY_NUM0)) {
				AlphabetKey.cursor++;
				if (AlphabetKey.cursor > AlphabetKey.alphabetKey_0.length - 1)
					AlphabetKey.cursor = 0;
				InputName.pCharName[InputName.cursor] = 
					AlphabetKey.getKeyChar(AlphabetKey.alphabetKey_0);
				break;
			}
			break;
			////////////// PAUSE ///////////////
		case Properties.PAUSE:
			// Either # or * resumes play.
			if (isPressed(Canvas.KEY_POUND) || isPressed(Canvas.KEY_STAR)) {
				Properties.state = Properties.PLAY;
				break;
			} 
			break;
			////////////// GAME OVER / THE END ///////////////
		case Properties.GAMEOVER:
		case Properties.THEEND:
			// Leaves after 5 is pressed or Timer.elapsed(200) returns true. The table is read
			// again first so the comparison uses the stored scores.
			if (isPressed(Canvas.KEY_NUM5) || Timer.elapsed(200)) {
				HighScores.readHiScores();
				playThemeMusic();
				// Only a score above the lowest entry qualifies. The loop then stops at the first
				// entry the score beats: with a table of 900, 500, 300 and a score of 600, the
				// rank is 1. Any other score goes straight to the table.
				if(HighScores.playersScore > HighScores.hScores[HighScores.HSCORESL - 1]) {
					try {
						int i = 0;
						while (i < HighScores.HSCORESL && HighScores.playersScore <= HighScores.hScores[i])
							i++;
						if (i < HighScores.HSCORESL) {
							HighScores.rank = i;
							HighScores.isHighScore = true;
							// Typing starts at the first character, with no key pressed yet.
							InputName.cursor = 0;
							AlphabetKey.cursor = -1;
							Properties.state = Properties.NAME;
						}
						break;
					} catch (ArrayIndexOutOfBoundsException e) {
						break;
					}
				} else {
					Properties.state = Properties.HIGHSCORES;
					break;
				}
			}
			break;
			////////////// QUIT ///////////////
		case Properties.QUIT:
			// Frees the game resources and ends the frame loop, after which run calls
			// notifyDestroyed.
			cleanResources();
			stop();
			break;
			////////////// ABOUT ///////////////
		case Properties.ABOUT:
			if (isPressed(Canvas.KEY_NUM5)) {
				Properties.backToMenu();
				break;
			}
			break;
		}
	}
	
	////////////////////////////////////////
	// ---------render procedures----------//
	//////////////////////////////////////
	
	private void paintMenu (Graphics g) {
		// Draws the screen for the current state. NAME reuses the high-score view, and PAUSE,
		// EXIT, GAMEOVER and THEEND clear the screen and centre a menu string.
		switch(Properties.state) {
		case Properties.LOADING:
			GraphicsUtil.clear(g);
			progressBar.render(g);
			break;
			////////////// PUBLISHER ///////////////
		case Properties.PUBLISHER:
			GraphicsUtil.clear(g);
			GraphicsUtil.centeredImage(g, Properties.publisher);
			break;
			////////////// DEVELOPER ///////////////
		case Properties.DEVELOPER:
			GraphicsUtil.clear(g);
			GraphicsUtil.centeredImage(g, Properties.developer);
			break;
			////////////// MENU ///////////////
		case Properties.MENU:
			GraphicsUtil.clear(g);
			GraphicsUtil.centeredImage(g, Properties.logo);
			// Items are drawn from last to first, and renderActiveItem is called after all of
			// them.
			for(int i = Menu.mainMenuItems; i > 0; i--)
				Menu.render(g, Menu.getMenu(i), i);
			Menu.renderActiveItem(g);
    		break;
    		////////////// GAME ///////////////
    	case Properties.PLAY:
    		renderGame(g);
    		break;
    		////////////// HISCORES ///////////////
    	case Properties.HIGHSCORES:
    	case Properties.NAME:
    		HighScores.showHighScores(g);
    		break;
    		////////////// CONTROLS ///////////////
    	case Properties.CONTROLS:
    		Controls.showControls(g);
    		break;
    		////////////// OPTIONS ///////////////
    	case Properties.OPTIONS:
    		Options.showOptions(g);
    		break;
    		////////////// CREDITS ///////////////
    	case Properties.CREDITS:
    		Credits.showCredits(g);
    		break;
    		////////////// EXIT ///////////////
    	case Properties.EXIT:
			GraphicsUtil.clear(g);
			g.setColor(Properties.fg);
			g.setFont(FontUtil.FMB);
			GraphicsUtil.centeredText(g, Menu.getMenu(Menu.EXITGAME));
			switch(Properties.exit) {
			case 0:
				// The brackets mark the current choice. The line is centred by subtracting half
				// its FM width from midW and is drawn one FMH below the middle of the screen.
				g.drawString(Menu.getMenu(Menu.YES) + "    [" + Menu.getMenu(Menu.NO) + "]", 
						Properties.midW - 
						(FontUtil.FM.stringWidth(Menu.getMenu(Menu.YES) + "    [" + Menu.getMenu(Menu.NO) + "]"))/2, 
						Properties.midH + FontUtil.FMH,
						Graphics.TOP | Graphics.LEFT);
				break;
			case 1:
				g.drawString("[" + Menu.getMenu(Menu.YES) + "]    " + Menu.getMenu(Menu.NO), 
						Properties.midW - 
						(FontUtil.FM.stringWidth("[" + Menu.getMenu(Menu.YES) + "]    " + Menu.getMenu(Menu.NO)))/2, 
						Properties.midH + FontUtil.FMH,
						Graphics.TOP | Graphics.LEFT);
				break;
			}
    		break;
   		    ////////////// PAUSE ///////////////
    	case Properties.PAUSE:
    		GraphicsUtil.clear(g);
			g.setColor(Properties.fg);
			g.setFont(FontUtil.FMB);
			GraphicsUtil.centeredText(g, Menu.getMenu(Menu.PAUSE));
    		break;
   		    ////////////// GAME OVER ///////////////
    	case Properties.GAMEOVER:
    		GraphicsUtil.clear(g);
    		g.setColor(Properties.fg);
			g.setFont(FontUtil.FMB);
			GraphicsUtil.centeredText(g, Menu.getMenu(Menu.GAMEOVER));
   		    break;
   		    ////////////// THE END ///////////////
    	case Properties.THEEND:
    		GraphicsUtil.clear(g);
    		g.setColor(Properties.fg);
			g.setFont(FontUtil.FMB);
			GraphicsUtil.centeredText(g, Menu.getMenu(Menu.THEEND));
    		break;
    	case Properties.ABOUT:
    		About.showAbout(g);
    		break;
		}
	}
	
	/**
	 * Reached through repaint and serviceRepaints on each pass of the frame loop.
	 */
	public void paint (Graphics g) {
		paintMenu(g);
	}
	
	////////////////////////////////////////////
	// //// game procedures (case X: ) //////// //
	//////////////////////////////////////////////
	
	public void initGame() {
		
	}
	
	public void updateGame() {
		
	}
	
	public void renderGame(Graphics g) {
		
	}
	
	public void reVolume() {
		
	}
	
	public void resetGame() {
		
	}
	
	public void cleanResources() {
		
	}
	
	//////////////////////////////
	// -------pressed keys----- //
	//////////////////////////////
	
	 protected void keyPressed(int keyCode) {
		// Adds the code to this frame's press buffer and marks the key as held in the first free
		// keyDown slot.
		keyPressed[pressedKey] = keyCode;
		pressedKey++;
		if (pressedKey >= keyPressed.length)
			pressedKey = 0;
		for(int i=0; i<keyDown.length; i++) {
			if(keyDown[i] == UNDEFINED_KEY) {
				keyDown[i] = keyCode;
				break;
			}
		}
	 }
	 
	 /**
	  * Scans only this frame's presses, turning each code into a game action through
	  * getGameAction.
	  */
	 public boolean isJoystickPressed(int joyCode) {
		 for(int i=0; i<pressedKey; i++) {
			 if(getGameAction(keyPressed[i]) == joyCode)
				 return true;
		 }
		 return false;
	 }
	 
	 public boolean isKeyPressed(int keyCode) {
		 for(int i=0; i<pressedKey; i++) {
			if(keyPressed[i] == keyCode)
				return true;
		 }
		 return false;
	 }
	 
	 public boolean isPressed(int keyCode, int joyCode) {
		 for(int i=0; i<pressedKey; i++) {
			if(keyPressed[i] == keyCode)
				return true;
		 }
		 for(int i=0; i<pressedKey; i++) {
			 if(getGameAction(keyPressed[i]) == joyCode)
				 return true;
		 }
		 return false;
	 }
	 
	 /**
	  * For 2, 8, 4, 6 and 5, the matching game action (up, down, left, right or fire) also counts,
	  * so a device's navigation keys work like those digits. All other codes must match exactly.
	  */
	 public boolean isPressed(int keyCode) {
		 switch(keyCode) {
		 	case Canvas.KEY_NUM2:
		 		return isPressed(keyCode, Canvas.UP);
		 	case Canvas.KEY_NUM8:
		 		return isPressed(keyCode, Canvas.DOWN);
		 	case Canvas.KEY_NUM4:
		 		return isPressed(keyCode, Canvas.LEFT);
		 	case Canvas.KEY_NUM6:
		 		return isPressed(keyCode, Canvas.RIGHT);
		 	case Canvas.KEY_NUM5:
		 		return isPressed(keyCode, Canvas.FIRE);
			default:
				return isKeyPressed(keyCode);
		 }
	 }
	 
	 
	 /**
	  * Held-key queries scan every keyDown slot and skip the empty ones. They stay true across
	  * frames until keyReleased clears the slot.
	  */
	 public boolean isJoystickDown(int joyCode) {
		 for(int i=0; i<keyDown.length; i++) {
			 if(keyDown[i] != UNDEFINED_KEY)
				 if(getGameAction(keyDown[i]) == joyCode)
					 return true;
		 }
		 return false;
	 }
	 
	 public boolean isKeyDown(int keyCode) {
		 for(int i=0; i<keyDown.length; i++) {
			 if(keyDown[i] != UNDEFINED_KEY)
				 if(keyDown[i] == keyCode)
					 return true;
		 }
		 return false;
	 }
	 
	 public boolean isDown(int keyCode, int joyCode) {
		 for(int i=0; i<keyDown.length; i++) {
			 if(keyDown[i] != UNDEFINED_KEY)
				 if(keyDown[i] == keyCode)
					 return true;
		 }
		 for(int i=0; i<keyDown.length; i++) {
			 if(keyDown[i] != UNDEFINED_KEY)
				 if(getGameAction(keyDown[i]) == joyCode)
					 return true;
		 }
		 return false;
	 }
	 
	 public boolean isDown(int keyCode) {
		 switch(keyCode) {
		 	case Canvas.KEY_NUM2:
		 		return isDown(keyCode, Canvas.UP);
		 	case Canvas.KEY_NUM8:
		 		return isDown(keyCode, Canvas.DOWN);
		 	case Canvas.KEY_NUM4:
		 		return isDown(keyCode, Canvas.LEFT);
		 	case Canvas.KEY_NUM6:
		 		return isDown(keyCode, Canvas.RIGHT);
		 	case Canvas.KEY_NUM5:
		 		return isDown(keyCode, Canvas.FIRE);
			default:
				return isKeyDown(keyCode);
		 }
	 }
	 
	 
	//////////////////////////////////
	// -------released keys------- //
	/////////////////////////////////
	 
	 protected void keyReleased(int keyCode) {
		// Records the release for this frame and clears every keyDown slot that holds this code.
		keyReleased[releasedKey] = keyCode;
		releasedKey++;
		if (releasedKey >= keyReleased.length)
			releasedKey = 0;
		for(int i=0; i<keyDown.length; i++) {
			if(keyDown[i] == keyCode)
				keyDown[i] = UNDEFINED_KEY;
		}
	 }
	 
	 public boolean isJoystickReleased(int joyCode) {
		 for(int i=0; i<releasedKey; i++) {
			 if(getGameAction(keyReleased[i]) == joyCode)
				 return true;
		 }
		 return false;
	 }
	 
	 public boolean isKeyReleased(int keyCode) {
		 for(int i=0; i<releasedKey; i++) {
			if(keyReleased[i] == keyCode)
				return true;
		 }
		 return false;
	 }
	 
	 public boolean isReleased(int keyCode, int joyCode) {
		 for(int i=0; i<releasedKey; i++) {
			if(keyReleased[i] == keyCode)
				return true;
		 }
		 for(int i=0; i<releasedKey; i++) {
			 if(getGameAction(keyReleased[i]) == joyCode)
				 return true;
		 }
		 return false;
	 }
	 
	 /**
	  * Uses the same digit-to-game-action mapping as isPressed.
	  */
	 public boolean isReleased(int keyCode) {
		 switch(keyCode) {
		 	case Canvas.KEY_NUM2:
		 		return isReleased(keyCode, Canvas.UP);
		 	case Canvas.KEY_NUM8:
		 		return isReleased(keyCode, Canvas.DOWN);
		 	case Canvas.KEY_NUM4:
		 		return isReleased(keyCode, Canvas.LEFT);
		 	case Canvas.KEY_NUM6:
		 		return isReleased(keyCode, Canvas.RIGHT);
		 	case Canvas.KEY_NUM5:
		 		return isReleased(keyCode, Canvas.FIRE);
			default:
				return isKeyReleased(keyCode);
		 }
	 }
	 
	 /**
	  * Setting isUpdate makes any later start of run skip its wait for the canvas to be shown.
	  */
	 public void sizeChanged(int w, int h) {
		super.sizeChanged(w, h);
		Properties.width = w;
		Properties.midW = Properties.width/2;
		Properties.height = h;
		Properties.midH = Properties.height/2;
		Properties.isUpdate = true;
	 }
	 
	 ////////////////////////////
	 // -------sounds------- //
	 ///////////////////////////
	 
	 public void playSingleTone(int note, int duration, int volume) {
		 try 
		 { 
			 // A MediaException is swallowed, so a failed tone is simply silent.
			 Manager.playTone(note, duration, volume); 
		 } 
		 catch (MediaException me) 
		 { 
			 	
		 }
	 }
	 
	 /**
	  * A failure to start or stop the sound is ignored, leaving the player as it was.
	  */
	 public void playSound(Sound s) {
		 try 
		 { 
			 s.getPlayer().start();	 
		 } 
		 catch (MediaException me) 
		 { 
			 	
		 }
	 }
	 
	 public void stopSound(Sound s) {
		 try 
		 { 
			 s.getPlayer().stop();	 
		 } 
		 catch (MediaException me) 
		 { 
			 	
		 }
	 }
	 
	 /**
	  * These theme helpers do nothing until instalThemeMusic has set a player.
	  */
	 private void playThemeMusic() {
		 if (themeSound != null) {
			 try 
			 { 
				 themeSound.start();	 
			 } 
			 catch (MediaException me) 
			 {
				 	
			 }
		 }
	 }
	 
	 private void stopThemeMusic() {
		 if (themeSound != null) {
			 try 
			 { 
				 themeSound.stop();	 
			 } 
			 catch (MediaException me) 
			 {
				 	
			 }
		 }
	 }
	 
	 /**
	  * Stops and then closes the theme player. This is reached only when QUIT is chosen from the
	  * menu.
	  */
	 private void destroyThemeMusic() {
		 if (themeSound != null) {
			 try 
			 { 
				 themeSound.stop();	
				 themeSound.close();
			 } 
			 catch (MediaException me) 
			 {
				 	
			 }
		 }
	 }
	 
	 public void instalThemeMusic(Sound s) {
		 themeSound = s.getPlayer();
	}
	 
}
