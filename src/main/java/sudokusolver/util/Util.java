/*
 * Static helpers for screen code: a linear search in a byte array, a count of non-empty strings,
 * packing of red, green and blue into one int, and a rectangle fill. The fill builds an ARGB pixel
 * buffer whose alpha fades along one axis and draws it with Graphics.drawRGB.
 */
package sudokusolver.util;

import javax.microedition.lcdui.Graphics;

public class Util {

    public static final int GRADIENT_DIRECTION_NO_GRADIENT = 0;
    public static final int GRADIENT_DIRECTION_LEFT_TO_RIGHT = 1;
    public static final int GRADIENT_DIRECTION_RIGHT_TO_LEFT = 2;
    public static final int GRADIENT_DIRECTION_TOP_TO_BOTTOM = 4;
    public static final int GRADIENT_DIRECTION_BOTTOM_TO_TOP = 8;

    /**
     * Returns the index of the first element equal to the given one, or -1 if none matches; the
     * array must be non-null.
     */
    public static byte getIndexOfElementInArray(byte[] array, byte element) {
        for (byte i = 0; i < array.length; i++) {
            if (array[i] == element) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts elements not equal to the empty string; a null element throws NullPointerException.
     */
    public static int getNonEmptyUnitsNoInArray(String[] array) {
        int sum = 0;
        for (int i = 0; i < array.length; i++) {
            if (!array[i].equals("")) {
                sum ++;
            }
        }
        return sum;
    }

    /**
     * Packs into 0x00RRGGBB with zero alpha, for example (255, 128, 0) gives 0xFF8000; because the
     * parts are added, a component outside 0 to 255 spills into its neighbour.
     */
    public static int getColor(int r, int g, int b) {
        return ((b) + (g << 8) + (r << 16));
    }

    public static void fillRect(Graphics g, int x, int y, int w, int h, int color, int gradientDirection) {
        int[] pixels = new int[w * h];
        // Masking after the shift discards the sign bits that an arithmetic shift copies in when
        // the top alpha bit is set.
        int alpha = ((color & 0xff000000) >> 24) & 0xff;
        int newAlpha = alpha;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                // With no gradient, newAlpha keeps the colour's own alpha.
                if (gradientDirection != GRADIENT_DIRECTION_NO_GRADIENT) {
                    // Flags are tested in this order, so if several bits are set only the first
                    // applies; top to bottom with h = 4 and alpha 255 gives 255, 191, 127, 63 for
                    // rows 0 to 3.
                    if ((gradientDirection & GRADIENT_DIRECTION_TOP_TO_BOTTOM) != 0) {
                        // from top to bottom
                        newAlpha = (int) ((((float) (h - j)) / h) * alpha);

                    } else if ((gradientDirection & GRADIENT_DIRECTION_BOTTOM_TO_TOP) != 0) {
                        // from bottom to top
                        newAlpha = (int) ((((float) (j + 1)) / h) * alpha);

                    } else if ((gradientDirection & GRADIENT_DIRECTION_LEFT_TO_RIGHT) != 0) {
                        // from left to right
                        newAlpha = (int) ((((float) (w - i)) / w) * alpha);

                    } else if ((gradientDirection & GRADIENT_DIRECTION_RIGHT_TO_LEFT) != 0) {
                        // from right to left
                        newAlpha = (int) ((((float) (i + 1)) / w) * alpha);

                    }
                }

                // Keeps the colour's RGB bits and replaces its alpha byte with the computed one.
                pixels[(j * w) + i] = (color & 0x00ffffff) | (newAlpha << 24);
            }
        }

        // Scan length w matches the row-major index (j * w) + i. Passing true makes drawRGB use each
        // pixel's alpha.
        g.drawRGB(pixels, 0, w, x, y, w, h, true);
    }
}
