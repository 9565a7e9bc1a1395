/*
 * Robolectric tests of the chat screens against the test backend. They cover paging group history,
 * dialing a member, a private chat with stored messages shown offline, a sent message going from
 * PENDING to DELIVERED or FAILED and being sent again, uploading, downloading and opening a file,
 * a pushed message reaching the open chat by ordered broadcast, and closing the chat after a
 * rejected token or chat code. The helpers read the activity's adapter directly; messageAt
 * subtracts mPositionOffset so that date rows are skipped.
 */
package com.p3.bewoplaner.page.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.p3.bewoplaner.AppHost;
import com.p3.bewoplaner.BackendTestCase;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.chatmembers.ChatMembersActivity;
import com.p3.bewoplaner.page.login.LoginActivity;

import backend.Backend;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTestCase {

    /**
     * Both group and single chats extend BaseChatActivity, so one helper serves every test.
     */
    private static BaseChatAdapter adapter(Activity chat) {
        return ((BaseChatActivity) chat).mBaseChatAdapter;
    }

    private static Message messageAt(Activity chat, int position) {
        BaseChatAdapter adapter = adapter(chat);
        // For example, position 32 with one date row above it reads mMessages index 31.
        return adapter.mMessages.get(position - adapter.mPositionOffset.get(position));
    }

    /**
     * Types into the message field and clicks send, as a user would.
     */
    private static void send(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.chat_message)).setText(text);
        chat.findViewById(R.id.chat_send_message).performClick();
    }


    @Test
    public void groupChatPagesNewestFirstWithDateRowsAndListsMembersToDial() throws Exception {
        String[] texts = new String[30];
        for (int i = 0; i < texts.length; i++) texts[i] = "m" + (i + 1);
        // Thirty messages, m1 to m30, are sent into group 10 as another user before login, so the
        // chat history holds more than one page.
        AppHost.sendAs(mBackend, "bernd.koch", "winter2026", 10, texts);

        Activity chat = AppHost.openChat(AppHost.login(true), "Wohngruppe Nord");
        assertEquals(GroupChatActivity.class, chat.getClass());
        BaseChatAdapter adapter = adapter(chat);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_recycler_view);
        // the first window holds 25; the scroll listener asks for the older page at the list's end
        list.scrollToPosition(25);
        // 32 messages are the 30 new ones plus the group's 2 existing ones. The 34 rows add two
        // date rows, at positions 30 and 33, so the oldest message sits at position 32.
        AppHost.await(() -> adapter.mMessages.size() == 32);
        assertEquals("m30", messageAt(chat, 0).message);
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(30));
        assertEquals(34, adapter.getItemCount());
        assertTrue(AppHost.texts(chat).contains("Wohngruppe Nord"));
        // The member names are joined with a trailing space.
        assertTrue(AppHost.texts(chat).contains("Anna Berg, Bernd Koch, Clara Wolf "));
        assertEquals("Guten Morgen zusammen!", messageAt(chat, 32).message);
        assertEquals(0, adapter.getItemViewType(33));

        chat.findViewById(R.id.chat_toolbar_extra_image).performClick();
        Activity members = AppHost.startNext();
        assertEquals(ChatMembersActivity.class, members.getClass());
        RecyclerView memberList = (RecyclerView) members.findViewById(R.id.chat_members_recycler_view);
        // Three members are listed; the third has no phone, so its dial button is hidden, and
        // tapping the second member's button starts a dial intent.
        assertEquals(3, memberList.getChildCount());
        assertEquals(View.GONE, memberList.getChildAt(2).findViewById(R.id.chat_member_phone).getVisibility());
        memberList.getChildAt(1).findViewById(R.id.chat_member_phone).performClick();
        Intent dial = shadowOf(AppHost.application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part of the dial URI is the phone number.
        assertEquals("+49 30 7654321", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void privateChatDialsTheContactAndShowsStoredMessagesOffline() throws Exception {
        Activity chat = AppHost.openChat(AppHost.login(true), "Bernd Koch");
        assertEquals(SingleChatActivity.class, chat.getClass());
        AppHost.await(() -> AppHost.texts(chat).contains("Hallo Anna, wie geht es dir?"));
        // the contacts row's last message no longer counts as unread
        Realm realm = AppHost.component().provideRealmProvider().provide();
        // Opening the private chat marks group 11's last message as read in Realm, which the
        // contacts list uses for its bold unread text.
        assertTrue(realm.where(GroupRealm.class).equalTo(GroupRealm.ID, 11L).findFirst().getMessage().isRead());
        // In a private chat, the toolbar button dials the contact directly, without opening a
        // members screen.
        chat.findViewById(R.id.chat_toolbar_extra_image).performClick();
        assertEquals("+49 30 7654321", shadowOf(AppHost.application()).getNextStartedActivity().getData().getSchemeSpecificPart());

        AppHost.close(chat);
        // A null active network plays an offline device for the chat opened next.
        shadowOf((ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = AppHost.start(chat.getIntent());
        // Offline, the chat still shows messages from Realm and reports the missing connection in
        // a snackbar.
        AppHost.await(() -> AppHost.texts(offline).contains("Hallo Anna, wie geht es dir?"));
        assertEquals(offline.getString(R.string.error_no_internet_connection), AppHost.snackbarText(offline));
    }

    @Test
    public void textIsPendingThenDeliveredAndAFailedOneIsSentAgain() throws Exception {
        Activity chat = AppHost.openChat(AppHost.login(true), "Bernd Koch");
        BaseChatAdapter adapter = adapter(chat);
        AppHost.await(() -> adapter.mMessages.size() == 1);

        synchronized (mBackend) {
            // the backend answers once the test lets go of it
            send(chat, "Danke, gut!");
            AppHost.await(() -> "Danke, gut!".equals(messageAt(chat, 0).message));
            assertEquals(Message.Status.PENDING, messageAt(chat, 0).status);
            // Before the server answers, the message carries a local id starting with "_". After
            // delivery the server's id replaces it.
            assertTrue(messageAt(chat, 0).id.startsWith("_"));
        }
        AppHost.await(() -> messageAt(chat, 0).status == Message.Status.DELIVERED);
        assertEquals("Danke, gut!", messageAt(chat, 0).message);
        assertFalse(messageAt(chat, 0).id.startsWith("_"));

        // The port is kept so that start(port) brings the server back at the address the app
        // already uses.
        int port = mBackend.port();
        mBackend.stop();
        send(chat, "Bist du da?");
        AppHost.await(() -> messageAt(chat, 0).status == Message.Status.FAILED);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_recycler_view);
        View failed = list.getChildAt(0).findViewById(R.id.chat_item_sending_failed);
        // A failed message shows its retry marker on its row.
        assertEquals(View.VISIBLE, failed.getVisibility());

        mBackend.start(port);
        // Clicking the marker sends the message again, this time to the restarted server.
        list.getChildAt(0).findViewById(R.id.chat_item_sending_failed).performClick();
        AppHost.await(() -> adapter.mMessages.stream().anyMatch(
                message -> "Bist du da?".equals(message.message) && message.status == Message.Status.DELIVERED));
    }

    @Test
    public void fileIsSentThenDownloadedAndOpenedOnce() throws Exception {
        Activity chat = AppHost.openChat(AppHost.login(true), "Bernd Koch");
        BaseChatAdapter adapter = adapter(chat);
        AppHost.await(() -> adapter.mMessages.size() == 1);
        // The picked file is written to the app's external files dir so that FileProvider can hand
        // out a content URI for it.
        File picked = new File(chat.getExternalFilesDir(null), "notes.txt");
        try (FileOutputStream output = new FileOutputStream(picked)) {
            output.write("Einkaufsliste".getBytes(StandardCharsets.UTF_8));
        }

        chat.findViewById(R.id.chat_attachment).performClick();
        // The attach click asks for read-storage permission; the test grants it and delivers the
        // result itself with the same request code.
        int requestCode = shadowOf(chat).getLastRequestedPermission().requestCode;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(AppHost.application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The file chooser is started for a result, and the test answers it with the picked file's
        // URI. The authority must match a provider the app declares, or getUriForFile fails.
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(chat, "com.p3.bewoplaner.provider", picked)));
        // Waits until the upload is delivered and the message has the server's file path.
        AppHost.await(() -> messageAt(chat, 0).status == Message.Status.DELIVERED && messageAt(chat, 0).filePath != null);
        assertEquals("notes.txt", messageAt(chat, 0).originalFilename);
        assertTrue(messageAt(chat, 0).filePath.startsWith(mBackend.url() + "files/"));
        // Deleting the local copy means that opening the file later has to download it.
        picked.delete();

        shadowOf(chat.getPackageManager()).addActivityIfNotPresent(new ComponentName("viewer", "viewer.View"));
        IntentFilter viewer = new IntentFilter(Intent.ACTION_VIEW, "text/plain");
        viewer.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(chat.getPackageManager()).addIntentFilterForActivity(new ComponentName("viewer", "viewer.View"), viewer);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_recycler_view);
        // Clears the started activities, so the next one read is the viewer.
        while (shadowOf(AppHost.application()).getNextStartedActivity() != null) {
            // the picker was started before
        }
        // an interrupted download left the file's start; the server answers with the whole file
        String[] path = messageAt(chat, 0).filePath.split("/");
        try (FileOutputStream partial = new FileOutputStream(new File(chat.getExternalFilesDir(null), path[path.length - 1]))) {
            partial.write("Einkauf".getBytes(StandardCharsets.UTF_8));
        }
        // The time and its shown text are recorded before opening, to check that saving the
        // download does not change them.
        long sentAt = messageAt(chat, 0).createdAt;
        String shownAt = ((TextView) list.getChildAt(0).findViewById(R.id.chat_item_time)).getText().toString();
        list.getChildAt(0).performClick();
        // A one-element array lets the lambda hand out the intent it found.
        Intent[] opened = new Intent[1];
        AppHost.await(() -> (opened[0] = shadowOf(AppHost.application()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        try (InputStream downloaded = chat.getContentResolver().openInputStream(opened[0].getData())) {
            assertEquals("Einkaufsliste", new String(downloaded.readAllBytes(), StandardCharsets.UTF_8));
        }
        // stored, the shown message keeps its time
        AppHost.await(() -> messageAt(chat, 0).fileDownloaded && messageAt(chat, 0).createdAt == sentAt);
        AppHost.await(() -> true);
        assertEquals(shownAt, ((TextView) list.getChildAt(0).findViewById(R.id.chat_item_time)).getText().toString());

        // Once the file is downloaded, opening it works with the backend stopped, so the file is
        // fetched only once.
        mBackend.stop();
        list.getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(AppHost.application()).getNextStartedActivity().getAction());
    }

    @Test
    public void pushedMessageShowsInTheOpenChatAndInTheContactsList() throws Exception {
        Activity main = AppHost.login(true);
        Activity chat = AppHost.openChat(main, "Wohngruppe Nord");
        BaseChatAdapter adapter = adapter(chat);
        AppHost.await(() -> adapter.mMessages.size() == 2);

        // This bundle uses long ids, unlike the push map, because it plays the app's internal
        // broadcast.
        Bundle message = new Bundle();
        message.putString("id", "900");
        message.putLong("groupid", 10);
        message.putLong("created_at", System.currentTimeMillis() / 1000);
        message.putString("text", "Frische Nachricht");
        message.putLong("userid", 3);
        message.putString("user_name", "Clara Wolf");
        boolean[] alreadyOpen = new boolean[1];
        // The ordered broadcast stays inside the app's package, and only receivers holding the
        // C2D_MESSAGE permission get it. The last receiver then reads the result that the chat
        // left.
        chat.sendOrderedBroadcast(new Intent("not_broadcast").putExtra("message", message).setPackage(chat.getPackageName()),
                com.p3.bewoplaner.Manifest.permission.C2D_MESSAGE, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // getResultExtras(true) creates an empty bundle if none exists, so the
                        // flag stays false unless a receiver sets it.
                        alreadyOpen[0] = getResultExtras(true).getBoolean("chat_is_already_open");
                    }
                }, null, Activity.RESULT_OK, null, null);
        // The open chat adds the message to its adapter, going from 2 messages to 3.
        AppHost.await(() -> adapter.mMessages.size() == 3);
        assertTrue(alreadyOpen[0]);
        assertEquals("Frische Nachricht", messageAt(chat, 0).message);
        AppHost.await(() -> AppHost.texts(main).contains("Frische Nachricht"));
    }

    /**
     * First, a token the backend rejects makes sending close the chat. Then, with the token
     * restored, the chat code "BEWO-2019" also closes the chat, and LoginActivity is started.
     */
    @Test
    public void rejectedTokenAndRevokedVoucherCloseTheChat() throws Exception {
        Activity chat = AppHost.openChat(AppHost.login(true), "Wohngruppe Nord");
        String token = AppHost.component().provideLoginToken().get();
        AppHost.component().provideLoginToken().set("rejected");
        send(chat, "Hallo");
        AppHost.await(chat::isFinishing);

        // The first chat is closed before the same intent starts a new one.
        AppHost.close(chat);
        AppHost.component().provideLoginToken().set(token);
        Activity again = AppHost.start(chat.getIntent());
        AppHost.component().provideChatCode().set("BEWO-2019");
        send(again, "Hallo");
        AppHost.await(again::isFinishing);
        Intent next;
        // Reads started activities until LoginActivity turns up or none are left.
        do {
            next = shadowOf(AppHost.application()).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
    }
}
