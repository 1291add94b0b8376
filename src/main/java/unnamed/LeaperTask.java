/*
 * Each run calls update while ready holds. Otherwise it counts runs and, at 5, sets ready and
 * clears tick, which at Leaper's 100 ms period is 500 ms.
 */
package unnamed;

import java.util.TimerTask;

final class LeaperTask extends TimerTask {
    private Leaper leaper;

    public LeaperTask(Leaper object, Leaper leaper) {
        this.leaper = leaper;
    }

    public void run() {
        if (leaper.ready) {
            leaper.update();
        }

        if (!leaper.ready) {
            leaper.tick++;
        }

        if (leaper.tick == 5) {
            leaper.ready = true;
            leaper.tick = 0;
        }
    }
}
