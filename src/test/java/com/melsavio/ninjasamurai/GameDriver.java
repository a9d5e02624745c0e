package com.melsavio.ninjasamurai;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melsavio.ninjasamurai.layers.LevelSelectLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the game as Android would and drives it as a player does: time passing on the main
 * looper, touches at screen points (800x480, y up) on the activity's view, and the back key.
 */
public class GameDriver {

	public final GameActivity activity;

	public GameDriver() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** Started and past the splash: the main menu is up. */
	public static GameDriver atMenu() {
		GameDriver game = new GameDriver();
		game.idle(1.5);
		return game;
	}

	/** Started, and level N picked in the level select: its overlay is up, the run not started. */
	public static GameDriver inLevel(int pLevel) {
		settings().putInt("MAX_LEVEL", pLevel).commit();
		GameDriver game = atMenu();
		game.tap(590, 310);
		IEntity panel = ((Entity) LevelSelectLayer.getInstance()).getChildByIndex(0);
		game.tap(((Entity) panel).getChildByIndex(pLevel - 1));
		game.idle(1.1);
		return game;
	}

	public void idle(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	public void touch(int pAction, float pX, float pY) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long time = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(time, time, pAction, pX * view.getWidth() / 800f, (1 - pY / 480f) * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at a screen point, then a little time for the game to react. */
	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		idle(0.1);
	}

	/** A tap on the centre of an entity shown in screen coordinates (a layer, the HUD, a menu). */
	public void tap(IEntity pEntity) {
		float[] centre = pEntity.getSceneCenterCoordinates();
		tap(centre[0], centre[1]);
	}

	/** The first text under the entity, depth first, that starts with the prefix; null if none. */
	public static Text findText(IEntity pRoot, String pPrefix) {
		if (pRoot instanceof Text && ((Text) pRoot).getText().toString().startsWith(pPrefix)) {
			return (Text) pRoot;
		}
		for (int i = 0; pRoot instanceof Entity && i < ((Entity) pRoot).getChildCount(); i++) {
			Text text = findText(((Entity) pRoot).getChildByIndex(i), pPrefix);
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	/** The last direct child of the entity of the given type; null if none. */
	public static <T> T child(IEntity pParent, Class<T> pType) {
		T found = null;
		for (int i = 0; i < ((Entity) pParent).getChildCount(); i++) {
			if (pType.isInstance(((Entity) pParent).getChildByIndex(i))) {
				found = pType.cast(((Entity) pParent).getChildByIndex(i));
			}
		}
		return found;
	}

	/** Moves the player's body to a point of the level, in pixels, keeping its speed. */
	public static void teleportPlayer(float pX, float pY) {
		GameManager.getInstance().player.getBody().setTransform(pX / 32, pY / 32, 0);
	}

	/** Saved settings as a previous run left them, before the game starts. */
	public static SharedPreferences.Editor settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(ResourcesManager.SHARED_PREFS_MAIN, Context.MODE_PRIVATE).edit();
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.5);
	}
}
