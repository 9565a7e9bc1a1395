/*
 * Connects ChatMembersActivity's annotated fields and back-arrow click to views found inside a
 * source view. The constructor looks up each required view by id and fails with the field name if
 * the view is missing or of another type. It also wires a debouncing click listener that calls
 * backPressed. unbind nulls those fields, removes the listener and clears the target, so it can
 * succeed only once.
 */
package com.p3.bewoplaner.page.chatmembers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;

public class ChatMembersActivity_ViewBinding<T extends ChatMembersActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back arrow so that unbind can remove its click listener.
   */
  private View view2131689616;

  @UiThread
  public ChatMembersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mChatImageView =Utils.findRequiredViewAsType(source, R.id.chat_toolbar_image_view, "field 'mChatImageView'", ImageView.class);
    target.mGroupTitleTextView =Utils. findRequiredViewAsType(source, R.id.chat_toolbar_group_title, "field 'mGroupTitleTextView'", TextView.class);
    target.mGroupMembersTextView =Utils. findRequiredViewAsType(source, R.id.chat_toolbar_group_members, "field 'mGroupMembersTextView'", TextView.class);
    target.mExtraImageView =Utils. findRequiredViewAsType(source, R.id.chat_toolbar_extra_image, "field 'mExtraImageView'", ImageView.class);
    target.mChatMembersRecyclerView =Utils. findRequiredViewAsType(source, R.id.chat_members_recycler_view, "field 'mChatMembersRecyclerView'", RecyclerView.class);
    // The description string names the method, so a missing back arrow produces an error that
    // points at backPressed.
    view = Utils.findRequiredView(source, R.id.chat_toolbar_back_arrow, "method 'backPressed'");
    view2131689616 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a burst of taps triggers backPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChatImageView = null;
    target.mGroupTitleTextView = null;
    target.mGroupMembersTextView = null;
    target.mExtraImageView = null;
    target.mChatMembersRecyclerView = null;
    view2131689616.setOnClickListener(null);
    view2131689616 = null;

    this.target = null;
  }
}
