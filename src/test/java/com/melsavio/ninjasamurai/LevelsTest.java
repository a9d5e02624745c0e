package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.objects.Coin;
import com.melsavio.ninjasamurai.objects.ObjectCaller;

import com.melsavio.ninjasamurai.scenes.BaseScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3 for every map: each of the nine levels loads with its coins, enemy markers and an end further on than the last. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	@Test
	public void allNineLevelsLoadOneAfterAnother() {
		GameDriver game = GameDriver.inLevel(1);
		float previousEnd = 0;
		for (int level = 1; level <= 9; level++) {
			if (level > 1) {
				GameManager.getInstance().resetCamera();
				GameManager.getInstance().resetGameHUD();
				SceneManager.getInstance().loadGameScene(level);
				game.idle(1.1);
			}
			BaseScene scene = SceneManager.getInstance().getCurrentScene();
			assertEquals(SceneManager.SceneType.SCENE_GAME, scene.getSceneType());
			assertEquals(level, GameManager.getInstance().mCurrentLevel);
			assertNotNull(GameDriver.child(scene, Coin.class));
			assertNotNull(GameDriver.child(scene, ObjectCaller.class));
			assertTrue(GameManager.getInstance().getFinishY() > previousEnd);
			previousEnd = GameManager.getInstance().getFinishY();
		}
	}
}
