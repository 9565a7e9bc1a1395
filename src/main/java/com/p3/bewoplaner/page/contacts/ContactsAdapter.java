package com.p3.bewoplaner.page.contacts;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.utils.DateUtils;
import com.p3.bewoplaner.utils.ui.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;

/**
 * Lists chat groups. Groups with more than two users render as group rows and the rest as single
 * contacts, both in the same item layout.
 */
class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int GROUP_TYPE = 0;
    private static final int CONTACT_TYPE = 1;
    private OnOpenClickListener mItemClickListener;
    private ArrayList<Group> mGroups;
    private long mUserId;

    ContactsAdapter(OnOpenClickListener openClickListener, long userId) {
        mItemClickListener = openClickListener;
        mGroups = new ArrayList<>();
        mUserId = userId;
    }

    /**
     * Copies the given entries into the adapter's own list, and null just clears it. The whole
     * list is always redrawn.
     */
    void setGroups(ArrayList<Group> groups) {
        mGroups.clear();
        if (groups != null) {
            mGroups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        /*
         * Groups with more than two users are shown as group,
         * all others as a single contact
         * */
        return mGroups.get(position).users.size() > 2 ? GROUP_TYPE : CONTACT_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout and holder, so the cast in onBindViewHolder always
        // holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Group group = mGroups.get(position);
        final ContactViewHolder viewHolder = (ContactViewHolder) holder;

        // Message fields are bound for every row before the type-specific binding.
        setLastMessage(group, viewHolder);

        final int type = getItemViewType(position);
        if (type == GROUP_TYPE) {
            // bind group data
            viewHolder.name.setText(group.name);
            // Name color and avatar depend only on whether this is a help group.
            viewHolder.name.setTextColor(ContextCompat.getColor(viewHolder.name.getContext(), group.isHelpGroup() ? R.color.colorHelpGroup : R.color.colorTeamGroup));
            viewHolder.avatar.setImageResource(group.isHelpGroup() ? R.drawable.avatar_help_group : R.drawable.avatar_team_group);
        } else {
            // employees are shown in black, everyone else in the help group color
            if (type == CONTACT_TYPE) {
                viewHolder.name.setTextColor(ContextCompat.getColor(viewHolder.name.getContext(), group.isEmployee(mGroups.get(position).users) ?
                        R.color.colorBlack : R.color.colorHelpGroup));
            }

            // bind user data
            viewHolder.name.setText(group.name);
            // No transition animation is used, and Glide caches both the source and the
            // transformed image on disk.
            Glide.with(viewHolder.avatar.getContext())
                    .load(group.avatar)
                    .placeholder(R.drawable.avatar_list)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.avatar);
        }
    }

    /**
     * Sets the last message of the group or contact, the
     * delivery status and its color if it was already read
     *
     * @param group Chat group
     * @param viewHolder Data to bind
     */
    private void setLastMessage(Group group, ContactViewHolder viewHolder) {
        // show last message and delivery status
        if (group.lastMessage == null) {
            // Rows are recycled, so each field is cleared when there is no last message.
            viewHolder.lastMessage.setText(null);
            viewHolder.messageTimestamp.setText(null);
            viewHolder.messageStatus.setImageResource(0);
            viewHolder.messageStatusPending.setVisibility(View.GONE);
        } else {
            // if last message was sent from user
            final boolean sentFromUser = group.lastMessage.senderId == mUserId;

            // unread messages from other users are shown bold
            if (group.isRead() || sentFromUser) {
                // Resets the bold typeface a recycled row may still carry from an unread message.
                viewHolder.lastMessage.setTypeface(null);
                viewHolder.lastMessage.setTextColor(ContextCompat.getColor(viewHolder.lastMessage.getContext(), R.color.colorSubtitle));
            } else {
                viewHolder.lastMessage.setTypeface(null, Typeface.BOLD);
                viewHolder.lastMessage.setTextColor(ContextCompat.getColor(viewHolder.lastMessage.getContext(), R.color.colorDefaultBright));
            }
            // Empty or null message text falls back to the original filename.
            viewHolder.lastMessage.setText(TextUtils.isEmpty(group.lastMessage.message) ? group.lastMessage.originalFilename : group.lastMessage.message);

            // set date of last message
            viewHolder.messageTimestamp.setText(DateUtils.toHourOrDateFormatHour(group.lastMessage.createdAt));


            // if the message was sent by another user, hide status
            // otherwise show the status of the last message
            if (!sentFromUser) {
                // Resource 0 clears any status icon or spinner left from a recycled row.
                viewHolder.messageStatus.setImageResource(0);
                viewHolder.messageStatusPending.setVisibility(View.GONE);
            } else {
                // A value of 0 leaves the indicators untouched, -1 means pending and shows the
                // spinner, and any other value is a drawable resource id.
                final int statusResourceId = group.lastMessage.getStatusResourceId();
                if (statusResourceId != 0) {
                    viewHolder.messageStatusPending.setVisibility(statusResourceId == -1 ? View.VISIBLE : View.GONE);
                    // -1 means the message is still pending, so show loading
                    if (statusResourceId != -1) {
                        viewHolder.messageStatus.setImageResource(group.lastMessage.getStatusResourceId());
                    } else {
                        // The spinner is tinted with the hint color while the message is pending.
                        ViewUtils.setProgressBarColor(viewHolder.messageStatusPending, R.color.colorHint);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_avatar)
        CircleImageView avatar;
        @BindView(R.id.contact_name)
        TextView name;
        @BindView(R.id.contact_message_last)
        EmojiconTextView lastMessage;
        @BindView(R.id.contact_message_timestamp)
        TextView messageTimestamp;
        @BindView(R.id.contact_message_status)
        ImageView messageStatus;
        @BindView(R.id.contact_message_pending)
        ProgressBar messageStatusPending;

        ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.contact_container)
        void onClickContact() {
            // a row tapped while the list is redrawn has no position yet and opens nothing
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The holder's own view type decides whether the group chat or the private chat opens.
            final int viewType = getItemViewType();
            // groups open the group chat, single contacts the private chat
            if (viewType == GROUP_TYPE) {
                mItemClickListener.onOpenGroupMessage(mGroups.get(getAdapterPosition()));
            } else {
                mItemClickListener.onOpenPrivateMessage(mGroups.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Implemented by the owner to open the matching chat for a tapped row.
     */
    interface OnOpenClickListener {
        void onOpenGroupMessage(Group group);

        void onOpenPrivateMessage(Group group);
    }
}
