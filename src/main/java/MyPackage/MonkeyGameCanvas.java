/*
 * Runs a single-screen tap-and-keypad game on a full-screen MIDP canvas. Six kinds of actors pop
 * up behind layered platforms: a hit on any of three kinds adds a point after a short banana
 * animation, and a hit on any of the other three leads, after ten frames of animation and a
 * 25-paint countdown, to a game-over screen that stores a new best score. The constructor scales
 * every image to the cached screen size, prepares three audio players and builds the actor arrays
 * and sprites, then calls resetGame, which schedules a GameTimerTask on a Timer. Input handlers
 * only set flags, positions and focus indices, and paint reads and rewrites those same fields each
 * frame, so paint acts as the state machine for help, ready, pause, play and game over. Several
 * fields are public statics that other classes can read or change, and the canvas hands drawing
 * and input to an OverlayScreen whenever state equals stateOther.
 */
package MyPackage;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.Bomber;
import unnamed.Bouncer;
import unnamed.Flapper;
import unnamed.Hopper;
import unnamed.Skipper;
import unnamed.Leaper;

/**
 * Game state is held in many flat fields. Most booleans are written both by the input handlers and
 * by paint, so changing what one flag means requires checking every place that writes it in both.
 */
public final class MonkeyGameCanvas extends Canvas {

    /**
     * moveLeft, moveRight, moveUp, moveDown and fireHeld are true while digit keys 4, 6, 2, 8 and
     * 5 are held. The six hit flags are raised by the hit tests in paint or pointerPressed and
     * stay set until their animation in paint finishes.
     */
    private boolean moveLeft, musicEnabled, moveRight, fireHeld, firstRowVisible, secondRowVisible, hitMonkeys, hitSkippers, hitFlyers, hitBouncers;
    /**
     * adOpen marks the paused or banner-focused condition, and helpVisible holds the help screen
     * until it is dismissed. readyPending keeps the ready image up until updateFlash has counted
     * 15 calls.
     */
    private boolean hitBombers, hitGorillas, scoreVisible, moveUp, helpVisible, moveDown, adOpen, readyPending, resetDone;
    private OverlayScreen screen;
    /**
     * Per-target frame counters for the hit animations in paint, in the order monkeys, skippers,
     * flyers, bouncers, bombers, gorillas. The first three complete at 5 and the rest at 10, and
     * each goes back to 0 on completion and in resetGame.
     */
    private int hitCount1 = 0, hitCount2 = 0, hitCount3 = 0, hitCount4 = 0, hitCount5 = 0, hitCount6 = 0;
    /**
     * gameActive gates actor drawing, the play-frame logic in paint and the whole of keyReleased.
     * gameOver becomes true once gameOverTicks reaches 25 and stays true until resetGame clears
     * it.
     */
    public static boolean gameActive, gameOver, keepPosition;
    /**
     * Six-frame sprite strips shared as statics; at 240x320 each strip is 360 by 48, which gives
     * frames of 60 by 48.
     */
    public static Image monkeyImage1, monkeyImage2;
    private static Image sparkleImage;
    public static Image monkeyImage3, enemyImage;
    private Image soundIcon, backgroundImage, bananaImage;
    /**
     * Bold small monospace font for the score and game-over text; its height also spaces the
     * stacked text lines in paint.
     */
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Created once in resetGame; the null check there stops later resets from scheduling a second
     * task on a new timer.
     */
    private Timer timer;
    /**
     * 1 while the keypad drives the pointer sprite, which paint draws only in this mode; 0 after a
     * touch, which hides the pointer and lets taps land directly on targets.
     */
    private int controlMode = 0;
    private Image gameOverImage, pointerImage;
    private Player backgroundPlayer, monkeyPlayer, enemyPlayer;
    /**
     * actorsVisible is set true by resetGame. soundVisible gates the sound icon in paint; it is
     * cleared when the game-over countdown starts and restored by resetGame.
     */
    public static boolean actorsVisible;
    private static boolean soundVisible;
    /**
     * Top-left positions for the eight banana sprites. resetGame parks them at y = screenHeight,
     * just below the clip that paint sets, and the hit branches in paint raise them.
     */
    private int bananaSpriteX, bananaSpriteY, bananaSprite2X, bananaSprite2Y, bananaSprite4X, bananaSprite4Y;
    private int bananaSprite3X, bananaSprite3Y, bananaSprite5X, bananaSprite5Y, bananaSprite6X, bananaSprite6Y;
    /**
     * pointerX and pointerY place the keypad pointer, and they are also the point tested against
     * targets while fireHeld is set.
     */
    private int bananaSprite7X, bananaSprite7Y, bananaSprite8X, bananaSprite8Y, pointerX, pointerY;
    /**
     * Cached once from ScreenSize, and all layout uses these copies. sizeChanged compares the live
     * size against ScreenSize itself.
     */
    private int screenHeight = ScreenSize.height;
    private int screenWidth = ScreenSize.width;
    /**
     * 0 means sound on and 1 means muted. The value doubles as the frame index into the two-frame
     * sound icon, so only 0 and 1 are valid.
     */
    private int soundState = 0;

    /**
     * Index 0 is the top banner and index 1 the bottom one. The constructor derives the focus
     * range from these, and drawAds draws only the banners marked true.
     */
    private boolean[] adVisible = {true, true};
    private Image gameOverText;
    /**
     * Frame orders for the banana sprites, one array per sprite, each walking the six frames of
     * the strip in order.
     */
    private int[] bananaFrames1 = {0, 1, 2, 3, 4, 5};
    private int[] bananaFrames3 = {0, 1, 2, 3, 4, 5};
    private int[] bananaFrames2 = {0, 1, 2, 3, 4, 5};
    private int[] bananaFrames4 = {0, 1, 2, 3, 4, 5};
    private int[] bananaFrames5 = {0, 1, 2, 3, 4, 5};
    private int[] bananaFrames6 = {0, 1, 2, 3, 4, 5};
    private int[] bananaFrames7 = {0, 1, 2, 3, 4, 5};
    private int[] bananaFrames8 = {0, 1, 2, 3, 4, 5};
    /**
     * The sparkle strip has five frames, so these sequences stop at 4.
     */
    private int[] sparkleFrames1 = {0, 1, 2, 3, 4};
    private int[] sparkleFrames2 = {0, 1, 2, 3, 4};
    private int[] sparkleFrames3 = {0, 1, 2, 3, 4};
    private int sparkleSpriteX, sparkleSpriteY, sparkleSprite2X, sparkleSprite2Y, sparkleSprite3X, sparkleSprite3Y;
    /**
     * Sizes for the actor arrays, read when the init methods run. paint and pointerPressed index
     * element 0 of every array, so each count must stay at least 1, and the loops elsewhere rely
     * on the counts still matching the array lengths.
     */
    public static int monkeyCount = 1, skipperCount = 1, flyerCount = 1, bomberCount = 1, gorillaCount = 1, bouncerCount = 1;

    public Sprite bananaSprite;
    private Sprite soundSprite;
    public Sprite bananaSprite2;
    private Sprite pointerSprite;
    public Sprite sparkleSprite, sparkleSprite2, sparkleSprite3;
    public Sprite bananaSprite3, bananaSprite4, bananaSprite5, bananaSprite6, bananaSprite7, bananaSprite8;
    /**
     * state decides what paint and the input handlers do: stateGame runs the game, and stateOther
     * hands drawing and input to the OverlayScreen. state is public and static, so any class can
     * switch it.
     */
    public static int stateGame = 1;
    public static int stateOther = 3;
    public static int state = stateGame;
    /**
     * Focus positions: flashIndex equal to gameIndex means the play area, while 0 and gameIndex +
     * 1 mean the two banners. minIndex and maxIndex bound the cycle.
     */
    private int gameIndex = 1;
    private ApplicationMidlet midlet;
    private static Image readyImage, pauseImage, helpMessage1Image, helpMessage2Image;
    private static Image platform1Image, platform2Image, platform3Image;
    private int minIndex, maxIndex;
    /**
     * 15 on screens 320 pixels tall or less, otherwise 0; drawAds shifts both banners toward the
     * screen edges by this amount.
     */
    private static int adOffset = 0;
    /**
     * Static, so it survives rebuilding the canvas within one run. It is a double, so paint shows
     * it with a decimal part, for example 7.0.
     */
    private static double bestScore = 0.0;
    private String bestScoreText = "";
    /**
     * orientationOk is false while the canvas size differs from ScreenSize. paint then draws only
     * a warning, and both key handlers ignore input.
     */
    private boolean flagY = false, flagZ = false, orientationOk = true;
    /**
     * gameOverTicks counts paints during the game-over countdown and stops at 25. readyTicks
     * counts updateFlash calls while readyPending holds.
     */
    private int gameOverTicks = 0, readyTicks = 0;
    private Leaper[] monkeys;
    private Skipper[] skippers;
    private Hopper[] flyers;
    private Bouncer[] bouncers;
    private Bomber[] bombers;
    private Flapper[] gorillas;
    private int score = 0;
    private int flashIndex = 1;
    /**
     * The screen dimensions sorted by length, handed to the OverlayScreen so that its layout does
     * not depend on orientation.
     */
    private int shortSide = 0, longSide = 0;
    /**
     * Set when an enemy hit animation ends; paint then runs the 25-paint countdown that turns it
     * into gameOver.
     */
    public static boolean gameOverPending = false;

