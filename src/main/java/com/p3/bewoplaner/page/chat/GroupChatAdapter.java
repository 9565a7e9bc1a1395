/*
 * Backs a group chat list with BaseChatAdapter's mMessages, mDateList and mPositionOffset.
 * onCreateViewHolder picks a layout for each view type, and onBindViewHolder maps the adapter
 * position to either a message or a date. Outgoing messages also show their delivery state.
 */
package com.p3.bewoplaner.page.chat;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.utils.DateUtils;
import com.p3.bewoplaner.utils.ui.ViewUtils;

class GroupChatAdapter extends BaseChatAdapter {

    GroupChatAdapter(long userId) {
        super(userId);
    }

    // View types: 0 = date header, 1 = incoming message, 2 = outgoing message, others = progress
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share MessageViewHolder and differ only in their layout. The progress view
        // has no layout file and is built in code.
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View messageLeftLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_chat_left, parent, false);
            holder = new MessageViewHolder(messageLeftLayout);
        } else if (viewType == 2) {
            View messageRightLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_chat_right, parent, false);
            holder = new MessageViewHolder(messageRightLayout);
        } else if (viewType == 0) {
            View dateLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_date, parent, false);
            holder = new DateViewHolder(dateLayout);
        } else {
            // The progress bar is full width and centered, with a top margin from
            // R.dimen.messages_progress_top_margin.
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            FrameLayout.LayoutParams params = new FrameLayout
                    .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(0, (int) parent.getContext().getResources()
                    .getDimension(R.dimen.messages_progress_top_margin), 0, 0);
            progressBar.setLayoutParams(params);
            ViewUtils.setProgressBarColorToOrange(progressBar);
            holder = new ProgressViewHolder(progressBar);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions also count date headers, so a message's index is its position minus the offset
        // stored for that position. For example, if position 3 has offset 1, it shows
        // mMessages.get(2).
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                Message leftMessage = mMessages.get(position - mPositionOffset.get(position));
                MessageViewHolder leftMessageViewHolder = (MessageViewHolder) holder;
                // The last argument is true for incoming messages and false for outgoing ones, and
                // both go through setGroupMessage.
                setGroupMessage(leftMessageViewHolder, leftMessage, position, true);
                break;
            case 2:
                Message rightMessage = mMessages.get(position - mPositionOffset.get(position));
                MessageViewHolder rightMessageViewHolder = (MessageViewHolder) holder;
                setGroupMessage(rightMessageViewHolder, rightMessage, position, false);
                // Every branch sets all the status views, because a recycled holder may still show
                // an earlier message's state. Delivered shows the delivered icon, failed also
                // shows the failure text, and any other status shows only the progress bar.
                if (rightMessage.status == Message.Status.DELIVERED) {
                    rightMessageViewHolder.statusProgressBar.setVisibility(View.GONE);
                    rightMessageViewHolder.statusImageView.setVisibility(View.VISIBLE);
                    rightMessageViewHolder.statusImageView.setImageResource(R.drawable.delivered);
                    rightMessageViewHolder.sendingFailedTextView.setVisibility(View.GONE);
                } else if (rightMessage.status == Message.Status.FAILED) {
                    rightMessageViewHolder.statusProgressBar.setVisibility(View.GONE);
                    rightMessageViewHolder.statusImageView.setVisibility(View.VISIBLE);
                    rightMessageViewHolder.statusImageView.setImageResource(R.drawable.failed);
                    rightMessageViewHolder.sendingFailedTextView.setVisibility(View.VISIBLE);
                } else {
                    ViewUtils.setProgressBarColorToOrange(rightMessageViewHolder.statusProgressBar);
                    rightMessageViewHolder.statusProgressBar.setVisibility(View.VISIBLE);
                    rightMessageViewHolder.sendingFailedTextView.setVisibility(View.GONE);
                    rightMessageViewHolder.statusImageView.setVisibility(View.GONE);
                }
                break;
            // Date headers read mDateList at the raw position, with no offset. Progress holders
            // bind nothing.
            case 0:
                DateViewHolder dateViewHolder = (DateViewHolder) holder;
                dateViewHolder.dateTextView.setText(DateUtils.toDayOfYearString(mDateList.get(position)));
                break;
        }
    }
}
