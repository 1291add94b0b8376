/*
 * Timer task that, on each run, advances the canvas's flash state and then requests a repaint of
 * the canvas.
 */
package MyPackage;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {

    private MonkeyGameCanvas canvas;

    GameTimerTask(MonkeyGameCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.updateFlash();
        canvas.repaintCanvas();
    }
}
