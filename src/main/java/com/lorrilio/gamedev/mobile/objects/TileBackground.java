/*
 * Wraps a MIDP TiledLayer that is filled from a row-major int map and can drive one animated tile
 * by counting calls to animate. Both constructors and reLocateMap copy map[r][c] into cell (c, r),
 * so the map's outer index is the row. Pixels convert to tiles either by the stored tile width or
 * by a bit shift given by one of the MAP constants, and isIndexSameAs uses the shift to test the
 * cell under a pixel.
 */
package com.lorrilio.gamedev.mobile.objects;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * TiledLayer with Animated Support. <BR>
 * The second constructor creates a single animated tile, and each instance
 * keeps its own animation state.
 *
 */
public class TileBackground extends TiledLayer {

    /**
     * Shift amounts for tiles of 64, 32 and 16 pixels, since 1<<6 is 64, 1<<5 is 32 and 1<<4 is
     * 16.
     */
    public static final int MAP64P = 6;
    public static final int MAP32P = 5;
    public static final int MAP16P = 4;

    /**
     * Each instance keeps its own animation counter, frame and tile size.
     */
    private int time;

    private int frame;

    private int tile_size;

    public TileBackground(int column, int row, Image image,
                          int tile_width, int tile_height, int[][] map) {
        super(column, row, image, tile_width, tile_height);
        // Cells the map does not cover keep their current content, while a map larger than the
        // layer makes setCell throw IndexOutOfBoundsException.
        for (int r=0; r<map.length; r++) {
            for (int c=0; c<map[r].length; c++) {
                setCell(c, r, map[r][c]);
            }
        }
        frame = 0;
        time = 0;
        tile_size = tile_width;
    }
    public void reLocateMap(int[][] map) {
        for (int r=0; r<map.length; r++) {
            for (int c=0; c<map[r].length; c++) {
                setCell(c, r, map[r][c]);
            }
        }
    }

    public TileBackground(int column, int row, Image image,
                          int tile_width, int tile_height, int[][] map,
                          int static_index) {
        super(column, row, image, tile_width, tile_height);
        // Created before the cells are set so that the map may already hold this animated tile's
        // negative index, which is -1 for the first one.
        createAnimatedTile(static_index);
        for (int r=0; r<map.length; r++) {
            for (int c=0; c<map[r].length; c++) {
                setCell(c, r, map[r][c]);
            }
        }
        frame = 0;
        time = 0;
        tile_size = tile_width;
    }

    /**
     * Needs one call per tick, and on every wait-th call the tile moves to the next entry of
     * frames. With wait 3 and frames {4, 5}, the third call shows 5 and the sixth wraps back to 4.
     */
    public void animate(int index, int[] frames, int wait) {
        time++;
        if (time >= wait) {
            time = 0;
            frame++;
            if (frame >= frames.length) {
                frame = 0;
            }
            setAnimatedTile(index, frames[frame]);
        }
    }

    /**
     * Divides by this layer's tile width.
     */
    public int pixelsToTiles(final int pixels) {
        return pixels / tile_size;
    }

    /**
     * Example: 100 pixels with MAP32P gives 100 >> 5 = 3.
     */
    public static int pixelsToTiles(final int pixels, final int power) {
        return pixels >> power;
    }

    /**
     * Calculates the number of pixels that corresponds to the given number of
     * tiles.
     */
    public int tilesToPixels(final int tiles) {
        return tiles * tile_size;
    }

    public static int tilesToPixels(final int tiles, final int power) {
        return tiles << power;
    }

    public boolean isIndexSameAs(int x, int y, int power, int index) {
        if (getCell(pixelsToTiles(x, power), pixelsToTiles(y, power)) == index) {
            return true;
        }

        return false;
    }
}
