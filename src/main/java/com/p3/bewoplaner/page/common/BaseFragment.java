package com.p3.bewoplaner.page.common;

import android.support.v4.app.Fragment;

import butterknife.Unbinder;

/**
 * Fragment whose ButterKnife bindings, set in mUnbinder by the subclass, are released with its
 * view.
 */
public abstract class BaseFragment extends Fragment {

    protected Unbinder mUnbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
