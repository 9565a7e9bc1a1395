package com.p3.bewoplaner.data.firebase;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.support.v4.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.p3.bewoplaner.Manifest;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.specifications.GroupByIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.MessageByIdSpecification;
import com.p3.bewoplaner.di.InjectionHelper;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.main.MainActivity;
import com.p3.bewoplaner.utils.Constants;
import com.p3.bewoplaner.utils.LoggedOutUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * This is the service that will receive message from firebase and it will generate notifications for the messages.
 * It will also update the local database with the new message and group
 */

public class HandleMessagesService extends FirebaseMessagingService {
    @Inject
    @Named(AppPrefsConstants.USER_ID)
    LongPreference mUserIdReference;

    @Inject
    MessageRealmRepository mMessageRealmRepository;

    @Inject
    GroupRealmRepository mGroupRealmRepository;

    @Inject
    LoggedOutUtils mLoggedOutUtils;


    @Override
    public void onMessageReceived(final RemoteMessage notificationData) {
        // Injection runs on every message because the fields are needed below and this service has
        // no other setup step.
        InjectionHelper.getMessagingComponent(this).inject(this);
        // Nothing is shown or stored while the logged-out preferences report a logged-out state.
        if (!mLoggedOutUtils.checkLoggedOutPrefs()) {
            customizeNotification(notificationData.getData());
        }
    }

