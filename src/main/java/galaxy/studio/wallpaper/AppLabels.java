/*
 * Holds one public static, mutable label string with spaced letters.
 */
package galaxy.studio.wallpaper;

public class AppLabels {

    public static String spacedName = "w a l l p a p e r";
}
