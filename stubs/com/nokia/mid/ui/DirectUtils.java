// Stand-in for the Nokia UI API's DirectUtils: draws ARGB 4444 pixels with MIDP 2.0's Graphics.drawRGB.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength,
                                   int x, int y, int width, int height, int manipulation, int format) {
                // Ignores format and flips only vertically, unlike Nokia's DirectGraphics, which
                // honors other formats and rotations.
                int[] argb = new int[width * height];
                for (int i = 0; i < argb.length; i++) {
                    int row = (manipulation & FLIP_VERTICAL) != 0 ? height - 1 - i / width : i / width;
                    int pixel = pixels[offset + row * scanlength + i % width];
                    for (int shift = 12; shift >= 0; shift -= 4) argb[i] = argb[i] << 8 | (pixel >> shift & 15) * 17;
                }
                g.drawRGB(argb, 0, width, x, y, width, height, transparency);
            }
        };
    }
}
