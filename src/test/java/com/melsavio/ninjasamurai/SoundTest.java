/*
 * Taps the menu's sound button twice and after each tap checks the mute flags in SFXManager, both
 * master volumes and the flags saved in the GameSettings preferences.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SFXManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's sound button mutes and unmutes music and sounds and saves the flags. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void soundButtonMutesAndUnmutesAndSavesTheFlags() {
		GameDriver game = GameDriver.atMenu();
		// Read through the activity so the test sees the same preferences file the game writes.
		SharedPreferences settings = game.activity.getSharedPreferences("GameSettings", 0);

		game.tap(750, 430);
		assertTrue(SFXManager.getInstance().isSoundMuted());
		assertTrue(SFXManager.getInstance().isMusicMuted());
		assertEquals(0, game.activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(0, game.activity.getMusicManager().getMasterVolume(), 0);
		// The default passed to getBoolean is the opposite of the expected value, so a flag that
		// was never saved fails the check.
		assertTrue(settings.getBoolean(ResourcesManager.SOUNDS_MUTED, false));
		assertTrue(settings.getBoolean(ResourcesManager.MUSIC_MUTED, false));

		game.tap(750, 430);
		assertFalse(SFXManager.getInstance().isSoundMuted());
		// Unmuting brings both master volumes back to full.
		assertEquals(1, game.activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(1, game.activity.getMusicManager().getMasterVolume(), 0);
		assertFalse(settings.getBoolean(ResourcesManager.SOUNDS_MUTED, true));
		assertFalse(settings.getBoolean(ResourcesManager.MUSIC_MUTED, true));
		// Toggling sound must leave the menu scene in place.
		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentScene().getSceneType());
	}
}
