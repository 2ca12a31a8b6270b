/*
 * Plain-canvas counterpart of the full-screen canvas: it paints through the shared GameEngine and
 * maps keys to digits 0–9, directions 10–13 and fire 14, else -1. It has no raw-code checks, so
 * codes 15 and 16 never come from it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas {
 
    protected final void paint(Graphics g)
    {
        if (SoccerManager.game != null) {
            SoccerManager.game.render(g);
        }
    }

    protected final int mapKeyCode(int keyCode)
    {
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

    /**
     * Presses and releases go to different engine entry points. The null check skips events after
     * destroyApp clears the game.
     */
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

}
