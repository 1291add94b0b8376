/*
 * Each timer run calls update while object.ready holds and counts runs while flapper.ready is
 * false; when the count reaches exactly 15 it sets ready again and clears tick.
 */
package unnamed;

import java.util.TimerTask;

final class FlapperTask extends TimerTask {
    private final Flapper object;
    private Flapper flapper;

    public FlapperTask(Flapper object, Flapper flapper) {
        this.object = object;
        this.flapper = flapper;
    }

    public void run() {
        if (object.ready) {
            flapper.update();
        }

        if (!flapper.ready) {
            flapper.tick++;
        }

        if (flapper.tick == 15) {
            flapper.ready = true;
            flapper.tick = 0;
        }
    }
}
