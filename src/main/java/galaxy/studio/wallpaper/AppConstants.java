/*
 * Holds brand, a public static string that any code may reassign, since it is not final.
 */
package galaxy.studio.wallpaper;

public class AppConstants {
    public static String brand = "s t u d i o.";
}
