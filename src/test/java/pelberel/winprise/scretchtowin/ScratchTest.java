/*
 * Robolectric tests that walk from sign-up to the main screen, then drive a scratch card with
 * synthetic touch strokes and check when it hides, whether a dialog shows and what balance ends up
 * in the shared preferences.
 */
package pelberel.winprise.scretchtowin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.ads.AdConfig;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    /**
     * The same preferences file that ScretchActivity adds prizes to and BankActivity reads.
     */
    final SharedPreferences money = RuntimeEnvironment.getApplication().getSharedPreferences("TotalMoney", Context.MODE_PRIVATE);

    @Test
    public void mainScreenShowsNativeAdAndOpensScratchAndBank() {
        // The ad text is expected to contain this id once the main looper has run.
        AdConfig.nativeAdId = "native-3";
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.userName.setText("J. Smith");
        login.phone.setText("9812345678");
        // Submitting the sign-up form starts the next activity, whose intent launches MainActivity
        // below.
        login.loginButton.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.nativeAdText.getText().toString().contains("native-3"));

        main.scratchButton.performClick();
        assertEquals(ScretchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.bankButton.performClick();
        assertEquals(BankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    ScretchActivity scratchCardWithPrize(final int prize) {
        AdConfig.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return prize;
            }
        };
        // Every card starts from a balance of 10.
        money.edit().putString("money", "10").commit();
        return Robolectric.buildActivity(ScretchActivity.class).setup().get();
    }

    /** A finger stroke across the card's whole width at height y. */
    static void stroke(View card, float x0, float x1, float y) {
        long time = 0;
        card.dispatchTouchEvent(MotionEvent.obtain(0, time, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Steps are 20 px and the last move is clamped to x1; for example, 0 to 50 moves to 20, 40
        // and 50.
        for (float x = x0; x < x1; x += 20) {
            card.dispatchTouchEvent(MotionEvent.obtain(0, time += 10, MotionEvent.ACTION_MOVE, Math.min(x + 20, x1), y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(0, time + 10, MotionEvent.ACTION_UP, x1, y, 0));
    }

    static void scratchOverHalf(ScratchCard card) {
        // Rows are 40 px apart, starting at 20, down to 60 percent of the card's height.
        for (int y = 20; y < card.getHeight() * 0.6; y += 40) {
            stroke(card, 0, card.getWidth(), y);
        }
    }

    @Test
    public void scratchingOverHalfShowsAndCreditsThePrizeOnce() {
        ScretchActivity scratch = scratchCardWithPrize(7);
        for (int i = 0; i < 4; i++) {
            // Four short strokes at the left edge clear too little to hide the card or show a
            // dialog.
            stroke(scratch.scratchCard, 0, 40, 20 + 40 * i);
        }
        assertEquals(View.VISIBLE, scratch.scratchCard.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        scratchOverHalf(scratch.scratchCard);
        assertEquals(View.INVISIBLE, scratch.scratchCard.getVisibility());
        assertEquals(View.VISIBLE, scratch.previewImage.getVisibility());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("7"));
        // A second pass on the hidden card credits nothing more, so 10 + 7 stays 17.
        scratchOverHalf(scratch.scratchCard);
        assertEquals("17", money.getString("money", null));

        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        // BankActivity shows the same stored balance.
        assertEquals("17", bank.totalBalanceView.getText().toString());
    }

    @Test
    public void aZeroCardHidesWithoutPrize() {
        ScretchActivity scratch = scratchCardWithPrize(0);
        assertEquals("0", scratch.codeView.getText().toString());
        scratchOverHalf(scratch.scratchCard);
        assertEquals(View.INVISIBLE, scratch.scratchCard.getVisibility());
        // With prize 0 the card still hides, but the preview image stays hidden, no dialog appears
        // and the balance stays 10.
        assertEquals(View.INVISIBLE, scratch.previewImage.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("10", money.getString("money", null));
    }
}
