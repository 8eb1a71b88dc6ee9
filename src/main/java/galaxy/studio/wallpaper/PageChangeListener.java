package galaxy.studio.wallpaper;

class PageChangeListener implements android.support.v4.view.ao {

  final SingleViewActivity activity;

  PageChangeListener(SingleViewActivity activity)
  {
      this.activity = activity;
  }

  @Override
  public void a(int i) {

  }

  @Override
  public void a(int i, float v, int i1) {

  }

  @Override
  public void b(int position) {

    // update the favorite button for the page now shown
    activity.currentPosition = activity.viewPager.getCurrentItem();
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
