/*
 * Keeps SingleViewActivity's current position and favorite button in step with the page swiped to;
 * the two scroll callbacks do nothing.
 */
package galaxy.studio.wallpaper;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

  final SingleViewActivity activity;

  PageChangeListener(SingleViewActivity activity)
  {
      this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

    // update the favorite button for the page now shown
    activity.currentPosition = activity.viewPager.getCurrentItem();
    // The position is read back from the pager, and the tag mirrors the icon: red when the store
    // holds an equal item, grey otherwise.
    Product wpItem = activity.wallpapers.get(activity.currentPosition);
    if (activity.isFavorite(wpItem)) {
      activity.favoriteFab.setImageResource(R.drawable.action_favorite1);
      activity.favoriteFab.setTag("red");
    } else {
      activity.favoriteFab.setImageResource(R.drawable.action_favorite);
      activity.favoriteFab.setTag("grey");
    }
  }
}
