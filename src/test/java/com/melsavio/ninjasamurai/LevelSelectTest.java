/*
 * Opens the level select with three levels unlocked and checks its nine-tile grid, where unlocked
 * tiles show frame 1 and their number and locked tiles show frame 0 and no text. Back over the
 * menu asks before closing: No keeps the layer, and Yes hides it and keeps the menu's own child
 * menu scene. A locked tile does nothing, and an unlocked one goes through the loading scene into
 * a game scene that has not started yet.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melsavio.ninjasamurai.layers.LevelSelectLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The level select layer over the menu, its tile grid, back asking before it closes, and starting a level. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	private static TiledSprite tile(int pIndex) {
		// The layer's panel holds the nine tiles first, each with its number as its first child.
		return (TiledSprite) ((Entity) LevelSelectLayer.getInstance().getChildByIndex(0)).getChildByIndex(pIndex);
	}

	/**
	 * Trimmed so that padded numbers compare equal and blank labels read as empty.
	 */
	private static String tileText(int pIndex) {
		return ((Text) ((Entity) tile(pIndex)).getChildByIndex(0)).getText().toString().trim();
	}

	@Test
	public void playShowsUnlockedTilesAndATileStartsItsLevel() {
		// Levels 1 to 3 unlocked, which means tile indexes 0, 1 and 2.
		GameDriver.settings().putInt("MAX_LEVEL", 3).commit();
		GameDriver game = GameDriver.atMenu();
		IEntity menu = SceneManager.getInstance().getCurrentScene().getChildScene();

		game.tap(590, 310);
		assertSame(LevelSelectLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
		for (int i = 0; i < 9; i++) {
			// For example, tile index 2 is level 3: it is unlocked, so frame 1 and "3"; tile index
			// 3 is locked, so frame 0 and "".
			assertEquals(i < 3 ? 1 : 0, tile(i).getCurrentTileIndex());
			assertEquals(i < 3 ? "" + (i + 1) : "", tileText(i));
		}

		// Over the menu, back always opens the confirmation dialog instead of hiding the layer.
		game.back();
		AlertDialog backToMenu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Return to main menu?", shadowOf(backToMenu).getMessage().toString());
		// Answering No leaves the level select shown and unchanged.
		backToMenu.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.idle(0.5);
		assertSame(LevelSelectLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
		assertEquals("3", tileText(2));

		game.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.idle(0.5);
		assertFalse(SceneManager.getInstance().mIsLayerShown);
		// Closing the layer brings back the same menu scene rather than a rebuilt one.
		assertSame(menu, SceneManager.getInstance().getCurrentScene().getChildScene());
		assertTrue(menu instanceof MenuScene);

		game.tap(590, 310);
		// Tile index 3 is level 4, which is locked, so the layer stays.
		game.tap(tile(3));
		assertSame(LevelSelectLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);

		game.tap(tile(2));
		assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentScene().getSceneType());
		game.idle(1);
		assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentScene().getSceneType());
		assertEquals(3, GameManager.getInstance().mCurrentLevel);
		// The level waits on its overlay until the player taps.
		assertFalse(GameManager.getInstance().isStarted());
		assertTrue(GameDriver.findText(SceneManager.getInstance().getCurrentScene(), "Level 3") != null);
	}
}
