/*
 * Receives native ad callbacks for MainActivity and hands a loaded ad back to it for display,
 * while clicks, impressions, errors and media downloads are ignored.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import pelberel.winprise.scretchtowin.MainActivity;

public class AdLoadListener implements NativeAdListener {
    public final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = activity.nativeAd;
        // Only the ad the activity currently holds is populated, so a callback for an older or
        // replaced ad is dropped.
        if (nativeAd != null && nativeAd == ad) {
            activity.populateNativeAd(nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
