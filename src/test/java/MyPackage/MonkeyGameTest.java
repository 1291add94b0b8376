/*
 * Integration tests built on the shared Game harness: each reaches a known state through
 * Game.start, newGame or play, then sends key codes and touches to the canvas. Results are checked
 * through reflected fields, painted pixel colours, RMS values and MicroEmulator messages. All
 * tests share one MIDlet and its static game state, so none relies on test order.
 */
package MyPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test a job, each through the MIDlet as MicroEmulator starts it.
 */
public class MonkeyGameTest {

    /**
     * Expected colours for Game.pixel probes; menuSelection is the yellow that OverlayScreen fills
     * behind the selected entry.
     */
    private static final int menuSelection = 0xf6ea2e, helpMessage = 0xf0f0c8, ready = 0x00c800;
    private static final int pause = 0x808080, gameOverText = 0xc80000, orientationMessage = 0x191919;

    @Test
    public void startsOnTheMenu() throws Exception {
        // Ending the current MIDlet makes Game.start boot a fresh one, so the menu is checked on a
        // clean start.
        if (Game.midlet != null) {
            Game.midlet.notifyDestroyed();
        }
        Game.start();
        assertEquals(MonkeyGameCanvas.stateOther, MonkeyGameCanvas.state);
        // The point lies on the selection bar only while 50 is at least a quarter of the width and
        // 100 falls in the Play row.
        assertEquals(menuSelection, Game.pixel(50, 100));
    }

    @Test
    public void helpScreenGivesWayToPlay() throws Exception {
        Game.newGame();
        assertEquals(helpMessage, Game.pixel(88, 60));
        Game.canvas.pointerPressed(88, 110);
        assertEquals(ready, Game.pixel(88, 110));
        assertPlays();

        Game.newGame();
        // Key -5 checks the key path out of the help screen.
        Game.canvas.keyPressed(-5);
        assertFalse(Game.bool("helpVisible"));
        assertPlays();
    }

    private static void assertPlays() throws Exception {
        Game.waitFor(() -> MonkeyGameCanvas.gameActive && !Game.bool("readyPending"));
        // The array is held by reference, so the wait sees the timer's writes; a change shows that
        // the actor timers run.
        final int[] y = Game.actor("bouncers", "yPositions");
        final int before = y[0];
        Game.waitFor(() -> y[0] != before);
    }

    @Test
    public void touchOnMonkeyScores() throws Exception {
        Game.play();
        Game.touch("monkeys");
        Game.waitFor(() -> Game.number("score") == 1);
    }

    @Test
    public void keypadMovesPointerAndFiveFires() throws Exception {
        Game.play();
        // Codes 52, 54, 50 and 56 are the keypad digits 4, 6, 2 and 8, and 53 is 5; each step
        // moves a sixteenth of the width.
        int step = ScreenSize.width / 16;
        assertEquals(-step, Game.keyStep(52, "pointerX"));
        assertEquals(step, Game.keyStep(54, "pointerX"));
        assertEquals(-step, Game.keyStep(50, "pointerY"));
        assertEquals(step, Game.keyStep(56, "pointerY"));
        // near the pointer's top, which the monkey's lower part passes as it sinks
        Game.aim(30, 74);
        final int x = Game.number("pointerX"), y = Game.number("pointerY");
        Game.waitFor(() -> Game.inside("monkeys", x, y) && ((Sprite) Game.actor("monkeys", "sprite")).getY() < y - 30);
        Game.canvas.keyPressed(53);
        Game.waitFor(() -> Game.bool("hitMonkeys"));
        Game.canvas.keyReleased(53);
        Game.waitFor(() -> Game.number("score") == 1);
    }

    @Test
    public void touchOnEnemyEndsGameAndKeepsBestScore() throws Exception {
        // The best score is cleared first, so a single hit makes a new best of 1.
        Storage.write("MAXscore", "0");
        Game.play();
        Game.touch("monkeys");
        Game.waitFor(() -> Game.number("score") == 1);
        Game.touch("bouncers");
        Game.waitFor(() -> MonkeyGameCanvas.gameOverPending);
        Game.waitFor(() -> MonkeyGameCanvas.gameOver);
        assertEquals(gameOverText, Game.pixel(88, 73));
        assertEquals("1", Storage.read("MAXscore"));

        Storage.write("MAXscore", "7");
        Game.newGame();
        // A stored 7 must be loaded by newGame into the static bestScore, which holds a Double.
        assertEquals(7.0, ((Double) Game.get(MonkeyGameCanvas.class, "bestScore")).doubleValue(), 0);
    }

