/*
 * Posts onAdLoaded to the main looper; the load completes only after that looper runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's native ad: contacts no network; loading reports it loaded on the
 * main thread, and its text names its placement id.
 */
public class NativeAd implements Ad {
    public final String placementId;
    public NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdBodyText() {
        return "Native ad: " + placementId;
    }
}
