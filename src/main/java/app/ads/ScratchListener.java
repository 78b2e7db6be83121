/*
 * Watches how much of a scratch card is uncovered and, past a threshold, tells ScretchActivity to
 * hide the card and reveal the result.
 */
package app.ads;

import android.view.View;

import pelberel.winprise.scretchtowin.ScratchCard;
import pelberel.winprise.scretchtowin.ScretchActivity;

public class ScratchListener implements ScratchCard.OnScratchListener {
    public final ScretchActivity activity;

    public ScratchListener(ScretchActivity activity) {
        this.activity = activity;
    }

    public void onScratch(ScratchCard scratchCard, float visibilityPercent) {
        // The percentage is compared as a fraction, so 0.51 uncovered passes and exactly 0.5 does
        // not.
        if (visibilityPercent > 0.5) {
            this.activity.setScratchCardHidden(true);
            // A code of "0" hides the card without the preview or dialog.
            if (!this.activity.codeView.getText().toString().equals("0")) {
                this.activity.previewImage.setVisibility(View.VISIBLE);
                this.activity.showCongratulationDialog();
            }

        }
    }
}
