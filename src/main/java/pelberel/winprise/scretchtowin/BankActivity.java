/*
 * Shows the stored balance and four payout options, each answering a tap with a "Sorry!" dialog
 * while the balance is below 5000. The balance is read once in onCreate from the TotalMoney
 * preferences that LogInActivity writes. A banner ad is loaded into the layout and destroyed with
 * the activity.
 */
package pelberel.winprise.scretchtowin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;

import app.ads.AdConfig;

public class BankActivity extends AppCompatActivity implements View.OnClickListener{

    public ImageView paytmIcon,paypalIcon,phonePeIcon,bankIcon;
    public TextView totalBalanceView;
    public int balance=0;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);


        // The banner uses the shared placement ID from AdConfig and is kept in a field so
        // onDestroy can release it.
        adView = new AdView(this, AdConfig.bannerAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        paytmIcon = findViewById(R.id.paytm);
        paypalIcon = findViewById(R.id.paypal);
        phonePeIcon = findViewById(R.id.phonepe);
        bankIcon = findViewById(R.id.bank);

        totalBalanceView = findViewById(R.id.TotalBalanceAmountId);


        SharedPreferences moneyPref = getSharedPreferences("TotalMoney",Context.MODE_PRIVATE);
        String tMoney = moneyPref.getString("money", "N/A");
        // The "N/A" default marks a missing key, so a first run counts as a zero balance, and a
        // stored value such as "10" parses to 10.
        balance = tMoney.equals("N/A") ? 0 : Integer.parseInt(tMoney);

        if (tMoney.equals("N/A"))
        {
            Toast.makeText(this, "Currently no money", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The balance view only changes when a value exists, and otherwise keeps its layout
            // text.
            totalBalanceView.setText(tMoney);
        }

        paytmIcon.setOnClickListener(this);
        paypalIcon.setOnClickListener(this);
        phonePeIcon.setOnClickListener(this);
        bankIcon.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // The checks are independent, so at most one matches the tapped view, and at 5000 or more
        // no dialog appears. Paytm uses msg1, PayPal and PhonePe share msg2, and the bank option
        // uses msg3.
        if (paytmIcon == view && balance <5000)
        {

            showDialog("Sorry!",getResources().getString(R.string.msg1));

        }

        String msg = getResources().getString(R.string.msg2);

        if (paypalIcon == view && balance < 5000)
        {
            showDialog("Sorry!",msg);
        }

        if (phonePeIcon == view && balance < 5000)
        {
            showDialog("Sorry!",msg);
        }

        if (bankIcon == view && balance < 5000)
        {
            showDialog("Sorry!",getResources().getString(R.string.msg3));
        }

    }

    public void showDialog(String title,String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside tap will not close it, and the empty OK handler
        // relies on the button's default dismissal.
        builder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.show();
    }
}
