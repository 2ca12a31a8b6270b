/*
 * Runs a three-round season among four clubs, with the player's club as club 0, and draws it as
 * text beside a small pitch picture. startGame builds the picture and starts a 100 ms timer of
 * RepaintTask ticks, and onStop cancels that timer. Key input goes through handleSoftKey and
 * onEvent, which set the tactic and either play a round or start a new season. playRound fills
 * results and points, and render reads them. render also turns the backlight off once idleTicks
 * reaches IDLE_LIMIT, and handleSoftKey resets idleTicks and turns the light back on.
 */
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameEngine {

    // the pitch picture, ARGB 4444, drawn by FullScreenCanvas.drawPixels
    static short[] pixels;
    /**
     * Pixel i sits at x = i % width and y = i / width, so the picture holds 24 * 32 = 768 entries.
     */
    static int width = 24, height = 32;
    static int idleTicks;

    final static int IDLE_LIMIT = 100; // ten seconds of ticks
    final static String[] CLUBS = { "United", "Rovers", "City", "Athletic" };
    final static int[] STRENGTH = { 60, 70, 50, 40 };
    final static String[] TACTICS = { "Defensive", "Balanced", "Attacking" };
    final static int[] FONT_SIZES = { Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE };

    SoccerManager midlet;
    Timer timer;
    Random random = new Random();
    boolean lights;
    int round;
    int tactic = 1;
    int[] points;
    int[] results; // the last round: home, away, home goals, away goals, for both matches

    public GameEngine(SoccerManager midlet) {
        this.midlet = midlet;
    }

    public void startGame() {
        newSeason();
        pixels = new short[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // For example, i = 100 gives x = 4 and y = 4. The borders are the cells where x is 0
            // or 23 or y is 0 or 31, plus the halfway row y = 16, and the red end covers rows 28
            // to 31 at x 7 to 16.
            int x = i % width, y = i / width;
            // green pitch, white lines, the player's own end in the club's red
            pixels[i] = (short) (y >= height - 4 && x > 6 && x < 17 ? 0xFF00
                    : x % (width - 1) == 0 || y % (height - 1) == 0 || y == height / 2 ? 0xFFFF : 0xF0A0);
        }
        setLights(true);
        startTimer();
    }

    public void startTimer() {
        timer = new Timer();
        // The first tick comes after 100 ms and later ones every 100 ms, so 100 idle ticks come to
        // about ten seconds.
        timer.schedule(new RepaintTask(this), 100, 100);
    }

    public void onStop() {
        // A cancelled Timer cannot be scheduled again, which is why startTimer always creates a
        // new one.
        timer.cancel();
        setLights(false);
    }

    void setLights(boolean enable) {
        lights = enable;
        midlet.setLights(enable);
    }

    void newSeason() {
        round = 0;
        points = new int[4];
        // A null value makes render skip the two result lines.
        results = null;
    }

    // the player meets club round + 1, home and away in turn: only the second round is away
    boolean away() {
        // Round 0 is at home against club 1, round 1 is away at club 2, and round 2 is at home
        // against club 3.
        return round == 1;
    }

    void playRound() {
        int rival = round + 1;
        // The other match pairs the two remaining clubs: rival 1 gives 2 v 3, rival 2 gives 3 v 1,
        // and rival 3 gives 1 v 2, so every club plays once each round.
        results = new int[] { away() ? rival : 0, away() ? 0 : rival, 0, 0, rival % 3 + 1, (rival + 1) % 3 + 1, 0, 0 };
        for (int m = 0; m < 8; m += 4) {
            // attacking gives both sides more chances in the player's match, defensive fewer
            int chances = m == 0 ? 5 + 3 * tactic : 8;
            for (int side = 0; side < 2; side++) {
                int club = STRENGTH[results[m + side]], other = STRENGTH[results[m + 1 - side]];
                for (int i = 0; i < chances; i++) {
                    // Each chance scores with probability club / (3 * (club + other)); for
                    // example, United (60) against Rovers (70) scores with 60/390, about 0.15 per
                    // chance.
                    if (random.nextInt(3 * (club + other)) < club) results[m + 2 + side]++;
                }
            }
            int lead = results[m + 2] - results[m + 3];
            // A win earns 3 points, a draw 1 and a loss 0.
            points[results[m]] += lead > 0 ? 3 : lead == 0 ? 1 : 0;
            points[results[m + 1]] += lead < 0 ? 3 : lead == 0 ? 1 : 0;
        }
        // After the third round round equals 3, so render shows the champion and the next event 14
        // starts a new season.
        round++;
    }

    // the clubs sorted by points, ties in club order
    int[] table() {
        int[] order = new int[4];
        for (int i = 0; i < 4; i++) {
            int rank = 0;
            for (int j = 0; j < 4; j++) {
                // The rank counts the clubs ahead of club i. With points {4,6,4,1}, club 1 gets
                // rank 0, club 0 rank 1, club 2 rank 2 and club 3 rank 3, giving the order
                // {1,0,2,3}. Ranks never repeat, so every slot gets filled.
                if (points[j] > points[i] || points[j] == points[i] && j < i) rank++;
            }
            order[rank] = i;
        }
        return order;
    }

    public void handleSoftKey(int key) {
        idleTicks = 0;
        if (!lights) setLights(true);
        // Key 15 acts like event 14, and key 16 ends the MIDlet.
        if (key == 15) onEvent(14);
        if (key == 16) midlet.destroyApp(true);
    }

    public void onEvent(int key) {
        // Keys 1 to 3 pick a tactic directly, while keys 12 and 13 step it down or up without
        // leaving the range 0 to 2.
        if (key >= 1 && key <= 3) tactic = key - 1;
        if (key == 12 && tactic > 0) tactic--;
        if (key == 13 && tactic < 2) tactic++;
        if (key == 14 && round == 3) newSeason();
        else if (key == 14) playRound();
    }

    public void render(Graphics g) {
        if (lights && idleTicks >= IDLE_LIMIT) setLights(false);
        int w = SoccerManager.gameCanvas.getWidth(), h = SoccerManager.gameCanvas.getHeight();
        boolean mono = SoccerManager.isMonochrome();
        g.setColor(mono ? 0xFFFFFF : 0x000050);
        g.fillRect(0, 0, w, h);
        midlet.drawEffect(g, w - width - 2, h - height - 2, away());
        g.setColor(mono ? 0 : 0xFFFFFF);
        // getScreenSize must return 0, 1 or 2, because it indexes FONT_SIZES.
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, FONT_SIZES[SoccerManager.getScreenSize()]));
        int[] table = table();
        // CLUBS[round + 1] is valid only while round < 3, and the champion branch covers round 3.
        line(g, 0, round == 3 ? "Champion: " + CLUBS[table[0]]
                : "Round " + (round + 1) + (away() ? ": at " : ": v ") + CLUBS[round + 1]);
        line(g, 1, "Tactic: " + TACTICS[tactic]);
        for (int m = 0; results != null && m < 8; m += 4) {
            line(g, 2 + m / 4, CLUBS[results[m]] + " " + results[m + 2] + "-" + results[m + 3] + " " + CLUBS[results[m + 1]]);
        }
        for (int i = 0; i < 4; i++) {
            line(g, 4 + i, (i + 1) + ". " + CLUBS[table[i]] + " " + points[table[i]]);
        }
    }

    void line(Graphics g, int i, String text) {
        // Rows 0 and 1 hold the header, rows 2 and 3 the results and rows 4 to 7 the table, each
        // one font height lower than the last.
        g.drawString(text, 2, 2 + i * g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
    }
}
