/*
 * Stand-in for the ad service: both banners are the blank placeholder /res/add.png, and the
 * addresses they open point at this machine. No ads are fetched.
 */
package MyPackage;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class AdManager {

    public static Image topAdImage = banner(), bottomAdImage = banner();
    public static String topAdUrl = "http://localhost/ads/top", bottomAdUrl = "http://localhost/ads/bottom";
    public static int adMargin = 0;

    private static Image banner() {
        try {
            return ImageUtil.resize(Image.createImage("/res/add.png"), ScreenSize.width, 50);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
