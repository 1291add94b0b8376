/*
 * Enemy actor that keeps parallel x and y arrays, one entry per slot, fills them with random
 * values that don't repeat, and animates them from its own timer. resetPosition must run before
 * start or drawSprite, because update and drawSprite index the arrays, and loadSprite must run
 * before drawSprite. BomberTask calls update every 100 ms while running is set, and drawSprite
 * paints from the same arrays and reads and writes the canvas's static gameActive, actorsVisible
 * and gameOver flags.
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
 * Moves bomberCount slots with one shared rise/fall flag and re-randomises each slot that sinks
 * past its threshold. Only slot 0 is drawn.
 */
public final class Bomber
{
    /**
     * Copied from Layout when the object is built, so later changes to Layout don't reach this
     * actor.
     */
    private int spacing = Layout.spacing;
    private int baseY = Layout.baseY;

    public Sprite sprite;
    private Timer timer;
    /**
     * One flag for all slots: true moves slots up and false moves them down, and update flips it.
     */
    private boolean rising = true;
    public int[] xPositions;
    public int[] yPositions;
    /**
     * BomberTask counts runs here while running is false and resets it at 15.
     */
    int tick = 0;
    /**
     * While this is false, BomberTask skips update and counts ticks instead.
     */
    public boolean running = true;
    public int frame = 2; //initial frame

    public Bomber()
    {
    }


    public void loadSprite(Image img, int frameWidth, int frameHeight)
    {
        // Frames are cut from img in frameWidth x frameHeight cells, so the image size must be a
        // whole multiple of them or Sprite throws.
        sprite = new Sprite(img, frameWidth, frameHeight);
    }

    public void resetPosition()
    {
        // Sized from the canvas's current bomberCount each time, so a change to that count takes
        // effect on the next reset of positions.
        xPositions = new int[MonkeyGameCanvas.bomberCount];
        yPositions = new int[MonkeyGameCanvas.bomberCount];

        // Each fill starts from a new zero-filled array, so a draw of 0 is rejected for x as well
        // as for y.
        fillXPositions(xPositions);
        fillYPositions(yPositions);
    }


    /**
     * A zero-length array throws at positions[i] before the end check. A new array is zero-filled,
     * so a draw of 0 is always rejected.
     */
    private void fillYPositions(int[] positions) {
        boolean filling = true;
        boolean repeated = false;
        int i = 0;

        int y;
        int u;

        while (filling) {
            // y falls in 0..baseY - width/6 - 1, which is 0..55 with a 44 px frame.
            y =  randomInRange(0, baseY - MonkeyGameCanvas.enemyImage.getWidth()/6);

            for (u = 0; u < positions.length; u++) {
                // The scan covers the whole array, unfilled zeros included, so a value already
                // given to any slot is refused.
                if (positions[u] == y) {
                    repeated = true;
                    break;
                }
            }

            // A refused draw just loops again without limit, so the slot count must stay below the
            // number of values the range offers.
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
     * Each accepted value moves the window right by spacing. With spacing 60 and width/6 10, the
     * +1 gives 0..50, then 50..110, so windows share an edge value.
     */
    private void fillXPositions(int[] positions) {
        int i = 0;
        int lower = 0;
        int upper = spacing;
        upper -= MonkeyGameCanvas.enemyImage.getWidth()/6;

        boolean filling = true;
        boolean repeated = false;
        int x;
        int u;


        while (filling) {
            // randomInRange excludes its upper bound, so the +1 lets upper itself be drawn.
            x = randomInRange(lower, upper + 1);


            for (u = 0; u < positions.length; u++) {
                if (positions[u] == x) {
                    repeated = true;
                    break;
                }
            }

            if (repeated) {
                repeated = false;
            }
            else {
                // The window moves only when a value is accepted, so a refused draw retries in the
                // same window.
                positions[i++] = x;
                lower = upper;
                upper += spacing;
            }

            if (i > (positions.length - 1)) {
                filling = false;
            }
        }
    }

    /**
     * Returns lower..upper-1 when upper > lower. Equal bounds throw ArithmeticException. A new
     * Random is built on every call.
     */
    private static int randomInRange(int lower, int upper) {
        Random gen = new Random();

        // The modulo of a non-negative value by the span gives 0..span-1, shifted by lower; for
        // example, lower 50 and upper 111 give 50..110.
        return ((Math.abs(gen.nextInt())) % (upper - lower)) + lower;
    }

    /**
     * actorsVisible is read before it is reset from gameOver, so the first game-over frame still
     * paints if actorsVisible was set.
     */
    public void drawSprite(Graphics g) {
        if (MonkeyGameCanvas.gameActive && MonkeyGameCanvas.actorsVisible) {
            sprite.setFrame(frame);

            sprite.setPosition(xPositions[0], yPositions[0]);

            sprite.paint(g);
        }

        // actorsVisible is static and is rewritten on every call, so this actor's result also
        // decides whether the next actor drawn in the same frame paints.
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
        frame = 2;
        // start does nothing after its first call, so reset keeps the existing timer and task
        // rather than adding another.
        start();
    }

    /**
     * Only the first call schedules a task: a 200 ms delay, then every 100 ms.
     */
    public void start()
    {
        if (timer == null)
        {
            timer = new Timer();
            // The same object is passed twice; BomberTask keeps its second argument.
            timer.schedule(new BomberTask(this, this), 200, 100);
        }
    };

    void update() {
        // update frames, etc
        if (!MonkeyGameCanvas.gameActive)
        {
            // While the game is inactive the timer keeps firing but nothing moves.
            return;
        }

            // Both arrays are indexed up to bomberCount, so resetPosition must follow any increase
            // in that count. For example, with baseY 100 and a 20 px image, a slot at y 55 rises 5
            // per run while it is above 50, then falls 2 per run and is re-randomised once it
            // passes 80, before it reaches the 120 bound of the falling branch.
            for (int i = 0; i < MonkeyGameCanvas.bomberCount; i++) {

                // rising is shared, so one slot turning reverses the rest of this pass. Slots rise
                // by spacing/12 and fall by spacing/30, which is 5 px and 2 px for spacing 60.
                if (yPositions[i] > baseY - 2*MonkeyGameCanvas.enemyImage.getHeight() - 10 && rising) {
                    yPositions[i] = yPositions[i] - spacing/12;
                }
                else if (yPositions[i] < baseY + MonkeyGameCanvas.enemyImage.getHeight()){
                    rising = false;
                    yPositions[i] = yPositions[i] + spacing/30;
                }
                else {
                    // A slot at or below the lower bound only flips the flag and does not move on
                    // this run.
                    rising = true;
                }


                // Checked per slot after the move. The slot gets a fresh position, and frame
                // returns to 2.
                if (yPositions[i] > baseY - MonkeyGameCanvas.enemyImage.getHeight()) {
                    // frame is shared, so re-randomising any slot resets the one frame that is
                    // drawn.
                    frame = 2;
                    // draw a new random position; one buffer serves both coordinates
                    int[] fresh = new int[1];
                    fillYPositions(fresh);
                    yPositions[i] = fresh[0];
                    // fresh[0] still holds the new y, so the x draw rejects that value.
                    fillXPositions(fresh);
                    // The one-element buffer restarts fillXPositions at its first window, so a
                    // re-randomised slot always lands between 0 and spacing - width/6 + 1, near
                    // the left, whatever its index.
                    xPositions[i] = fresh[0];
                }
            }
    }
}