    /**
     * Compares against ScreenSize rather than the cached fields. For example, on a 240x320 device,
     * turning to 320x240 clears orientationOk and turning back sets it again.
     */
    protected final void sizeChanged(int width, int height) {
        if (width != ScreenSize.width || height != ScreenSize.height) {
            orientationOk = false;
        } else {
            orientationOk = true;
        }
    }

    /**
     * Every image load swallows its exception, so a missing resource leaves its field null. The
     * failure then shows up later, for example as a NullPointerException in createSprites when it
     * reads that image's width.
     */
    MonkeyGameCanvas(ApplicationMidlet midlet) {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Full-screen mode makes the drawable area match the cached ScreenSize values that all the
        // layout below assumes.
        setFullScreenMode(true);
        this.midlet = midlet;
        // For example, a 240x320 screen gets an offset of 15 and a 360x640 screen gets 0.
        if (screenHeight <= 320) {
            adOffset = 15;
        } else {
            adOffset = 0;
        }
        // Sorted so that shortSide is never larger than longSide whatever the orientation; a
        // 320x240 screen gives 240 and 320.
        if (screenWidth < screenHeight) {
            shortSide = screenWidth;
            longSide = screenHeight;
        } else {
            shortSide = screenHeight;
            longSide = screenWidth;
        }
        // With gameIndex 1 and both banners shown, focus cycles over 0 to 2. Hiding the top banner
        // raises minIndex to 1, and hiding the bottom one lowers maxIndex to 1.
        if (adVisible[0]) {
            minIndex = 0;
        } else {
            minIndex = 1;
        }
        if (adVisible[1]) {
            maxIndex = gameIndex + 1;
        } else {
            maxIndex = gameIndex;
        }
        new CanvasController(this, midlet);
        screen = new OverlayScreen(this.midlet);
        try {
            System.out.println("load");
            ImageUtil.resize(Image.createImage("/res/add.png"), this.screenWidth, 50);
            // The background is scaled to exactly the cached screen size, so drawBackground can
            // place it at the origin without offsets.
            backgroundImage = ImageUtil.resize(Image.createImage("/res/item/backgrounds/bg.png"), this.screenWidth, this.screenHeight);
            // Platform heights are fixed fractions of the screen height. At 320 pixels tall,
            // platform1 is 63, platform2 is 59 and platform3 is 134, and the platform draw methods
            // stack the layers from these heights.
            platform1Image = ImageUtil.resize(Image.createImage("/res/item/backgrounds/platform1.png"), this.screenWidth, (int) (this.screenHeight * 0.196875));
            platform2Image = ImageUtil.resize(Image.createImage("/res/item/backgrounds/platform2.png"), this.screenWidth, (int) (this.screenHeight * 0.184375));
            platform3Image = ImageUtil.resize(Image.createImage("/res/item/backgrounds/platform3.png"), this.screenWidth, (int) (this.screenHeight * 0.41875));
            // At 240x320 both help messages become 200 by 100 pixels.
            helpMessage1Image = ImageUtil.resize(Image.createImage("/res/item/helpMessage/message1.png"), (int) (this.screenWidth * 0.8333333333333334), (int) (this.screenHeight * 0.3125));
            helpMessage2Image = ImageUtil.resize(Image.createImage("/res/item/helpMessage/message2.png"), (int) (this.screenWidth * 0.8333333333333334), (int) (this.screenHeight * 0.3125));
            pointerImage = ImageUtil.resize(Image.createImage("/res/gameActor/pointer.png"), (int) (0.08333333333333331 * this.screenWidth), (int) (0.0625 * this.screenHeight));
            // The factor 0.8333333 is slightly under five sixths, so on a 240-wide screen the cast
            // gives 199 pixels, one less than the help messages get.
            gameOverText = ImageUtil.resize(Image.createImage("/res/item/decorators/gameover.png"), (int) (0.8333333 * this.screenWidth), (int) (0.3125 * this.screenHeight));
            gameOverImage = ImageUtil.resize(Image.createImage("/res/gameActor/gameoverImage.png"), (int) (0.8333333 * this.screenWidth), (int) (0.3125 * this.screenHeight));
            readyImage = ImageUtil.resize(Image.createImage("/res/item/decorators/ready.png"), (int) (0.8333333 * this.screenWidth), (int) (0.3125 * this.screenHeight));
            pauseImage = ImageUtil.resize(Image.createImage("/res/item/decorators/pause.png"), (int) (0.8333333 * this.screenWidth), (int) (0.3125 * this.screenHeight));
            ImageUtil.resize(Image.createImage("/res/item/decorators/level2.png"), (int) (0.8333333 * this.screenWidth), (int) (0.3125 * this.screenHeight));
            ImageUtil.resize(Image.createImage("/res/item/decorators/up.png"), (int) (0.1375 * this.screenWidth), (int) (0.1156 * this.screenHeight));
            ImageUtil.resize(Image.createImage("/res/item/decorators/down.png"), (int) (0.1375 * this.screenWidth), (int) (0.1156 * this.screenHeight));
            ImageUtil.resize(Image.createImage("/res/item/decorators/level3.png"), (int) (0.8333333 * this.screenWidth), (int) (0.3125 * this.screenHeight));
        } catch (Exception ex) {
        }
        loadMonkeyImage1();
        loadMonkeyImage2();
        loadMonkeyImage3();
        loadEnemyImage();
        loadBananaImage();
        loadSparkleImage();
        loadSoundIcon();
        System.out.println("not loaded");
        // Called after the sprite images are loaded, with the sorted screen sides computed above.
        this.screen.init(shortSide, longSide);
        try {
            // setLoopCount(-1) loops the background track until it is stopped, while the effects
            // play once. Realizing and prefetching up front lets later start calls begin without a
            // loading delay. If createPlayer throws, the field stays null and that sound is
            // never played.
            backgroundPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/backgroundmusic.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        if (backgroundPlayer != null) {
            backgroundPlayer.setLoopCount(-1);
            try {
                // realize and prefetch each have their own try block, so a failure in realize
                // still lets prefetch be attempted.
                backgroundPlayer.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            try {
                backgroundPlayer.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }
        try {
            monkeyPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/MonkeySound.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        if (monkeyPlayer != null) {
            monkeyPlayer.setLoopCount(1);
            try {
                monkeyPlayer.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            try {
                monkeyPlayer.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }
        try {
            enemyPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/EnemySound.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        if (enemyPlayer != null) {
            enemyPlayer.setLoopCount(1);
            try {
                enemyPlayer.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            try {
                enemyPlayer.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        // The arrays are filled before createSprites, which calls loadSprite on each element.
        // createSprites must run before resetGame, which reads the widths of bananaSprite,
        // sparkleSprite and pointerSprite. Reordering these calls ends in a NullPointerException.
        initMonkeys();
        initSkippers();
        initFlyers();
        initBouncers();
        initBombers();
        initGorillas();

        createSprites();
        resetGame();
        // Set again after construction, so a sizeChanged call during setup with a different size
        // does not leave the first paint on the orientation warning.
        orientationOk = true;
    }

    /**
     * Builds the array from the current static count. monkeyCount must not grow after this runs,
     * because later loops in resetGame, createSprites and drawMonkeys use the count to index this
     * array.
     */
    private void initMonkeys() {
        monkeys = new Leaper[monkeyCount];
        for (int i = 0; i < monkeyCount; i++) {
            monkeys[i] = new Leaper();
        }
    }

    /**
     * Same pattern for Skipper objects, sized by skipperCount.
     */
    private void initSkippers() {
        skippers = new Skipper[skipperCount];
        for (int i = 0; i < skipperCount; i++) {
            skippers[i] = new Skipper();
        }
    }

    /**
     * Hopper objects go into flyers, sized by flyerCount; paint and pointerPressed use only
     * element 0.
     */
    private void initFlyers() {
        flyers = new Hopper[flyerCount];
        for (int i = 0; i < flyerCount; i++) {
            flyers[i] = new Hopper();
        }
    }

    /**
     * Bouncer array sized by bouncerCount; a completed hit on its element 0 ends the game.
     */
    private void initBouncers() {
        bouncers = new Bouncer[bouncerCount];
        for (int i = 0; i < bouncerCount; i++) {
            bouncers[i] = new Bouncer();
        }
    }

    /**
     * Bomber array sized by bomberCount; as with bouncers, a hit here leads to game over.
     */
    private void initBombers() {
        bombers = new Bomber[bomberCount];
        for (int i = 0; i < bomberCount; i++) {
            bombers[i] = new Bomber();
        }
    }

    /**
     * Flapper objects fill gorillas, sized by gorillaCount; these actors share enemyImage with
     * bouncers and bombers.
     */
    private void initGorillas() {
        gorillas = new Flapper[gorillaCount];
        for (int i = 0; i < gorillaCount; i++) {
            gorillas[i] = new Flapper();
        }
    }

    /**
     * Returns the game to the help screen with a zero score. It clears every phase flag, hit flag
     * and counter, turns sound back on and parks the banana and sparkle sprites at the bottom
     * edge. It then resets each actor's state and position, makes sure the timer exists and
     * rereads the best score. bananaSprite, sparkleSprite and pointerSprite must already exist,
     * because their sizes place the parked sprites.
     */
    final void resetGame() {
        gameActive = false;
        gameOverPending = false;
        readyPending = false;
        // With helpVisible set, the next paint shows the help screen and holds gameActive false
        // until the player dismisses it.
        helpVisible = true;
        adOpen = false;
        moveUp = false;
        firstRowVisible = true;
        secondRowVisible = true;
        hitMonkeys = false;
        hitSkippers = false;
        hitFlyers = false;
        hitBouncers = false;
        hitBombers = false;
        hitGorillas = false;
        score = 0;
        gameOver = false;
        soundVisible = true;
        gameOverTicks = 0;
        soundState = 0;
        // Starts in keypad mode, so the pointer sprite shows until the first touch.
        controlMode = 1;
        hitCount1 = 0;
        hitCount2 = 0;
        hitCount3 = 0;
        hitCount4 = 0;
        hitCount5 = 0;
        hitCount6 = 0;
        musicEnabled = true;
        actorsVisible = true;
        moveDown = false;
        scoreVisible = true;
        // The horizontal offsets use the banana frame width. For a 36-pixel frame on a 240-wide
        // screen, bananaSpriteX is 120 - 6 = 114, bananaSprite2X is 120 - 18 = 102 and
        // bananaSprite5X is 126.
        bananaSpriteX = screenWidth / 2 - bananaSprite.getWidth() / 6;
        bananaSpriteY = screenHeight;
        bananaSprite2X = screenWidth / 2 - bananaSprite.getWidth() / 2;
        bananaSprite2Y = screenHeight;
        bananaSprite3X = screenWidth / 2;
        bananaSprite3Y = screenHeight;
        bananaSprite5X = screenWidth / 2 + bananaSprite.getWidth() / 6;
        bananaSprite5Y = screenHeight;
        bananaSprite6X = screenWidth / 2 + bananaSprite.getWidth() / 6;
        bananaSprite6Y = screenHeight;
        bananaSprite4X = screenWidth / 2 + bananaSprite.getWidth() / 2;
        bananaSprite4Y = screenHeight;
        bananaSprite7X = screenWidth / 2;
        bananaSprite7Y = screenHeight;
        bananaSprite8X = screenWidth / 2 + bananaSprite.getWidth() / 6;
        bananaSprite8Y = screenHeight;
        sparkleSpriteX = screenWidth / 2;
        sparkleSpriteY = screenHeight;
        // sparkleSprite2 and sparkleSprite3 sit one sparkle frame width to either side of the
        // center.
        sparkleSprite2X = screenWidth / 2 - sparkleSprite.getWidth();
        sparkleSprite2Y = screenHeight;
        sparkleSprite3X = screenWidth / 2 + sparkleSprite.getWidth();
        sparkleSprite3Y = screenHeight;
        // With a 20-pixel-tall pointer on a 320-tall screen, the pointer starts at y = 160 + 80 =
        // 240, one pointer width left of center.
        pointerX = screenWidth / 2 - pointerSprite.getWidth();
        pointerY = screenHeight / 2 + 4 * pointerSprite.getHeight();
        for (int index = 0; index < monkeyCount; index++) {
            // For all six arrays, reset is called before resetPosition on each actor.
            monkeys[index].reset();
            monkeys[index].resetPosition();
        }
        for (int index = 0; index < skipperCount; index++) {
            skippers[index].reset();
            skippers[index].resetPosition();
        }
        for (int index = 0; index < flyerCount; index++) {
            flyers[index].reset();
            flyers[index].resetPosition();
        }
        for (int index = 0; index < bouncerCount; index++) {
            bouncers[index].reset();
            bouncers[index].resetPosition();
        }
        for (int index = 0; index < bomberCount; index++) {
            bombers[index].reset();
            bombers[index].resetPosition();
        }
        for (int index = 0; index < gorillaCount; index++) {
            gorillas[index].reset();
            gorillas[index].resetPosition();
        }
        resetDone = false;
        // Focus returns to the play area, which is gameIndex.
        flashIndex = 1;
        state = stateGame;
        // The task receives this canvas. Its first run comes after 100 ms, and later runs follow
        // every 90 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new GameTimerTask(this), 100L, 90L);
        }
        // An empty stored value sets bestScore to 0 and returns early. A value that does not parse
        // as an int is ignored, which leaves bestScore at whatever it already held; since the
        // field is static, that value may come from an earlier game.
        bestScoreText = Storage.read("MAXscore");
        if (bestScoreText.length() == 0) {
            bestScore = 0.0;
            return;
        }
        try {
            bestScore = Integer.parseInt(bestScoreText);
        } catch (Exception e) {
        }
    }

    /**
     * Runs when the canvas leaves the screen. It stops the music, drops the help screen and sets
     * adOpen, so the next paint shows the pause image and keeps gameActive off until a tap or a
     * focus key clears adOpen.
     */
    protected final void hideNotify() {
        super.hideNotify();
        stopBackgroundMusic();
        helpVisible = false;
        gameActive = false;
        adOpen = true;
        stopBackgroundMusic();
        flashIndex = 1;
    }

    /**
     * Sets gameActive, but paint overrides it on the next frame while adOpen is still set from
     * hideNotify, because the pause branch turns gameActive back off.
     */
    protected final void showNotify() {
        super.hideNotify();
        gameActive = true;
        flashIndex = 1;
    }

    /**
     * The icon strip holds two frames side by side, each about two fifteenths of the screen width,
     * matching soundState 0 and 1.
     */
    private void loadSoundIcon() {
        try {
            int spriteWidth = (int) (screenWidth * 0.13333333333333333);
            soundIcon = ImageUtil.resize(Image.createImage("/res/gameActor/sound.png"), spriteWidth * 2, (int) (screenHeight * 0.05));
        } catch (Exception e) {
        }
    }

    /**
     * Scales a six-frame strip so that each frame is a quarter of the screen width and 0.15 of its
     * height, 360 by 48 overall at 240x320. The image is static, and paint reads its height for
     * the monkey hit line.
     */
    private void loadMonkeyImage1() {
        try {
            int spriteWidth = (int) (screenWidth * 0.25);
            monkeyImage1 = ImageUtil.resize(Image.createImage("/res/gameActor/monkey1.png"), spriteWidth * 6, (int) (screenHeight * 0.15));
            System.out.println("imgMonkey");
        } catch (Exception e) {
        }
    }

    /**
     * Same size as monkeyImage1; used by the skippers and by skipperY in the hit tests.
     */
    private void loadMonkeyImage2() {
        try {
            int spriteWidth = (int) (screenWidth * 0.25);
            monkeyImage2 = ImageUtil.resize(Image.createImage("/res/gameActor/monkey2.png"), spriteWidth * 6, (int) (screenHeight * 0.15));
            System.out.println("imgMonkey");
        } catch (Exception e) {
        }
    }

    /**
     * Same size again; used by the flyers, by flyerY and by the upper limit on pointer movement.
     */
    private void loadMonkeyImage3() {
        try {
            int spriteWidth = (int) (screenWidth * 0.25);
            monkeyImage3 = ImageUtil.resize(Image.createImage("/res/gameActor/monkey3.png"), spriteWidth * 6, (int) (screenHeight * 0.15));
            System.out.println("imgMonkey");
        } catch (Exception e) {
        }
    }

    /**
     * Same size as the monkey strips and shared by bouncers, bombers and gorillas, so all three
     * enemy hit lines follow its height.
     */
    private void loadEnemyImage() {
        try {
            int spriteWidth = (int) (screenWidth * 0.25);
            enemyImage = ImageUtil.resize(Image.createImage("/res/gameActor/enemy.png"), spriteWidth * 6, (int) (screenHeight * 0.15));
            System.out.println("imgMonkey");
        } catch (Exception e) {
        }
    }

    /**
     * Six banana frames, each about seven forty-eighths of the screen width, with a height of
     * 0.109375 of the screen, which is 35 pixels at 320 tall.
     */
    private void loadBananaImage() {
        try {
            int spriteWidth = (int) (screenWidth * 0.1458333333333333);
            bananaImage = ImageUtil.resize(Image.createImage("/res/gameActor/banana-sprite.png"), spriteWidth * 6, (int) (screenHeight * 0.109375));
        } catch (Exception e) {
        }
    }

    /**
     * Five sparkle frames, each three sixteenths of the screen width, so the strip is 225 pixels
     * wide at 240.
     */
    private void loadSparkleImage() {
        try {
            int spriteWidth = (int) (screenWidth * 0.1875);
            sparkleImage = ImageUtil.resize(Image.createImage("/res/gameActor/sparkle.png"), spriteWidth * 5, (int) (screenHeight * 0.14375));
        } catch (Exception e) {
        }
    }

    /**
     * Cuts each strip into frames by dividing its width by the frame count: 6 for bananas and
     * actors, 5 for sparkles and 2 for the sound icon. The pointer is a single-frame sprite. The
     * images must be loaded and the actor arrays filled before this runs.
     */
    private void createSprites() {
        bananaSprite = new Sprite(bananaImage, bananaImage.getWidth() / 6, bananaImage.getHeight());
        bananaSprite.setFrameSequence(bananaFrames1);
        bananaSprite2 = new Sprite(bananaImage, bananaImage.getWidth() / 6, bananaImage.getHeight());
        bananaSprite2.setFrameSequence(bananaFrames2);
        bananaSprite3 = new Sprite(bananaImage, bananaImage.getWidth() / 6, bananaImage.getHeight());
        bananaSprite3.setFrameSequence(bananaFrames3);
        // bananaSprite5 takes bananaFrames4 and bananaSprite4 takes bananaFrames6; all the banana
        // arrays hold the same sequence, so the pairing has no visible effect.
        bananaSprite5 = new Sprite(bananaImage, bananaImage.getWidth() / 6, bananaImage.getHeight());
        bananaSprite5.setFrameSequence(bananaFrames4);
        bananaSprite6 = new Sprite(bananaImage, bananaImage.getWidth() / 6, bananaImage.getHeight());
        bananaSprite6.setFrameSequence(bananaFrames5);
        bananaSprite4 = new Sprite(bananaImage, bananaImage.getWidth() / 6, bananaImage.getHeight());
        bananaSprite4.setFrameSequence(bananaFrames6);
        bananaSprite7 = new Sprite(bananaImage, bananaImage.getWidth() / 6, bananaImage.getHeight());
        bananaSprite7.setFrameSequence(bananaFrames7);
        bananaSprite8 = new Sprite(bananaImage, bananaImage.getWidth() / 6, bananaImage.getHeight());
        bananaSprite8.setFrameSequence(bananaFrames8);
        sparkleSprite = new Sprite(sparkleImage, sparkleImage.getWidth() / 5, sparkleImage.getHeight());
        sparkleSprite.setFrameSequence(sparkleFrames1);
        sparkleSprite2 = new Sprite(sparkleImage, sparkleImage.getWidth() / 5, sparkleImage.getHeight());
        sparkleSprite2.setFrameSequence(sparkleFrames2);
        sparkleSprite3 = new Sprite(sparkleImage, sparkleImage.getWidth() / 5, sparkleImage.getHeight());
        sparkleSprite3.setFrameSequence(sparkleFrames3);
        pointerSprite = new Sprite(pointerImage);
        soundSprite = new Sprite(soundIcon, soundIcon.getWidth() / 2, soundIcon.getHeight());
        // Each actor receives its image and frame size through loadSprite. The three monkey strips
        // go to the first three types, and enemyImage goes to the other three.
        for (int i = 0; i < monkeyCount; i++) {
            System.out.println("monkey" + i);
            monkeys[i].loadSprite(monkeyImage1, monkeyImage1.getWidth() / 6, monkeyImage1.getHeight());
        }
        for (int i = 0; i < skipperCount; i++) {
            System.out.println("monkey" + i);
            skippers[i].loadSprite(monkeyImage2, monkeyImage2.getWidth() / 6, monkeyImage2.getHeight());
        }
        for (int i = 0; i < flyerCount; i++) {
            System.out.println("monkey" + i);
            flyers[i].loadSprite(monkeyImage3, monkeyImage3.getWidth() / 6, monkeyImage3.getHeight());
        }
        for (int i = 0; i < bouncerCount; i++) {
            System.out.println("monkey" + i);
            bouncers[i].loadSprite(enemyImage, enemyImage.getWidth() / 6, enemyImage.getHeight());
        }
        for (int i = 0; i < bomberCount; i++) {
            System.out.println("monkey" + i);
            bombers[i].loadSprite(enemyImage, enemyImage.getWidth() / 6, enemyImage.getHeight());
        }
        for (int i = 0; i < gorillaCount; i++) {
            System.out.println("monkey" + i);
            gorillas[i].loadSprite(enemyImage, enemyImage.getWidth() / 6, enemyImage.getHeight());
        }
    }

    /**
     * Pauses first, then asks the platform to open the bottom banner's URL. A failure is swallowed
     * and leaves the paused flags set. Music is not stopped here; paint's pause branch stops it on
     * the next frame.
     */
    private void openBottomAdUrl() {
        try {
            adOpen = true;
            gameActive = false;
            midlet.platformRequest(AdManager.bottomAdUrl);
        } catch (Exception e) {
        }
    }

    /**
     * Works like the bottom-banner version but stops the background music before making the
     * request.
     */
    private void openTopAdUrl() {
        gameActive = false;
        adOpen = true;
        stopBackgroundMusic();
        try {
            midlet.platformRequest(AdManager.topAdUrl);
        } catch (Exception e) {
        }
    }

    /**
     * Builds each frame from the shared flags in a fixed order: orientation warning, help,
     * game-over countdown, game-over screen, ready, pause or resume, the play frame with movement
     * and hit tests, hit animations and the pending game-over overlay. Later steps see the flags
     * that earlier steps changed in the same call, so reordering them changes which phase a frame
     * shows.
     */
    public final void paint(Graphics graphics) {
        // The message uses getWidth and getHeight, since the cached screen size no longer matches
        // the canvas.
        if (!orientationOk) {
            gameActive = false;
            int screenWidth = getWidth();
            int screenHeight = getHeight();
            graphics.setColor(25, 25, 25);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.setColor(255, 255, 255);
            graphics.drawString("screen orientation change", screenWidth / 2, 55, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("is not supported", screenWidth / 2, 75, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("Please switch back to", screenWidth / 2, 95, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("previous screen orientation", screenWidth / 2, 115, Graphics.TOP | Graphics.HCENTER);
            return;
        }
        // The clear and the clip use the cached size. The clip's bottom edge is screenHeight,
        // which hides the parked banana and sparkle sprites.
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(255, 255, 255);
        if (state == stateGame) {
            // The backdrop is drawn before any phase check, so the help, ready and pause images
            // always have scenery behind them even while gameActive is false.
            drawBackground(graphics);
            drawPlatform3(graphics);
            drawPlatform2(graphics);
            drawPlatform1(graphics);
            // While helpVisible, the help screen draws the instructions over a fresh background and
            // holds gameActive false until OK on the play focus or a touch in the play area clears
            // it.
            if (helpVisible) {
                // These flags are forced on every frame while the help screen is up, so input that
                // sets them cannot start play until helpVisible is cleared.
                readyPending = false;
                gameActive = false;
                adOpen = false;
                drawBackground(graphics);
                drawPlatform3(graphics);
                drawPlatform2(graphics);
                drawPlatform1(graphics);
                // At 240x320 the first message sits at 50 minus adMargin and the second at 80 + 50
                // + 30 = 160, with both messages 100 pixels tall.
                graphics.drawImage(helpMessage1Image, screenWidth / 8, ((5 * screenHeight) / 32) - AdManager.adMargin, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(helpMessage2Image, screenWidth / 8, (screenHeight / 4) + (helpMessage2Image.getHeight() / 2) + (screenWidth / 8), Graphics.TOP | Graphics.LEFT);
                if (helpVisible) {
                    graphics.setColor(255, 255, 255);
                    // The two hint lines are stacked upward from the bottom banner, so "Press ok
                    // or" appears one font height above "Touch screen to continue".
                    graphics.drawString("Touch screen to continue", screenWidth / 2, (screenHeight - AdManager.bottomAdImage.getHeight()) - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("Press ok or", screenWidth / 2, (screenHeight - AdManager.bottomAdImage.getHeight()) - (2 * font.getHeight()), Graphics.TOP | Graphics.HCENTER);
                }
            }
            // Each paint with gameOverPending set and gameOver clear advances the countdown,
            // silences the music, hides the score and sound icon, and freezes play.
            if (gameOverPending && !gameOver) {
                gameOverTicks++;
                stopBackgroundMusic();
                scoreVisible = false;
                soundVisible = false;
                readyPending = false;
                gameActive = false;
                drawGameOverImage(graphics);
            }
            // Once the count reaches 25, gameOver is set and the branch above stops running, so
            // gameOverTicks stays at 25 until resetGame.
            if (gameOverTicks == 25) {
                gameOverPending = false;
                gameOver = true;
                readyPending = false;
            }
            // Runs on every paint while gameOver holds, so the vibration request and the stop call
            // repeat on each frame.
            if (gameOver) {
                readyPending = false;
                gameActive = false;
                gameOverPending = false;
                stopBackgroundMusic();
                Display.getDisplay(midlet).vibrate(1000);
                // Only a higher score is saved; an equal or lower one leaves the stored value
                // untouched.
                if (score > bestScore) {
                    bestScore = score;
                    // Stored as a whole number so that it can be parsed back as an int
                    Storage.write("MAXscore", "" + (int) bestScore);
                }
                graphics.setFont(font);
                graphics.setColor(255, 255, 0);
                graphics.drawString("Your Best Score is:", screenWidth / 2, (screenHeight / 2) - font.getHeight() + (screenWidth / 20), Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("" + bestScore, screenWidth / 2, (screenHeight / 2) + 12, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("Your Current score is:", screenWidth / 2, (screenHeight / 2) + font.getHeight() + (screenWidth / 24), Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("" + score, screenWidth / 2, (screenHeight / 2) + (2 * font.getHeight()) + (screenWidth / 24), Graphics.TOP | Graphics.HCENTER);
                // The ads and back button are drawn here over the result screen and again at the
                // end of paint.
                drawAds(graphics);
                drawBackButton(graphics);
                graphics.drawImage(gameOverText, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
                graphics.drawString("Press Back to Play Again", screenWidth / 2, (screenHeight - AdManager.bottomAdImage.getHeight()) - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
            }
            // The ready image appears only outside the game-over phases.
            if (readyPending && !gameOverPending && !gameOver) {
                graphics.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            // With adOpen set and no other overlay, the pause image is shown and play is frozen.
            // With every overlay clear and soundState not 1, play resumes. When soundState is 1,
            // this branch leaves gameActive as earlier code set it.
            if (adOpen && !helpVisible && !gameOverPending && !gameOver) {
                stopBackgroundMusic();
                gameActive = false;
                graphics.drawImage(pauseImage, screenWidth / 2, (screenHeight / 2) - (pauseImage.getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
            } else if (!adOpen && !gameOverPending && !helpVisible && !readyPending && !gameOver && soundState != 1) {
                gameActive = true;
            }
            // musicEnabled is rederived from soundState on every frame, so a direct write
            // elsewhere, such as the one in pointerPressed during game over, lasts only until the
            // next paint.
            if (soundState == 1) {
                musicEnabled = false;
            }
            if (soundState == 0) {
                musicEnabled = true;
            }
            if (gameOver) {
                readyPending = false;
                gameActive = false;
            }
            // The play frame: the music is restarted if enabled, the scene is drawn, the pointer
            // moves, hits are tested and the score is shown.
            if (gameActive) {
                if (musicEnabled) {
                    startBackgroundMusic();
                }
                readyPending = false;
                // Layers are painted back to front with the platforms interleaved: gorillas and
                // flyers sit behind platform3, monkeys and bouncers behind platform1, skippers and
                // bombers behind platform2.
                drawBackground(graphics);
                drawGorillas(graphics);
                drawFlyers(graphics);
                drawPlatform3(graphics);
                drawMonkeys(graphics);
                drawBouncers(graphics);
                drawPlatform1(graphics);
                drawSkippers(graphics);
                drawBombers(graphics);
                drawPlatform2(graphics);
                // Idle bananas and sparkles are parked at screenHeight or lower, outside the clip,
                // so drawing them every frame shows nothing until a hit animation moves them up.
                // Bananas 1, 2, 3 and 5 read firstRowVisible, and the rest read secondRowVisible.
                if (gameActive && firstRowVisible) {
                    bananaSprite.setPosition(bananaSpriteX, bananaSpriteY);
                    bananaSprite.paint(graphics);
                }
                if (gameOverPending) {
                    firstRowVisible = false;
                } else {
                    firstRowVisible = true;
                }
                if (gameActive && firstRowVisible) {
                    bananaSprite2.setPosition(bananaSprite2X, bananaSprite2Y);
                    bananaSprite2.paint(graphics);
                }
                if (gameOverPending) {
                    firstRowVisible = false;
                } else {
                    firstRowVisible = true;
                }
                if (gameActive && firstRowVisible) {
                    bananaSprite3.setPosition(bananaSprite3X, bananaSprite3Y);
                    bananaSprite3.paint(graphics);
                }
                if (gameOverPending) {
                    firstRowVisible = false;
                } else {
                    firstRowVisible = true;
                }
                if (gameActive && firstRowVisible) {
                    bananaSprite5.setPosition(bananaSprite5X, bananaSprite5Y);
                    bananaSprite5.paint(graphics);
                }
                if (gameOverPending) {
                    firstRowVisible = false;
                } else {
                    firstRowVisible = true;
                }
                if (gameActive && secondRowVisible) {
                    bananaSprite6.setPosition(bananaSprite6X, bananaSprite6Y);
                    bananaSprite6.paint(graphics);
                }
                if (gameOverPending) {
                    secondRowVisible = false;
                } else {
                    secondRowVisible = true;
                }
                if (gameActive && secondRowVisible) {
                    bananaSprite4.setPosition(bananaSprite4X, bananaSprite4Y);
                    bananaSprite4.paint(graphics);
                }
                if (gameOverPending) {
                    secondRowVisible = false;
                } else {
                    secondRowVisible = true;
                }
                if (gameActive && secondRowVisible) {
                    bananaSprite7.setPosition(bananaSprite7X, bananaSprite7Y);
                    bananaSprite7.paint(graphics);
                }
                if (gameOverPending) {
                    secondRowVisible = false;
                } else {
                    secondRowVisible = true;
                }
                if (gameActive && secondRowVisible) {
                    bananaSprite8.setPosition(bananaSprite8X, bananaSprite8Y);
                    bananaSprite8.paint(graphics);
                }
                if (gameOverPending) {
                    secondRowVisible = false;
                } else {
                    secondRowVisible = true;
                }
                if (gameActive && secondRowVisible) {
                    sparkleSprite.setPosition(sparkleSpriteX, sparkleSpriteY);
                    sparkleSprite.paint(graphics);
                }
                if (gameOverPending) {
                    secondRowVisible = false;
                } else {
                    secondRowVisible = true;
                }
                if (gameActive && secondRowVisible) {
                    sparkleSprite2.setPosition(sparkleSprite2X, sparkleSprite2Y);
                    sparkleSprite2.paint(graphics);
                }
                if (gameOverPending) {
                    secondRowVisible = false;
                } else {
                    secondRowVisible = true;
                }
                if (gameActive && secondRowVisible) {
                    sparkleSprite3.setPosition(sparkleSprite3X, sparkleSprite3Y);
                    sparkleSprite3.paint(graphics);
                }
                if (gameOverPending) {
                    secondRowVisible = false;
                } else {
                    secondRowVisible = true;
                }
                // The pointer sprite appears only in keypad mode. After a touch it is hidden, but
                // pointerX and pointerY keep their values.
                if (controlMode == 1) {
                    if (gameActive && secondRowVisible) {
                        pointerSprite.setPosition(pointerX, pointerY);
                        pointerSprite.paint(graphics);
                    }
                    if (gameOverPending) {
                        secondRowVisible = false;
                    } else {
                        secondRowVisible = true;
                    }
                }
                // Keypad movement of the pointer, clamped to the play area
                if (moveUp) {
                    // At 240x320 with 48-pixel strips, the upper limit is 320 - 192 - 20 = 108 and
                    // each step is 15. From y = 120 the pointer moves to 105, and the next frame
                    // snaps it back to 108.
                    if (pointerY < screenHeight - 4 * monkeyImage3.getHeight() - 20) {
                        pointerY = screenHeight - 4 * monkeyImage3.getHeight() - 20;
                    } else {
                        pointerY -= screenWidth / 16;
                    }
                } else if (moveDown) {
                    // At 240x320 the lower limit is 320 - 96 = 224. As with the upper limit, the
                    // pointer may pass it by less than one step before being snapped back.
                    if (pointerY > screenHeight - 2 * monkeyImage2.getHeight()) {
                        pointerY = screenHeight - 2 * monkeyImage2.getHeight();
                    } else {
                        pointerY += screenWidth / 16;
                    }
                } else if (moveRight) {
                    // Movement to the right stops once pointerX reaches screenWidth minus the
                    // pointer width, after a final step that can carry it up to 15 pixels past
                    // that on a 240-wide screen.
                    if (pointerX < screenWidth - pointerSprite.getWidth()) {
                        pointerX += screenWidth / 16;
                    }
                } else if (moveLeft) {
                    // Moving left can take pointerX below 0 for one frame; the next frame with
                    // moveLeft held sets it to 0.
                    if (pointerX < 0) {
                        pointerX = 0;
                    } else {
                        pointerX -= screenWidth / 16;
                    }
                }
                // A target counts only if its sprite's top lies above its line (smaller y). At
                // 240x320 with 48 px strips: monkeyY = 320 - 144 + 20 = 196, flyerY = 320 - 192 +
                // 20 = 148.
                int monkeyY = screenHeight - (3 * monkeyImage1.getHeight()) + (screenWidth / 12);
                int skipperY = screenHeight - (2 * monkeyImage2.getHeight()) + (screenWidth / 12);
                int flyerY = screenHeight - (4 * monkeyImage3.getHeight()) + (screenWidth / 12);
                // Because all four strips are loaded at the same size, bouncerY equals monkeyY,
                // bomberY equals skipperY and gorillaY equals flyerY.
                int bouncerY = screenHeight - (3 * enemyImage.getHeight()) + (screenWidth / 12);
                int bomberY = screenHeight - (2 * enemyImage.getHeight()) + (screenWidth / 12);
                int gorillaY = screenHeight - (4 * enemyImage.getHeight()) + (screenWidth / 12);
                // One else-if chain, so in a frame only the first overlapped target registers, in
                // the order monkeys, skippers, flyers, bouncers, bombers, gorillas. Keypad hits
                // also need key 5 held (fireHeld). Only element 0 of each array is tested.
                if (pointerX > monkeys[0].sprite.getX() && pointerX < monkeys[0].sprite.getX() + monkeys[0].sprite.getWidth()
                        && pointerY > monkeys[0].sprite.getY() && pointerY < monkeys[0].sprite.getY() + monkeys[0].sprite.getHeight()
                        && fireHeld) {
                    // The line test is nested inside the overlap test, so an overlapped monkey
                    // below its line still ends the chain, and no later target is tested in this
                    // frame.
                    if (monkeys[0].sprite.getY() < monkeyY) {
                        hitMonkeys = true;
                    }
                } else if (pointerX > skippers[0].sprite.getX() && pointerX < skippers[0].sprite.getX() + skippers[0].sprite.getWidth()
                        && pointerY > skippers[0].sprite.getY() && pointerY < skippers[0].sprite.getY() + skippers[0].sprite.getHeight()
                        && fireHeld) {
                    if (skippers[0].sprite.getY() < skipperY) {
                        hitSkippers = true;
                    }
                } else if (pointerX > flyers[0].sprite.getX() && pointerX < flyers[0].sprite.getX() + flyers[0].sprite.getWidth()
                        && pointerY > flyers[0].sprite.getY() && pointerY < flyers[0].sprite.getY() + flyers[0].sprite.getHeight()
                        && fireHeld) {
                    if (flyers[0].sprite.getY() < flyerY) {
                        hitFlyers = true;
                    }
                } else if (pointerX > bouncers[0].sprite.getX() && pointerX < bouncers[0].sprite.getX() + bouncers[0].sprite.getWidth()
                        && pointerY > bouncers[0].sprite.getY() && pointerY < bouncers[0].sprite.getY() + bouncers[0].sprite.getHeight()
                        && fireHeld) {
                    if (bouncers[0].sprite.getY() < bouncerY) {
                        hitBouncers = true;
                    }
                } else if (pointerX > bombers[0].sprite.getX() && pointerX < bombers[0].sprite.getX() + bombers[0].sprite.getWidth()
                        && pointerY > bombers[0].sprite.getY() && pointerY < bombers[0].sprite.getY() + bombers[0].sprite.getHeight()
                        && fireHeld) {
                    if (bombers[0].sprite.getY() < bomberY) {
                        hitBombers = true;
                    }
                } else if (pointerX > gorillas[0].sprite.getX() && pointerX < gorillas[0].sprite.getX() + gorillas[0].sprite.getWidth()
                        && pointerY > gorillas[0].sprite.getY() && pointerY < gorillas[0].sprite.getY() + gorillas[0].sprite.getHeight()
                        && fireHeld && gorillas[0].sprite.getY() < gorillaY) {
                    // For gorillas the line test is part of the condition itself, since no target
                    // follows in the chain.
                    hitGorillas = true;
                }
                // The score's top edge is one bottom-banner height down from the top of the
                // screen. The sound icon sits against the right edge at y = screenWidth / 3 -
                // adMargin, which is 80 - adMargin on a 240-wide screen.
                if (scoreVisible) {
                    graphics.setFont(font);
                    graphics.setColor(255, 255, 0);
                    graphics.drawString("score :" + score, 0, AdManager.bottomAdImage.getHeight(), Graphics.TOP | Graphics.LEFT);
                    if (soundVisible) {
                        soundSprite.setFrame(soundState);
                        soundSprite.setPosition(screenWidth - soundSprite.getWidth(), (screenWidth / 3) - AdManager.adMargin);
                        soundSprite.paint(graphics);
                    }
                }
            }
            // Hits on monkeys, skippers and flyers play out over 5 paints and then add one point.
            // Hits on bouncers, bombers and gorillas play out over 10 paints and then set
            // gameOverPending. Each counter advances once per paint while its flag is set, and
            // only one branch runs per paint.
            if (hitMonkeys && !gameOver) {
                monkeys[0].ready = false;
                hitCount1++;
                if (musicEnabled) {
                    startMonkeySound();
                }
                // Worked trace at 240x320: the threshold is 320 - 144 + 10 = 186 and each rise is
                // 40. The bananas go 320, 280, 240, 200, 160, stop there, and on the fifth frame
                // are parked at 330. While rising, the bananas and the sparkle follow
                // monkeys[0].xPositions[0] on each frame.
                if (bananaSpriteY > (screenHeight - (3 * monkeyImage1.getHeight())) + (screenWidth / 24)) {
                    sparkleSpriteX = monkeys[0].xPositions[0];
                    sparkleSpriteY = monkeys[0].yPositions[0];
                    bananaSpriteX = monkeys[0].xPositions[0];
                    bananaSprite2X = monkeys[0].xPositions[0] + (screenWidth / 12);
                    bananaSpriteY -= screenWidth / 6;
                    bananaSprite2Y -= screenWidth / 6;
                }
                if (hitCount1 == 5) {
                    bananaSpriteY = screenHeight + (screenWidth / 24);
                    bananaSprite2Y = screenHeight + (screenWidth / 24);
                    monkeys[0].frame = 1;
                    sparkleSpriteX = screenWidth / 2;
                    sparkleSpriteY = screenHeight;
                    hitMonkeys = false;
                    // One point per completed monkey, skipper or flyer hit; score is reset only in
                    // resetGame.
                    score++;
                    hitCount1 = 0;
                    stopMonkeySound();
                }
            } else if (hitSkippers && !gameOver) {
                skippers[0].running = false;
                hitCount2++;
                if (musicEnabled) {
                    startMonkeySound();
                }
                // Skipper trace at 240x320: the threshold is 320 - 96 + 10 = 234, so bananaSprite3
                // goes 320, 280, 240, 200 and then holds until frame 5.
                if (bananaSprite3Y > (screenHeight - (2 * monkeyImage2.getHeight())) + (screenWidth / 24)) {
                    sparkleSprite2X = skippers[0].xPositions[0];
                    sparkleSprite2Y = skippers[0].yPositions[0];
                    bananaSprite3X = skippers[0].xPositions[0];
                    bananaSprite3Y -= screenWidth / 6;
                }
                if (hitCount2 == 5) {
                    // On a 240-wide screen, screenHeight + 10 equals the screenHeight +
                    // screenWidth / 24 used for the monkey bananas.
                    bananaSprite3Y = screenHeight + 10;
                    skippers[0].frame = 3;
                    sparkleSprite2X = (screenWidth / 2) - sparkleSprite2.getWidth();
                    sparkleSprite2Y = screenHeight;
                    hitSkippers = false;
                    score++;
                    hitCount2 = 0;
                    stopMonkeySound();
                }
            } else if (hitFlyers && !gameOver) {
                flyers[0].running = false;
                hitCount3++;
                if (musicEnabled) {
                    startMonkeySound();
                }
                // Flyer trace at 240x320: the threshold is 320 - 192 + 10 = 138, so bananaSprite5
                // rises on all five frames, from 320 down to 120, before it is parked.
                if (bananaSprite5Y > (screenHeight - (4 * monkeyImage3.getHeight())) + (screenWidth / 24)) {
                    sparkleSprite3X = flyers[0].xPositions[0];
                    sparkleSprite3Y = flyers[0].yPositions[0];
                    bananaSprite5X = flyers[0].xPositions[0];
                    bananaSprite5Y -= screenWidth / 6;
                }
                if (hitCount3 == 5) {
                    bananaSprite5Y = screenHeight + 10;
                    flyers[0].frame = 5;
                    // sparkleSprite2 shares the sparkle strip with sparkleSprite3, so its width
                    // gives the same offset that resetGame uses.
                    sparkleSprite3X = (screenWidth / 2) + sparkleSprite2.getWidth();
                    sparkleSprite3Y = screenHeight;
                    hitFlyers = false;
                    score++;
                    hitCount3 = 0;
                    stopMonkeySound();
                }
            } else if (hitBouncers) {
                bouncers[0].running = false;
                hitCount4++;
                if (musicEnabled) {
                    startEnemySound();
                }
                // With equal strip sizes the bouncer threshold matches the monkey one, 186 at
                // 240x320, so bananaSprite6 and bananaSprite4 rise four times and hold for the
                // remaining six frames.
                if (bananaSprite6Y > (screenHeight - (3 * enemyImage.getHeight())) + (screenWidth / 24)) {
                    bananaSprite6X = bouncers[0].xPositions[0];
                    bananaSprite4X = bouncers[0].xPositions[0] + (screenWidth / 12);
                    bananaSprite6Y -= screenWidth / 6;
                    bananaSprite4Y -= screenWidth / 6;
                }
                if (hitCount4 == 10) {
                    bananaSprite6Y = screenHeight + 10;
                    bananaSprite4Y = screenHeight + 10;
                    bouncers[0].frame = 1;
                    hitBouncers = false;
                    hitCount4 = 0;
                    gameOverPending = true;
                    stopEnemySound();
                }
            } else if (hitBombers) {
                bombers[0].running = false;
                hitCount5++;
                if (musicEnabled) {
                    startEnemySound();
                }
                // Only the y of bananaSprite7 changes here, and its x stays at screen center from
                // resetGame. With a threshold of 234 at 240x320, it rises three times, to 200.
                if (bananaSprite7Y > (screenHeight - (2 * enemyImage.getHeight())) + (screenWidth / 24)) {
                    bananaSprite7Y -= screenWidth / 6;
                }
                if (hitCount5 == 10) {
                    bananaSprite7Y = screenHeight + (screenWidth / 24);
                    bombers[0].frame = 2;
                    hitBombers = false;
                    hitCount5 = 0;
                    gameOverPending = true;
                    stopEnemySound();
                }
            } else if (hitGorillas) {
                gorillas[0].ready = false;
                hitCount6++;
                // This checks soundState, while the other branches check musicEnabled. paint sets
                // musicEnabled from soundState earlier in the same call, so the two tests agree.
                if (soundState == 0) {
                    startEnemySound();
                }
                // The step here is screenWidth / 8, which is 30 at 240 wide, and the threshold is
                // 138. bananaSprite8 goes 320, 290, 260, 230, 200, 170, 140, 110 and then holds
                // for the last three frames.
                if (bananaSprite8Y > (screenHeight - (4 * enemyImage.getHeight())) + (screenWidth / 24)) {
                    bananaSprite8Y -= screenWidth / 8;
                }
                if (hitCount6 == 10) {
                    bananaSprite8Y = screenHeight + (screenWidth / 24);
                    gorillas[0].frame = 5;
                    hitGorillas = false;
                    hitCount6 = 0;
                    gameOverPending = true;
                }
            }
            // While the countdown runs, the scenery is redrawn over everything drawn earlier in
            // this frame and the game-over image is placed on top, which hides the actors and
            // bananas.
            if (gameOverPending && !gameOver) {
                drawBackground(graphics);
                drawPlatform3(graphics);
                drawPlatform2(graphics);
                drawPlatform1(graphics);
                drawGameOverImage(graphics);
            }
        } else if (state == stateOther) {
            // stateOther hands the whole frame to the OverlayScreen; the ads and back button are
            // still drawn after it.
            screen.draw(graphics);
        }
        // Drawn last in every state, so the banners and back button sit above both the game and
        // the overlay screen.
        drawAds(graphics);
        drawBackButton(graphics);
    }

    /**
     * Each actor type is drawn only during play and loops over the whole array, while the hit
     * tests look only at element 0.
     */
    private void drawMonkeys(Graphics graphics) {
        if (gameActive) {
            for (int index = 0; index < monkeyCount; index++) {
                monkeys[index].drawSprite(graphics);
            }
        }
    }

    private void drawSkippers(Graphics graphics) {
        if (gameActive) {
            for (int index = 0; index < skipperCount; index++) {
                skippers[index].drawSprite(graphics);
            }
        }
    }

    private void drawFlyers(Graphics graphics) {
        if (gameActive) {
            for (int index = 0; index < flyerCount; index++) {
                flyers[index].drawSprite(graphics);
            }
        }
    }

    private void drawBouncers(Graphics graphics) {
        if (gameActive) {
            for (int index = 0; index < bouncerCount; index++) {
                bouncers[index].drawSprite(graphics);
            }
        }
    }

    private void drawBombers(Graphics graphics) {
        if (gameActive) {
            for (int index = 0; index < bomberCount; index++) {
                bombers[index].drawSprite(graphics);
            }
        }
    }

    private void drawGorillas(Graphics graphics) {
        if (gameActive) {
            for (int index = 0; index < gorillaCount; index++) {
                gorillas[index].drawSprite(graphics);
            }
        }
    }

    /**
     * Each player helper checks for null, because a player that failed to load stays null. A
     * MediaException is printed and otherwise ignored.
     */
    private void startBackgroundMusic() {
        try {
            if (backgroundPlayer != null) {
                backgroundPlayer.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from many places, including every paint during pause and game over.
     */
    private void stopBackgroundMusic() {
        try {
            if (backgroundPlayer != null) {
                backgroundPlayer.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for scoring hits on every frame of the hit animation while music is enabled.
     */
    private void startMonkeySound() {
        try {
            if (monkeyPlayer != null) {
                monkeyPlayer.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a scoring hit completes and when a tap on the sound icon mutes the sound.
     */
    private void stopMonkeySound() {
        try {
            if (monkeyPlayer != null) {
                monkeyPlayer.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for enemy hits on each animation frame while sound is on.
     */
    private void startEnemySound() {
        try {
            if (enemyPlayer != null) {
                enemyPlayer.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at the end of bouncer and bomber hits and when a tap mutes the sound.
     */
    private void stopEnemySound() {
        try {
            if (enemyPlayer != null) {
                enemyPlayer.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws only while the countdown runs; the final game-over screen uses gameOverText instead.
     */
    private void drawGameOverImage(Graphics graphics) {
        if (gameOverPending) {
            graphics.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private void drawBackground(Graphics graphics) {
        graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * At 240x320 the platform tops land at 222 minus adMargin for platform1, 261 minus adMargin
     * for platform2 and 115 minus adMargin for platform3, so platform1 overlaps platform2 by 24
     * pixels.
     */
    private void drawPlatform1(Graphics graphics) {
        graphics.drawImage(platform1Image, 0, (((screenHeight + (screenWidth / 10)) - AdManager.adMargin) - platform2Image.getHeight()) - platform1Image.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * platform2 is the bottom layer, with its lower edge adMargin above the bottom of the screen.
     */
    private void drawPlatform2(Graphics graphics) {
        graphics.drawImage(platform2Image, 0, (screenHeight - AdManager.adMargin) - platform2Image.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * platform3 ends screenWidth / 20 above platform2, which is 12 pixels on a 240-wide screen.
     */
    private void drawPlatform3(Graphics graphics) {
        graphics.drawImage(platform3Image, 0, (((screenHeight - AdManager.adMargin) - (screenWidth / 20)) - platform2Image.getHeight()) - platform3Image.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Anchored at the bottom-right corner; pointerPressed tests this same rectangle before
     * anything else.
     */
    private void drawBackButton(Graphics graphics) {
        graphics.drawImage(ImageUtil.backButtonImage, screenWidth - ImageUtil.backButtonImage.getWidth(), screenHeight - ImageUtil.backButtonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the frame is drawn before this
     * method returns.
     */
    public final void repaintCanvas() {
        repaint();
        serviceRepaints();
    }

    // Hides the "ready" image after a number of ticks and resumes the game
    public final void updateFlash() {
        if (readyPending) {
            readyTicks++;
        }
        // The count resets only when it reaches 15, so a ready display cut short, for example by a
        // banner tap, leaves its partial count for the next one.
        if (readyTicks == 15) {
            readyPending = false;
            gameActive = true;
            readyTicks = 0;
        }
    }

    /**
     * Acts only while orientationOk is set. In stateGame it handles the codes below; otherwise the
     * key goes to the OverlayScreen.
     */
    protected final void keyPressed(int keyCode) {
        if (orientationOk) {
            if (state == stateGame) {
                switch (keyCode) {
                    // -7 leaves for the menu. -6 does nothing on press, because its sound toggle
                    // happens in keyReleased.
                    case -7:
                        gameActive = false;
                        midlet.StartMenuScreen();
                        break;
                    case -6:
                        break;
                    case -5:
                        // Select acts on the current focus: 0 calls openBottomAdUrl, gameIndex + 1
                        // calls openTopAdUrl, and gameIndex dismisses help and shows the ready
                        // image in keypad mode.
                        if (flashIndex == 0) {
                            adOpen = true;
                            gameActive = false;
                            openBottomAdUrl();
                        } else if (flashIndex == gameIndex + 1) {
                            adOpen = true;
                            gameActive = false;
                            openTopAdUrl();
                        } else if (flashIndex == gameIndex) {
                            adOpen = false;
                            helpVisible = false;
                            readyPending = true;
                            controlMode = 1;
                            gameActive = true;
                        }
                        break;
                    case -2:
                        // Moving focus off the play area pauses and stops the music, and landing
                        // on it clears adOpen. With bounds 0 and 2, stepping from 2 gives 3, which
                        // is above maxIndex and wraps to 0.
                        flashIndex++;
                        if (flashIndex != gameIndex) {
                            adOpen = true;
                            readyPending = false;
                            stopBackgroundMusic();
                        }
                        if (flashIndex == gameIndex) {
                            adOpen = false;
                            gameActive = true;
                        }
                        if (flashIndex > maxIndex) {
                            adOpen = true;
                            readyPending = false;
                            stopBackgroundMusic();
                            flashIndex = minIndex;
                        }
                        break;
                    case -1:
                        // Mirrors the case above: stepping from 0 gives -1, which is below
                        // minIndex and wraps to maxIndex, which is 2 when both banners are shown.
                        flashIndex--;
                        if (flashIndex != gameIndex) {
                            adOpen = true;
                            readyPending = false;
                            stopBackgroundMusic();
                        }
                        if (flashIndex == gameIndex) {
                            adOpen = false;
                            gameActive = true;
                        }
                        if (flashIndex < minIndex) {
                            adOpen = true;
                            readyPending = false;
                            stopBackgroundMusic();
                            flashIndex = maxIndex;
                        }
                        break;
                    // The digit keys set movement and fire flags that keyReleased clears, and switch
                    // to keypad control.
                    case KEY_NUM2:
                        moveUp = true;
                        controlMode = 1;
                        break;
                    case KEY_NUM4:
                        moveLeft = true;
                        controlMode = 1;
                        break;
                    case KEY_NUM5:
                        fireHeld = true;
                        controlMode = 1;
                        break;
                    case KEY_NUM6:
                        moveRight = true;
                        controlMode = 1;
                        break;
                    case KEY_NUM8:
                        moveDown = true;
                        controlMode = 1;
                        break;
                }
            } else {
                screen.keyPressed(keyCode);
            }
        }
    }

    /**
     * Releases count only while gameActive holds, so a digit key released during a pause leaves
     * its flag set until the key is pressed and released again during play.
     */
    protected final void keyReleased(int keyCode) {
        if (orientationOk && gameActive) {
            switch (keyCode) {
                case -7:
                    System.out.println("fgfggggggg");
                    gameActive = false;
                    midlet.StartMenuScreen();
                    break;
                case -6:
                    // -6 flips soundState between 0 and 1 and stops or starts the music to match;
                    // from then on paint keeps musicEnabled in step.
                    if (soundState == 0) {
                        soundState = 1;
                        musicEnabled = false;
                        stopBackgroundMusic();
                    } else if (soundState == 1) {
                        soundState = 0;
                        musicEnabled = true;
                        startBackgroundMusic();
                    }
                    break;
                case KEY_NUM2:
                    moveUp = false;
                    break;
                case KEY_NUM4:
                    moveLeft = false;
                    break;
                case KEY_NUM5:
                    fireHeld = false;
                    break;
                case KEY_NUM6:
                    moveRight = false;
                    break;
                case KEY_NUM8:
                    moveDown = false;
                    break;
            }
        }
    }

    /**
     * The checks run in order: the back button first, then the phase flag updates, then the
     * banners, the sound icon, help dismissal and finally the hit tests. Only the first matching
     * region acts.
     */
    protected final void pointerPressed(int x, int y) {
        if (state == stateGame) {
            if (x > screenWidth - ImageUtil.backButtonImage.getWidth() && y > screenHeight - ImageUtil.backButtonImage.getHeight()) {
                midlet.StartMenuScreen();
                return;
            }
            // Any tap with positive coordinates switches to touch mode, which hides the pointer
            // sprite.
            if (x > 0 && y > 0) {
                controlMode = 0;
            }
            // This write to musicEnabled lasts only until the next paint, which restores it from
            // soundState.
            if (gameOver) {
                gameOverPending = false;
                gameActive = false;
                readyPending = false;
                musicEnabled = false;
            }
            // The same hit lines as in paint, recomputed here because a tap tests targets directly
            // and needs no fire key.
            int monkeyY = screenHeight - (3 * monkeyImage1.getHeight()) + (screenWidth / 12);
            int skipperY = screenHeight - (2 * monkeyImage2.getHeight()) + (screenWidth / 12);
            int flyerY = screenHeight - (4 * monkeyImage3.getHeight()) + (screenWidth / 12);
            int bouncerY = screenHeight - (3 * enemyImage.getHeight()) + (screenWidth / 12);
            int bomberY = screenHeight - (2 * enemyImage.getHeight()) + (screenWidth / 12);
            int gorillaY = screenHeight - (4 * enemyImage.getHeight()) + (screenWidth / 12);
            // Any tap clears the pause and requests the ready image; the banner branches below
            // withdraw that request again.
            adOpen = false;
            if (!gameOver) {
                readyPending = true;
            }
            if (!gameOverPending) {
                readyPending = true;
            }
            // The top banner region is tested with the bottom banner's height, and the bottom
            // region starts that same height above the bottom of the screen.
            if (y < AdManager.bottomAdImage.getHeight()) {
                System.out.println("Top ADS");
                readyPending = false;
                openTopAdUrl();
            } else if (y >= screenHeight - AdManager.bottomAdImage.getHeight()) {
                System.out.println("Bottum ADS");
                readyPending = false;
                openBottomAdUrl();
            } else if (x > soundSprite.getX()
                    && x < soundSprite.getX() + soundSprite.getWidth()
                    && soundState == 0 && y > AdManager.bottomAdImage.getHeight() - AdManager.adMargin
                    && y < AdManager.bottomAdImage.getHeight() - AdManager.adMargin + soundSprite.getY()) {
                // The icon's tap area spans its x range and, vertically, starts adMargin above the
                // bottom banner's height and extends by the icon's own y. It is tested before help
                // dismissal, so a tap there while help shows toggles the sound and leaves help up.
                soundState = 1;
                musicEnabled = false;
                stopEnemySound();
                stopBackgroundMusic();
                stopMonkeySound();
            } else if (x > soundSprite.getX()
                    && x < soundSprite.getX() + soundSprite.getWidth()
                    && soundState == 1 && y > AdManager.bottomAdImage.getHeight() - AdManager.adMargin
                    && y < AdManager.bottomAdImage.getHeight() - AdManager.adMargin + soundSprite.getY()) {
                // Unmuting only sets the flags; the music restarts when a later paint finds play
                // running with musicEnabled set.
                soundState = 0;
                musicEnabled = true;
            } else if (x < screenWidth && x > 0
                    && y > AdManager.bottomAdImage.getHeight() - AdManager.adMargin
                    && y < screenHeight - AdManager.bottomAdImage.getHeight() + AdManager.adMargin
                    && helpVisible) {
                // A tap anywhere between the banners while help shows dismisses it, turns sound on
                // and requests the ready image in touch mode.
                helpVisible = false;
                soundState = 0;
                if (!gameOver) {
                    readyPending = true;
                }
                if (!gameOverPending) {
                    readyPending = true;
                }
                if (gameOver) {
                    gameActive = false;
                }
                readyPending = true;
                controlMode = 0;
            } else {
                // A tap inside the monkey always returns, and it registers a hit only when the
                // monkey is above its line. The other targets form one chain, so at most one hit
                // registers per tap.
                if (x > monkeys[0].sprite.getX()
                        && x < monkeys[0].sprite.getX() + monkeys[0].sprite.getWidth()
                        && y > monkeys[0].sprite.getY()
                        && y < monkeys[0].sprite.getY() + monkeys[0].sprite.getHeight()) {
                    if (monkeys[0].sprite.getY() < monkeyY) {
                        hitMonkeys = true;
                        return;
                    }
                    return;
                }
                if (x > skippers[0].sprite.getX()
                        && x < skippers[0].sprite.getX() + skippers[0].sprite.getWidth()
                        && y > skippers[0].sprite.getY()
                        && y < skippers[0].sprite.getY() + skippers[0].sprite.getHeight()) {
                    if (skippers[0].sprite.getY() < skipperY) {
                        hitSkippers = true;
                    }
                } else if (x > flyers[0].sprite.getX()
                        && x < flyers[0].sprite.getX() + flyers[0].sprite.getWidth()
                        && y > flyers[0].sprite.getY()
                        && y < flyers[0].sprite.getY() + flyers[0].sprite.getHeight()) {
                    if (flyers[0].sprite.getY() < flyerY) {
                        hitFlyers = true;
                    }
                } else if (x > bouncers[0].sprite.getX()
                        && x < bouncers[0].sprite.getX() + bouncers[0].sprite.getWidth()
                        && y > bouncers[0].sprite.getY()
                        && y < bouncers[0].sprite.getY() + bouncers[0].sprite.getHeight()) {
                    if (bouncers[0].sprite.getY() < bouncerY) {
                        hitBouncers = true;
                    }
                } else if (x > bombers[0].sprite.getX()
                        && x < bombers[0].sprite.getX() + bombers[0].sprite.getWidth()
                        && y > bombers[0].sprite.getY()
                        && y < bombers[0].sprite.getY() + bombers[0].sprite.getHeight()) {
                    if (bombers[0].sprite.getY() < bomberY) {
                        hitBombers = true;
                    }
                } else if (x > gorillas[0].sprite.getX()
                        && x < gorillas[0].sprite.getX() + gorillas[0].sprite.getWidth()
                        && y > gorillas[0].sprite.getY()
                        && y < gorillas[0].sprite.getY() + gorillas[0].sprite.getHeight()
                        && gorillas[0].sprite.getY() < gorillaY) {
                    hitGorillas = true;
                }
            }
        } else if (state == stateOther) {
            screen.pointerPressed(x, y);
        }
    }

    protected final void pointerReleased(int x, int y) {
    }

    protected final void pointerDragged(int x, int y) {
    }

    // Draws the top and bottom ad banners and highlights the selected one
    private void drawAds(Graphics graphics) {
        // Any exception, such as one from a null banner image, stops the rest of drawAds without
        // breaking paint.
        try {
            // Focus 0 draws a 2-pixel bar just below the top banner, at y = 50 - adOffset, which
            // is 35 on a 320-tall screen. Focus gameIndex + 1 fills a block starting 2 pixels
            // above the bottom banner, at 283 on the same screen.
            if (flashIndex == 0) {
                graphics.setColor(246, 234, 46);
                graphics.fillRect(0, 50 - adOffset, AdManager.bottomAdImage.getWidth(), 2);
            }
            if (flashIndex == gameIndex + 1) {
                graphics.setColor(246, 234, 46);
                graphics.fillRect(0, screenHeight - 50 - 2 + adOffset, AdManager.topAdImage.getWidth(), AdManager.topAdImage.getHeight());
            }
            if (adVisible[0]) {
                // This banner's bottom edge is at 50 - adOffset, and the other banner's top edge is
                // at screenHeight - 50 + adOffset.
                graphics.drawImage(AdManager.topAdImage, 0, 50 - adOffset, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (adVisible[1]) {
                graphics.drawImage(AdManager.bottomAdImage, 0, screenHeight - 50 + adOffset, Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception e) {
        }
    }
}
