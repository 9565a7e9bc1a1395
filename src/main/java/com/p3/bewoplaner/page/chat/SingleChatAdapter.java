/*
 * Renders a chat as a list of date headers, incoming and outgoing message rows and a loading
 * spinner. View type 0 is a date header, 1 a left-side message, 2 a right-side message with a
 * delivery status, and any other value a centred orange progress bar. Message rows map the adapter
 * position back to a message index through mPositionOffset. Date rows read mDateList directly by
 * position.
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

class SingleChatAdapter extends BaseChatAdapter {

    SingleChatAdapter(long userId) {
        super(userId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 1 and 2 share MessageViewHolder; only the inflated layout differs.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_chat_left, parent, false);
            holder = new MessageViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_chat_right, parent, false);
            holder = new MessageViewHolder(itemView);
        } else if (viewType == 0){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_date, parent, false);
            holder = new DateViewHolder(itemView);
        } else {
            // The spinner is built in code: full width, centred, and pushed down by
            // messages_progress_top_margin.
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, (int) parent.getContext().getResources().getDimension(R.dimen.messages_progress_top_margin), 0, 0);
            progressBar.setLayoutParams(layoutParams);
            ViewUtils.setProgressBarColorToOrange(progressBar);
            holder = new ProgressViewHolder(progressBar);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case 1: {
                final MessageViewHolder leftChatHolder = (MessageViewHolder) holder;
                // Position minus the offset stored for that position gives the message index. For
                // example, position 5 with an offset of 2 binds mMessages index 3.
                final Message leftMessage = mMessages.get(position - mPositionOffset.get(position));
                // The last flag is true for the left layout here and false for the right layout
                // below.
                setSingleMessage(leftChatHolder, leftMessage, position, true);
                break;
            }
            case 2: {
                final MessageViewHolder rightChatHolder = (MessageViewHolder) holder;
                final Message rightMessage = mMessages.get(position - mPositionOffset.get(position));
                setSingleMessage(rightChatHolder, rightMessage, position, false);
                // Each branch sets the progress bar, the status icon and the failure text.
                // Recycled holders keep whatever visibility the previous message left, so none of
                // the three can be skipped.
                if (rightMessage.status == Message.Status.DELIVERED) {
                    rightChatHolder.statusProgressBar.setVisibility(View.GONE);
                    rightChatHolder.statusImageView.setVisibility(View.VISIBLE);
                    rightChatHolder.statusImageView.setImageResource(R.drawable.delivered);
                    rightChatHolder.sendingFailedTextView.setVisibility(View.GONE);

                } else if (rightMessage.status == Message.Status.FAILED){
                    rightChatHolder.statusProgressBar.setVisibility(View.GONE);
                    rightChatHolder.statusImageView.setVisibility(View.VISIBLE);
                    rightChatHolder.statusImageView.setImageResource(R.drawable.failed);
                    rightChatHolder.sendingFailedTextView.setVisibility(View.VISIBLE);
                } else {
                    ViewUtils.setProgressBarColorToOrange(rightChatHolder.statusProgressBar);
                    rightChatHolder.statusProgressBar.setVisibility(View.VISIBLE);
                    rightChatHolder.sendingFailedTextView.setVisibility(View.GONE);
                    rightChatHolder.statusImageView.setVisibility(View.GONE);
                }
                break;
            }
            case 0:{
                DateViewHolder dateViewHolder = (DateViewHolder) holder;
                // Unlike mMessages, mDateList is indexed by the raw adapter position.
                dateViewHolder.dateTextView.setText(DateUtils.toDayOfYearString(mDateList.get(position)));
            }
        }
    }

}
