/*
 * Turns a newest-first list of messages into RecyclerView rows and leaves view creation and
 * binding to subclasses. Every change to the messages goes through updateRows, which rebuilds
 * mPositionOffset and mDateList before the notify call. getItemCount and getItemViewType read both
 * maps to tell date, message and loading rows apart. setSingleMessage and setGroupMessage fill a
 * MessageViewHolder, using download progress from mItemProgress and passing taps to the
 * MessageClickListener.
 */
package com.p3.bewoplaner.page.chat;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Chat rows, newest first: the messages, a date row after the last message of each day (the list
 * is drawn bottom up, so it stands above that day) and a loading row at the end while older
 * messages load. View types: 0 date row, 1 incoming message, 2 own message, 3 loading row.
 */
abstract class BaseChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives taps on a message row: a stored file, a file that still has a local uri, or the
     * failed-send label.
     */
    interface MessageClickListener {
        void fileClicked(Message message, int itemPosition);

        void localFileClicked(Uri uri);

        void resendMessage(Message message);
    }

    /**
     * Messages whose senderId equals this id get view type 2; all others get type 1.
     */
    private final long mUserId;

    /**
     * Kept newest first; updateRows compares each message only with its older neighbour.
     */
    protected final ArrayList<Message> mMessages = new ArrayList<>();

    /**
     * For each message row, how many date rows stand before it.
     */
    protected final SparseIntArray mPositionOffset = new SparseIntArray();

    /**
     * The day of each date row, by its position.
     */
    protected final SparseArray<Date> mDateList = new SparseArray<>();

    /**
     * Download progress by adapter position; a position with no entry shows no progress bar.
     */
    private final SparseIntArray mItemProgress = new SparseIntArray();
    /**
     * Ids of failed messages already passed to resendMessage; further taps on them are ignored
     * until enableMessageRetry removes the id.
     */
    private final Set<String> mRetryStarted = new HashSet<>();
    private boolean mLoading;
    private MessageClickListener mMessageClickListener;

    BaseChatAdapter(long userId) {
        mUserId = userId;
    }

    void setMessageClickListener(MessageClickListener messageClickListener) {
        mMessageClickListener = messageClickListener;
    }

    void setMessages(List<Message> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        // updateRows must run before the notify call, since the counts and view types come from
        // the rebuilt maps.
        updateRows();
        notifyDataSetChanged();
    }

    /**
     * Adds older messages after the ones shown.
     */
    void addMessages(List<Message> messages) {
        mMessages.addAll(messages);
        updateRows();
        // A full refresh is needed because, where the old and new messages meet, a date row may
        // move or a new one may appear.
        notifyDataSetChanged();
    }

    /**
     * Adds the newest message.
     */
    void addMessage(Message message) {
        int itemCount = getItemCount();
        mMessages.add(0, message);
        updateRows();
        // The difference is one row, or two when the new message starts a new day and brings its
        // own date row; for example, 5 rows become 7.
        notifyItemRangeInserted(0, getItemCount() - itemCount);
    }

    /**
     * Shows newMessage in place of the message with oldMessageId, or as the newest one.
     */
    void updateMessage(Message newMessage, String oldMessageId) {
        for (int i = 0; i < mMessages.size(); i++) {
            if (mMessages.get(i).id.equals(oldMessageId)) {
                mMessages.set(i, newMessage);
                updateRows();
                notifyDataSetChanged();
                return;
            }
        }
        addMessage(newMessage);
    }

    void setLoading(boolean loading) {
        if (mLoading != loading) {
            mLoading = loading;
            // The loading row comes after all message and date rows; for example, 4 messages and 2
            // date rows put it at position 6.
            int position = mMessages.size() + mDateList.size();
            if (loading) {
                notifyItemInserted(position);
            } else {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * A failed message can be sent again once more.
     */
    void enableMessageRetry(String messageId) {
        mRetryStarted.remove(messageId);
        notifyDataSetChanged();
    }

    void setItemProgress(int position, int progress) {
        // Keyed by adapter position, not by message, so rows inserted above do not shift the
        // entry.
        mItemProgress.put(position, progress);
        notifyItemChanged(position);
    }

    void stopItemProgress(int position) {
        mItemProgress.delete(position);
        notifyItemChanged(position);
    }

    void resetItemsProgress() {
        mItemProgress.clear();
        notifyDataSetChanged();
    }

    private void updateRows() {
        mPositionOffset.clear();
        mDateList.clear();
        int position = 0;
        for (int i = 0; i < mMessages.size(); i++) {
            // Each message row records how many date rows stand above it, so getItemViewType can
            // subtract that number to find the message index.
            mPositionOffset.put(position++, mDateList.size());
            long createdAt = mMessages.get(i).createdAt;
            // A date row follows the oldest message and any message whose older neighbour is on
            // another day. For example, days D, D, E give the rows msg0, msg1, date D, msg2, date
            // E.
            if (i == mMessages.size() - 1 || !isSameDay(createdAt, mMessages.get(i + 1).createdAt)) {
                mDateList.put(position++, new Date(createdAt));
            }
        }
    }

    /**
     * Compares year and day of year in the default time zone, so 23:59 and 00:01 on the next day
     * count as different days.
     */
    private static boolean isSameDay(long first, long second) {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTimeInMillis(first);
        Calendar secondDay = Calendar.getInstance();
        secondDay.setTimeInMillis(second);
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR)
                && firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemCount() {
        return mMessages.size() + mDateList.size() + (mLoading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Date rows are checked first, because their positions have no mPositionOffset entry and a
        // lookup there would read 0.
        if (mDateList.get(position) != null) {
            return 0;
        }
        if (position >= mMessages.size() + mDateList.size()) {
            return 3;
        }
        // The position minus the date rows above it is the message index; for example, position 3
        // with offset 1 is message 2.
        return mMessages.get(position - mPositionOffset.get(position)).senderId == mUserId ? 2 : 1;
    }

    /**
     * A message row of a group chat: incoming messages name their sender and show the avatar.
     */
    void setGroupMessage(MessageViewHolder holder, Message message, int position, boolean isLeft) {
        setSingleMessage(holder, message, position, isLeft);
        if (isLeft) {
            holder.nameTextView.setText(message.senderName);
            Glide.with(holder.itemView.getContext()).load(message.senderAvatar)
                    .placeholder(R.drawable.avatar).into(holder.avatarImageView);
        }
    }

    /**
     * The text, or the file with its preview and download progress, and the time of a message.
     */
    void setSingleMessage(MessageViewHolder holder, Message message, int position, boolean isLeft) {
        // A message without text counts as a file: the file name, and a preview when smallerImage
        // is set, are shown in place of the text.
        boolean isFile = TextUtils.isEmpty(message.message);
        holder.messageTextView.setVisibility(isFile ? View.GONE : View.VISIBLE);
        holder.messageTextView.setText(message.message);
        holder.fileNameTextView.setVisibility(isFile ? View.VISIBLE : View.GONE);
        holder.fileNameTextView.setText(message.originalFilename);
        if (isFile && !TextUtils.isEmpty(message.smallerImage)) {
            holder.fileImageView.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(message.smallerImage).into(holder.fileImageView);
        } else {
            holder.fileImageView.setVisibility(View.GONE);
        }
        // The default -1 means there is no entry and hides the bar; any value from 0 up shows the
        // bar at that progress.
        int progress = mItemProgress.get(position, -1);
        holder.fileProgressBar.setVisibility(progress < 0 ? View.GONE : View.VISIBLE);
        holder.fileProgressBar.setProgress(progress);
        holder.timeTextView.setText(DateUtils.toHourFormatHour(message.createdAt));

        // Only file rows with a listener set get a handler; the null clears a handler left over
        // from a recycled row.
        holder.itemView.setOnClickListener(!isFile || mMessageClickListener == null ? null : view -> {
            // A file that still has a local uri opens from that uri; otherwise the listener gets
            // the message and the holder's position at the time of the click.
            if (message.uri != null) {
                mMessageClickListener.localFileClicked(Uri.parse(message.uri));
            } else {
                mMessageClickListener.fileClicked(message, holder.getAdapterPosition());
            }
        });
        // findViewById gave null if the row's layout has no failed-send label, and then no handler
        // is set.
        if (holder.sendingFailedTextView != null) {
            holder.sendingFailedTextView.setOnClickListener(view -> {
                // Set.add returns false for an id already present, so repeated taps cause at most
                // one resend until enableMessageRetry removes the id.
                if (mMessageClickListener != null && mRetryStarted.add(message.id)) {
                    mMessageClickListener.resendMessage(message);
                }
            });
        }
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView;
        final ImageView avatarImageView;
        final TextView messageTextView;
        final ImageView fileImageView;
        final TextView fileNameTextView;
        final ProgressBar fileProgressBar;
        final TextView timeTextView;
        final ImageView statusImageView;
        final ProgressBar statusProgressBar;
        final TextView sendingFailedTextView;

        MessageViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.chat_item_name);
            avatarImageView = (ImageView) itemView.findViewById(R.id.chat_item_avatar);
            messageTextView = (TextView) itemView.findViewById(R.id.chat_item_message);
            fileImageView = (ImageView) itemView.findViewById(R.id.chat_item_file_image);
            fileNameTextView = (TextView) itemView.findViewById(R.id.chat_item_file_name);
            fileProgressBar = (ProgressBar) itemView.findViewById(R.id.chat_item_file_progress);
            timeTextView = (TextView) itemView.findViewById(R.id.chat_item_time);
            statusImageView = (ImageView) itemView.findViewById(R.id.chat_item_status);
            statusProgressBar = (ProgressBar) itemView.findViewById(R.id.chat_item_status_progress);
            sendingFailedTextView = (TextView) itemView.findViewById(R.id.chat_item_sending_failed);
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView dateTextView;

        DateViewHolder(View itemView) {
            super(itemView);
            dateTextView = (TextView) itemView.findViewById(R.id.chat_item_date);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
