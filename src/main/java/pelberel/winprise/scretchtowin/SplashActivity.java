/*
 * Shows a splash screen whose name label blinks, then branches on connectivity. When online, it
 * opens LogInActivity after 3000 ms and, alongside, starts two background tasks: one reports the
 * device id to a registration endpoint during early launches, and the other fetches ad unit ids
 * into AdConfig's static fields. When offline, it shows a dialog whose button closes the activity.
 * A launch counter in the default preferences, keyed by appId, is read in onCreate to decide on
 * registration and is incremented by RegisterDeviceTask once it finishes.
 */
package pelberel.winprise.scretchtowin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdConfig;
import app.ads.core.AdFetcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    /**
     * appId is both the value sent at registration and the preference key under which the
     * registration counter is stored.
     */
    public String appId;
    public TextView nameView;
    public SharedPreferences defaultPrefs;
    /**
     * Holds the counter only while RegisterDeviceTask.onPostExecute reads, increments and stores
     * it.
     */
    public int launchCount;
    public String androidId;

    public SplashActivity() {
        appId = "YOUR_APP_ID";
    }

    // Toggles the label's visibility every 700 ms until the activity is destroyed.
    public void blinkLabel() {
        // The Handler binds to the calling thread, the main thread when called from onCreate, so
        // posted runnables may touch the view; the worker thread only waits.
        final Handler handler = new Handler();

        new Thread(new Runnable() {

            public void run() {
                try {
                    Thread.sleep(700);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {

                    @SuppressLint("WrongConstant")
                    public void run() {
                        // The loop ends once the activity is destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        if (nameView.getVisibility() == View.VISIBLE) {
                            nameView.setVisibility(View.INVISIBLE);
                        } else {
                            nameView.setVisibility(View.VISIBLE);
                        }

                        // Each tick starts a fresh thread for the next wait rather than looping,
                        // so one short-lived thread exists per 700 ms step.
                        blinkLabel();
                    }
                });
            }
        }).start();

    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = getSharedPreferences("my_pref22", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // This value is later sent as the regID query parameter.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        nameView = findViewById(R.id.name);
        blinkLabel();
        int splashInterval = 3000;
        boolean online = isOnline();
        // Only when online does LogInActivity open after 3000 ms; offline, the dialog below stays.
        if (online) new Handler().postDelayed(new Runnable() {

            public void run() {

                Intent i = new Intent(SplashActivity.this, LogInActivity.class);
                startActivity(i);
                finish();

            }

        }, splashInterval);
        // The counter starts at 0 and rises once per finished registration, so launches read 0, 1
        // and 2 and register three times; the fourth online launch reads 3 and skips it.
        if (online) {
            // The device is registered only during the first few launches.
            if (defaultPrefs.getInt(appId, 0) <= 2)
                new RegisterDeviceTask().execute();
            // The ad fetch and the 3000 ms timer are independent, so LogInActivity may open before
            // the ad ids are stored.
            new FetchAdsTask().execute("");
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);

            builder.setTitle("No internet Connection");
            builder.setMessage("Please turn on internet connection to continue");
            builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                    // Offline there is no timed move onward, so dismissing the dialog also
                    // finishes the splash.
                    finish();
                }
            });


            builder.show();
        }


    }

    public class RegisterDeviceTask extends AsyncTask<Void, Void, Void> {

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... arg0) {
            String url;
            // A plain GET carries the device id and appId in the query string, with no encoding
            // applied.
            url = "http://ads-config.example/GCM/gcm.php?&regID="+androidId+"&app_id="+appId;
try {

            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");

            // Only a 200 response is read; other codes go straight to disconnect, and the
            // collected body is not returned since the task yields null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {


                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                String result = "";

                String line;

                while ((line = br.readLine()) != null) {

                    result += line;

                }
                br.close();

            }
            conn.disconnect();
        } catch (Exception ex) {
            // Failures are only printed; onPostExecute still runs, so the counter rises even when
            // the request failed.
            ex.printStackTrace();
        }

            return null;

        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread: reads the stored count, adds one and saves it with apply,
            // which writes in the background.
            launchCount=defaultPrefs.getInt(appId,0);
            launchCount++;
            SharedPreferences.Editor editor = defaultPrefs.edit();
            editor.putInt(appId, launchCount);
            editor.apply();

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class FetchAdsTask extends AsyncTask<String, Void, String> {

        /**
         * The string passed to execute is ignored.
         */
        public String doInBackground(String... arg0) {
            String responseText = null;
            try {
                AdFetcher fetcher = new AdFetcher();
                responseText = fetcher.fetch("http://ads-config.example/Ads_id/sctretchandwin.php");

                if (responseText != null) {
                    JSONObject root = null;
                    try {
                        root = new JSONObject(responseText);
                        // Only the first object of the Ads_id array is used; an empty array throws
                        // JSONException, which is swallowed.
                        JSONArray entries = root.getJSONArray("Ads_id");
                        JSONObject entry = entries.getJSONObject(0);
                        // Fields are set in order, so if a later key is missing, earlier fields
                        // keep their new values and the rest keep what they held; for example, a
                        // missing fb_native key updates interstitialAdId and leaves the other
                        // three unchanged.
                        AdConfig.interstitialAdId = entry.getString("fb_interstial");
                        AdConfig.nativeAdId= entry.getString("fb_native");
                        AdConfig.rewardAdId= entry.getString("fb_interstial_scretch");
                        AdConfig.bannerAdId=entry.getString("fb_banner");

                    } catch (JSONException e) {

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            // The result is null and onPostExecute does nothing, so fetched ids reach the rest of
            // the app only through AdConfig's static fields.
            return null;

        }

        public void onPostExecute(String result) {

        }
    }


}
