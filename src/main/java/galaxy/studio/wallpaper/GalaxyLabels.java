/*
 * Holds one public static, mutable label string with spaced letters.
 */
package galaxy.studio.wallpaper;

public class GalaxyLabels {
    public static String label = "g a l a x y.";
}
