/*
 * Lists the users of a group passed as a Parcelable extra. The toolbar shows the group name, with
 * the avatar and colour chosen by whether the group is a help group. onCreate binds the views,
 * fills the toolbar, then adds a divider decoration, a linear layout manager and a
 * ChatMembersAdapter over group.users. onDestroy removes the adapter and the decoration again, and
 * the toolbar back arrow behaves like the system back button.
 */
package com.p3.bewoplaner.page.chatmembers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.utils.ui.HorizontalDividerItemDecoration;

public class ChatMembersActivity extends AppCompatActivity {
    /**
     * Key shared by createIntent and onCreate for the group extra.
     */
    protected static final String GROUP_ARG = "group_arg";

    @BindView(R.id.chat_toolbar_image_view)
    ImageView mChatImageView;

    @BindView(R.id.chat_toolbar_group_title)
    TextView mGroupTitleTextView;

    @BindView(R.id.chat_toolbar_group_members)
    TextView mGroupMembersTextView;

    @BindView(R.id.chat_toolbar_extra_image)
    ImageView mExtraImageView;

    @BindView(R.id.chat_members_recycler_view)
    RecyclerView mChatMembersRecyclerView;
    /**
     * Kept in a field so onDestroy can remove the same decoration instance that onCreate added.
     */
    private RecyclerView.ItemDecoration mHorizontalDividerItemDecoration;


    public static Intent createIntent(Context context, Group group) {
        Intent intent = new Intent(context, ChatMembersActivity.class);
        intent.putExtra(GROUP_ARG, group);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_members);
        ButterKnife.bind(this);
        // createIntent stores the group under GROUP_ARG, and that extra is read back here as a
        // Parcelable.
        final Group group = getIntent().getParcelableExtra(GROUP_ARG);
        setToolbar(group);
        mHorizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorFill).build();
        mChatMembersRecyclerView.addItemDecoration(mHorizontalDividerItemDecoration);
        mChatMembersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChatMembersAdapter chatMembersAdapter = new ChatMembersAdapter(group.users);
        mChatMembersRecyclerView.setAdapter(chatMembersAdapter);
    }

    private void setToolbar(Group group) {
        mGroupTitleTextView.setVisibility(View.VISIBLE);
        // The member count and the extra icon are hidden on this screen; only the title and avatar
        // show.
        mGroupMembersTextView.setVisibility(View.GONE);
        mExtraImageView.setVisibility(View.GONE);
        mChatImageView.setImageResource(group.isHelpGroup() ? R.drawable.avatar_help_group : R.drawable.avatar_team_group);
        mGroupTitleTextView.setText(group.name);
        mGroupTitleTextView.setTextColor(ContextCompat.getColor(this, group.isHelpGroup() ? R.color.colorHelpGroup : R.color.colorTeamGroup));
    }

    @OnClick(R.id.chat_toolbar_back_arrow)
    void backPressed(){
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter and the decoration unhooks them from the RecyclerView before the
        // activity goes away.
        mChatMembersRecyclerView.setAdapter(null);
        mChatMembersRecyclerView.removeItemDecoration(mHorizontalDividerItemDecoration);
        super.onDestroy();
    }

}
