/*
 * Shared layout values that the actors copy into their own fields when they are built: the
 * horizontal spacing and the baseline y.
 */
package MyPackage;

public class Layout {

    public static int spacing = 60, baseY = 100;
}
