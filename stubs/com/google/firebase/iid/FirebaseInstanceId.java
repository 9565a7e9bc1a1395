// Stand-in for the Firebase messaging client's com.google.firebase.iid.FirebaseInstanceId: the
// real client is not served and would talk to Google's servers.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Hands out this installation's push token: a random one, made once per process.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String mToken = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return mToken;
    }
}
