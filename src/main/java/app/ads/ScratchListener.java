package app.ads;

import pelberel.winprise.scretchtowin.ScratchCard;
import pelberel.winprise.scretchtowin.ScretchActivity;

public class ScratchListener implements ScratchCard.OnScratchListener {
    public final ScretchActivity activity;

    public ScratchListener(ScretchActivity activity) {
        this.activity = activity;
    }

    public void onScratch(ScratchCard scratchCard, float visibilityPercent) {
        // Acts once visibilityPercent exceeds 0.5. It runs again on every later call above that
        // value.
        boolean gt = (double) visibilityPercent > 0.5;
        if (gt) {
            this.activity.setScratchCardHidden(true);
            // A code of "0" hides the card without the preview or dialog. A setVisibility value of
            // 0 is View.VISIBLE.
            if (!this.activity.codeView.getText().toString().equals("0")) {
                this.activity.previewImage.setVisibility(0);
                this.activity.showCongratulationDialog();
            }

        }
    }
}
