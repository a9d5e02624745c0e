/* Stand-in for the myengine library's leaderboard service over Google Play Games: the service is
 * not rebuilt here. It keeps the best score submitted for each leaderboard id and shows it in a
 * plain dialog. */
package com.ddtviet.myengine.services;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardManager {

	private static final LeaderboardManager INSTANCE = new LeaderboardManager();

	private final Map<String, Long> mBestScores = new HashMap<String, Long>();
	private boolean mSigned;
	private boolean mDelayPosted;

	public static LeaderboardManager getInstance() {
		return INSTANCE;
	}

	public boolean isSigned() {
		return mSigned;
	}

	public void setSigned(boolean pSigned) {
		mSigned = pSigned;
	}

	/**
	 * Marks a leaderboard request to be carried out once sign-in succeeds.
	 */
	public void setIsDelayPosted(boolean pDelayPosted) {
		mDelayPosted = pDelayPosted;
	}

	public boolean isDelayPosted() {
		return mDelayPosted;
	}

	public void submitScore(String pLeaderboardId, long pScore) {
		Long best = mBestScores.get(pLeaderboardId);
		if (best == null || pScore > best) {
			mBestScores.put(pLeaderboardId, pScore);
		}
	}

	public void showLeaderboard(Activity pActivity, String pLeaderboardId) {
		Long best = mBestScores.get(pLeaderboardId);
		new AlertDialog.Builder(pActivity)
				.setTitle("Leaderboard")
				.setMessage(best == null ? "No score yet" : "Best score: " + best)
				.show();
	}
}