    /**
     * Downloads the bitmap from the given URL and scales it to the avatar size
     *
     * @param src The URL to fetch the bitmap from
     * @return The downloaded Bitmap or null on error or if the Bitmap cannot be built
     */
    private static Bitmap getBitmapFromUrl(String src) {
        // Runs the network request on the calling thread, so it blocks until the image arrives or
        // fails.
        Bitmap myBitmap;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
            // Every avatar becomes 240x240 whatever its aspect ratio, so the circle cut later is
            // round rather than oval.
            myBitmap = Bitmap.createScaledBitmap(myBitmap, 240, 240, false);

        } catch (Exception e) {
            // Log exception
            e.printStackTrace();
            // Any failure, including a stream that decodes to no bitmap, ends here; the caller
            // then falls back to the bundled avatar.
            myBitmap = null;
        } finally {
            // disconnecting also closes the input stream, on success or error
            if (connection != null) {
                connection.disconnect();
            }
        }
        return myBitmap;

    }



    private void customizeNotification(final Map<String, String> data) {
        final Bundle bundle = new Bundle();
        bundle.putString(Constants.MESSAGE_ID, data.get(Constants.MESSAGE_ID));
        // The "groupid", "created_at" and "userid" values must be numeric strings; a missing or
        // non-numeric one throws and no notification is built.
        bundle.putLong(Constants.GROUP_ID, Long.parseLong(data.get(Constants.GROUP_ID)));
        bundle.putLong(Constants.CREATED_AT, Long.parseLong(data.get(Constants.CREATED_AT)));
        bundle.putString(Constants.MESSAGE_TEXT, data.get(Constants.MESSAGE_TEXT));
        bundle.putString(Constants.FILE, data.get(Constants.FILE));
        bundle.putString(Constants.SMALLER_IMAGE, data.get(Constants.SMALLER_IMAGE));
        bundle.putString(Constants.FILENAME, data.get(Constants.FILENAME));
        bundle.putLong(Constants.USER_ID, Long.parseLong(data.get(Constants.USER_ID)));
        bundle.putString(Constants.USERNAME, data.get(Constants.USERNAME));
        bundle.putString(Constants.USER_AVATAR, data.get(Constants.USER_AVATAR));

        // The avatar is fetched before broadcasting, so the final receiver only does local work.
        final Bitmap bitmap = getBitmapFromUrl(data.get(Constants.USER_AVATAR));
        final Intent intent = new Intent();
        intent.putExtra(Constants.MESSAGE, bundle);
        intent.setAction(Constants.NOTIFICATION_BROADCAST);
        // Limiting the broadcast to this package and its permission keeps the message payload
        // inside the app.
        intent.setPackage(getPackageName());

        // Receivers in the app run first and may set "chat_is_already_open" in the result extras;
        // this final receiver always runs last and reads that flag. It starts with RESULT_OK and
        // no extras.
        sendOrderedBroadcast(intent, Manifest.permission.C2D_MESSAGE, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Passing true creates an empty extras bundle when no receiver set one, so the
                // flag read below defaults to false.
                Bundle extra = getResultExtras(true);
                boolean alreadyOpened = extra.getBoolean(Constants.CHAT_IS_ALREADY_OPEN, false);
                // When the chat is already open, no notification is posted and the message is not
                // stored here.
                if (!alreadyOpened) {
                    // The group id is narrowed to int and serves as both the request code and the
                    // notification id. Each group therefore has one notification that newer
                    // messages replace.
                    int groupId = (int) bundle.getLong(Constants.GROUP_ID);
                    int groupUserCount = Integer.parseInt(data.get(Constants.GROUP_NR_USERS));
                    PendingIntent contentIntent = PendingIntent.getActivity(context, groupId,
                            MainActivity.createIntent(context, bundle, groupUserCount, groupId), PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Action action = createAction(context, groupUserCount, groupId, bundle);
                    Bitmap bitmapToDisplay = bitmap;
                    if (bitmapToDisplay == null) {
                        bitmapToDisplay = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar);
                    }
                    // The group key and the summary flag both use the group id, which keeps each
                    // group to a single summary notification.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                            .setSmallIcon(getNotificationIcon())
                            .setContentTitle(setNotificationTitle(data, groupUserCount))
                            .setContentText(getTextFromNotification(data))
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(getTextFromNotification(data)))
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentIntent(contentIntent)
                            .setLargeIcon(getCircleBitmap(bitmapToDisplay))
                            .setGroup(String.valueOf(groupId))
                            .setGroupSummary(true)
                            .setDefaults(NotificationCompat.DEFAULT_ALL)
                            .setColor(ContextCompat.getColor(context, R.color.colorDefaultBright));

                    if (action != null) {
                        notificationBuilder.addAction(action);
                    }

                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    // Reusing the group id replaces any notification already shown for that group.
                    notificationManager.notify(groupId, notificationBuilder.build());

                    Message message = new Message(bundle.getString(Constants.MESSAGE_ID),
                            groupId,
                            bundle.getLong(Constants.CREATED_AT),
                            bundle.getString(Constants.MESSAGE_TEXT),
                            bundle.getString(Constants.FILE),
                            bundle.getString(Constants.SMALLER_IMAGE),
                            bundle.getString(Constants.FILENAME),
                            null,
                            bundle.getLong(Constants.USER_ID),
                            bundle.getString(Constants.USERNAME),
                            bundle.getString(Constants.USER_AVATAR),
                            Message.Status.DELIVERED,
                            false,
                            mUserIdReference.get(),
                            false);

                    //since the message has received this is a system action, and not a user one
                    // we will save the message locally only now
                    storeMessageLocally(message);
                    // The group is saved after the message so its lastMessage is the message just
                    // stored.
                    storeGroupLocally(groupId, message);
                }
            }
        }, null, Activity.RESULT_OK, null, null);
    }

    /**
     * It generate a new circular bitmap given we will display it as circular image
     *
     * @param bitmap is the initial bitmap image, the one downloaded from the url given
     * @return a circular bitmap image
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        // The output is ARGB_8888 so the area outside the circle can be transparent.
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The colour only sets the oval's coverage; with SRC_IN the bitmap's pixels are kept where
        // the oval was drawn and everything else stays clear.
        paint.setColor(Color.RED);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // The input is recycled and cannot be used after this call; callers must pass a bitmap
        // they no longer need.
        bitmap.recycle();

        return output;
    }

    /**
     * Stores the group locally after the message has been received, saved and displayed
     *
     * @param groupId       is the group id of the group the message is from
     * @param senderMessage is the message received from the user
     */
    private void storeGroupLocally(long groupId, Message senderMessage) {
        Group group = new Group();
        group.id = groupId;
        group.lastMessage = senderMessage;
        mGroupRealmRepository.updateGroupMessage(group, new GroupByIdSpecification(mUserIdReference.get())).subscribe();
    }

    /**
     * Stores the message received locally
     *
     * @param message is the message received from the server/user
     */
    private void storeMessageLocally(Message message) {
        MessageByIdSpecification messageByIdSpecification = new MessageByIdSpecification(mUserIdReference.get());
        messageByIdSpecification.setMessageId(message.id);
        mMessageRealmRepository.update(Collections.singletonList(message), messageByIdSpecification).subscribe();
    }

    private String setNotificationTitle(Map<String, String> data, int groupUserCount) {
        String notificationTitle;
        // Groups of more than two users show "sender @ group"; two-person chats show only the
        // sender name. A missing key appears as the text "null".
        if (groupUserCount > 2) {
            notificationTitle = data.get(Constants.USERNAME) + " @ " + data.get(Constants.GROUP_NAME);
        } else {
            notificationTitle = String.valueOf(data.get(Constants.USERNAME));
        }
        return notificationTitle;
    }

    /**
     * It creates the action for the notification, meaning the reply button which opens a keyboard and
     * it will send the message written
     *
     * @param context   is the context from which the notification is called
     * @param groupSize is the number of users inside that group
     * @param groupId   is the group id of the corresponding group
     * @param bundle    is the bundle used for the received message intent
     * @return the replying action for the notification
     */
    private NotificationCompat.Action createAction(Context context, int groupSize, int groupId, Bundle bundle) {
        NotificationCompat.Action action = null;
        // Inline reply through RemoteInput is offered only from Android N on; older versions get
        // no action, so the caller must handle null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return action;
        }
        Intent intent = ReplyNotificationReceiver.createReplyIntent(context, bundle, groupSize, groupId);
        // The group id request code with FLAG_UPDATE_CURRENT makes the reply target the group's
        // latest message.
        PendingIntent replyPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                groupId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String replyLabel = getResources().getString(R.string.chat_reply_label);

        // This key must match the one read in getReplyMessage.
        RemoteInput remoteInput = new RemoteInput.Builder(Constants.KEY_TEXT_REPLY)
                .setLabel(replyLabel)
                .build();

        action = new NotificationCompat.Action.Builder(R.drawable.send_enabled,
                getString(R.string.chat_reply_label),
                replyPendingIntent)
                .addRemoteInput(remoteInput)
                .build();
        return action;
    }

    @Nullable
    private String getTextFromNotification(Map<String, String> data) {
        String text = null;
        if (data.get(Constants.MESSAGE_TEXT) != null) {
            text = data.get(Constants.MESSAGE_TEXT);
        }
        // The "file" key must be present; an empty string means no attachment. A non-empty value
        // replaces the message text with the file-received label.
        if (!data.get(Constants.FILE).equals("")) {
            text = getString(R.string.chat_file_received);
        }
        return text;
    }

    public static int getNotificationIcon() {
        // From Lollipop on, the system draws small icons as white silhouettes, so the transparent
        // icon is used there.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.icon_notification_transparent : R.drawable.notification_color;
    }

    public static CharSequence getReplyMessage(Intent intent) {
        // Returns null when the intent carries no inline-reply results.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            return remoteInput.getCharSequence(Constants.KEY_TEXT_REPLY);
        }
        return null;
    }
}
