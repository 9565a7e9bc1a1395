package com.p3.bewoplaner.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoad when the first visible position plus the threshold reaches the tail of the list,
 * and blocks further calls until the item count grows.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener
{

	private int                          mPreviousTotal   = 0;
	private int                          mVisibleThreshold = 5;
	private int                          mVisibleItem;
	private boolean                      mLoading          = false;
	private final LinearLayoutManager    mLayoutManager;

	protected EndlessScrollListener(int pVisibleThreshold, final LinearLayoutManager pLayoutManager)
	{
		mVisibleThreshold = pVisibleThreshold;
		mLayoutManager = pLayoutManager;
	}

	public void reset()
	{
		mPreviousTotal = 0;
	}


	@Override
	public void onScrolled(final RecyclerView pRecyclerView, final int pDx, final int pDy)
	{

		int currentItems = mLayoutManager.getChildCount();
		int totalItems = mLayoutManager.getItemCount();

		mVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

		// A rise in item count past the last recorded total ends the current load and stores the
		// new total.
		if (mLoading && (totalItems > mPreviousTotal))
		{
			mLoading = false;
			mPreviousTotal = totalItems;
		}


		if (pRecyclerView != null)
		{
			// The check runs after this scroll pass, using the counts taken above. Example: with
			// 50 items, 10 children, first visible at 36 and a threshold of 5, 40 <= 41 triggers a
			// load.
			pRecyclerView.post(() ->
			                   {
				                   // As long as it is not loading something and the item which is visible now is near the end
				                   if (!mLoading && (totalItems - currentItems) <= (mVisibleItem + mVisibleThreshold))
				                   {
					                   // If onLoad returns false, mLoading stays false and the
					                   // next scroll tries again.
					                   mLoading = onLoad();
				                   }
			                   });
		}
	}

	public int getVisibleItem()
	{
		return mVisibleItem;
	}

	/**
	 * Called when the list is scrolled near its end; returns whether loading of more items started.
	 */
	public abstract boolean onLoad();
}
