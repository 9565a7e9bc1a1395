/*
 * Binds the chat screen's views to fields of a BaseChatActivity and routes their clicks and text
 * edits to the activity's handler methods, then undoes all of it in unbind. The constructor looks
 * up each view by id in the given source, stores it in the target's field, and attaches listeners.
 * It also keeps every view that got a listener, plus the text watcher, in private fields, because
 * unbind needs the same objects to detach them. unbind clears the target's fields, removes the
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.p3.bewoplaner.page.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.utils.ui.EmptyLayout;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class BaseChatActivity_ViewBinding<T extends BaseChatActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Each view that received a click listener is kept so unbind can call setOnClickListener(null)
   * on it without another lookup.
   */
  private View view2131689619;

  private View view2131689593;

  /**
   * The exact watcher instance is kept because removeTextChangedListener only removes the object
   * that was added.
   */
  private TextWatcher view2131689593TextWatcher;

  private View view2131689594;

  private View view2131689592;

  private View view2131689616;

  /**
   * The required-view lookups throw if an id is absent or the view has the wrong type, so a layout
   * missing any of these views fails here. Fields assigned before the failing lookup stay set.
   */
  @UiThread
  public BaseChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mChatImageView = Utils.findRequiredViewAsType(source, R.id.chat_toolbar_image_view, "field 'mChatImageView'", ImageView.class);
    target.mSingleChatTitleTextView = Utils.findRequiredViewAsType(source, R.id.chat_toolbar_single_title, "field 'mSingleChatTitleTextView'", TextView.class);
    target.mGroupTitleTextView = Utils.findRequiredViewAsType(source, R.id.chat_toolbar_group_title, "field 'mGroupTitleTextView'", TextView.class);
    target.mGroupMembersTextView = Utils.findRequiredViewAsType(source, R.id.chat_toolbar_group_members, "field 'mGroupMembersTextView'", TextView.class);
    // The view is looked up once and then both stored in the field and given the click handler.
    // The description string names both uses so a lookup error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.chat_toolbar_extra_image, "field 'mExtraImageView' and method 'extraImageViewClicked'");
    target.mExtraImageView = Utils.castView(view, R.id.chat_toolbar_extra_image, "field 'mExtraImageView'", ImageView.class);
    view2131689619 = view;
    // Clicks are delivered through doClick, which forwards to the target with no arguments; the
    // clicked view passed in is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extraImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_message, "field 'mChatMessageEmojiEditText' and method 'messageTextChanged'");
    target.mChatMessageEmojiEditText = Utils.castView(view, R.id.chat_message, "field 'mChatMessageEmojiEditText'", EmojiconEditText.class);
    view2131689593 = view;
    // Only afterTextChanged forwards anything, handing the activity the whole Editable after each
    // edit; the other two callbacks are deliberately empty.
    view2131689593TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.messageTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131689593TextWatcher);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.chat_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mEmojiButton = Utils.findRequiredViewAsType(source, R.id.emoji_button, "field 'mEmojiButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chat_send_message, "field 'mSendMessageImageView' and method 'messageSent'");
    target.mSendMessageImageView = Utils.castView(view, R.id.chat_send_message, "field 'mSendMessageImageView'", ImageView.class);
    view2131689594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageSent();
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.chat_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The attachment button and back arrow only get click handlers and no target field, so unbind
    // has no field to clear for them.
    view = Utils.findRequiredView(source, R.id.chat_attachment, "method 'attachmentClicked'");
    view2131689592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_toolbar_back_arrow, "method 'backPressed'");
    view2131689616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; without the null check the later setOnClickListener calls
    // would throw NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mChatImageView = null;
    target.mSingleChatTitleTextView = null;
    target.mGroupTitleTextView = null;
    target.mGroupMembersTextView = null;
    target.mExtraImageView = null;
    target.mChatMessageEmojiEditText = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mEmojiButton = null;
    target.mSendMessageImageView = null;
    target.mCoordinatorLayout = null;

    // Detaching the listeners matters because each anonymous listener captures the target, so a
    // view left with one would keep the activity reachable.
    view2131689619.setOnClickListener(null);
    view2131689619 = null;
    ((TextView) view2131689593).removeTextChangedListener(view2131689593TextWatcher);
    view2131689593TextWatcher = null;
    view2131689593 = null;
    view2131689594.setOnClickListener(null);
    view2131689594 = null;
    view2131689592.setOnClickListener(null);
    view2131689592 = null;
    view2131689616.setOnClickListener(null);
    view2131689616 = null;

    // Clearing this last makes the check at the top throw on any further unbind call.
    this.target = null;
  }
}
