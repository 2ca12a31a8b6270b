/*
 * MIDlet that builds the GameEngine and picks a canvas on first start, then resumes the engine's
 * timer on later starts. Static fields share the display, canvas and engine with the canvases and
 * helpers. Light and pixel effects run only in full-canvas mode.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class SoccerManager extends MIDlet {

    boolean fullCanvasMode = false;

    static Display display;
    static Canvas gameCanvas = null;
    static GameEngine game = null;
    
    public SoccerManager() {
        display = Display.getDisplay(this);
    }

    public void startApp() {
        if (gameCanvas == null) {
            game = new GameEngine(this);
            try {
                // The name lookup picks the path before CanvasFactory, which builds the
                // vendor-based canvas, is called. On failure the fallback canvas is set, so the
                // null check below skips the full-screen one.
                Class.forName("com.nokia.mid.ui.FullCanvas");
            } catch(ClassNotFoundException e) {
                gameCanvas = FallbackCanvasFactory.createCanvas();
                fullCanvasMode = false;
            }
            if (gameCanvas == null) {
                gameCanvas = CanvasFactory.createCanvas();
                fullCanvasMode = true;
            }
            game.startGame();
        } else {
            game.startTimer();
        }
        display.setCurrent(gameCanvas);
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean isMonochrome() {
        return (display.numColors() <= 2);
    }

    public static int getScreenSize() {
        // Width buckets: below 120 gives 0, 120–169 gives 1, else 2. For example, width 128 gives
        // 1 and key "b".
        if (gameCanvas.getWidth() < 120) return 0;
        if (gameCanvas.getWidth() < 170) return 1;
        return 2;
    }

    public static String getSizeKey() {
        switch (getScreenSize()) {
        case 0:
            return "a";
        case 1:
            return "b";
        default:
            return "c";
        }
    }

    public void setLights(boolean enable) {
        if (fullCanvasMode) {
            CanvasFactory.setLights(enable);
        }
    }

    public void drawEffect(Graphics g, int x, int y, boolean flipped) {
        if (fullCanvasMode) {
            CanvasFactory.drawEffect(g, x, y, flipped);
        }
    }
    
    /** 
     * Stops the repaint timer and signals the pause.
     */
    public void pauseApp() {
        // A later startApp takes the else branch and calls startTimer.
        game.timer.cancel();
        notifyPaused();
    }
    /** 
     * Releases the game and the canvas, then signals the destroy.
     */
    public void destroyApp( boolean unconditional ) {
        game.onStop();
        // Clearing both fields makes the canvases' null checks skip input and painting.
        game = null;
        gameCanvas = null;
        display.setCurrent(null);
        notifyDestroyed();
    }
}
