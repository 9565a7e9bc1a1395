// Stand-in for the Firebase messaging client's com.google.firebase.messaging.FirebaseMessagingService:
// the real client is not served and would talk to Google's servers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service a push message is handed to; here onMessageReceived is called by whoever delivers
 * the push.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
