/*
 * Checks game rules by driving the shared Game harness: each test starts or plays a game, then
 * repeatedly polls actor state and canvas fields by name until a wanted situation appears, acts on
 * it and asserts on hit flags, score or stored values. Every polling loop fails its assertion
 * after 500 attempts instead of hanging. The tests read static state such as MonkeyGameCanvas
 * images and flags, so each one begins with Game.start or Game.play.
 */
package MyPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import unnamed.Bomber;
import unnamed.Bouncer;
import unnamed.Flapper;
import unnamed.Hopper;
import unnamed.Leaper;
import unnamed.Skipper;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest {

    @Test
    public void firstPositionLiesInTheFillWindow() throws Exception {
        Game.start();
        // The slack entries pair with these actors by index, so reordering one array means
        // reordering the other.
        Object[] actors = {new Leaper(), new Skipper(), new Hopper(), new Bouncer(), new Bomber(), new Flapper()};
        // how far past spacing - width/6 each actor's first x window reaches
        int[] slack = {10, 1, 1, 5, 1, 1};
        // all strips are alike: a frame is a sixth of the strip
        int frame = MonkeyGameCanvas.monkeyImage1.getWidth() / 6;
        // A first y must stay at least one frame width above Layout.baseY.
        int bound = Layout.baseY - frame;
        for (int i = 0; i < actors.length; i++) {
            for (int n = 0; n < 50; n++) {
                // The actors are held as Object, so resetPosition is reached by reflection; after
                // each of the 50 resets only the first entry of xPositions and yPositions is
                // checked.
                actors[i].getClass().getMethod("resetPosition").invoke(actors[i]);
                int x = ((int[]) Game.get(actors[i], "xPositions"))[0];
                int y = ((int[]) Game.get(actors[i], "yPositions"))[0];
                // The upper bound is exclusive: for the Leaper, x must be below spacing - frame +
                // 10.
                assertTrue(actors[i] + " x " + x, x >= 0 && x < Layout.spacing - frame + slack[i]);
                assertTrue(actors[i] + " y " + y, y >= 0 && y < bound);
            }
        }
    }

    @Test
    public void targetBelowItsLineDoesNotCount() throws Exception {
        Game.play();
        // the one target that sinks past its line
        int line = Game.line("bouncers");
        // The loop has no end condition of its own; it ends by the break or by the assertion
        // failing at attempt 500.
        for (int attempt = 0; ; attempt++) {
            assertTrue("the bouncer never stood below its line", attempt < 500);
            int[] point = Game.pointOn("bouncers");
            // Attempts where pointOn gives null are skipped, and the press is made only while the
            // sprite's top stands at or below the line.
            if (point != null && ((Sprite) Game.actor("bouncers", "sprite")).getY() >= line) {
                Game.canvas.pointerPressed(point[0], point[1]);
                break;
            }
        }
        assertFalse(Game.bool("hitBouncers"));
    }

    @Test
    public void onlyTheFirstOverlappedTargetCounts() throws Exception {
        Game.play();
        String[] enemies = {"bouncers", "bombers", "gorillas"};
        for (int attempt = 0; ; attempt++) {
            assertTrue("no monkey over an enemy", attempt < 500);
            // Each scan looks at the state left after Game.afterPaint.
            Game.afterPaint();
            int[] point = overlap(enemies);
            if (point != null) {
                Game.canvas.pointerPressed(point[0], point[1]);
                break;
            }
        }
        assertTrue(Game.bool("hitMonkeys"));
        // One press over overlapping sprites must mark the monkey alone, with no enemy flag set.
        assertFalse(Game.bool("hitBouncers") || Game.bool("hitBombers") || Game.bool("hitGorillas"));
        // The score must reach exactly 1 from the monkey hit, and no game over may be pending.
        Game.waitFor(() -> Game.number("score") == 1);
        assertFalse(MonkeyGameCanvas.gameOverPending);
    }

    /** A point of the monkey, off the banners, that lies in one of the enemies too, or null. */
    private static int[] overlap(String[] enemies) throws Exception {
        Sprite monkey = Game.actor("monkeys", "sprite");
        // Rows above 51 are skipped, and so are the sprite's first row and column. The first
        // matching point is returned, scanning row by row from the left.
        for (int y = Math.max(monkey.getY() + 1, 51); y < monkey.getY() + monkey.getHeight(); y++) {
            for (int x = monkey.getX() + 1; x < monkey.getX() + monkey.getWidth(); x++) {
                for (int i = 0; i < enemies.length; i++) {
                    if (Game.inside(enemies[i], x, y)) {
                        return new int[] {x, y};
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void keypadHitsNeedFiveHeld() throws Exception {
        Game.play();
        // Only aiming takes place here, with no further input, so the checks below hold after the
        // monkey reaches the pointer and one more paint.
        Game.aim(30, 74);
        final int x = Game.number("pointerX"), y = Game.number("pointerY");
        for (int attempt = 0; !Game.inside("monkeys", x, y); attempt++) {
            assertTrue("the monkey never stood under the pointer", attempt < 500);
            Game.afterPaint();
        }
        Game.afterPaint();
        assertFalse(Game.bool("hitMonkeys"));
        assertEquals(0, Game.number("score"));
    }

    @Test
    public void storageReadsBackWhatIsWritten() throws Exception {
        Game.start();
        // A key that was never written reads as the empty string, and a second write replaces the
        // first value.
        assertEquals("", Storage.read("nothing stored"));
        Storage.write("a key", "12");
        assertEquals("12", Storage.read("a key"));
        Storage.write("a key", "3");
        assertEquals("3", Storage.read("a key"));
    }
}
