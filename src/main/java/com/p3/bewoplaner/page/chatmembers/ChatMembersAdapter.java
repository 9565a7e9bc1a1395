/*
 * Shows each user of a group as a row with the full name, an avatar and a dial button. The list
 * given to the constructor is stored as is and read directly for the item count, binding and phone
 * clicks. Every row uses the same item_chat_member layout and ContactViewHolder, regardless of
 * view type.
 */
package com.p3.bewoplaner.page.chatmembers;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

class ChatMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<User> mUsers;

    ChatMembersAdapter(ArrayList<User> users){
        mUsers = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_member, parent, false);
            holder = new ContactViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        User user = mUsers.get(position);
        // The name is formatted in the default locale. Employees are shown in black and all other
        // users in the help-group colour.
        viewHolder.contactTextView.setText(String.format(Locale.getDefault(), "%s %s", user.firstName, user.lastName));
        viewHolder.contactTextView.setTextColor(ContextCompat.getColor(viewHolder.contactTextView.getContext(), user.isEmployee ? R.color.colorBlack : R.color.colorHelpGroup));
        // The phone icon is hidden when the user has no mobile number, so onPhoneClicked is
        // reachable only for rows that have one.
        viewHolder.phoneImageView.setVisibility(TextUtils.isEmpty(user.mobile)? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(user.avatar)) {
            // An empty avatar uses the avatar_list drawable. A URL is loaded through Glide with
            // the avatar placeholder and cached on disk under every strategy.
            viewHolder.avatarCircleImageView.setImageResource(R.drawable.avatar_list);
        } else {
            Glide.with(viewHolder.avatarCircleImageView.getContext()).load(user.avatar).placeholder(R.drawable.avatar).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.avatarCircleImageView);
        }
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }


    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_member_avatar)
        CircleImageView avatarCircleImageView;

        @BindView(R.id.chat_member_name)
        TextView contactTextView;

        @BindView(R.id.chat_member_phone)
        ImageView phoneImageView;

        ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.chat_member_phone)
        void onPhoneClicked(){
            // getAdapterPosition picks the user at click time, so a recycled holder dials the
            // number of the user it is currently showing.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mUsers.get(getAdapterPosition()).mobile, null));
            phoneImageView.getContext().startActivity(intent);
        }

    }
}
