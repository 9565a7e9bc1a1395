/*
 * Shows one group's chat on top of BaseChatActivity. It can be opened with a Group or with a
 * message Bundle from a notification that carries only a group id. onCreate, and each onResume
 * after a pause, choose between loading from the local database when offline and loading from the
 * server otherwise. While the screen is resumed, a permission-guarded broadcast receiver turns
 * incoming messages for the current group into Message objects, saves them through mCallback and
 * flags the broadcast result. onPause detaches the presenter and unregisters the receiver, which
 * is what lets the next onResume reload.
 */
package com.p3.bewoplaner.page.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.p3.bewoplaner.Manifest;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.page.chatmembers.ChatMembersActivity;
import com.p3.bewoplaner.utils.Constants;

public class GroupChatActivity extends BaseChatActivity {

    /**
     * With this intent MESSAGE_ARG is absent, so onCreate takes the setGroupFromArguments branch.
     */
    public static Intent createIntent(Context context, Group group) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra(GROUP_ARG, group);
        return intent;
    }

    /**
     * The bundle under MESSAGE_ARG must carry Constants.GROUP_ID, which onCreate and onResume read
     * in place of a Group.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra(MESSAGE_ARG, bundle);
        return intent;
    }

    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
     * screen is in the foreground.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra(Constants.MESSAGE);
            if (mCallback == null) {
                mChatPresenter.attachView(GroupChatActivity.this);
            }
            // Broadcasts for other groups are ignored here, and their result extras are left
            // untouched.
            if (mCallback.getGroupId() == bundle.getLong(Constants.GROUP_ID)) {
                // The message is built as already delivered and stamped with the current user's id
                // from the preference.
                Message message = new Message(
                        bundle.getString(Constants.MESSAGE_ID),
                        bundle.getLong(Constants.GROUP_ID),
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
                        true,
                        mUserIdPreference.get(),
                        false
                );
                mCallback.saveMessage(message);

                // getResultExtras(true) creates the extras bundle if there is none, so the flag
                // can always be set. Later receivers of the ordered broadcast then see that this
                // group's chat is open.
                Bundle extras = getResultExtras(true);
                extras.putBoolean(Constants.CHAT_IS_ALREADY_OPEN, true);
            }
        }
    };

    /**
     * The notification path knows only a group id, so messages load by that id and findGroupById
     * looks up the group. When offline, messages come from the local database and an error is
     * shown.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChatPresenter.attachView(this);
        mCallback.resetMessages();
        if (getIntent().hasExtra(MESSAGE_ARG)) {
            long groupId = getIntent().getBundleExtra(MESSAGE_ARG).getLong(Constants.GROUP_ID);
            if (mSystemUtils.isNetworkUnavailable()) {
                mCallback.loadMessagesFromDBByGroupId(groupId, true);
                showError(R.string.error_no_internet_connection);
            } else {
                mCallback.loadMessagesFromServerByGroupId(groupId);
            }
            mCallback.findGroupById();
        } else {
            setGroupFromArguments();
        }
    }

    @Override
    protected void onResume() {
        // The reload runs only while the presenter is detached, which onPause causes. On the first
        // resume after onCreate the presenter is still attached, so the loads started in onCreate
        // stand.
        if (!mChatPresenter.isAttached()) {
            mChatPresenter.attachView(this);
            mBaseChatAdapter.resetItemsProgress();

            if (mSystemUtils.isNetworkUnavailable()) {
                // a chat opened from a notification has no group until it has loaded
                mCallback.loadMessagesFromDBByGroupId(mGroup == null ? mCallback.getGroupId() : mGroup.id, true);
                showError(R.string.error_no_internet_connection);
            } else if (mGroup == null) {
                if (getIntent().hasExtra(MESSAGE_ARG)) {
                    long groupId = getIntent().getBundleExtra(MESSAGE_ARG).getLong(Constants.GROUP_ID);
                    mCallback.fetchNewMessages(groupId);
                    // the group's loading, cancelled by the pause, starts again
                    mCallback.findGroupById();
                } else {
                    setGroupFromArguments();
                    // setGroupFromArguments must run first so that mGroup is set before its id is
                    // read.
                    mCallback.fetchNewMessages(mGroup.id);
                }
            } else {
                mCallback.fetchNewMessages(mGroup.id);
            }
        }
        // Runs on every resume, whether or not messages were reloaded.
        cancelNotification();
        IntentFilter filter = new IntentFilter(Constants.NOTIFICATION_BROADCAST);
        // Only senders holding the C2D_MESSAGE permission can deliver to this receiver.
        registerReceiver(mReceiver, filter, Manifest.permission.C2D_MESSAGE, null);
        super.onResume();
    }

    /**
     * Assumes mGroup is already set, since it reads mGroup.id directly.
     */
    @Override
    protected void loadMessages() {
        if (mSystemUtils.isNetworkUnavailable()) {
            mCallback.loadMessagesFromDBByGroupId(mGroup.id, true);
            showError(R.string.error_no_internet_connection);
        } else {
            mCallback.loadMessagesFromServerByGroupId(mGroup.id);
        }
    }

    /**
     * Switches the toolbar to the group layout. Help groups and team groups differ in avatar and
     * title color.
     */
    @Override
    protected void setToolbar() {
        mSingleChatTitleTextView.setVisibility(View.GONE);
        mGroupTitleTextView.setVisibility(View.VISIBLE);
        mGroupMembersTextView.setVisibility(View.VISIBLE);
        mExtraImageView.setVisibility(View.VISIBLE);
        mGroupMembersTextView.setText(mGroup.getContactsNames());
        mExtraImageView.setImageResource(R.drawable.vertical_dots);
        mChatImageView.setImageResource(mGroup.isHelpGroup() ? R.drawable.avatar_help_group :
                R.drawable.avatar_team_group);
        mGroupTitleTextView.setText(mGroup.name);
        mGroupTitleTextView.setTextColor(ContextCompat
                .getColor(this, mGroup.isHelpGroup() ? R.color.colorHelpGroup : R.color.colorTeamGroup));
    }

    /**
     * Detaching here is what makes the next onResume reload. The receiver must be unregistered to
     * balance the registration in onResume, because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        mChatPresenter.detachView();
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void extraImageClicked() {
        startActivity(ChatMembersActivity.createIntent(this, mGroup));
    }

    /**
     * The user id is read once, when the adapter is created.
     */
    @Override
    protected BaseChatAdapter getAdapter() {
        return new GroupChatAdapter(mUserIdPreference.get());
    }

    /**
     * mGroup is assigned before setToolbar, because the toolbar reads the group's name, members
     * and type.
     */
    @Override
    public void setGroup(Group group) {
        this.mGroup = group;
        setToolbar();
    }
}
