// Stand-in for the Firebase messaging client's com.google.firebase.iid.FirebaseInstanceIdService:
// the real client is not served and would talk to Google's servers.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service told of a new push token; here onTokenRefresh is called by whoever hands the app a
 * token.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
