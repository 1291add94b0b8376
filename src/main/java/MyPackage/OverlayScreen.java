/*
 * Start menu drawn over a dark full-screen background, with its entries stacked and the selected
 * one on a yellow bar. Keys and touches move the selection. Choosing entry 0 asks the MIDlet's
 * canvas for a new game, and any other entry ends the MIDlet. init must run before draw or touch
 * handling, because until then every size is zero.
 */
package MyPackage;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The start menu, drawn on the canvas in stateOther: "Play" starts a new game, "Exit" ends the
 * MIDlet.
 */
final class OverlayScreen {

    private static final String[] entries = {"Play", "Exit"};
    private ApplicationMidlet midlet;
    private int width, height, entryTop, entryHeight;
    private int selected = 0;

    OverlayScreen(ApplicationMidlet midlet) {
        this.midlet = midlet;
    }

    /**
     * The entries stand one below the other around the middle of a portrait screen.
     */
    void init(int shortSide, int longSide) {
        width = shortSide;
        height = longSide;
        entryHeight = longSide / 8;
        // The entries start one entry height above the middle, so two entries span the middle.
        // With a long side of 200, entryHeight is 25 and entryTop is 75, so the rows are 75..99
        // and 100..124.
        entryTop = longSide / 2 - entryHeight;
    }

    void draw(Graphics graphics) {
        graphics.setColor(25, 25, 25);
        graphics.fillRect(0, 0, width, height);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        for (int i = 0; i < entries.length; i++) {
            int top = entryTop + i * entryHeight;
            if (i == selected) {
                graphics.setColor(246, 234, 46);
                // The bar covers the middle half of the width and stops two pixels short of the
                // next row.
                graphics.fillRect(width / 4, top, width / 2, entryHeight - 2);
                graphics.setColor(25, 25, 25);
            } else {
                graphics.setColor(255, 255, 255);
            }
            graphics.drawString(entries[i], width / 2, top + 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    // Up and down move the selection, OK chooses it
    void keyPressed(int keyCode) {
        if (keyCode == -1 && selected > 0) {
            selected--;
        } else if (keyCode == -2 && selected < entries.length - 1) {
            selected++;
        } else if (keyCode == -5) {
            choose(selected);
        }
    }

    void pointerPressed(int x, int y) {
        if (y >= entryTop && y < entryTop + entries.length * entryHeight) {
            // The row index comes from the offset: y 110 with entryTop 75 and entryHeight 25 gives
            // (110-75)/25 = 1, which is Exit. The range test above keeps the index within entries.
            selected = (y - entryTop) / entryHeight;
            choose(selected);
        }
    }

    private void choose(int entry) {
        if (entry == 0) {
            midlet.canvas.resetGame();
        } else {
            midlet.notifyDestroyed();
        }
    }
}
