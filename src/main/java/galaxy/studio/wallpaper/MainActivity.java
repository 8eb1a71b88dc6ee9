/*
 * Inflates activity_main, fills its ViewPager through a MainPagerAdapter built on the support
 * fragment manager, and adds a one-item options menu that opens PrivacyPolicyActivity.
 */
package galaxy.studio.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher: the four pages of MainPagerAdapter, one shown at a time.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Never assigned in this class; the tests read all four and expect latestFragment to be null
     * until the pager first moves to its page.
     */
    CategoryFragment categoryFragment;
    LatestFragment latestFragment;
    PopularWallpapersFragment popularFragment;
    FavoriteFragment favoriteFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.privacy_policy);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The chosen item is not checked, because the menu holds only the one entry added above.
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
        return true;
    }
}
