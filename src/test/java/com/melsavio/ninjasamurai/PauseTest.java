/*
 * Shows how pausing a level 1 run works. Back before the run starts does nothing, and once the run
 * is going the pause button or back shows the pausing layer, which freezes the player. Resume or a
 * second back hides the layer and the run carries on. Menu goes through the loading scene, showing
 * an ad on the way, and back to the main menu.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melsavio.ninjasamurai.layers.PausingLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.objects.Player;
import com.melsavio.ninjasamurai.services.AdvertisingManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The pause button or back stops the run; resume and back go on; menu returns to the main menu with an ad. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	/**
	 * The layer's second child is the dialog panel.
	 */
	private static IEntity button(int pIndex) {
		// The dialog panel holds the menu button, then the resume button.
		return ((Entity) PausingLayer.getInstance().getChildByIndex(1)).getChildByIndex(pIndex);
	}

	@Test
	public void pauseStopsTheRunUntilResumedOrLeftForTheMenu() {
		GameDriver game = GameDriver.inLevel(1);
		game.idle(0.5);
		game.back();
		// Back only pauses after the run has started.
		assertFalse("no pause before the run starts", SceneManager.getInstance().mIsLayerShown);
		game.tap(600, 240);
		Player player = GameManager.getInstance().player;

		// The pause button sits at the top right of the HUD.
		game.tap(750, 429);
		assertSame(PausingLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
		float pausedX = player.getX();
		game.idle(1);
		// While paused, the player does not move at all.
		assertEquals(pausedX, player.getX(), 0.01);

		game.tap(button(1));
		game.idle(0.5);
		assertFalse(SceneManager.getInstance().mIsLayerShown);
		// After 0.5 s of resumed running, the player has moved more than 50 px.
		assertTrue(player.getX() > pausedX + 50);

		game.back();
		assertSame(PausingLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
		// The pausing layer does not disable back, so a second back hides it just like Resume
		// does.
		game.back();
		assertFalse(SceneManager.getInstance().mIsLayerShown);

		game.back();
		// Menu leaves the level through the loading scene and shows an ad as it goes.
		game.tap(button(0));
		assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentScene().getSceneType());
		assertTrue(ShadowLog.getLogsForTag(AdvertisingManager.TAG).stream().anyMatch(log -> log.msg.contains("shown")));
		game.idle(1.1);
		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentScene().getSceneType());
		assertFalse(SceneManager.getInstance().mIsLayerShown);
	}
}
