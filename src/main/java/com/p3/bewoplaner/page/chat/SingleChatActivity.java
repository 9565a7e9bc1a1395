/*
 * Shows a one-to-one chat on top of BaseChatActivity. It can start from a Group extra or from a
 * push message Bundle that carries the group id, name and avatar. With a Bundle, onCreate builds a
 * partial Group, loads history from the database when offline or from the server when online, then
 * asks the callback to find the full group. setGroup later stores that group, loads messages and
 * fills the toolbar. Between onResume and onPause a broadcast receiver turns incoming notification
 * bundles for the open group into saved messages.
 */
package com.p3.bewoplaner.page.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.p3.bewoplaner.Manifest;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.utils.Constants;

public class SingleChatActivity extends BaseChatActivity {

    /**
     * Registered in onResume and unregistered in onPause, so incoming broadcasts only reach this
     * chat while it is in the foreground.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra(Constants.MESSAGE);
            // The presenter is detached in onPause, so it is attached again here before the
            // callback is asked for the group id.
            if (mCallback == null) {
                mChatPresenter.attachView(SingleChatActivity.this);
            }
            // Bundles for any other group are ignored, and the result extra below stays unset for
            // them.
            if (mCallback.getGroupId() == bundle.getLong(Constants.GROUP_ID)) {
                // Builds the message from the bundle fields, marks it DELIVERED and tags it with
                // the current user id read from preferences.
                Message message = new Message(bundle.getString(Constants.MESSAGE_ID), bundle.getLong(Constants.GROUP_ID), bundle.getLong(Constants.CREATED_AT), bundle.getString(Constants.MESSAGE_TEXT), bundle.getString(Constants.FILE), bundle.getString(Constants.SMALLER_IMAGE), bundle.getString(Constants.FILENAME), null, bundle.getLong(Constants.USER_ID), bundle.getString(Constants.USERNAME), bundle.getString(Constants.USER_AVATAR), Message.Status.DELIVERED, true, mUserIdPreference.get(), false);
                mCallback.saveMessage(message);
                // getResultExtras(true) creates the result bundle if none exists. Setting
                // CHAT_IS_ALREADY_OPEN there lets whoever reads the ordered broadcast's result see
                // that this screen took the message.
                Bundle results = getResultExtras(true);
                results.putBoolean(Constants.CHAT_IS_ALREADY_OPEN, true);
            }
        }
    };

    /**
     * Entry from a full Group, which onCreate reads through setGroupFromArguments.
     */
    public static Intent createIntent(Context context, Group contact) {
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra(GROUP_ARG, contact);
        return intent;
    }

    /**
     * Entry from a notification bundle, which onCreate turns into a partial Group.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra(MESSAGE_ARG, bundle);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChatPresenter.attachView(this);
        // Messages are reset before any load, so the list starts empty for this group.
        mCallback.resetMessages();
        if (getIntent().hasExtra(MESSAGE_ARG)) {
            Bundle bundle = getIntent().getBundleExtra(MESSAGE_ARG);
            // The notification bundle only carries id, name and avatar, so findGroupById is called
            // afterwards to fetch the rest of the group.
            mGroup = new Group();
            mGroup.id = bundle.getLong(Constants.GROUP_ID);
            mGroup.name = bundle.getString(Constants.USERNAME);
            mGroup.avatar = bundle.getString(Constants.USER_AVATAR);
            if (mSystemUtils.isNetworkUnavailable()) {
                mCallback.loadMessagesFromDBByGroupId(mGroup.id, true);
                showError(R.string.error_no_internet_connection);
            } else {
                mCallback.loadMessagesFromServerByGroupId(mGroup.id);
            }
            mCallback.findGroupById();
        } else {
            setGroupFromArguments();
        }
    }


    @Override
    protected void onResume() {
        // The presenter is attached only in onCreate or after onPause, so this branch runs on
        // later resumes. Offline it reloads from the database; online it fetches only the new
        // messages.
        if (!mChatPresenter.isAttached()) {
            mChatPresenter.attachView(this);
            mBaseChatAdapter.resetItemsProgress();
            if (mSystemUtils.isNetworkUnavailable()) {
                mCallback.loadMessagesFromDBByGroupId(mGroup.id, true);
                showError(R.string.error_no_internet_connection);
            } else {
                mCallback.fetchNewMessages(mGroup.id);
            }

        }
        cancelNotification();
        IntentFilter filter = new IntentFilter(Constants.NOTIFICATION_BROADCAST);
        // Only senders holding the C2D_MESSAGE permission can reach the receiver.
        registerReceiver(mReceiver, filter, Manifest.permission.C2D_MESSAGE, null);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume. Detaching the presenter makes the next onResume
        // reattach it and refresh the messages.
        unregisterReceiver(mReceiver);
        mChatPresenter.detachView();
        super.onPause();
    }

    @Override
    protected void loadMessages() {
        // The call icon appears only when the group has a mobile number, and extraImageClicked
        // dials that number.
        if (!TextUtils.isEmpty(mGroup.mobile)) {
            mExtraImageView.setVisibility(View.VISIBLE);
            mExtraImageView.setImageResource(R.drawable.call);
        }
        if (mSystemUtils.isNetworkUnavailable()) {
            mCallback.loadMessagesFromDBByGroupId(mGroup.id, true);
            showError(R.string.error_no_internet_connection);
        } else {
            mCallback.loadMessagesFromServerByGroupId(mGroup.id);
        }
    }

    @Override
    protected void setToolbar() {
        mSingleChatTitleTextView.setVisibility(View.VISIBLE);
        mSingleChatTitleTextView.setText(mGroup.name);
        // The title colour depends on isEmployee applied to the group's users.
        mSingleChatTitleTextView.setTextColor(ContextCompat.getColor(this, mGroup.isEmployee(mGroup.users) ? R.color.colorHelpGroup: R.color.colorBlack));
        if (TextUtils.isEmpty(mGroup.avatar)) {
            mChatImageView.setImageResource(R.drawable.avatar);
        } else {
            Glide.with(this).load(mGroup.avatar).placeholder(R.drawable.avatar).dontAnimate().into(mChatImageView);
        }
    }

    @Override
    protected void extraImageClicked() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mGroup.mobile, null));
        startActivity(intent);
    }

    @Override
    protected BaseChatAdapter getAdapter() {
        // The current user id lets the adapter tell the user's own messages from others.
        return new SingleChatAdapter(mUserIdPreference.get());
    }

    @Override
    public void setGroup(Group group) {
        // mGroup is replaced first so that loadMessages and setToolbar both read the newly found
        // group.
        mGroup = group;
        loadMessages();
        setToolbar();
    }

}
