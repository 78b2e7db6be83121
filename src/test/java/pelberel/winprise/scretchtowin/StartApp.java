/*
 * Launches the package's launcher intent, waits for the background work it started, moves the main
 * looper's clock forward 3 s so the splash's delayed start fires, then builds the screen that
 * intent names and prints its visible text. ScreensTest shares finishTasks to wait for the
 * splash's background work.
 */
package pelberel.winprise.scretchtowin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric as the host launches the manifest's launcher activity, lets
 * the splash time pass and prints the screen that shows. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pelberel.winprise.scretchtowin"));
        finishTasks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric only records started intents and launches nothing, so the next screen has to
        // be built here from the recorded intent.
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Showing " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
    }

    static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without an explicit component
        // fails here with a NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in the order they were submitted, so this
        // countdown runs only after every AsyncTask queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // The idle then runs onPostExecute and anything else the tasks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so unfilled forms still show their
            // prompts; a field with no hint prints [null].
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
