/*
 * Finishes level 1 with 30 points and follows the saving and unlocking that happen at the end of
 * the map. The end shows the results layer and saves the new level best. The saved total adds each
 * level's best, here 30 plus a preset 100 for level 2. Back leaves the results up, and Next raises
 * the saved maximum level to 2 and loads level 2. LastLevelTest and LevelsTest reuse panel().
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import com.melsavio.ninjasamurai.layers.LevelCompletedLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map's end shows the results, saves a new best and the total, and Next unlocks and loads the next level. */
@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {

	/**
	 * The layer's second child is the panel that holds the texts and buttons.
	 */
	static IEntity panel() {
		return ((Entity) LevelCompletedLayer.getInstance()).getChildByIndex(1);
	}

	@Test
	public void reachingTheEndSavesBestsAndNextUnlocksTheNextLevel() {
		// A best for level 2 that already exists, so the total reads 30 + 100 = 130.
		GameDriver.settings().putInt("level2", 100).commit();
		GameDriver game = GameDriver.inLevel(1);
		game.idle(0.5);
		game.tap(600, 240);
		// 2.6 s of running collects the 30 points of coins before the trap at x 900, and the
		// teleport then passes the dog at x 2600 and reaches the end of the map.
		game.idle(2.6);
		GameDriver.teleportPlayer(2800, 100);
		game.idle(0.5);

		assertSame(LevelCompletedLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
		assertNotNull(GameDriver.findText(panel(), "Level 1"));
		assertNotNull(GameDriver.findText(panel(), "Score: 30"));
		assertNotNull(GameDriver.findText(panel(), "Best Score: 30"));
		SharedPreferences settings = game.activity.getSharedPreferences("GameSettings", 0);
		assertEquals(30, settings.getInt("level1", 0));
		// The total is the sum of the level bests: 30 for level 1 plus 100 for level 2.
		assertEquals(130, settings.getInt(GameManager.MAX_SCORE_PREFS, 0));

		// The results layer ignores back.
		game.back();
		assertSame(LevelCompletedLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);

		// The panel holds the three texts and the menu button, then the next button.
		game.tap(((Entity) panel()).getChildByIndex(4));
		game.idle(1.1);
		assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentScene().getSceneType());
		assertEquals(2, GameManager.getInstance().mCurrentLevel);
		assertEquals(2, GameManager.getInstance().maxLevel);
		// Next saves the unlocked level as well as loading it.
		assertEquals(2, settings.getInt("MAX_LEVEL", 1));
	}
}
