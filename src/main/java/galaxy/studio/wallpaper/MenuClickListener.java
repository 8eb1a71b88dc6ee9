package galaxy.studio.wallpaper;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final SingleViewActivity activity;

    MenuClickListener(SingleViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The flag passed to toggle() is true on every tap; this listener has no other behavior.
        activity.actionMenu.toggle(true);
    }
}
