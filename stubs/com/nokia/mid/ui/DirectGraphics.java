// Stand-in for the Nokia UI API's DirectGraphics.
package com.nokia.mid.ui;

/**
 * Only the short-array drawPixels is declared. Nokia's interface has many more methods.
 */
public interface DirectGraphics {

    int FLIP_VERTICAL = 1;
    int TYPE_USHORT_4444_ARGB = 4444;

    void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength,
                    int x, int y, int width, int height, int manipulation, int format);
}
