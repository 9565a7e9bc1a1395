/*
 * Binds a member row holder's avatar, name and phone views by id and routes phone taps to
 * onPhoneClicked. The phone view is looked up once and then used both for the field, through
 * castView, and for the click listener. unbind reverses all of this and can run only once.
 */
package com.p3.bewoplaner.page.chatmembers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMembersAdapter$ContactViewHolder_ViewBinding<T extends ChatMembersAdapter.ContactViewHolder> implements Unbinder {
  protected T target;

  private View view2131689663;

  @UiThread
  public ChatMembersAdapter$ContactViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.avatarCircleImageView =Utils. findRequiredViewAsType(source, R.id.chat_member_avatar, "field 'avatarCircleImageView'", CircleImageView.class);
    target.contactTextView =Utils. findRequiredViewAsType(source, R.id.chat_member_name, "field 'contactTextView'", TextView.class);
    // The description names both the field and the method, so an error for a missing view mentions
    // both.
    view = Utils.findRequiredView(source, R.id.chat_member_phone, "field 'phoneImageView' and method 'onPhoneClicked'");
    target.phoneImageView =Utils. castView(view, R.id.chat_member_phone, "field 'phoneImageView'", ImageView.class);
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarCircleImageView = null;
    target.contactTextView = null;
    target.phoneImageView = null;
    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the cleared holder.
    view2131689663.setOnClickListener(null);
    view2131689663 = null;

    this.target = null;
  }
}
