import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class CanvasFactory {

    public static Canvas createCanvas() {
        return new FullScreenCanvas();
    }

    public static void setLights(boolean enable) {
        FullScreenCanvas.setLights(enable);
    }

    public static void drawEffect(Graphics g, int x, int y, boolean flipped) {
        FullScreenCanvas.drawPixels(g, x, y, flipped);
    }
}
