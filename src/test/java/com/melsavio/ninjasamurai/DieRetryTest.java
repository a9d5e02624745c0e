/*
 * Plays level 1 through a death and a retry. Running without jumping collects the coins and then
 * hits the trap, which resets the score and the player and shows the retry layer. The test checks
 * that back leaves that layer up, and that a tap reloads level 1 as a new game scene by way of the
 * loading scene. A second run drops the player off the map to show that a fall raises the retry
 * layer immediately.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.melsavio.ninjasamurai.layers.StartingLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.objects.Player;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A trap kills, the player goes back to the start with score 0, a tap reloads the level; a fall shows the retry layer at once. */
@RunWith(RobolectricTestRunner.class)
public class DieRetryTest {

	@Test
	public void trapAndFallSendThePlayerBackAndATapReloads() {
		GameDriver game = GameDriver.inLevel(1);
		game.idle(0.5);
		game.tap(600, 240);
		Player player = GameManager.getInstance().player;

		// Running on without a jump, the coins score 30, then the trap at x 900 kills.
		game.idle(3.5);
		// The coins lie before the trap at x 900, so 3.5 s of running collects them all.
		assertEquals(30, GameManager.getInstance().score);
		game.idle(1);
		assertSame(StartingLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
		assertNotNull(GameDriver.findText(StartingLayer.getInstance(), "Touch screen to start again!"));
		assertEquals(0, GameManager.getInstance().score);
		assertNotNull(GameDriver.findText(GameManager.getInstance().getGameHUD(), "Score: 0"));
		// The physics body is in meters and the level uses 32 pixels per meter, so a start of 56
		// px is 1.75 m.
		assertEquals(56, player.getBody().getPosition().x * 32, 0.5);

		// The retry layer ignores back, so it stays shown.
		game.back();
		assertSame(StartingLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);

		Scene died = SceneManager.getInstance().getCurrentScene();
		game.tap(400, 240);
		assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentScene().getSceneType());
		game.idle(1.1);
		assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentScene().getSceneType());
		// The retry builds a fresh scene instead of reusing the one the player died in.
		assertNotSame(died, SceneManager.getInstance().getCurrentScene());
		assertEquals(1, GameManager.getInstance().mCurrentLevel);
		assertEquals(false, SceneManager.getInstance().mIsLayerShown);

		game.idle(0.5);
		game.tap(600, 240);
		GameDriver.teleportPlayer(600, -100);
		game.idle(0.05);
		assertSame(StartingLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
	}
}
