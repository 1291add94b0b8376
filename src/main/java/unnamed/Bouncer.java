/*
 * Holds random x and y positions for bouncerCount slots, moves them in update and paints the
 * sprite at the slot-0 position. resetPosition fills both arrays with distinct random values.
 * start creates one Timer that hands this object to a BouncerTask after 300 ms and then every 100
 * ms. drawSprite needs sprite and the arrays, and update needs the arrays, so loadSprite and
 * resetPosition must run first.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import MyPackage.Layout;
import MyPackage.MonkeyGameCanvas;

/**
 * Moves bouncerCount slots with one shared rise/fall flag. Only slot 0 is drawn and re-randomised.
 */
public final class Bouncer
{
    private int spacing = Layout.spacing;
    private int baseY = Layout.baseY;

    public Sprite sprite;
    private Timer timer;
    private int[] yPositions;
    public int[] xPositions;
    public boolean running = true;
    int tick = 0;
    public int frame = 0;
    /**
     * One direction flag for all slots, so a slot that flips it in update changes the branch the
     * later slots take in the same pass.
     */
    private boolean rising = true;
    public boolean animating = true;

    public Bouncer()
    {
    }

    public void loadSprite(final Image img, int frameWidth, int frameHeight)
    {
        sprite = new Sprite(img, frameWidth, frameHeight);
    }

    public void resetPosition()
    {
        xPositions = new int[MonkeyGameCanvas.bouncerCount];
        yPositions = new int[MonkeyGameCanvas.bouncerCount];

        fillXPositions(xPositions);
        fillYPositions(yPositions);
    }


    /**
     * Any value already in the array is redrawn. A new array still holds 0 in its unfilled slots,
     * so 0 is redrawn too and the results are distinct and nonzero. The range must hold at least
     * as many such values as slots, or the loop keeps drawing.
     */
    private void fillYPositions(final int[] positions) {
        int i = 0;
        boolean filling = true;
        boolean repeated = false;
        int y;
        int j;

        while (filling) {
            // y falls in 0..baseY - width/6 - 1, which is 0..55 with a 44 px frame.
            y =  randomInRange(0, baseY - MonkeyGameCanvas.enemyImage.getWidth()/6);

            for (j = 0; j < positions.length; j++) {
                if (positions[j] == y) {
                    repeated = true;
                    break;
                }
            }

            if (repeated) {
                repeated = false;
            }
            else {
                positions[i] = y;
                i++;
            }

            if (i > (positions.length - 1)) {
                filling = false;
            }
        }
    }

    /**
     * Each slot draws from its own window, and a duplicate is redrawn without moving it. The
     * window starts at 0 to spacing - width/6, gets 5 added to its top at each draw, and moves up
     * by spacing after each accepted value. Say spacing is 50 and width/6 is 7: slot 0 gets 0..47
     * and slot 1 gets 43..97.
     */
    private void fillXPositions(final int[] positions) {
        int i = 0;
        int lower = 0;
        int upper = spacing;

        upper -= MonkeyGameCanvas.enemyImage.getWidth()/6;

        boolean filling = true;
        boolean repeated = false;
        int x;
        int j;

        while (filling) {
            x = randomInRange(lower, upper + 5);


            for (j = 0; j < positions.length; j++) {
                if (positions[j] == x) {
                    repeated = true;
                    break;
                }
            }

            if (repeated) {
                repeated = false;
            }
            else {
                positions[i] = x;
                i++;
                lower = upper;
                upper += spacing;
            }

            if (i > (positions.length - 1)) {
                filling = false;
            }
        }
    }

    /**
     * Gives lower..upper-1; upper must exceed lower, since an equal pair makes the modulo divide
     * by zero and throw ArithmeticException.
     */
    private static int randomInRange(final int lower, final int upper) {
        Random gen = new Random();
        int ran = Math.abs(gen.nextInt());
        int range = upper - lower;
        ran = ran % range;

        return ran + lower;
    }


    /**
     * actorsVisible is tested before it is reset from gameOver. So the frame in which gameOver
     * turns true is still painted if actorsVisible was set.
     */
    public void drawSprite(final Graphics g) {
        if (MonkeyGameCanvas.gameActive && MonkeyGameCanvas.actorsVisible) {
            sprite.setFrame(frame);

            sprite.setPosition(xPositions[0], yPositions[0]);

            sprite.paint(g);
        }

        // Every actor's drawSprite writes this static flag, so once gameOver is set the first
        // actor drawn clears it and the actors drawn after it in that frame skip painting.
        if (MonkeyGameCanvas.gameOver) {
            MonkeyGameCanvas.actorsVisible = false;
        }
        else {
            MonkeyGameCanvas.actorsVisible = true;
        }
    };

    /**
     * Puts the actor back for a new game and starts its timer.
     */
    public void reset()
    {
        running = true;
        tick = 0;
        frame = 0;
        start();
    }

    public void start()
    {
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new BouncerTask(this, this), 300, 100);
        }
    };

    void update()
    {
        // update frames, etc
        if (!MonkeyGameCanvas.gameActive)
        {
            return;
        }

        if (animating)
        {
            for (int i = 0; i < MonkeyGameCanvas.bouncerCount; i++)
            {
                // While rising, y drops by spacing/15 while it is greater than baseY - 3*height.
                // Otherwise a y under baseY + 2*height grows by spacing/60, four times slower, and
                // any other y sets rising again. With spacing 60 that is 4 px up and 1 px down per
                // call.
                if (yPositions[i] > baseY - 3*MonkeyGameCanvas.enemyImage.getHeight() && rising)
                {
                    yPositions[i] = yPositions[i] - spacing/15;
                }
                else if (yPositions[i] < baseY + 2*MonkeyGameCanvas.enemyImage.getHeight())
                {
                    rising = false;
                    yPositions[i] = yPositions[i] + spacing/60;
                }
                else
                {
                    rising = true;
                }
            }

            if (yPositions[0] > baseY + 2*MonkeyGameCanvas.enemyImage.getHeight() - 10)
            {
                frame = 0;
                // draw a new random position; one buffer serves both coordinates
                int[] fresh = new int[1];
                fillYPositions(fresh);
                yPositions[0] = fresh[0];
                // fresh[0] still holds the new y, so the x draw rejects that value, and a one-slot
                // array draws x from the slot-0 window only.
                fillXPositions(fresh);
                xPositions[0] = fresh[0];
            }
        }

        if (MonkeyGameCanvas.keepPosition)
        {
            xPositions[0] = xPositions[0];
        }
    }
}
