/*
 * Drives one Hopper from a timer, using the hopper's own running and tick fields as its hold
 * state: each run updates it or counts toward releasing it.
 */
package unnamed;

import java.util.TimerTask;

final class HopperTask extends TimerTask {
    private Hopper hopper;

    public HopperTask(Hopper object, Hopper hopper) {
        this.hopper = hopper;
    }

    /**
     * Runs update while running; otherwise it counts runs and restores running on the fifth.
     */
    public void run() {
        if (hopper.running) {
            hopper.update();
        }

        // running is read again after update, so a run in which update cleared it already counts
        // as the first tick.
        if (!hopper.running) {
            hopper.tick++;
        }

        // Because the test is for equality, tick must not start above 5 or running is never
        // restored.
        if (hopper.tick == 5) {
            hopper.running = true;
            hopper.tick = 0;
        }
    }
}
