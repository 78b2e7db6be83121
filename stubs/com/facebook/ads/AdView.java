/*
 * A grey text view, always 50 dp tall whatever size is passed; loading only sets text.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Stand-in for the ad service's banner: loading shows a placeholder that names its placement id. */
public class AdView extends TextView {
    public final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void loadAd() {
        setText("Ad: " + placementId);
    }

    /** Releases the loaded ad: the placeholder goes blank. */
    public void destroy() {
        setText(null);
    }
}
