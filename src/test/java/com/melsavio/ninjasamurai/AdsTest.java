/*
 * Tracks interstitial ads through AdvertisingManager's log: entering a level logs one request, a
 * fall followed by the retry tap logs one show, and the reloaded level logs a second request.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;

import com.melsavio.ninjasamurai.services.AdvertisingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each level requests an interstitial ad, and replacing the level shows it once. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Counts the log messages under the ad tag whose text contains the word.
	 */
	private static long count(String pWord) {
		return ShadowLog.getLogsForTag(AdvertisingManager.TAG).stream().filter(log -> log.msg.contains(pWord)).count();
	}

	@Test
	public void eachLevelRequestsAnAdThatARetryShows() {
		GameDriver game = GameDriver.inLevel(1);
		assertEquals(1, count("requested"));
		assertEquals(0, count("shown"));

		game.idle(0.5);
		game.tap(600, 240);
		// Dropping the player below the level makes it fall, which brings up the retry layer at
		// once.
		GameDriver.teleportPlayer(600, -100);
		game.idle(0.05);
		// The retry tap replaces the level, and that is what shows the ad.
		game.tap(400, 240);
		assertEquals(1, count("shown"));
		// After the 1.1 s reload, the new level has made its own request.
		game.idle(1.1);
		assertEquals(2, count("requested"));
	}
}
