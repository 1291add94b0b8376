/*
 * Image helpers: a back-button image loaded once when the class initialises, and a
 * nearest-neighbour resize that works on ARGB pixel arrays.
 */
package MyPackage;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageUtil {

    public static Image backButtonImage;

    static {
        try {
            // If the resource can't be read, the trace is printed and the field stays null.
            backButtonImage = Image.createImage("/res/back.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nearest-neighbour scaling of the ARGB pixels to exactly width x height, alpha kept.
     */
    public static Image resize(Image src, int width, int height) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int[] pixels = new int[srcWidth * srcHeight];
        src.getRGB(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            // The source row for output row y is y*srcHeight/height; for example, scaling 40 rows
            // to 20 maps output row 3 to source row 6.
            int row = (y * srcHeight / height) * srcWidth;
            for (int x = 0; x < width; x++) {
                scaled[y * width + x] = pixels[row + x * srcWidth / width];
            }
        }
        return Image.createRGBImage(scaled, width, height, true);
    }
}
