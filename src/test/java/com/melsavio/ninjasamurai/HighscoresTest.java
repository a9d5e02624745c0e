/*
 * Drives the Highscores button with a saved best of 120. The first tap, made while signed out,
 * waits for sign-in. GameActivity.onSignInSucceeded then clears the waiting flag, submits 120 and
 * shows the board. The second tap, made while signed in, submits and shows straight away, opening
 * a new dialog.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.ddtviet.myengine.services.LeaderboardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Highscores signs in first and then carries out the waiting request; signed in, it submits and shows at once. */
@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {

	@Test
	public void highscoresSignsInThenSubmitsTheTotalBestAndShowsTheLeaderboard() {
		// The saved total best that the leaderboard dialog reports.
		GameDriver.settings().putInt(GameManager.MAX_SCORE_PREFS, 120).commit();
		GameDriver game = GameDriver.atMenu();
		assertFalse(LeaderboardManager.getInstance().isSigned());

		// The Highscores button of the main menu, at x 590 and y 240.
		game.tap(590, 240);
		assertTrue(LeaderboardManager.getInstance().isSigned());
		// The request that waited for sign-in has been carried out and cleared.
		assertFalse(LeaderboardManager.getInstance().isDelayPosted());
		AlertDialog leaderboard = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(leaderboard.isShowing());
		assertEquals("Best score: 120", shadowOf(leaderboard).getMessage().toString());
		leaderboard.dismiss();

		// Already signed in, so this tap submits and shows without waiting.
		game.tap(590, 240);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != leaderboard && again.isShowing());
		assertEquals("Best score: 120", shadowOf(again).getMessage().toString());
	}
}
