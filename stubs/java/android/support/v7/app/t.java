// Stand-in for the support library's compat activity (AppCompatActivity), on the platform Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.ab;

public class t extends Activity {

    /** The action bar of the window. */
    public a g() {
        return new a(getActionBar());
    }

    public ab getSupportFragmentManager() {
        return new ab(getFragmentManager());
    }
}
