/*
 * Test harness that boots the MIDlet in MicroEmulator's headless mode and keeps the MIDlet and
 * canvas in static fields shared by all tests, starting again only when another MIDlet is current.
 * Canvas fields are read by reflection through get, number, bool and actor, and input goes
 * straight to the canvas's key and pointer handlers. Because the game's timers keep moving the
 * actors, afterPaint, pointOn and touch sample positions just after a change and retry until the
 * canvas reports the effect, and waitFor bounds every wait at ten seconds.
 */
package MyPackage;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the MIDlet as MicroEmulator does (headless) and hands out the midlet and its canvas, with
 * readers of the canvas's state. The game's own timers run throughout.
 */
final class Game {

    static ApplicationMidlet midlet;
    static MonkeyGameCanvas canvas;
    /** What MicroEmulator was asked to show, platformRequest's URLs among it. */
    static final Vector messages = new Vector();
    /** The canvas's actor arrays in the order in which a touch tests them. */
    static final String[] actors = {"monkeys", "skippers", "flyers", "bouncers", "bombers", "gorillas"};

    static MonkeyGameCanvas start() throws Exception {
        // A new boot happens when the current MIDlet is no longer this one, for example after a
        // test has called notifyDestroyed.
        if (midlet == null || MIDletBridge.getCurrentMIDlet() != midlet) {
            if (midlet == null) {
                // The listener is added only on the first boot, so later boots don't record each
                // message twice.
                Message.addListener((level, title, text, error) -> messages.addElement(text));
            }
            // memory keeps record stores in memory for this run only, and the system class loader
            // loads the game from the test's own classes, so the static fields these tests read
            // are the game's.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MyPackage.ApplicationMidlet"});
            midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
            canvas = midlet.canvas;
            // startApp's setCurrent makes the canvas current, so this wait means the first start
            // has finished.
            waitFor(() -> Display.getDisplay(midlet).getCurrent() == canvas);
        }
        return canvas;
    }

    /** The start menu, then Play: a new game on its help screen. */
    static void newGame() throws Exception {
        start();
        midlet.StartMenuScreen();
        // The point is meant to land on the menu's Play row; if the screen's long side changes,
        // OverlayScreen's rows move and y 90 may miss it.
        canvas.pointerPressed(88, 90);
        assertTrue(MonkeyGameCanvas.state == MonkeyGameCanvas.stateGame && bool("helpVisible"));
    }

