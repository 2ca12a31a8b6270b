/*
 * Creates the plain Canvas that SoccerManager uses when the vendor full-screen class is absent.
 */
import javax.microedition.lcdui.Canvas;

public class FallbackCanvasFactory {

    public static Canvas createCanvas() {
        return new GameCanvas();
    }
}
