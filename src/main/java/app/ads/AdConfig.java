/*
 * Holds shared ad settings, namely one Random instance and the banner, native, interstitial and
 * reward placement IDs that the activities read, plus a dp-to-pixel converter.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Random;

public class AdConfig {
    public static Random random = new Random();

    /**
     * Multiplies by screen density, so at density 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.density;
    }

    public static String interstitialAdId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String nativeAdId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String bannerAdId = "YOUR_BANNER_PLACEMENT_ID";
    public static String rewardAdId = "YOUR_REWARD_PLACEMENT_ID";
}
