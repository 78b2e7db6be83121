/*
 * Sets up the main screen's two buttons and starts loading a native ad when created;
 * populateNativeAd writes the loaded ad's body text into nativeAdText.
 */
package pelberel.winprise.scretchtowin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;

import app.ads.AdConfig;
import app.ads.AdLoadListener;

/**
 * The hub after sign-up: opens the scratch card or the bank screen, and shows a native ad.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public NativeAd nativeAd;
    public Button scratchButton,bankButton;
    public TextView nativeAdText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        scratchButton = findViewById(R.id.scratchBtn);
        bankButton = findViewById(R.id.bankBtn);
        nativeAdText = findViewById(R.id.nativeAdText);
        scratchButton.setOnClickListener(this);
        bankButton.setOnClickListener(this);

        nativeAd = new NativeAd(this, AdConfig.nativeAdId);
        // The listener gets this activity; the tests find the ad text in nativeAdText only after
        // the main looper has run.
        nativeAd.setAdListener(new AdLoadListener(this));
        nativeAd.loadAd();
    }

    public void populateNativeAd(NativeAd ad) {
        nativeAdText.setText(ad.getAdBodyText());
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, and any view other than scratchButton opens
        // BankActivity.
        startActivity(new Intent(this, view == scratchButton ? ScretchActivity.class : BankActivity.class));
    }
}
