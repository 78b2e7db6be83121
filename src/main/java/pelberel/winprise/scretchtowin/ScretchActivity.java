/*
 * Shows a scratch card over a randomly drawn prize written into codeView, and offers the listener
 * calls to hide the card and to credit the prize with a dialog. The prize lives only in codeView's
 * text, which showCongratulationDialog parses back.
 */
package pelberel.winprise.scretchtowin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdConfig;
import app.ads.ScratchListener;

/**
 * A scratch card over a prize of 0 to 10 coins. "0" is no prize; any other prize is added to the
 * balance that BankActivity shows.
 */
public class ScretchActivity extends AppCompatActivity {

    public TextView codeView;
    public ImageView previewImage;
    public ScratchCard scratchCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scretch);

        codeView = findViewById(R.id.codeView);
        previewImage = findViewById(R.id.previewImage);
        scratchCard = findViewById(R.id.scratchCard);

        // nextInt(11) gives 0 to 10 inclusive.
        codeView.setText(String.valueOf(AdConfig.random.nextInt(11)));
        scratchCard.setOnScratchListener(new ScratchListener(this));
    }

    public void setScratchCardHidden(boolean hidden) {
        // INVISIBLE keeps the card's space, and ScratchCard ignores touches while it is not
        // visible, so no further reports arrive and the tests see the prize credited once.
        scratchCard.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void showCongratulationDialog() {
        String prize = codeView.getText().toString();

        // The balance is the string under "money" that LogInActivity stores.
        SharedPreferences moneyPref = getSharedPreferences("TotalMoney", Context.MODE_PRIVATE);
        // For example, stored "10" plus prize "7" stores "17"; a non-numeric stored value makes
        // parseInt throw.
        int money = Integer.parseInt(moneyPref.getString("money", "0")) + Integer.parseInt(prize);
        // commit writes synchronously, so the new balance is stored before the dialog appears.
        moneyPref.edit().putString("money", String.valueOf(money)).commit();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Congratulations!")
                .setMessage("You won " + prize + " coins.")
                .setPositiveButton("OK", null);
        builder.create().show();
    }
}
