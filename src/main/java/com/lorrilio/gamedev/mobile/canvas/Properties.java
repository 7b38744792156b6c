/*
 * Holds the global static state shared by the canvas and its screens: screen size, colours, splash
 * images, the exit-prompt choice and the current game state. nextState turns a menu item id into a
 * game state and reads the high-score table first when that screen is chosen. backToMenu returns
 * to the menu.
 */
package com.lorrilio.gamedev.mobile.canvas;

import com.lorrilio.gamedev.mobile.objects.Menu;
import com.lorrilio.gamedev.mobile.records.HighScores;
import com.lorrilio.gamedev.mobile.utils.ImageUtil;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class Properties {
	
	/**
	 * 0 selects No and 1 selects Yes on the exit prompt. The value is kept between visits to the
	 * prompt.
	 */
	public static int exit = 0;
	
	//screen width, height, middle-width, middle-height 
	public static boolean isUpdate = false;
	/**
	 * Set by the GCanvas constructor, by run and by sizeChanged. The halves are rounded down by
	 * integer division: a width of 175 gives midW 87.
	 */
	public static int width, height, midW, midH;
	
	public static int loadingProgress = 0;
	/**
	 * Loaded when the class is first initialised, before any splash screen uses them.
	 */
	public static Image publisher = ImageUtil.loadImage("/publisher.png");
	public static Image developer = ImageUtil.loadImage("/developer.png");
	public static Image logo = ImageUtil.loadImage("/logo.png");
	
	public static Vector v = null;
	
	//screen time lapse
	public static final int TL = 20;
	
	//Highlight mechanics
	public static final int HV = 3;
	
	//Bg, fg (background/foreground) colours
	public static int bg = 0xff000000;
	/**
	 * Colours are in 0xAARRGGBB form with full alpha. GCanvas.start rebuilds a temporary image
	 * when fg differs from WHITE.
	 */
	public static int fg = 0xffffffff;
	
	//Sh (scene_highlight) color
	public static int sh = 0xff0000ff;
	
	//color constant only
	public static final int WHITE = 0xffffffff;
	
	//GAME STATES
	public static final int LOADING = 0;
	public static final int PUBLISHER = 1;
	public static final int DEVELOPER = 2;
	public static final int MENU = 3;
	public static final int PLAY = 4;
	public static final int HIGHSCORES = 5;
	public static final int CONTROLS = 6;
	public static final int OPTIONS = 7;
	public static final int CREDITS = 8;
	public static final int EXIT = 9;
	public static final int NAME = 10;
	public static final int PAUSE = 11;
	public static final int GAMEOVER = 12;
	public static final int THEEND = 13;
	public static final int QUIT = 14;
	public static final int ABOUT = 15;
	
	/**
	 * Read and changed each frame by GCanvas. It starts at LOADING.
	 */
	public static int state = 0;
	
	
	//sets the current game state
	public static void nextState() {
		// A menu id with no matching case leaves the state unchanged.
		switch(Menu.menuID) {
			case Menu.PLAY: state = PLAY; break;
			case Menu.HIGHSCORES: HighScores.readHiScores(); state = HIGHSCORES; break;
			case Menu.GAMECONTROLS: state = CONTROLS; break;
			case Menu.OPTIONS: state = OPTIONS; break;
			case Menu.CREDITS: state = CREDITS; break;
			case Menu.ABOUT: state = ABOUT; break;
			case Menu.QUIT: state = QUIT; break;
			case Menu.INSERTNAME: state = NAME; break;
			case Menu.PAUSE: state = PAUSE; break;
			case Menu.EXITGAME: state = EXIT; break;
			case Menu.GAMEOVER: state = GAMEOVER; break;
			case Menu.THEEND: state = THEEND; break;
		}
	}

	
	public static void backToMenu() {
			state = MENU;
	}
}
