/*
 * Robolectric tests of push handling against the test backend: each test logs in through AppHost,
 * builds a push with data(), hands it to the messaging service with push(), then reads the posted
 * notification from the shadow NotificationManager and the message saved in the app's Realm. The
 * reply helper feeds text into a notification's action and the receiver, and storedWith checks in
 * Realm whether that reply was saved with a given status. Holding the mBackend monitor holds back
 * the server's answers, and stopping the backend makes requests fail.
 */
package com.p3.bewoplaner.data.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.RemoteInput;

import com.google.firebase.messaging.RemoteMessage;
import com.p3.bewoplaner.AppHost;
import com.p3.bewoplaner.BackendTestCase;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.chat.GroupChatActivity;
import com.p3.bewoplaner.page.main.MainActivity;
import com.p3.bewoplaner.utils.AppStoppedService;

import backend.Backend;

import io.realm.Realm;
import io.realm.Sort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends BackendTestCase {

    /**
     * Builds the string map that a push carries, so numbers go through String.valueOf and
     * created_at is in seconds (millis / 1000); the sender is always user 3 with a picture served
     * by mBackend, and the tests look the notification up by groupId (getNotification(10)).
     */
    private Map<String, String> data(String id, long groupId, int users, String text, String file) {
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        data.put("groupid", String.valueOf(groupId));
        data.put("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("text", text);
        // Text-only pushes in these tests pass an empty file, while the file push passes a backend
        // URL and expects "File received" as the notification text.
        data.put("file", file);
        data.put("userid", "3");
        data.put("user_name", "Clara Wolf");
        data.put("user_picture", mBackend.url() + "files/clara.png");
        // The member count decides the title: with 3 members the first test expects "Clara Wolf @
        // Wohngruppe Nord", and with 2 members the reply test expects only "Clara Wolf".
        data.put("group_nb_users", String.valueOf(users));
        data.put("groupname", "Wohngruppe Nord");
        return data;
    }

    /**
     * Hands the push to the messaging service, as the Firebase client does.
     */
    private static void push(Map<String, String> data) {
        // A new service is built and created for each push, and onMessageReceived is called
        // directly, as the Firebase client would.
        Robolectric.buildService(HandleMessagesService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        // The condition holds at once, so this call matters only for the work AppHost.await does
        // while checking, before the caller reads notifications.
        AppHost.await(() -> true);
    }

    /**
     * Shadow of the system NotificationManager, so tests can read posted notifications by id and
     * count them.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) AppHost.application().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Finds a message by its server id in the app's Realm; it returns null until the service has
     * saved the message, so callers poll it with await.
     */
    private static MessageRealm stored(String id) {
        Realm realm = AppHost.component().provideRealmProvider().provide();
        return realm.where(MessageRealm.class).equalTo(MessageRealm.ID, id).findFirst();
    }

    @Test
    public void pushNotifiesStoresAndShowsInTheContactsListAndItsTapOpensTheChat() throws Exception {
        // The contacts list must show the group before the push, so the later wait for "Heute
        // Grillfest" can only pass through the push.
        Activity main = AppHost.login(true);
        AppHost.await(() -> AppHost.texts(main).contains("Wohngruppe Nord"));
        push(data("500", 10, 3, "Heute Grillfest", ""));

        Notification notification = notifications().getNotification(10);
        assertEquals("Clara Wolf @ Wohngruppe Nord", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Heute Grillfest", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.getLargeIcon());
        // The single action is the reply action that reply() later uses.
        assertEquals(1, notification.actions.length);
        AppHost.await(() -> stored("500") != null);
        AppHost.await(() -> AppHost.texts(main).contains("Heute Grillfest"));

        // The saved intent is the one that tapping the notification would fire.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        Activity opened = AppHost.start(tapped);
        assertEquals(MainActivity.class, opened.getClass());
        // Tapping opens MainActivity, which then starts the group chat as the next activity.
        Activity chat = AppHost.startNext();
        assertEquals(GroupChatActivity.class, chat.getClass());
        AppHost.await(() -> AppHost.texts(chat).contains("Wohngruppe Nord") && AppHost.texts(chat).contains("Heute Grillfest"));
    }

    /**
     * The group's rows are deleted, so the chat that opens from the notification has to fetch its
     * group. Meanwhile the test removes the network and resumes the chat, then restores the
     * network and resumes it again. The group name can only appear after the backend monitor is
     * released.
     */
    @Test
    public void chatOpenedFromANotificationPausesAndResumesBeforeItsGroupHasLoaded() throws Exception {
        Activity main = AppHost.login(true);
        AppHost.await(() -> AppHost.texts(main).contains("Wohngruppe Nord"));
        push(data("506", 10, 3, "Neue Gruppe", ""));
        Intent tapped = shadowOf(notifications().getNotification(10).contentIntent).getSavedIntent();
        // the group is not stored yet, and the server answers once the test lets go of it
        Realm realm = AppHost.component().provideRealmProvider().provide();
        realm.executeTransaction(transaction -> transaction.delete(GroupRealm.class));
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Activity chat;
        synchronized (mBackend) {
            AppHost.start(tapped);
            chat = AppHost.startNext();
            // Without an active network, resuming the chat shows the no-internet snackbar, which
            // the next line waits for.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            AppHost.resume(chat);
            AppHost.await(() -> chat.getString(R.string.error_no_internet_connection).equals(AppHost.snackbarText(chat)));
            shadowOf(connectivity).setActiveNetworkInfo(network);
            AppHost.resume(chat);
        }
        AppHost.await(() -> AppHost.texts(chat).contains("Wohngruppe Nord"));
    }

    @Test
    public void pushIntoTheOpenChatShowsThereWithoutANotification() throws Exception {
        Activity chat = AppHost.openChat(AppHost.login(true), "Wohngruppe Nord");
        // The chat's stored message shows that the chat has loaded before the push arrives.
        AppHost.await(() -> AppHost.texts(chat).contains("Der Termin ist um 10 Uhr."));
        push(data("501", 10, 3, "Bin gleich da", ""));
        AppHost.await(() -> AppHost.texts(chat).contains("Bin gleich da"));
        // While the group's chat is open, the push only updates that chat and posts no
        // notification.
        assertNull(notifications().getNotification(10));
    }

    @Test
    public void afterTheTaskIsRemovedAPushLogsOutAUserWithoutSavedPassword() throws Exception {
        // Logs in without saving the password, which is the case this test checks. The next line
        // waits until the backend has registered this install as device-1 for user 1.
        AppHost.login(false);
        AppHost.await(() -> "device-1".equals(mBackend.device(1)));
        push(data("502", 10, 3, "Vor dem Beenden", ""));
        assertNotNull(notifications().getNotification(10));

        // Calling onTaskRemoved directly plays the user swiping the app away. The next assertions
        // show that it sets the app-killed flag and clears every notification.
        Robolectric.buildService(AppStoppedService.class).create().get().onTaskRemoved(null);
        assertTrue(AppHost.component().provideAppKilled().get());
        assertEquals(0, notifications().size());

        // Once the task is gone, the push posts nothing and logs the user out: the login token is
        // cleared and the backend drops user 1's device.
        push(data("503", 10, 3, "Nach dem Beenden", ""));
        assertEquals(0, notifications().size());
        AppHost.await(() -> !AppHost.component().provideLoginToken().isSet());
        assertNull(mBackend.device(1));
    }

    @Test
    public void replyFromTheNotificationIsSentStoredAndShownOrKeptAsFailed() throws Exception {
        AppHost.login(true);
        push(data("504", 11, 2, "Kommst du?", ""));
        Notification notification = notifications().getNotification(11);
        // With only two members, the title drops the "@ group" part.
        assertEquals("Clara Wolf", notification.extras.getString(Notification.EXTRA_TITLE));

        reply(notification, "Ja, gleich!");
        // The notification first shows the sent reply under "You", is then cancelled, and the
        // reply is stored as delivered.
        AppHost.await(() -> "You".equals(notifications().getNotification(11).extras.getString(Notification.EXTRA_TITLE)));
        assertEquals("Ja, gleich!", notifications().getNotification(11).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        AppHost.await(() -> notifications().getNotification(11) == null);
        assertTrue(storedWith("Ja, gleich!", Message.Status.DELIVERED));

        // With the backend stopped, the next reply cannot reach the server.
        mBackend.stop();
        push(data("505", 11, 2, "Hallo?", mBackend.url() + "files/plan.pdf"));
        Notification fileNotification = notifications().getNotification(11);
        assertEquals("File received", fileNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(fileNotification.getLargeIcon());
        // Resetting the toast shadow makes the next wait see only toasts raised by this reply.
        ShadowToast.reset();
        reply(fileNotification, "Bin unterwegs");
        AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The message was not sent.", ShadowToast.getTextOfLatestToast());
        // The failed reply also cancels the notification and keeps the message in Realm as FAILED.
        assertNull(notifications().getNotification(11));
        AppHost.await(() -> storedWith("Bin unterwegs", Message.Status.FAILED));
    }

    /**
     * Looks for any message from user 1, the logged-in user in these tests, with the given text
     * and status. The status is compared through Message.Status.getValue because the Realm model
     * returns a raw value.
     */
    private static boolean storedWith(String text, Message.Status status) {
        Realm realm = AppHost.component().provideRealmProvider().provide();
        return realm.where(MessageRealm.class).equalTo(MessageRealm.USER_ID, 1L)
                .findAllSorted(MessageRealm.CREATED_AT, Sort.DESCENDING).stream()
                .anyMatch(message -> text.equals(message.getMessage()) && message.getStatus() == Message.Status.getValue(status));
    }

    /**
     * Types the reply into the notification's action, whose intent goes to the app's receiver.
     */
    private static void reply(Notification notification, String text) throws Exception {
        // The first test asserts that this is the only action.
        Notification.Action action = notification.actions[0];
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        Bundle results = new Bundle();
        results.putCharSequence("key_text_reply", text);
        // The result is stored under the same "key_text_reply" key that the RemoteInput is built
        // with, so the receiver can read the typed text from the intent.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply").build()}, intent, results);
        // The receiver is called directly with the application context, without going through a
        // broadcast.
        new ReplyNotificationReceiver().onReceive(AppHost.application(), intent);
    }

    @Test
    public void tokenRefreshRegistersTheDevice() throws Exception {
        AppHost.login(true);
        AppHost.await(() -> "device-1".equals(mBackend.device(1)));
        // Changing ANDROID_ID and then refreshing the token should make the backend record
        // device-2 in place of device-1 for user 1.
        Settings.Secure.putString(AppHost.application().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        Robolectric.buildService(MessagingInstanceIdService.class).create().get().onTokenRefresh();
        AppHost.await(() -> "device-2".equals(mBackend.device(1)));
    }
}
