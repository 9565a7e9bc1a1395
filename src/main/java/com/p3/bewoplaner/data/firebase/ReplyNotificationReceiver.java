/*
 * Sends the text a user types into a chat notification's inline reply to the server as a chat
 * message. createReplyIntent packs the notification bundle, group id and member count into an
 * intent aimed at this receiver. onReceive injects the fields, reads the reply and the group id
 * from that bundle, and calls sendMessage. On success the server's message is marked DELIVERED,
 * written to the local message and group stores, and rebroadcast inside the app, and the
 * notification briefly shows the reply before it is cancelled. On failure a FAILED local copy is
 * stored, the notification is cancelled and a toast is shown.
 */
package com.p3.bewoplaner.data.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.p3.bewoplaner.Manifest;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.api.common.ErrorHandlingResponseConverter;
import com.p3.bewoplaner.data.api.responses.MessageResponse;
import com.p3.bewoplaner.data.api.services.ChatService;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.RealmProvider;
import com.p3.bewoplaner.data.repository.specifications.GroupByIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.MessageByIdSpecification;
import com.p3.bewoplaner.di.InjectionHelper;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.chat.ChatPresenter;
import com.p3.bewoplaner.utils.Constants;
import com.p3.bewoplaner.utils.rx.RxUtils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscriber;

public class ReplyNotificationReceiver extends BroadcastReceiver {

    /**
     * Extra key for the notification's bundle; onReceive takes the group id from this bundle, not
     * from the top-level GROUP_ID extra.
     */
    private static final String BUNDLE = "bundle";

    @Inject
    ChatService mChatService;

    @Inject
    @Named(AppPrefsConstants.USER_ID)
    LongPreference mUserIdPreference;

    @Inject
    @Named(AppPrefsConstants.AVATAR)
    StringPreference mAvatarPreference;

    @Inject
    @Named(AppPrefsConstants.NAME)
    StringPreference mProfileNamePreference;

    @Inject
    RealmProvider mRealmProvider;

    @Inject
    MessageRealmRepository mMessageRealmRepository;

    @Inject
    GroupRealmRepository mGroupRealmRepository;

    /**
     * Bound to the same named user-id preference as mUserIdPreference; the methods here read only
     * mUserIdPreference.
     */
    @Inject
    @Named(AppPrefsConstants.USER_ID)
    LongPreference mUserIdReference;

    /**
     * The group id goes in here as an int extra, but onReceive reads it from the nested bundle
     * with getLong, so the bundle passed in must carry GROUP_ID as a long.
     */
    public static Intent createReplyIntent(Context context, Bundle bundle, int numberOfUsers, int groupId) {
        Intent intent = new Intent(context, ReplyNotificationReceiver.class);
        intent.putExtra(Constants.GROUP_ID, groupId);
        intent.putExtra(BUNDLE, bundle);
        intent.putExtra(Constants.GROUP_NR_USERS, numberOfUsers);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every injected field stays null until this call, so it must run before sendMessage
        // touches the service, preferences or repositories.
        InjectionHelper.getMessagingComponent(context).inject(this);
        CharSequence reply = HandleMessagesService.getReplyMessage(intent);
        Bundle bundle = intent.getBundleExtra(BUNDLE);
        // getLong gives 0 when the key is absent; the narrowing cast keeps the low 32 bits, so 42L
        // becomes 42.
        int groupId = (int) bundle.getLong(Constants.GROUP_ID);
        // Only a String reply is sent; a null or any other CharSequence is ignored, and the
        // notification is left unchanged.
        if (reply != null && reply instanceof String) {
            sendMessage(context, (String) reply, groupId);
        }
    }

