/*
 * Holds the full-screen width and height in static fields, which are filled whenever this canvas
 * is constructed; paint draws nothing.
 */
package MyPackage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The device's full-screen size, measured once by constructing this canvas in full-screen mode.
 */
public class ScreenSize extends Canvas {

    public static int width, height;

    ScreenSize() {
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
    }

    protected void paint(Graphics g) {
    }
}
