/*
 * Overlay view that shows one of three states over content: a progress bar, an error block with a
 * retry button, or an empty-state text. Construction inflates its own layout, binds the child
 * views, tints the progress bar, and applies the optional errorText and errorTextMaxWidth
 * attributes. showLoading, showError and showEmpty each make the whole view visible and switch
 * which child shows; nothing here hides the view itself. Retry clicks go to a listener set from
 * outside.
 */
package com.p3.bewoplaner.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p3.bewoplaner.R;

public class EmptyLayout extends FrameLayout {

    @BindView(R.id.empty_layout_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.empty_layout_try_again_layout)
    View mTryAgainLayout;
    @BindView(R.id.empty_layout_error_text)
    TextView mErrorText;
    @BindView(R.id.empty_layout_empty_text)
    TextView mEmptyText;
    @BindView(R.id.empty_layout_try_again_button)
    TextView mRetryButton;

    /**
     * May stay null, in which case tryAgain ignores the click.
     */
    private View.OnClickListener mOnTryAgainClickListener;

    public EmptyLayout(Context context) {
        super(context);
        // No attribute set is available from code, so neither custom attribute is applied.
        init(null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflation must come before binding, because ButterKnife looks up the children by id
        // inside this view.
        inflate(getContext(), R.layout.empty_layout, this);
        ButterKnife.bind(this);

        ViewUtils.setProgressBarColorToOrange(mProgressBar);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyLayout, 0, 0);
        try {
            CharSequence errorText = typedArray.getText(R.styleable.EmptyLayout_errorText);
            if (errorText != null) {
                mErrorText.setText(errorText);
            }

            // A value of 0 is the default and means leave the width alone, so an explicit 0 in XML
            // is also ignored.
            int errorTextMaxWidth = typedArray.getDimensionPixelSize(R.styleable.EmptyLayout_errorTextMaxWidth, 0);
            if (errorTextMaxWidth != 0) {
                mErrorText.setMaxWidth(errorTextMaxWidth);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
    }

    @OnClick(R.id.empty_layout_try_again_button)
    void tryAgain(View v) {
        if (mOnTryAgainClickListener != null) {
            mOnTryAgainClickListener.onClick(v);
        }
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTryAgainLayout.setVisibility(GONE);
        mEmptyText.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTryAgainLayout.setVisibility(VISIBLE);
        mEmptyText.setVisibility(GONE);
    }

    public void setErrorText(String errorText) {
        mErrorText.setText(errorText);
    }

    public void setOnTryAgainClickListener(View.OnClickListener onTryAgainClickListener) {
        mOnTryAgainClickListener = onTryAgainClickListener;
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }

    /**
     * No method shows the button again, and showError does not restore it, so it stays hidden for
     * the life of this view.
     */
    public void hideRetryButton() {
        mRetryButton.setVisibility(GONE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTryAgainLayout.setVisibility(GONE);
        mEmptyText.setVisibility(VISIBLE);
    }
}
