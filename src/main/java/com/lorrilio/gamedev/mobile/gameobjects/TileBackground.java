package com.lorrilio.gamedev.mobile.gameobjects;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/* TileBackground, simple tiled background for quite big maps (dynamic background map) */
public class TileBackground extends TiledLayer {

    /**
     * Each TileBackground keeps its own map, tile_size and animation state.
     */
    private int time, frame, tile_size;
    public static final int MAP64P = 6;
    public static final int MAP32P = 5;
    public static final int MAP16P = 4;
    private int[][] map;

    /* creates a background tiled map 
     * cols & rows = columns & rows map.
     * tile image, tile image width, height, 2D integer to create a map
     * tip: split any tile image into smaller pieces, so you don't access whole tiles image */
    public TileBackground(int cols, int rows, Image image, int tileWidth, int tileHeight, int[][] map) {
        super(cols, rows, image, tileWidth, tileHeight);
        this.map = map;

        // fill the cells from the map
        for (int y = 0; y < map.length; y++) {
            for (int x = 0; x < map[y].length; x++) {
                // setCell takes column then row, so map is indexed [row][col]; map rows beyond
                // rows or entries beyond cols throw.
                setCell(x, y, map[y][x]);
            }
        }
        frame = 0;
        time = 0; // set time to 0 while building the map
        tile_size = tileWidth; // the tile size is the width of one tile in the tiles image
    }

    /* re-locating map content overwritting the old one */
    public void reLocateMap(int[][] map) {
        for (int y = 0; y < map.length; y++) {
            for (int x = 0; x < map[y].length; x++) {
                setCell(x, y, map[y][x]);
            }
        }
    }

    /* creates a background tiled map with an animated tile
     * cols & rows = columns & rows map.
     * tile image, tile image width, height, 2D integer to create a map, & the static tile index of the animated tile
     * i recomend that all animated tiles index exported on the beginning of tile files, so the index serialized with static index by 0, 1, etc.
     * tip: split any tile image into smaller pieces, so you don't access whole tiles image */
    public TileBackground(int cols, int rows, Image image, int tileWidth, int tileHeight, int[][] map, int exportTileFrame) {
        super(cols, rows, image, tileWidth, tileHeight);
        this.map = map;

        // Must come before the cell fill so map entries may hold the negative animated tile index,
        // with -1 for the first created.
        createAnimatedTile(exportTileFrame);
        // fill the cells from the map
        for (int y = 0; y < map.length; y++) {
            for (int x = 0; x < map[y].length; x++) {
                setCell(x, y, map[y][x]);
            }
        }
        frame = 0;
        time = 0; // set time to 0 while building the map
        tile_size = tileWidth; // the tile size is the width of one tile in the tiles image
    }

    /* animating tiles, if the tile game animation such as coin as card etc... */
    public void animate(int exportedTileFrame, int[] frameSequence, int delay) {
        // Advances once every delay calls; for example delay 3 moves to the next frame on calls 3,
        // 6, 9.
        if (++time >= delay) {
            time = 0; // set time to 0
            ++frame; // progress the frame
            if (frame >= frameSequence.length) {
                frame = 0;
            }
            setAnimatedTile(exportedTileFrame, frameSequence[frame]);
        }
    }

    /* converting pixels to tile size using division, not efficient way but most simple */
    public int pixelsToTiles(int pixels) {
        return pixels / tile_size;
    }

    /* converting pixels to tile size using bitwise */
    public static int pixelsToTiles(int pixels, int shift) {
        // The shift equals log2 of the tile size, matching MAP16P=4, MAP32P=5 and MAP64P=6; for
        // example 100 >> 5 is 3.
        return pixels >> shift;
    }

    /* converting tiles to pixels size using multiplication, not efficient way but most simple */
    public int tilesToPixels(int numTiles) {
        return numTiles * tile_size;
    }

    /* converting tiles to pixels size using bitwise */
    public static int tilesToPixels(int numTiles, int shift) {
        return numTiles << shift;
    }

    /* checking if the cell at pixelX, pixelY (converted to tiles) has the given tile index */
    public boolean isIndexSameAs(int pixelX, int pixelY, int shift, int otherIndex) {
        // Out-of-map pixel positions make getCell throw instead of returning false.
        if (getCell(pixelsToTiles(pixelX, shift), pixelsToTiles(pixelY, shift)) == otherIndex) {
            return true;
        }
        return false;
    }
}
