/*
 * Serves as a gate screen that either forwards to MainActivity or collects a name and phone
 * number. The presence of the TotalMoney preferences file marks an earlier sign-up. Without it,
 * the form is validated and, on success, MainActivity starts and the balance is seeded with 10.
 * The screen also opens a terms page and loads a banner ad.
 */
package pelberel.winprise.scretchtowin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;

import app.ads.AdConfig;

import java.io.File;

public class LogInActivity extends AppCompatActivity {

    public AwesomeValidation validator;
    public Button loginButton;
    public EditText userName,phone;
    public TextView terms;
    /**
     * Set in onCreate and used to build the path to this app's preferences file.
     */
    public static String packageName;
    public int money=0;
    public AdView adView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

    //Get package name
        packageName = getApplicationContext().getPackageName();



        validator = new AwesomeValidation(ValidationStyle.BASIC);

        // getSharedPreferences saves under shared_prefs/<name>.xml in the app data directory, so
        // this file exists after a successful submitForm commit.
        String filepath = "/data/data/" + packageName + "/shared_prefs/TotalMoney.xml";
        File file = new File(filepath);
        if(file.exists())
        {
            Log.d("TAG","SharedPreferences Name_of_your_preference : exist");

            // This activity is finished, so back from MainActivity does not show the form.
            Intent i = new Intent(this,MainActivity.class);
            startActivity(i);
            finish();
        }
        else
        {
            loginButton = findViewById(R.id.logInBtn);
            userName = findViewById(R.id.userName);
            phone = findViewById(R.id.phoneNumber);

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Empty fields still call submitForm so the validator shows its errors. With
                    // both fields empty it runs twice, and otherwise once.
                    if (userName.getText().toString().equals("") ) {
                        submitForm();
                    }

                    if (phone.getText().toString().equals("") ) {
                        submitForm();
                    }

                    if (!userName.getText().toString().equals("") && !phone.getText().toString().equals("")){
                        submitForm();
                    }
                }
            });
        }

        // Names take letters and spaces with at most one dot, e.g. "J. Smith". Phones need ten
        // digits whose first two are 2 to 9, so "9812345678" passes and "1812345678" fails.
        validator.addValidation(this, R.id.userName, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        validator.addValidation(this, R.id.phoneNumber, "^[2-9]{2}[0-9]{8}$", R.string.mobileerror);

        terms = findViewById(R.id.terms);

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW",Uri.parse("https://legal.example/terms.html"));
                startActivity(intent);
            }
        });

        adView = new AdView(this, AdConfig.bannerAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    public void submitForm() {

        if (validator.validate()) {

            // MainActivity starts before the balance is stored, and this activity stays on the
            // back stack.
            Intent intent = new Intent(LogInActivity.this,MainActivity.class);
            startActivity(intent);


            //store total money
            SharedPreferences moneyPref = getSharedPreferences("TotalMoney",Context.MODE_PRIVATE);


            SharedPreferences.Editor editor = moneyPref.edit();

            // money starts at 0 on each new activity, so the stored balance is "10". commit writes
            // synchronously, creating the file the next launch checks for.
            money +=10;
            editor.putString("money",String.valueOf(money));
            editor.commit();
        }
    }


}
