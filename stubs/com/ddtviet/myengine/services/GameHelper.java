/* Stand-in for the Google Play Games sign-in helper: a sign-in service is not rebuilt here. It
 * signs in at once, with no account service, and tells its listener. */
package com.ddtviet.myengine.services;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GameHelperListener mListener;

	public void setup(GameHelperListener pListener) {
		mListener = pListener;
	}

	public void beginUserInitiatedSignIn() {
		mListener.onSignInSucceeded();
	}
}
