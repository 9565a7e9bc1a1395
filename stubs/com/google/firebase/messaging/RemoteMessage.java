// Stand-in for the Firebase messaging client's com.google.firebase.messaging.RemoteMessage: the
// real client is not served and would talk to Google's servers.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message and its data pairs.
 */
public class RemoteMessage {

    private final Map<String, String> mData;

    private RemoteMessage(Map<String, String> data) {
        mData = data;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public static class Builder {

        private final Map<String, String> mData = new HashMap<>();

        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            mData.clear();
            mData.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(mData));
        }
    }
}
