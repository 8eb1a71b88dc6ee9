/*
 * Requests a new interstitial whenever the shown one is closed, so AppController always has a
 * fresh ad request made for the next trigger.
 */
package galaxy.studio.wallpaper;

class InterstitialListener extends com.google.android.gms.ads.AdListener
{
    final AppController appController;

    InterstitialListener(AppController appController)
    {
        super();
        this.appController = appController;
    }

    @Override
    public void onAdClosed() {
        appController.loadInterstitial();
        super.onAdClosed();
    }
}
