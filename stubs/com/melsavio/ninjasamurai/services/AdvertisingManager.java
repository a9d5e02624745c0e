/* Stand-in for the game's interstitial ads: the ad network is not rebuilt here. A request makes
 * one ad ready; showing logs it once, and the next show needs a new request. */
package com.melsavio.ninjasamurai.services;

import android.app.Activity;
import android.util.Log;

public class AdvertisingManager {

	public static final String TAG = "AdvertisingManager";

	private static boolean sAdReady = false;

	public static void requestInterstitialAd(Activity pActivity) {
		sAdReady = true;
		Log.i(TAG, "interstitial ad requested");
	}

	public static void showInterstitialAd(Activity pActivity) {
		if (sAdReady) {
			sAdReady = false;
			Log.i(TAG, "interstitial ad shown");
		}
	}
}
