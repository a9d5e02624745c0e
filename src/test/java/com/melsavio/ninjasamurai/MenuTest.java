/*
 * Covers the main menu's lower buttons and its exit dialog. Two buttons each open an external page
 * with ACTION_VIEW. Back with no layer shown reaches the menu scene's own handler, which asks
 * before exiting; answering No closes the dialog and leaves the menu in place.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melsavio.ninjasamurai.managers.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu's links and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void linksOpenPagesAndBackAsksBeforeExit() {
		GameDriver game = GameDriver.atMenu();

		// The button at y 170 opens a page in another app instead of changing scene.
		game.tap(590, 170);
		Intent facebook = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertTrue(facebook.getDataString().contains("facebook.com"));

		// The button at y 100 opens the developer's listing of games.
		game.tap(590, 100);
		Intent moreGames = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, moreGames.getAction());
		assertTrue(moreGames.getDataString().contains("developer?id="));

		// With no layer shown, back goes to the menu scene, which opens the exit dialog.
		game.back();
		AlertDialog exitDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exitDialog.isShowing());
		assertEquals("Exit Game", shadowOf(exitDialog).getTitle().toString());
		assertEquals("Do you want to exit?", shadowOf(exitDialog).getMessage().toString());

		// No dismisses the dialog, and the game stays on the menu.
		exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.idle(0.1);
		assertFalse(exitDialog.isShowing());
		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentScene().getSceneType());
	}
}
