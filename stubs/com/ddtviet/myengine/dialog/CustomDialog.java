/* Stand-in for the myengine library's CustomDialog (no registry serves it): written from what the game calls. */
package com.ddtviet.myengine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Android dialog with a title, a message and two buttons, shown on the UI thread.
 */
public abstract class CustomDialog {

	private final String mTitle, mMessage, mNoText, mYesText;
	private final Activity mActivity;
	private final boolean mCancelable;

	public CustomDialog(String pTitle, String pMessage, String pNoText, String pYesText, Activity pActivity, boolean pCancelable) {
		mTitle = pTitle;
		mMessage = pMessage;
		mNoText = pNoText;
		mYesText = pYesText;
		mActivity = pActivity;
		mCancelable = pCancelable;
	}

	public void show() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mActivity)
						.setTitle(mTitle)
						.setMessage(mMessage)
						.setCancelable(mCancelable)
						.setNegativeButton(mNoText, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								doNoMethod();
							}
						})
						.setPositiveButton(mYesText, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								doYesMethod();
							}
						})
						.show();
			}
		});
	}

	public abstract void doNoMethod();

	public abstract void doYesMethod();
}
