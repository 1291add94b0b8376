/*
 * Drives one Bomber from its timer: each run either updates it or, while it is held, counts toward
 * releasing it, using the bomber's own running and tick fields.
 */
package unnamed;

import java.util.TimerTask;

final class BomberTask extends TimerTask {
    private Bomber bomber;

    public BomberTask(Bomber object, Bomber bomber) {
        this.bomber = bomber;
    }

    /**
     * Runs update while running; otherwise it counts runs and restores running on the fifteenth.
     */
    public void run() {
        if (bomber.running) {
            bomber.update();
        }

        // running is read again after update, so if update cleared it, that same run already
        // counts as the first tick.
        if (!bomber.running) {
            bomber.tick++;
        }

        // The test is for equality, so tick must not start above 15 or the hold never ends.
        if (bomber.tick == 15) {
            bomber.running = true;
            bomber.tick = 0;
        }
    }
}
