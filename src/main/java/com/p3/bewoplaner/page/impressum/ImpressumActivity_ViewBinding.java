/*
 * Connects ImpressumActivity to its layout with ButterKnife. The constructor looks up the web view
 * and the back arrow, failing if either is absent, and sends debounced back-arrow clicks to
 * target.backButton(). unbind() clears those references and the click listener.
 */
package com.p3.bewoplaner.page.impressum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;

public class ImpressumActivity_ViewBinding<T extends ImpressumActivity> implements Unbinder {
  protected T target;

  private View view2131689613;

  @UiThread
  public ImpressumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.impressum_web_view, "field 'mWebView'", WebView.class);
    view2131689613 = Utils.findRequiredView(source, R.id.impressum_toolbar_back_arrow, "method 'backButton'");
    view2131689613.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    view2131689613.setOnClickListener(null);
    view2131689613 = null;

    this.target = null;
  }
}
