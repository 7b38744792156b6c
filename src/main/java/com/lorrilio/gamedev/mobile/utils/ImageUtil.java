package com.lorrilio.gamedev.mobile.utils;

import com.lorrilio.gamedev.mobile.canvas.Properties;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ImageUtil {
    /**
     * im and argb are shared by every method, so a failed call returns whatever image the previous
     * call left, not null.
     */
    private static Image im = null;
    private static Image[] ims = null;
    private static Graphics g2;
    private static int[] argb = null;

    /**
     * Load image temporarily, Most Usefull static images
     */
    public static Image loadImage(String f) {
        try {
            im = Image.createImage(f);
        } catch(IOException e) {
        } catch(NullPointerException npe) {
        } return im;
    } //Load Image

    /**
     * Divide the image into various other images using parameters
     * Most Usefull on Animation
     */
    public static Image[] loadImages(Image img, int cols, int rows) {

        // Frames are read left to right, then top to bottom; when the sizes do not divide evenly,
        // the leftover right and bottom pixels are dropped.
        int index = 0;
        ims = new Image[cols*rows];
        int width = img.getWidth() / cols;
        int height = img.getHeight() / rows;
        try {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j<cols; j++) {
                    ims[index] = Image.createImage(img, j*width, i*height, width, height, Sprite.TRANS_NONE);
                    index++;
                }
            }
        } catch (NullPointerException npe) {
        } catch (IllegalArgumentException iae){
        }
        return ims;
    } //Load an Images


    /**
    * ======================
    * Create Empty Image
    * ======================
    *
    * Create an empty image
    */
    public static Image loadEmptyImage(int width, int height) {
        try {
            im = Image.createImage(width, height);
        } catch (IllegalArgumentException iae) {
        }
        return im;
    } //loadEmptyImage

    /**
    * ================
    * Copy an Image
    * ================
    *
    * Clone the Image into new Image
    */
    public static Image loadImage(Image image) {
        try {
            im = Image.createImage(image);
        } catch (NullPointerException npe){
        }
        return im;
    } //Keep Image

    /**
    * =====================
    * Load Image from Bytes
    * =================
    *
    * Create MIDP Image from an array of bytes at the position offset,
    * and spanning length bytes. The array is assumed to contain an
    * image in one of the supported image formats (e.g. PNG). The data
    * for the image is decoded from the input array, and a new
    * immutable Image object is created to hold the result as if
    * it was created from ByteArrayInputStream.
    */
    public static Image loadImageFromBytes(byte[] ref, int offset, int length) {
        try {
            im = Image.createImage(ref, offset, length);
        } catch(NullPointerException npe) {
        } catch(IllegalArgumentException iae) {
        } catch(ArrayIndexOutOfBoundsException aiobe) {
        }
        return im;
    } //Load Image from Array of Bytes

    /**
     * =========================
     * Load Image from Stream
     * =========================
     *
     * Create Image from InputStream, it will be the same as creating Image
     * from input byte array
     */
    public static Image loadImageFromStream(InputStream stream) {
        try {
            im = Image.createImage(stream);
        } catch(IOException e) {
        } catch(NullPointerException npe) {
        } return im;
    } //loadImageFromStream

    /**
    * =================================
    * Load Image from array of ARGB
    * =================================
    *
    * Load Image from Array of Integer ARGB with Color Fixed
    */
    public static Image loadARGBImage(int col, int w, int h, boolean hasAlpha) {

        // Every pixel is set to the same ARGB value; with hasAlpha false the alpha byte is
        // ignored.
        try {
            argb = new int[w*h];
            for (int i = 0; i < argb.length; i++) {
                argb[i] = col;
            }
            im = Image.createRGBImage(argb, w, h, hasAlpha);
        } catch(NullPointerException npe) {
        } catch(IllegalArgumentException iae) {
        } catch(ArrayIndexOutOfBoundsException aiobe) {
        }
        return im;
    } //load Image from ARGB with One Color

    /**
     * =====================
     * Load Image from ARGB
     * =====================
     *
     * Create Image from an array of ARGB pixels. The first w*h values
     * of the array are copied and a new immutable Image object is
     * created from them.
     */
    public static Image loadARGBImage(int[] ref, int w, int h, boolean hasAlpha) {

        // Only the first w*h values of ref are used; a shorter array ends the copy and returns the
        // previous image.
        try {
            argb = new int[w*h];
            for (int i = 0; i < argb.length; i++) {
                argb[i] = ref[i];
            }
            im = Image.createRGBImage(argb, w, h, hasAlpha);
        } catch(NullPointerException npe) {
        } catch(IllegalArgumentException iae) {
        } catch(ArrayIndexOutOfBoundsException aiobe) {
        }
        return im;
    } //load Image from ARGB

    /**
     * ===========================
     * Transform Image Size
     * ===========================
     */
    public static Image getScaledImage(Image image, int _w, int _h) {

        int imgW = image.getWidth();
        int imgH = image.getHeight();

        int imgSW = 0;
        int imgSH = 0;
        int posX = 0;
        int posY = 0;

        // Each pixel is drawn as a block where it lands in the target: the ratio rounded up when
        // enlarging, one pixel when shrinking.
        if (_w >= imgW) {
            imgSW = FPUtil.div(_w + imgW - 1, imgW);
        } else if (_w < imgW) {
            imgSW = 1;
        }
        if (_h >= imgH) {
            imgSH = FPUtil.div(_h + imgH - 1, imgH);
        } else if (_h < imgH) {
            imgSH = 1;
        }
        int sizen = (imgW*imgH);
        argb = new int[sizen];
        image.getRGB(argb, 0, imgW, 0, 0, imgW, imgH);
        im = loadEmptyImage(_w, _h);
        g2 = im.getGraphics();
        g2.setColor(Properties.bg);
        g2.fillRect(0, 0, _w, _h);

            // Pixels are drawn one by one with setColor, so their alpha is lost.
            for (int i = 0; i < sizen; i++) {
                g2.setColor(argb[i]);
                // posX runs from 1 to imgW, so the block for each pixel is drawn at (posX-1) scaled
                // to the target, with posY moving to the next row after each wrap.
                posX++;
                if (posX > imgW) {
                    posX = 1;
                    posY++;
                }
                g2.fillRect((posX-1)*_w/imgW, posY*_h/imgH, imgSW, imgSH);
            }
        return im;
    } //getScaledImage


    /**
     * Get mask image
     */
    public static Image getMaskedImage(Image image, int oldC, int oldZ, int newC) {

        int sizen = (image.getWidth()*image.getHeight());
        argb = new int[sizen];
        image.getRGB(argb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Pixels exactly matching oldC become fully transparent and those matching oldZ become
        // newC; the match is exact on all 32 ARGB bits.
        for (int i = 0; i < sizen; i++) {
            if (argb[i] == oldC) {
                argb[i] = 0x00000000;
            } else if (argb[i] == oldZ) {
                argb[i] = newC;
            }
        }
        return loadARGBImage(argb, image.getWidth(), image.getHeight(), true);
    } //Load Image from Mask



    /*
     * ============================
     * Get Number Image 0 - 9
     * ============================
     */
    public static Image getNumberImage(char c) {
        // The arrays hold '1' to '9' at 0 to 8 and '0' at 9; any other character returns the
        // previous image.
        if (c == '1') {
            im = GraphicsUtil.numbers[0];
        } else if (c == '2') {
            im = GraphicsUtil.numbers[1];
        } else if (c == '3') {
            im = GraphicsUtil.numbers[2];
        } else if (c == '4') {
            im = GraphicsUtil.numbers[3];
        } else if (c == '5') {
            im = GraphicsUtil.numbers[4];
        } else if (c == '6') {
            im = GraphicsUtil.numbers[5];
        } else if (c == '7') {
            im = GraphicsUtil.numbers[6];
        } else if (c == '8') {
            im = GraphicsUtil.numbers[7];
        } else if (c == '9') {
            im = GraphicsUtil.numbers[8];
        } else if (c == '0') {
            im = GraphicsUtil.numbers[9];
        }
        return im;
    }


    /*
     * ======================
     * Get Small Number
     * ======================
     */
    public static Image getSmallNumberImage(char c) {
        // Uses the same index layout as getNumberImage.
        if (c == '1') {
            im = GraphicsUtil.smallNumbers[0];
        } else if (c == '2') {
            im = GraphicsUtil.smallNumbers[1];
        } else if (c == '3') {
            im =GraphicsUtil.smallNumbers[2];
        } else if (c == '4') {
            im = GraphicsUtil.smallNumbers[3];
        } else if (c == '5') {
            im = GraphicsUtil.smallNumbers[4];
        } else if (c == '6') {
            im = GraphicsUtil.smallNumbers[5];
        } else if (c == '7') {
            im = GraphicsUtil.smallNumbers[6];
        } else if (c == '8') {
            im = GraphicsUtil.smallNumbers[7];
        } else if (c == '9') {
            im = GraphicsUtil.smallNumbers[8];
        } else if (c == '0') {
            im = GraphicsUtil.smallNumbers[9];
        }
        return im;
    }

} //End Class ImageUtil