    /** A new game, a touch on the help screen, and the wait for play. */
    static void play() throws Exception {
        newGame();
        canvas.pointerPressed(88, 110);
        // The touch starts play from the help screen; the wait then covers the delay until
        // readyPending clears.
        waitFor(() -> MonkeyGameCanvas.gameActive && !bool("readyPending"));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 2 ms for up to ten seconds; a condition that throws fails the test at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(2);
        }
    }

    /** Waits until the game's timer has just painted a frame, which places the actors anew. */
    static void afterPaint() throws Exception {
        final String before = positions();
        // The six sprite positions are joined into one string, so a move by any actor ends the
        // wait.
        waitFor(() -> !positions().equals(before));
        // drawSprite sets positions during the paint, so the short sleep lets the rest of that
        // paint finish before callers read them.
        Thread.sleep(3);
    }

    private static String positions() throws Exception {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < actors.length; i++) {
            Sprite sprite = actor(actors[i], "sprite");
            text.append(sprite.getX()).append(',').append(sprite.getY()).append(' ');
        }
        return text.toString();
    }

    /**
     * A point of the target's sprite, just after a paint, that lies in none of the actors before it
     * in the canvas's hit order and in none of the banners, or null.
     */
    static int[] pointOn(String target) throws Exception {
        afterPaint();
        Sprite sprite = actor(target, "sprite");
        // Every second pixel is scanned, skipping the sprite's border, which inside counts as
        // outside because its comparisons are strict.
        for (int y = sprite.getY() + 1; y < sprite.getY() + sprite.getHeight(); y += 2) {
            for (int x = sprite.getX() + 1; x < sprite.getX() + sprite.getWidth(); x += 2) {
                // Keeps clear of the 50 px bands at the top and bottom where the banners lie, and
                // of the right half of the screen.
                boolean free = y > 50 && y < ScreenSize.height - 50 && x > 0 && x < ScreenSize.width / 2;
                // Only actors earlier in hit order are tested, and the loop stops at the target,
                // so target must be one of actors.
                for (int i = 0; free && !actors[i].equals(target); i++) {
                    free = !inside(actors[i], x, y);
                }
                if (free) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    /**
     * Touches a free point of the target (one of actors) while it stands above its line, until
     * the canvas takes it as a hit.
     */
    static void touch(String target) throws Exception {
        int line = line(target);
        // For example, "monkeys" gives the canvas field hitMonkeys.
        String hit = "hit" + Character.toUpperCase(target.charAt(0)) + target.substring(1);
        for (int attempt = 0; !bool(hit); attempt++) {
            assertTrue("no free point on " + target, attempt < 500);
            int[] point = pointOn(target);
            // A null point or a sprite below the line only uses up an attempt.
            if (point != null && ((Sprite) actor(target, "sprite")).getY() < line) {
                canvas.pointerPressed(point[0], point[1]);
            }
        }
    }

    /** The line a touched target must stand above, as pointerPressed draws it. */
    static int line(String target) {
        // The target's index in actors picks its strip count; for bouncers at index 3 with a 220
        // px height, a 20 px image and a 176 px width, the line is 220 - 60 + 14 = 174.
        int index = java.util.Arrays.asList(actors).indexOf(target);
        // strips over the bottom of the screen, as pointerPressed counts them; all strips are alike
        return ScreenSize.height - new int[] {3, 2, 4, 3, 2, 4}[index] * MonkeyGameCanvas.enemyImage.getHeight() + ScreenSize.width / 12;
    }

    /** Holds a key until the field changes, and returns the change. */
    static int keyStep(int key, String field) throws Exception {
        final int before = number(field);
        // The key is released only after the field moves, and the returned difference includes
        // every step made while it was held.
        canvas.keyPressed(key);
        waitFor(() -> number(field) != before);
        canvas.keyReleased(key);
        return number(field) - before;
    }

    /** Moves the keypad pointer to (x, y) or just past it. */
    static void aim(int x, int y) throws Exception {
        // Key 52 lowers pointerX and key 50 lowers pointerY, so each loop stops at the first value
        // at or below the target and can only move left or up.
        while (number("pointerX") > x) {
            keyStep(52, "pointerX");
        }
        while (number("pointerY") > y) {
            keyStep(50, "pointerY");
        }
    }

    /** The canvas painted into an image: the RGB of one pixel. */
    static int pixel(int x, int y) {
        Image image = Image.createImage(ScreenSize.width, ScreenSize.height);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // getRGB gives ARGB, so the mask drops alpha and the result compares with 0xRRGGBB
        // constants.
        return rgb[0] & 0xffffff;
    }

    static Object get(Object target, String name) throws Exception {
        // A Class argument reads a static field of that class, and anything else reads a field
        // declared on its own class; inherited fields aren't found, because getDeclaredField is
        // used.
        Class type = target instanceof Class ? (Class) target : target.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target instanceof Class ? null : target);
    }

    static int number(String name) throws Exception {
        return ((Number) get(canvas, name)).intValue();
    }

    static boolean bool(String name) throws Exception {
        return ((Boolean) get(canvas, name)).booleanValue();
    }

    /** A member of element 0 of one of the canvas's actor arrays. */
    static <T> T actor(String array, String member) throws Exception {
        // The named canvas field must hold an array of actor objects; only its first actor is
        // read.
        return (T) get(((Object[]) get(canvas, array))[0], member);
    }

    static boolean inside(String array, int x, int y) throws Exception {
        Sprite sprite = actor(array, "sprite");
        return x > sprite.getX() && x < sprite.getX() + sprite.getWidth() && y > sprite.getY() && y < sprite.getY() + sprite.getHeight();
    }
}
