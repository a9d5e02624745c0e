/*
 * Plays all nine levels in one session with a simple bot that works in 0.05 s steps. Before each
 * run it collects jump points from the physics bodies; while running it jumps near those points
 * and before nearby arrows, and throws darts at level enemies ahead. Each level must end on the
 * results layer, and Next leads to the next level. On level 9, tapping where Next would be must
 * change nothing.
 */
package com.melsavio.ninjasamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.melsavio.ninjasamurai.layers.LevelCompletedLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.objects.Arrow;
import com.melsavio.ninjasamurai.objects.EnemyBase;
import com.melsavio.ninjasamurai.objects.Player;
import com.melsavio.ninjasamurai.prefabs.UserData;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Every map: each of the nine levels loads, and a plain player finishes it by running, jumping and throwing darts, then takes Next (none on level 9). */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/** Where to jump from: a trap's centre, or just past the left edge of raised ground. */
	private static List<Float> obstacles() {
		// Pixel x positions of where each jump should land; the search walks every body in the
		// physics world.
		List<Float> obstacles = new ArrayList<Float>();
		for (Iterator<Body> bodies = GameManager.getInstance().getPhysicsWorld().getBodies(); bodies.hasNext();) {
			UserData data = (UserData) bodies.next().getUserData();
			IEntity rect = data == null ? null : (IEntity) data.getObject();
			// A trap is jumped at its centre.
			if (data != null && data.getString().equals("trap")) {
				obstacles.add(rect.getX());
			} else if (data != null && data.getString().equals("ground") && rect.getY() > 40) {
				obstacles.add(rect.getX() - rect.getWidth() / 2 + 40);
			}
		}
		return obstacles;
	}

	@Test
	public void everyLevelCanBeFinished() {
		GameDriver game = GameDriver.inLevel(1);
		IEntity next = null;
		for (int level = 1; level <= 9; level++) {
			assertEquals(level, GameManager.getInstance().mCurrentLevel);
			List<Float> obstacles = obstacles();
			Player player = GameManager.getInstance().player;
			game.idle(0.5);
			game.tap(600, 240);
			float sinceShot = 0;
			// At most 800 steps of 0.05 s, which is 40 s of play per level, stopping early once
			// any layer appears.
			for (int step = 0; step < 800 && !SceneManager.getInstance().mIsLayerShown; step++) {
				game.idle(0.05);
				sinceShot += 0.05f;
				// A jump level of 0 means the player is on the ground, so a jump tap will take
				// effect.
				boolean onGround = player.getJumpLevel() == 0;
				for (float x : obstacles) {
					// The bot jumps when a point is 45 to 90 px ahead of the player.
					if (x - player.getX() > 45 && x - player.getX() < 90 && onGround) {
						// A tap on the left half of the screen jumps.
						game.tap(100, 240);
					}
				}
				Scene scene = SceneManager.getInstance().getCurrentScene();
				for (int i = 0; i < scene.getChildCount(); i++) {
					IEntity child = scene.getChildByIndex(i);
					float ahead = child.getX() - player.getX();
					// A visible arrow less than 200 px ahead is jumped over.
					if (child instanceof Arrow && ((Entity) child).isVisible() && ahead > 0 && ahead < 200 && onGround) {
						game.tap(100, 240);
					}
					// An active enemy up to 690 px ahead and within 25 px of the player's height
					// is shot, with at least 0.2 s between darts.
					if (child instanceof EnemyBase && ((EnemyBase) child).getBody().isActive() && ahead > 0 && ahead < 690
							&& Math.abs(player.getY() - child.getY()) < 25 && sinceShot > 0.2f) {
						// A tap on the right half throws a dart.
						game.tap(600, 240);
						sinceShot = 0;
					}
				}
			}
			assertSame("level " + level, LevelCompletedLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
			if (level < 9) {
				game.idle(0.5);
				// Index 4 of the results panel is Next, after the three texts and the menu button.
				next = ((Entity) LevelCompleteTest.panel()).getChildByIndex(4);
				game.tap(next);
				game.idle(1.1);
			}
		}
		// On level 9 the spot where Next stood does nothing.
		game.tap(next);
		game.idle(1.1);
		assertEquals(9, GameManager.getInstance().mCurrentLevel);
		assertSame(LevelCompletedLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
	}
}
