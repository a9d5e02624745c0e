/*
 * Finishes level 9 with no coins while both its best and the total are already 500. The results
 * panel then has no Next button, the lower score leaves the saved best alone, and Menu goes back
 * to the main menu with no layer shown.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import com.melsavio.ninjasamurai.layers.LevelCompletedLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On level 9 the results show no Next, a lower score keeps the saved best, and Menu goes back to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LastLevelTest {

	@Test
	public void lastLevelHasNoNextAndKeepsAHigherBest() {
		// The level best and the total are preset to 500, so the run's score of 0 cannot beat
		// either.
		GameDriver.settings().putInt("level9", 500).putInt(GameManager.MAX_SCORE_PREFS, 500).commit();
		GameDriver game = GameDriver.inLevel(9);
		game.idle(0.5);
		game.tap(600, 240);
		// Moving straight to the end of level 9 at x 6350 skips every coin, so the score stays 0.
		GameDriver.teleportPlayer(6350, 100);
		game.idle(0.5);

		assertSame(LevelCompletedLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
		Entity panel = (Entity) LevelCompleteTest.panel();
		assertNotNull(GameDriver.findText(panel, "Level 9"));
		assertNotNull(GameDriver.findText(panel, "Score: 0"));
		assertNotNull(GameDriver.findText(panel, "Best Score: 500"));
		// Level 9 adds no Next button, so the panel holds only the three texts and the menu
		// button.
		assertEquals("three texts and the menu button only", 4, panel.getChildCount());
		SharedPreferences settings = game.activity.getSharedPreferences("GameSettings", 0);
		// Because 0 is lower than 500, the saved best for level 9 is not overwritten.
		assertEquals(500, settings.getInt("level9", 0));

		// Index 3 is the menu button, right after the three texts.
		game.tap(panel.getChildByIndex(3));
		game.idle(1.1);
		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentScene().getSceneType());
		assertFalse(SceneManager.getInstance().mIsLayerShown);
	}
}
