/*
 * Drives one Bouncer from its timer. The hold state lives in the bouncer's own running and tick
 * fields, which this task reads, advances and resets.
 */
package unnamed;

import java.util.TimerTask;

final class BouncerTask extends TimerTask {
    private Bouncer bouncer;

    public BouncerTask(Bouncer object, Bouncer bouncer) {
        this.bouncer = bouncer;
    }

    /**
     * Runs update while running; otherwise it counts runs and restores running on the fifteenth.
     */
    public void run() {
        if (bouncer.running) {
            bouncer.update();
        }

        // running is read again after update, so a run in which update cleared it already counts
        // as the first tick.
        if (!bouncer.running) {
            bouncer.tick++;
        }

        // Because the test is for equality, tick must not start above 15 or running is never
        // restored.
        if (bouncer.tick == 15) {
            bouncer.running = true;
            bouncer.tick = 0;
        }
    }
}
