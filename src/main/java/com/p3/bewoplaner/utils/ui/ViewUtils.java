package com.p3.bewoplaner.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.p3.bewoplaner.R;

public class ViewUtils {

    public static void setProgressBarColor(ProgressBar progressBar, @ColorRes int colorRes) {
        progressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(progressBar.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static void setProgressBarColorToOrange(ProgressBar progressBar) {
        setProgressBarColor(progressBar, R.color.colorDefault);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
