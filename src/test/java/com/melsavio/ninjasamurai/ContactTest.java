package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.melsavio.ninjasamurai.layers.StartingLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.objects.Arrow;
import com.melsavio.ninjasamurai.objects.Dog;
import com.melsavio.ninjasamurai.objects.PlayerBullet;
import com.melsavio.ninjasamurai.objects.Samurai;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts of level 1 (samurai at x 1900, dog at 2600): enemy and arrow kill the player, darts kill enemies. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	private static Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	private static void startRunAt(GameDriver pGame, float pX) {
		pGame.idle(0.5);
		pGame.tap(600, 240);
		GameDriver.teleportPlayer(pX, 95);
	}

	private static void retry(GameDriver pGame) {
		assertSame(StartingLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
		pGame.tap(400, 240);
		pGame.idle(1.1);
	}

	@Test
	public void enemiesAndArrowsKillThePlayerAndDartsKillEnemies() {
		GameDriver game = GameDriver.inLevel(1);
		assertTrue("markers wait for the camera", GameDriver.child(scene(), Samurai.class) == null);

		// Running into the samurai before it shoots: the touch kills though the player passes through.
		startRunAt(game, 1830);
		game.idle(0.3);
		assertTrue(GameManager.getInstance().player.isDied);
		assertTrue(GameManager.getInstance().player.getX() > 1840);
		game.idle(0.5);
		retry(game);

		// Further off, the samurai's first arrow meets the player well before the samurai.
		startRunAt(game, 1300);
		game.idle(2);
		assertTrue(GameDriver.child(scene(), Arrow.class) != null);
		assertTrue(GameManager.getInstance().player.getX() < 1750);
		retry(game);

		// A dart kills the samurai: the death frames play, the body stops, then it blinks out.
		startRunAt(game, 1500);
		game.idle(0.05);
		game.tap(600, 240);
		game.idle(0.4);
		Samurai samurai = GameDriver.child(scene(), Samurai.class);
		assertFalse(samurai.getBody().isActive());
		assertTrue(samurai.getCurrentTileIndex() >= 3);
		assertFalse(GameDriver.child(scene(), PlayerBullet.class).isVisible());
		game.idle(1.6);
		assertFalse(samurai.isVisible());

		// The dog, near now, paces left then right; a dart kills it too.
		Dog dog = GameDriver.child(scene(), Dog.class);
		assertEquals(-3, dog.getBody().getLinearVelocity().x, 0.01);
		game.idle(1.6);
		assertEquals(3, dog.getBody().getLinearVelocity().x, 0.01);
		game.touch(MotionEvent.ACTION_DOWN, 600, 240);
		game.touch(MotionEvent.ACTION_UP, 600, 240);
		PlayerBullet dart = GameDriver.child(scene(), PlayerBullet.class);
		for (int i = 0; i < 60 && dart.isVisible(); i++) {
			game.idle(0.016);
		}
		// A tap right as the dart hits throws the same pooled dart again, from the player.
		game.tap(600, 240);
		assertTrue(dart.isVisible() && dart.getX() > GameManager.getInstance().player.getX());
		game.idle(0.5);
		assertFalse(dog.getBody().isActive());
		assertFalse(GameManager.getInstance().player.isDied);
	}
}