    /**
     * Reuses groupId as the notification id, so the group's existing notification is replaced by
     * one showing the user's own reply.
     */
    private void updateNotificationOnReply(Context context, String reply, int groupId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(HandleMessagesService.getNotificationIcon())
                        .setColor(ContextCompat.getColor(context, R.color.colorDefaultBright))
                        .setContentTitle(context.getResources().getString(R.string.chat_you_name))
                        .setContentText(reply);


        // Build the notification and issues it with notification manager.
        notificationManager.notify(groupId, notificationBuilder.build());

        // The timer emits once after two seconds, and the notification is then removed, so the
        // confirmation is visible only briefly.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    notificationManager.cancel(groupId);
                });

    }

    /**
     * Errors from the call, the transformer or the converter all end in onError; a normal
     * completion reaches onNext first and then onCompleted.
     */
    public void sendMessage(Context context, final String messageText, int groupId) {

        mChatService.sendMessage(groupId, messageText)
                .compose(RxUtils.<MessageResponse>provideDefaultTransformer())
                .flatMap(new ErrorHandlingResponseConverter<MessageResponse>())
                .subscribe(new Subscriber<MessageResponse>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the message is already stored and broadcast before
                        // the notification changes.
                        updateNotificationOnReply(context, messageText, groupId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The local copy gets an id from findUniqueRandomId for this user and a
                        // time in whole seconds, so 12345 ms gives 12.
                        Message message = new Message(ChatPresenter.findUniqueRandomId(mRealmProvider, mUserIdPreference.get()),
                                groupId,
                                System.currentTimeMillis() / 1000,
                                messageText, null, null, null, null, mUserIdPreference.get(),
                                mProfileNamePreference.get(), mAvatarPreference.get(),
                                Message.Status.FAILED, true, mUserIdPreference.get(), false);

                        storeMessageLocally(message);
                        storeGroupLocally(groupId, message);
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                        // Unlike the success path, nothing replaces the cancelled notification;
                        // the toast is the only feedback.
                        notificationManager.cancel(groupId);
                        Toast.makeText(context, R.string.error_message_not_sent, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MessageResponse baseResponse) {
                        Message message = baseResponse.response.message;
                        // Marked DELIVERED before storage, so the stored copy and the broadcast
                        // both carry that status.
                        message.status = Message.Status.DELIVERED;
                        storeMessageLocally(message);
                        storeGroupLocally(groupId, message);

                        // Copies the message fields into a bundle, so receivers of
                        // NOTIFICATION_BROADCAST can rebuild the message without the model class.
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.MESSAGE_ID, message.id);
                        bundle.putLong(Constants.GROUP_ID, message.groupId);
                        bundle.putLong(Constants.CREATED_AT, message.createdAt);
                        bundle.putString(Constants.MESSAGE_TEXT, message.message);
                        bundle.putString(Constants.FILE, message.filePath);
                        bundle.putLong(Constants.USER_ID, message.senderId);
                        bundle.putString(Constants.USERNAME, message.senderName);
                        bundle.putString(Constants.USER_AVATAR, message.senderAvatar);

                        Intent intent = new Intent();
                        intent.putExtra(Constants.MESSAGE, bundle);
                        intent.setAction(Constants.NOTIFICATION_BROADCAST);
                        // Limited to this package and its permission, so the message stays
                        // inside the app.
                        intent.setPackage(context.getPackageName());
                        // Only receivers holding the C2D_MESSAGE permission get this broadcast.
                        context.sendBroadcast(intent, Manifest.permission.C2D_MESSAGE);

                    }
                });
    }

    private void storeGroupLocally(long groupId, Message message) {
        // The group carries only its id and last message, so the update is expected to change only
        // the stored group's last message.
        Group group = new Group();
        group.id = groupId;
        group.lastMessage = message;

        mGroupRealmRepository.updateGroupMessage(group, new GroupByIdSpecification(mUserIdPreference.get())).subscribe();
    }

    /**
     * Server copies and local FAILED copies both go through this one path: the message is stamped
     * with the current user and looked up by its id, scoped to that user.
     */
    private void storeMessageLocally(Message message) {
        message.userId = mUserIdPreference.get();
        MessageByIdSpecification messageByIdSpecification = new MessageByIdSpecification(mUserIdPreference.get());
        messageByIdSpecification.setMessageId(message.id);
        // The repository update takes a list, so the single message is wrapped in a one-element
        // list; subscribe() starts the write.
        mMessageRealmRepository.update(Collections.singletonList(message), messageByIdSpecification).subscribe();
    }
}
