/*
 * Full-screen canvas that paints through the shared GameEngine and turns key events into small
 * game codes: digits 0–9, directions 10–13, fire and extra keys 14–16, or -1. Presses go to
 * handleSoftKey and releases go to onEvent, and both are skipped while SoccerManager.game is null.
 * Static helpers set the display light and draw the engine's pixel buffer.
 */
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class FullScreenCanvas extends FullCanvas {
 
    /**
     * Light level used for on; off passes 0.
     */
    final static int MAX_LIGHT = 100;

    protected final void paint(Graphics g)
    {
        if (SoccerManager.game != null) {
            SoccerManager.game.render(g);
        }
    }

    protected final int mapKeyCode(int keyCode)
    {
        // Nokia send key and soft keys
        if (keyCode == -10) return 14;
        if (keyCode == -6) return 15;
        if (keyCode == -7) return 16;

        // The raw checks above run first, so those keys never reach getGameAction; key -10 and the
        // FIRE action both yield 14. A key not matched here falls through to the action lookup,
        // e.g. the UP action gives 10.
        switch (keyCode) {
        case KEY_NUM0: return 0;
        case KEY_NUM1: return 1;
        case KEY_NUM2: return 2;
        case KEY_NUM3: return 3;
        case KEY_NUM4: return 4;
        case KEY_NUM5: return 5;
        case KEY_NUM6: return 6;
        case KEY_NUM7: return 7;
        case KEY_NUM8: return 8;
        case KEY_NUM9: return 9;
        }

        switch (SoccerManager.gameCanvas.getGameAction(keyCode)) {
        case UP: return 10;
        case DOWN: return 11;
        case LEFT: return 12;
        case RIGHT: return 13;
        case FIRE: return 14;
        default: return -1;
        }
    }

    protected final void keyPressed(int keyCode)
    {
        if (SoccerManager.game != null) {
            SoccerManager.game.handleSoftKey(mapKeyCode(keyCode));
        }
    }

    protected final void keyReleased(int keyCode)
   {
        if (SoccerManager.game != null) {
            SoccerManager.game.onEvent(mapKeyCode(keyCode));
        }
    }

    public static final void setLights(boolean enable) {
        DeviceControl.setLights(0, enable ? MAX_LIGHT : 0);
    }

    // draws the game's ARGB 4444 pixel buffer at (x, y), optionally flipped vertically
    public static final void drawPixels(Graphics g, int x, int y, boolean flipped) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // GameEngine.width is both the scan length and the draw width, so the buffer must hold
        // width*height entries with no row padding.
        dg.drawPixels(GameEngine.pixels, true, 0, GameEngine.width, x, y, GameEngine.width, GameEngine.height,
                      flipped ? DirectGraphics.FLIP_VERTICAL : 0, DirectGraphics.TYPE_USHORT_4444_ARGB);
    }
}
