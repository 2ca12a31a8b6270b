/*
 * Starts the SoccerManager MIDlet once in a headless emulator and drives the shared GameEngine
 * through canvas key presses. The tests check the backlight, the key mapping, the pitch picture,
 * the season scoring, and pausing and resuming. They share one game, so they run in name order,
 * and newSeason presses fire until the round wraps to 0.
 */
import static org.junit.Assert.*;

import com.nokia.mid.ui.DeviceControl;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// the last test quits the game
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoccerManagerTest {

    static GameEngine game;
    static FullScreenCanvas canvas;
    static int fire;

    @BeforeClass
    public static void start() {
        Headless.main(new String[] { "--usesystemclassloader", "SoccerManager" });
        game = SoccerManager.game;
        canvas = (FullScreenCanvas) SoccerManager.gameCanvas;
        // The fire key code depends on the device, and every test uses it to play a round.
        fire = canvas.getKeyCode(Canvas.FIRE);
    }

    static void press(int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    static void newSeason() {
        while (game.round != 0) press(fire);
    }

    @Test
    public void backlightGoesOffWhenIdleAndOnWithAKey() {
        // Setting the ticks to the limit makes the next render switch the light off, and the
        // DeviceControl stub records the level.
        GameEngine.idleTicks = GameEngine.IDLE_LIMIT;
        game.render(Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics());
        assertEquals(0, DeviceControl.lastLevel);
        press(Canvas.KEY_STAR);
        assertEquals(FullScreenCanvas.MAX_LIGHT, DeviceControl.lastLevel);
    }

    @Test
    public void nokiaStartMapsKeys() {
        press(Canvas.KEY_NUM3);
        assertEquals(2, game.tactic);
        // Each of these codes should play one round, and % 4 covers the press after round 3, which
        // starts a new season at round 0.
        for (int keyCode : new int[] { fire, -10, -6 }) {
            int round = game.round;
            press(keyCode);
            assertEquals((round + 1) % 4, game.round);
        }
        // The fallback canvas acts on key release, so only keyReleased is called.
        GameCanvas fallback = (GameCanvas) FallbackCanvasFactory.createCanvas();
        fallback.keyReleased(Canvas.KEY_NUM1);
        assertEquals(0, game.tactic);
        int round = game.round;
        fallback.keyReleased(fire);
        assertEquals((round + 1) % 4, game.round);
    }

    @Test
    public void pixelEffectFlipsForAnAwayMatch() {
        newSeason();
        int[] rgb = new int[GameEngine.width * GameEngine.height];
        for (int round = 0; round < 2; round++) {
            Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
            game.render(image.getGraphics());
            // This reads back the picture area at the same offset render uses, 2 pixels in from
            // the bottom-right corner.
            image.getRGB(rgb, 0, GameEngine.width, canvas.getWidth() - GameEngine.width - 2,
                         canvas.getHeight() - GameEngine.height - 2, GameEngine.width, GameEngine.height);
            assertEquals(0xFFFFFFFF, rgb[0]);
            // Index 756 (row 31, x 12) is in the red end at home. Index 12 (row 0, x 12) is where
            // the red end appears when the picture is flipped for the away round.
            assertEquals(0xFFFF0000, rgb[round == 0 ? rgb.length - 12 : 12]);
            press(fire);
        }
    }

    @Test
    public void seasonOfThreeRoundsFindsAChampion() {
        newSeason();
        int[] points = new int[4];
        for (int round = 0; round < 3; round++) {
            press(fire);
            int[] r = game.results;
            // One side is always club 0, so the sum is the rival, round + 1.
            assertEquals(round + 1, r[0] + r[1]);
            // Setting bits 0 to 3 means each of the four clubs appears once.
            assertEquals(15, 1 << r[0] | 1 << r[1] | 1 << r[4] | 1 << r[5]);
            for (int m = 0; m < 8; m += 4) {
                int lead = r[m + 2] - r[m + 3];
                points[r[m]] += lead > 0 ? 3 : lead == 0 ? 1 : 0;
                points[r[m + 1]] += lead < 0 ? 3 : lead == 0 ? 1 : 0;
            }
            // Points recomputed from the results with the same 3/1/0 rule must match the engine's
            // points.
            assertArrayEquals(points, game.points);
        }
        int[] table = game.table();
        for (int i = 1; i < 4; i++) assertTrue(game.points[table[i - 1]] >= game.points[table[i]]);
        // The press after round 3 resets the season, so every point total returns to zero.
        press(fire);
        assertArrayEquals(new int[4], game.points);
    }

    @Test
    public void ticksStopOnPauseAndResumeAndTheRightSoftKeyQuits() throws Exception {
        MIDletBridge.getMIDletAccess().pauseApp();
        int ticks = GameEngine.idleTicks;
        // While paused, 500 ms (about five ticks) must pass with no change to idleTicks.
        Thread.sleep(500);
        assertEquals(ticks, GameEngine.idleTicks);
        MIDletBridge.getMIDletAccess().startApp();
        Thread.sleep(500);
        assertTrue(GameEngine.idleTicks > ticks);
        // -7 is the right soft key, and quitting clears SoccerManager.game.
        press(-7);
        assertNull(SoccerManager.game);
    }
}
