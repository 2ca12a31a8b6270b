/*
 * Timer task that counts an idle tick on each run and requests a canvas repaint.
 */
import java.util.TimerTask;

public class RepaintTask extends TimerTask {

    public RepaintTask(GameEngine g) {
        game = g;
    }
    
    public GameEngine game;
        
    public void run() {
        GameEngine.idleTicks++;
        SoccerManager.gameCanvas.repaint();
    }
}
