/*
 * Robolectric tests of the splash, sign-up and bank screens. Tests that need the network start a
 * local HTTP server through serve and set the http.proxy system properties, so plain-HTTP URL
 * connections in the process go to that server; stopServer undoes this after every test. Splash
 * tests call StartApp.finishTasks after setup, so background tasks have finished and their
 * main-thread results have run before any assertion. Tests also read static values from
 * ConfigServer.registrations and AdConfig, and the TotalMoney preferences.
 */
package pelberel.winprise.scretchtowin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adsconfig.ConfigServer;
import app.ads.AdConfig;
import com.facebook.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Sign-up stores the balance here as a string under the key money, and the bank screen reads
     * it.
     */
    final SharedPreferences money = app.getSharedPreferences("TotalMoney", Context.MODE_PRIVATE);
    /**
     * Set only by serve; tests that never call serve leave it null, and stopServer checks for
     * that.
     */
    HttpServer server;

    /** Starts the config server stand-in on the given ads file and points the app's URLs at it. */
    void serve(Path adsFile) throws Exception {
        // Cleared first because registrations is a static list, so entries from an earlier test
        // would remain.
        ConfigServer.registrations.clear();
        // Port 0 lets the OS pick a free port; the real port is read back from the server's
        // address for the proxy setting.
        server = ConfigServer.start(0, adsFile);
        // Routing through a proxy sends plain HTTP requests to the local server without changing
        // any URL; the server answers by request path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // System properties are process-wide, so they are cleared after every test, even tests
        // that never set them.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            // Delay 0 stops the server at once, without waiting for exchanges still in progress.
            server.stop(0);
        }
    }

    /**
     * The returned splash has already had its background tasks finish and their posted results
     * run.
     */
    SplashActivity launchSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.finishTasks();
        return splash;
    }

    @Test
    public void splashBlinksThenOpensSignUp() throws Exception {
        long start = System.nanoTime();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Polls in real time, sleeping 50 ms and then idling the main looper, until the name view
        // stops being visible or 5 s (5e9 ns) have passed.
        while (splash.nameView.getVisibility() == View.VISIBLE && System.nanoTime() - start < 5e9) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, splash.nameView.getVisibility());
        // At least 690 ms of real time must pass before the name hides, so a single immediate idle
        // cannot satisfy the test.
        assertTrue(System.nanoTime() - start >= 690e6);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // idleFor moves the paused main looper's clock forward 3 s and runs whatever falls due,
        // which must include starting the sign-up screen and finishing the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LogInActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // For 1.5 s after destroy, checked every 50 ms, the name view's visibility must never
        // change, so nothing keeps toggling it once the splash is gone.
        controller.destroy();
        int visibility = splash.nameView.getVisibility();
        for (long stop = System.nanoTime() + 1_500_000_000L; System.nanoTime() < stop; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(visibility, splash.nameView.getVisibility());
        }
    }

    @Test
    public void registersDeviceOnTheFirstThreeLaunchesOnly() throws Exception {
        // The fixed ANDROID_ID shows up as the regID half of each recorded registration.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        serve(Paths.get("stubs/adsconfig/ads_id.json"));
        SharedPreferences counter = PreferenceManager.getDefaultSharedPreferences(app);

        launchSplash();
        launchSplash();
        // Two launches give two registrations, and the count in the default preferences, kept
        // under the same key as app_id, reaches 2.
        assertEquals(Arrays.asList("device42 YOUR_APP_ID", "device42 YOUR_APP_ID"), ConfigServer.registrations);
        assertEquals(2, counter.getInt("YOUR_APP_ID", 0));

        // With the count set to 3, a launch must neither register nor change the count.
        counter.edit().putInt("YOUR_APP_ID", 3).commit();
        launchSplash();
        assertEquals(2, ConfigServer.registrations.size());
        assertEquals(3, counter.getInt("YOUR_APP_ID", 0));
    }

    @Test
    public void adIdsComeFromTheServerJson() throws Exception {
        // A temporary copy is used because the test rewrites the file; the server rereads it on
        // every request, so the rewrite affects the next launch.
        Path adsFile = Files.createTempFile("ads", ".json");
        Files.copy(Paths.get("stubs/adsconfig/ads_id.json"), adsFile, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        serve(adsFile);
        launchSplash();
        assertEquals("IMG_16_9_APP_INSTALL#banner", AdConfig.bannerAdId);
        assertEquals("IMG_16_9_APP_INSTALL#interstitial", AdConfig.interstitialAdId);
        assertEquals("IMG_16_9_APP_INSTALL#native", AdConfig.nativeAdId);
        assertEquals("VID_HD_9_16_39S_APP_INSTALL#reward", AdConfig.rewardAdId);

        AdConfig.bannerAdId = "kept";
        // An empty JSON object carries no ids, and a launch must then leave the earlier value in
        // place rather than clear it.
        Files.write(adsFile, "{}".getBytes());
        launchSplash();
        assertEquals("kept", AdConfig.bannerAdId);
        Files.delete(adsFile);
    }

    @Test
    public void offlineDialogClosesTheSplash() throws Exception {
        // A null active network makes the device report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = launchSplash();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please turn on internet connection to continue",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button must dismiss the dialog, and after the main looper runs, the splash
        // must be finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signUpValidatesThenStoresMoneyAndOpensMain() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // The name stays empty and 1234567890 fails the phone rule, so both fields show errors, no
        // screen starts and no money is stored.
        login.phone.setText("1234567890");
        login.loginButton.performClick();
        assertEquals(app.getString(R.string.nameerror), login.userName.getError().toString());
        assertEquals(app.getString(R.string.mobileerror), login.phone.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(money.contains("money"));

        login.userName.setText("J. Smith");
        login.phone.setText("9812345678");
        login.loginButton.performClick();
        assertNull(login.userName.getError());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A valid sign-up sets the starting balance to the string 10.
        assertEquals("10", money.getString("money", null));
    }

    @Test
    public void returningUserGoesStraightToMain() throws Exception {
        // An empty file at the app's shared-prefs path on the host disk is what this test relies
        // on to make the user count as returning.
        File file = new File("/data/data/pelberel.winprise.scretchtowin/shared_prefs/TotalMoney.xml");
        file.getParentFile().mkdirs();
        file.createNewFile();
        try {
            LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            // The button field is still null, so the screen moves on before binding its views.
            assertNull(login.loginButton);
        } finally {
            // Deletes the file and then each parent directory in turn, stopping at the first
            // delete that fails, normally at the first directory that is not empty.
            for (File f = file; f.delete(); f = f.getParentFile()) {
            }
        }
    }

    @Test
    public void termsOpenTheTermsPage() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.terms.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://legal.example/terms.html", intent.getDataString());
    }

    @Test
    public void signUpAndBankHoldTheBanner() {
        AdConfig.bannerAdId = "banner-7";
        // Each screen must put the AdView first in its banner_container, built with the id taken
        // from AdConfig when the screen was created.
        for (Class<? extends android.app.Activity> screen : Arrays.asList(LogInActivity.class, BankActivity.class)) {
            LinearLayout container = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.banner_container);
            assertEquals("banner-7", ((AdView) container.getChildAt(0)).placementId);
        }
    }

    @Test
    public void bankShowsBalanceAndRefusesPayoutsUnder5000() {
        Robolectric.buildActivity(BankActivity.class).setup();
        // With no stored balance, opening the bank shows this toast.
        assertEquals("Currently no money", ShadowToast.getTextOfLatestToast());

        money.edit().putString("money", "1200").commit();
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        assertEquals("1200", bank.totalBalanceView.getText().toString());
        View[] icons = {bank.paytmIcon, bank.paypalIcon, bank.phonePeIcon, bank.bankIcon};
        // Paired with icons by index; PayPal and PhonePe share msg2, and each click must open a
        // Sorry! dialog because 1200 is below the payout minimum.
        int[] messages = {R.string.msg1, R.string.msg2, R.string.msg2, R.string.msg3};
        for (int i = 0; i < icons.length; i++) {
            icons[i].performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Sorry!", shadowOf(dialog).getTitle().toString());
            assertEquals(app.getString(messages[i]), shadowOf(dialog).getMessage().toString());
        }
    }
}
