/*
 * Builds AlertDialogs with the StyledDialog theme from string resource ids. It offers a title-less
 * dialog with one button, a title-less dialog with two buttons, and a titled dialog with one
 * button. Both one-button variants go through createSimpleDialog, which leaves out the title when
 * its id is 0. No method here shows the dialog; each returns it to the caller.
 */
package com.p3.bewoplaner.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.p3.bewoplaner.R;

/**
 * The DialogHandler class creates the app's dialogs.
 */

public final class DialogHandler
{
	public static Dialog createNoTitleDialog(Context pContext,
	                                         @StringRes int pTextId,
	                                         boolean pCancelable,
	                                         @StringRes int pPosBtnTextId,
	                                         DialogInterface.OnClickListener pCallback)
	{
		// Passes 0 as the title id, which createSimpleDialog treats as "no title".
		return createSimpleDialog(pContext, 0, pTextId, pCancelable, pPosBtnTextId, pCallback);
	}

	public static Dialog createNoTitleDialog(final Context pContext,
	                                         @StringRes final int pTextId,
	                                         boolean pCancelable,
	                                         @StringRes final int pPositiveButtonTextId,
	                                         @StringRes final int pNegativeButtonTextId,
	                                         final DialogInterface.OnClickListener pPosOnClickListener,
	                                         final DialogInterface.OnClickListener pNegOnClickListener)
	{
		// Stays null when the context is null, so callers of this variant must handle a null
		// result.
		Dialog			retVal = null;
		if (pContext != null)
		{
			retVal =

					new AlertDialog.Builder(pContext, R.style.StyledDialog)

							.setMessage(pTextId)
							.setPositiveButton(pPositiveButtonTextId, pPosOnClickListener)
							.setNegativeButton(pNegativeButtonTextId, pNegOnClickListener)
							.setCancelable(pCancelable)
							.create();

		}

		return retVal;
	}

	private static Dialog createSimpleDialog(Context pContext,
	                                         @StringRes int pTitleId,
	                                         @StringRes int pTextId,
	                                         boolean pCancelable,
	                                         @StringRes int pPositiveButtonTextId,
	                                         DialogInterface.OnClickListener pListener)
	{
		final AlertDialog.Builder retVal = new AlertDialog.Builder(pContext, R.style.StyledDialog);

		// Android never assigns 0 as a resource id, so 0 can serve as the marker for "no title".
		if (pTitleId != 0)
		{
			retVal.setTitle(pTitleId);
		}

		retVal.setMessage(pTextId)
		      .setPositiveButton(pPositiveButtonTextId, pListener)
		      .setCancelable(pCancelable);

		return retVal.create();
	}

	/**
	 * Creates a titled dialog that is always cancelable; showing it is left to the caller.
	 */
	public static Dialog showSimpleDialog(Context pContext,
	                                      int pTitleResId,
	                                      int pMsgResId,
	                                      int pPosBtnTextId,
	                                      DialogInterface.OnClickListener pListener)
	{
		return createSimpleDialog(pContext,
		                          pTitleResId, pMsgResId, true, pPosBtnTextId, pListener);
	}
}