    @Test
    public void softKeyAndIconMuteAndUnmute() throws Exception {
        Game.play();
        Game.canvas.keyPressed(-6);
        Game.canvas.keyReleased(-6);
        assertMuted(true);
        Game.canvas.keyPressed(-6);
        Game.canvas.keyReleased(-6);
        assertMuted(false);

        // the sound icon, at the right edge under the top banner
        Game.canvas.pointerPressed(ScreenSize.width - 5, 60);
        assertMuted(true);
        Game.canvas.pointerPressed(ScreenSize.width - 5, 60);
        assertMuted(false);
    }

    /** MicroEmulator's player reports no state, so the canvas's own is read, after a paint. */
    private static void assertMuted(boolean muted) throws Exception {
        Game.afterPaint();
        assertEquals(muted ? 1 : 0, Game.number("soundState"));
        assertEquals(!muted, Game.bool("musicEnabled"));
    }

    @Test
    public void bannerFocusAndTouchPauseAndOpenTheAd() throws Exception {
        Game.play();
        // Down from play focuses index 2 and pauses, down again wraps to 0, and up returns to 2.
        Game.canvas.keyPressed(-2);
        assertEquals(2, Game.number("flashIndex"));
        assertEquals(pause, Game.pixel(88, 76));
        Game.canvas.keyPressed(-2);
        assertEquals(0, Game.number("flashIndex"));
        Game.canvas.keyPressed(-1);
        assertEquals(2, Game.number("flashIndex"));
        Game.canvas.keyPressed(-5);
        assertRequested(AdManager.topAdUrl);
        Game.canvas.keyPressed(-1);
        Game.waitFor(() -> MonkeyGameCanvas.gameActive);

        // A touch 20 px above the bottom edge falls on the bottom banner, which opens its URL and
        // leaves the game paused.
        Game.canvas.pointerPressed(88, ScreenSize.height - 20);
        assertRequested(AdManager.bottomAdUrl);
        assertEquals(pause, Game.pixel(88, 76));

        Game.canvas.pointerPressed(88, 110);
        Game.waitFor(() -> MonkeyGameCanvas.gameActive);
        // hideNotify must pause the game too.
        Game.canvas.hideNotify();
        assertEquals(pause, Game.pixel(88, 76));
        assertFalse(MonkeyGameCanvas.gameActive);
    }

    private static void assertRequested(String url) throws Exception {
        // Matches the message that MicroEmulator shows for platformRequest; clearing the messages
        // keeps the next check from matching an old one.
        Game.waitFor(() -> Game.messages.contains("MIDlet requests that the device handle the following URL: " + url));
        Game.messages.removeAllElements();
    }

    @Test
    public void menuFromSoftKeyAndBackButtonPlaysAndExits() throws Exception {
        Game.play();
        Game.touch("monkeys");
        Game.waitFor(() -> Game.number("score") == 1);
        // Soft key -7 opens the menu, and Play then starts over with a score of 0 on the help
        // screen.
        Game.canvas.keyPressed(-7);
        assertEquals(menuSelection, Game.pixel(50, 100));
        Game.canvas.pointerPressed(88, 90);
        assertEquals(0, Game.number("score"));
        assertEquals(helpMessage, Game.pixel(88, 60));

        // The bottom-right corner is the back button, which returns to the menu.
        Game.canvas.pointerPressed(ScreenSize.width - 2, ScreenSize.height - 2);
        assertEquals(MonkeyGameCanvas.stateOther, MonkeyGameCanvas.state);
        // Down then OK chooses Exit, which ends the MIDlet; later tests boot a new one through
        // Game.start.
        Game.canvas.keyPressed(-2);
        Game.canvas.keyPressed(-5);
        Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Game.midlet);
    }

    @Test
    public void otherSizeShowsMessageAndIgnoresKeys() throws Exception {
        Game.play();
        // Swapped sides stand for a turned screen, which shows the orientation message while -7
        // does nothing.
        Game.canvas.sizeChanged(ScreenSize.height, ScreenSize.width);
        assertEquals(orientationMessage, Game.pixel(5, 5));
        Game.canvas.keyPressed(-7);
        assertEquals(MonkeyGameCanvas.stateGame, MonkeyGameCanvas.state);

        Game.canvas.sizeChanged(ScreenSize.width, ScreenSize.height);
        // Play resumes only after the first size returns, and -7 then reaches the menu.
        Game.waitFor(() -> MonkeyGameCanvas.gameActive);
        Game.canvas.keyPressed(-7);
        assertEquals(MonkeyGameCanvas.stateOther, MonkeyGameCanvas.state);
    }
}
