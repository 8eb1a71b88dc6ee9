// Stand-in for the support library's FragmentManager, handing on to the platform one.
package android.support.v4.app;

/**
 * Has no methods, unlike the library's FragmentManager.
 */
public class FragmentManager {
    final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
