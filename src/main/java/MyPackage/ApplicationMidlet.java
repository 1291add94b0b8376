/*
 * Starts the game. On the first start it measures the screen, builds the game canvas and opens the
 * start menu. Every start, including a resume after pauseApp, then makes that canvas the current
 * display.
 */
package MyPackage;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    /**
     * Null until the first startApp, which tests it so that the canvas is built only once.
     */
    MonkeyGameCanvas canvas;

    public ApplicationMidlet() {
    }

    /**
     * The first call measures the screen and builds the canvas, which CanvasController hands to
     * the canvas field, and opens on the start menu. A later call (after pauseApp) shows it again.
     */
    protected void startApp() {
        if (canvas == null) {
            // Kept only for its side effect: the constructor fills ScreenSize.width and height,
            // and the object itself is dropped.
            new ScreenSize();
            new MonkeyGameCanvas(this);
            StartMenuScreen();
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Shows the start menu, which the canvas draws and hands keys and touches to in stateOther.
     */
    void StartMenuScreen() {
        MonkeyGameCanvas.state = MonkeyGameCanvas.stateOther;
    }
}
