/*
 * The callbacks a native ad may invoke.
 */
package com.facebook.ads;

/** Stand-in for the ad service: what a native ad reports. */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onError(Ad ad, AdError error);

    void onMediaDownloaded(Ad ad);
}
