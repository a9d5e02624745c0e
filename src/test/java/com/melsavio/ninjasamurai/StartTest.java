/*
 * Builds the game from nothing and follows it from the splash scene to the main menu, checking
 * that the engine shows the menu, the menu theme plays and the splash image is let go.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SFXManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host starts the game, which shows the splash, loads everything and shows the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsSplashThenMainMenuWithThemePlaying() {
		GameDriver game = new GameDriver();
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, SceneManager.getInstance().getCurrentScene().getSceneType());

		// One and a half seconds covers loading and the switch to the menu.
		game.idle(1.5);

		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentScene().getSceneType());
		// Same object, not merely the same type.
		assertTrue(game.activity.getEngine().getScene() == SceneManager.getInstance().getCurrentScene());
		assertTrue(SFXManager.getInstance().music_menu_theme.isPlaying());
		assertTrue(ResourcesManager.getInstance().region_splash == null);
		// Prints the menu scene's class name to the test output.
		System.out.println("Main menu is up: " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName());
	}
}
