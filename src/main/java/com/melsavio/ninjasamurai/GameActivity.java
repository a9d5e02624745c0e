/*
 * Boots the game and routes input and leaderboard work for it. AndEngine calls the four creation
 * callbacks in order: engine options with a fixed-landscape 800x480 camera, resource-manager
 * setup, the splash scene, and then a one-second timer. When that timer fires it loads every
 * resource, shows the menu and drops the splash. The back key goes through SceneManager's shown
 * layer or current scene. Leaderboard calls are posted to the UI thread, and the sign-in callbacks
 * record the result and finish a Highscores request that was waiting for sign-in.
 */
package com.melsavio.ninjasamurai;

import android.os.Bundle;
import android.view.KeyEvent;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.scenes.MainMenuScene;
import com.ddtviet.myengine.services.GameHelper;
import com.ddtviet.myengine.services.LeaderboardManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The activity Android starts: an 800x480 camera, the splash while everything loads, then the
 * main menu.
 */
public class GameActivity extends BaseGameActivity implements GameHelper.GameHelperListener {

	/**
	 * The virtual screen size that every scene, tap position and the GameDriver's 800x480 touch
	 * mapping rely on.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	private BoundCamera camera;
	/**
	 * Public so code outside the activity can reach the sign-in helper.
	 */
	public GameHelper mHelper;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The helper is created and set up before super.onCreate runs, so it already exists when
		// the base activity starts its own setup.
		mHelper = new GameHelper();
		mHelper.setup(this);
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Kept in a field because ResourcesManager.setup receives this same camera.
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fullscreen, locked to landscape, and scaled to keep the 800:480 ratio on any display.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		ResourcesManager.setup(this, mEngine, camera, getVertexBufferObjectManager());
		// Only the managers are set up here; the bulk loading waits for the timer in
		// onPopulateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The splash stays for a second, then everything loads and the menu replaces it.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering inside the callback makes the timer fire once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// Resources load first because the menu scene built on the next line draws with
				// them.
				ResourcesManager.getInstance().loadAllResources();
				SceneManager.getInstance().loadMenuSceneForTheFirstTime();
				SceneManager.getInstance().destroySplashScene();
			}
		}));
		// Called at once, so the splash is on screen while the timer runs.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Back over the main menu's layer (the level select) asks with the "Return to menu" dialog; in
	 * a level it hides the shown layer unless that layer disabled back; with no layer it goes to the
	 * current scene.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (SceneManager.getInstance().mIsLayerShown) {
				if (SceneManager.getInstance().getCurrentScene().getSceneType() == SceneManager.SceneType.SCENE_MENU) {
					// Over the menu the shown layer is the level select, and back asks before
					// closing it instead of hiding it directly.
					MainMenuScene.backToMenuDialog.show();
				} else if (!SceneManager.getInstance().mCurrentLayer.isDisableBack()) {
					SceneManager.getInstance().mCurrentLayer.onHideLayer();
				}
			} else {
				SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			}
			// Back is consumed in every case, so the base activity never handles it and never
			// closes on back.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Scenes run on the engine's update thread, so leaderboard work is handed to the UI thread.
	 */
	public void postSubmitScore(final String pLeaderboardId, final int pScore) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LeaderboardManager.getInstance().submitScore(pLeaderboardId, pScore);
			}
		});
	}

	public void postShowLeaderboard(final String pLeaderboardId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LeaderboardManager.getInstance().showLeaderboard(GameActivity.this, pLeaderboardId);
			}
		});
	}

	@Override
	public void onSignInSucceeded() {
		LeaderboardManager.getInstance().setSigned(true);
		// Carries out the Highscores request that waited for sign-in, as MainMenuScene does when
		// signed in.
		if (LeaderboardManager.getInstance().isDelayPosted()) {
			// The flag is cleared first so the waiting request runs only once.
			LeaderboardManager.getInstance().setIsDelayPosted(false);
			final String leaderboardId = getString(R.string.leaderboard_ninja_samurai);
			// A best of 0 is not submitted, but the board is still shown; with a saved best of
			// 120, both 120 is submitted and the board is shown.
			if (GameManager.getInstance().getMaxScore() > 0) {
				postSubmitScore(leaderboardId, GameManager.getInstance().getMaxScore());
			}
			postShowLeaderboard(leaderboardId);
		}
	}

	@Override
	public void onSignInFailed() {
		LeaderboardManager.getInstance().setSigned(false);
	}
}
