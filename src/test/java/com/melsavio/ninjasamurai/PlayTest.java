/*
 * Drives one level-1 run through GameDriver and checks the player, darts, score, HUD and camera
 * after each step, reading state from the GameManager, SceneManager and ResourcesManager
 * singletons. The steps depend on elapsed time, so the idle spans and the order of taps must stay
 * as they are.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.objects.Player;
import com.melsavio.ninjasamurai.objects.PlayerBullet;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first tap only starts the run; left taps jump (twice at most), right taps throw darts, coins score. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void tapsStartJumpAndThrowWhileCoinsScore() {
		GameDriver game = GameDriver.inLevel(1);
		Scene scene = SceneManager.getInstance().getCurrentScene();
		Player player = GameManager.getInstance().player;
		game.idle(0.5);
		float startX = player.getX();
		// Before the start tap the player is still at x 56.
		assertEquals(startX, 56, 0.1);

		game.tap(600, 240);
		assertTrue(GameManager.getInstance().isStarted());
		assertNull(GameDriver.findText(scene, "Level 1"));
		// A right-side tap that starts the run must not also throw a dart.
		assertNull("the start tap throws nothing", GameDriver.child(scene, PlayerBullet.class));
		game.tap(600, 240);
		PlayerBullet dart = GameDriver.child(scene, PlayerBullet.class);
		assertNotNull(dart);
		assertTrue(dart.getX() > player.getX());
		// The dart leaves ahead of the player with a horizontal speed of 27.
		assertEquals(27, dart.getBody().getLinearVelocity().x, 0.01);

		// The first coins lie ahead on the ground; each adds 10.
		game.idle(2.6);
		// After 2.6 s of running the player is past 700 and has picked up three coins.
		assertTrue(player.getX() > 700);
		assertEquals(30, GameManager.getInstance().score);
		assertNotNull(GameDriver.findText(GameManager.getInstance().getGameHUD(), "Score: 30"));
		// The camera centre stays 300 ahead of the player, within 1.
		assertEquals(player.getX() + 300, ResourcesManager.getCamera().getCenterX(), 1);

		game.tap(100, 240);
		assertEquals(1, player.getJumpLevel());
		assertTrue(player.getBody().getLinearVelocity().y > 0);
		game.tap(100, 240);
		assertEquals(2, player.getJumpLevel());
		game.idle(0.4);
		float fallingSpeed = player.getBody().getLinearVelocity().y;
		// A third jump is refused: the jump level stays 2 and the fall speed gains less than 1.
		game.tap(100, 240);
		assertEquals(2, player.getJumpLevel());
		assertTrue(player.getBody().getLinearVelocity().y < fallingSpeed + 1);

		// Landing resets the jumps; the double jump carried the player over the trap at 900.
		game.idle(2);
		assertEquals(0, player.getJumpLevel());
		assertTrue(player.getX() > 1000);
		assertTrue(!player.isDied);
	}
}
