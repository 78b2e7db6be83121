/*
 * Receives Firebase instance ID token refreshes and only logs whether the new token is null,
 * without storing, sending or printing its value.
 */
package pelberel.winprise.scretchtowin;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FireBaseInstanceIDService extends FirebaseInstanceIdService
{

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + (refreshedToken == null ? "null" : "<redacted>"));

    }

}
