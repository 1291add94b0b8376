package unnamed;

import java.util.TimerTask;

final class SkipperTask extends TimerTask {
    private Skipper skipper;

    public SkipperTask(Skipper object, Skipper skipper) {
        this.skipper = skipper;
    }

    /**
     * Runs update while running; otherwise it counts runs and restores running on the fifth.
     */
    public void run() {
        if (skipper.running) {
            skipper.update();
        }

        if (!skipper.running) {
            skipper.tick++;
        }

        if (skipper.tick == 5) {
            skipper.running = true;
            skipper.tick = 0;
        }
    }
}
