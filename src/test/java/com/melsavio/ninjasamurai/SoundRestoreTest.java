/*
 * Seeds the saved mute flags and volumes before the game starts, then checks that the menu reads
 * them: the sound button shows its muted tile and both master volumes are 0 until one tap on the
 * button brings back the saved 0.5 and 0.25.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;

import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At the next start, saved mute flags set the button and the volumes; unmuting restores the saved volumes. */
@RunWith(RobolectricTestRunner.class)
public class SoundRestoreTest {

	@Test
	public void savedFlagsAndVolumesAreRestoredAtStart() {
		// These are written before atMenu so they are in place when the game reads its settings at
		// start.
		GameDriver.settings().putBoolean(ResourcesManager.SOUNDS_MUTED, true).putBoolean(ResourcesManager.MUSIC_MUTED, true)
				.putFloat(ResourcesManager.SOUNDS_VOLUME_PREFS, 0.5f).putFloat(ResourcesManager.MUSICS_VOLUME_PREFS, 0.25f).commit();
		GameDriver game = GameDriver.atMenu();

		TiledSprite soundButton = GameDriver.child(SceneManager.getInstance().getCurrentScene(), TiledSprite.class);
		assertEquals(1, soundButton.getCurrentTileIndex());
		assertEquals(0, game.activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(0, game.activity.getMusicManager().getMasterVolume(), 0);

		// The same button spot as in SoundTest.
		game.tap(750, 430);
		assertEquals(0, soundButton.getCurrentTileIndex());
		assertEquals(0.5f, game.activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(0.25f, game.activity.getMusicManager().getMasterVolume(), 0);
	}
}
