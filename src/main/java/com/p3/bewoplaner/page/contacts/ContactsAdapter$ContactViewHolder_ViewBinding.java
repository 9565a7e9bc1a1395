/*
 * Connects a ContactViewHolder to the views of its item layout and sends taps on the contact
 * container to onClickContact. The constructor looks up each required view by id and type and
 * writes it into the holder's fields. It keeps the container view so that unbind can remove its
 * click listener later. unbind clears the fields and the listener and may only run once.
 */
package com.p3.bewoplaner.page.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class ContactsAdapter$ContactViewHolder_ViewBinding<T extends ContactsAdapter.ContactViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View contactContainerView;

    @UiThread
    public ContactsAdapter$ContactViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if a view is missing or has another type; the quoted text names the field in the
        // error.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.contact_avatar, "field 'avatar'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
        target.lastMessage = Utils.findRequiredViewAsType(source, R.id.contact_message_last, "field 'lastMessage'", EmojiconTextView.class);
        target.messageTimestamp = Utils.findRequiredViewAsType(source, R.id.contact_message_timestamp, "field 'messageTimestamp'", TextView.class);
        target.messageStatus = Utils.findRequiredViewAsType(source, R.id.contact_message_status, "field 'messageStatus'", ImageView.class);
        target.messageStatusPending = Utils.findRequiredViewAsType(source, R.id.contact_message_pending, "field 'messageStatusPending'", ProgressBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.contact_container, "method 'onClickContact'");
        contactContainerView = view;
        // The debouncing listener drops taps that follow too quickly, so a fast double tap opens
        // only one chat.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContact();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar = null;
        target.name = null;
        target.lastMessage = null;
        target.messageTimestamp = null;
        target.messageStatus = null;
        target.messageStatusPending = null;

        // Removing the listener drops the anonymous class's reference to the target holder.
        contactContainerView.setOnClickListener(null);
        contactContainerView = null;

        this.target = null;
    }
}
