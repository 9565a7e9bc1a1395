/*
 * Binds EmptyLayout's five child-view fields by id from a source view and wires the retry button
 * to tryAgain through a debouncing click listener. unbind clears those fields and the listener and
 * then drops the target, so a second unbind throws.
 */
package com.p3.bewoplaner.utils.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;

public class EmptyLayout_ViewBinding<T extends EmptyLayout> implements Unbinder {
  protected T target;

  /**
   * Keeps the retry button so unbind can still remove its listener after the target's field has
   * been nulled.
   */
  private View view2131689651;

  @UiThread
  public EmptyLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups throw if an id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.empty_layout_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTryAgainLayout = Utils.findRequiredView(source, R.id.empty_layout_try_again_layout, "field 'mTryAgainLayout'");
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.empty_layout_error_text, "field 'mErrorText'", TextView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_layout_empty_text, "field 'mEmptyText'", TextView.class);
    // The retry button is looked up once and serves both as a field and as the click source, so
    // the error text mentions both.
    view = Utils.findRequiredView(source, R.id.empty_layout_try_again_button, "field 'mRetryButton' and method 'tryAgain'");
    target.mRetryButton = Utils.castView(view, R.id.empty_layout_try_again_button, "field 'mRetryButton'", TextView.class);
    view2131689651 = view;
    // The debouncing listener drops rapid repeat clicks, so tryAgain is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mTryAgainLayout = null;
    target.mErrorText = null;
    target.mEmptyText = null;
    target.mRetryButton = null;

    view2131689651.setOnClickListener(null);
    view2131689651 = null;

    this.target = null;
  }
}
