/*
 * Connects ContactsFragment to its layout. The constructor looks up four view ids in source and
 * stores the views in the fragment's fields, and unbind sets those fields back to null.
 */
package com.p3.bewoplaner.page.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.utils.ui.EmptyLayout;

public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.contacts_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mContactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_recycler_view, "field 'mContactsRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.contacts_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.contacts_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoordinatorLayout = null;
    target.mContactsRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
