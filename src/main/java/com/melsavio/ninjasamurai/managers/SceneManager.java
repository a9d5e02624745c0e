/*
 * A single shared instance drives every screen change: it switches the engine's active scene,
 * keeps the splash, menu, loading and game scenes, and tracks which one is current. Startup runs
 * createSplashScene, then destroySplashScene and loadMenuSceneForTheFirstTime, which also builds
 * the loading scene. Later transitions show that loading scene for one second while the old game
 * scene is unloaded and the next scene is set or built. showLayer and hideLayer work as a pair:
 * they put a layer on the camera HUD and can freeze the current scene behind an empty modal child
 * scene. Both read currentScene, so it must match the engine's scene.
 */
package com.melsavio.ninjasamurai.managers;

import com.melsavio.ninjasamurai.layers.ManagedLayer;
import com.melsavio.ninjasamurai.scenes.BaseScene;
import com.melsavio.ninjasamurai.scenes.GameScene;
import com.melsavio.ninjasamurai.scenes.LoadingScene;
import com.melsavio.ninjasamurai.scenes.MainMenuScene;
import com.melsavio.ninjasamurai.scenes.SplashScene;
import com.melsavio.ninjasamurai.services.AdvertisingManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;

/**
 * Class để manager scene
 */

public class SceneManager {

	/**
	 * Created eagerly at class load, so getInstance never returns null.
	 */
	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene loadingScene;
	/**
	 * True between showLayer and hideLayer; hideLayer does nothing while it is false.
	 */
	public boolean mIsLayerShown = false;

	public ManagedLayer mCurrentLayer;

	/**
	 * Records whether the camera already had a HUD before showLayer, so hideLayer removes only a
	 * placeholder HUD that showLayer installed.
	 */
	private boolean mCameraHadHud = false;

	/**
	 * Empty scene with no background, built on the first modal showLayer and reused after that; as
	 * the current scene's child, its suspend flags stop the scene behind the layer.
	 */
	private Scene mPlaceholderModalScene;

	private BaseScene currentScene;

	/**
	 * Lấy instance class
	 *
	 * @return instance class
	 */
	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING
	}

	/**
	 * Scene switches go through here so currentScene stays in step with the engine, which
	 * showLayer and hideLayer rely on.
	 */
	public void setScene(BaseScene scene) {
		ResourcesManager.getEngine().setScene(scene);
		currentScene = scene;
	}

	public BaseScene getCurrentScene() {
		return getInstance().currentScene;
	}

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashTextures();
		splashScene = new SplashScene();
		// Set directly rather than through setScene, because the callback hands the scene to the
		// engine.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void destroySplashScene() {
		ResourcesManager.getInstance().unloadSplashTextures();
		splashScene.unloadScene();
		splashScene = null;
	}

	public void loadMenuSceneForTheFirstTime() {
		// The loading scene is built once here and reused by loadMenuScene and loadGameScene, so
		// this must run before either of them.
		loadingScene = new LoadingScene();
		menuScene = new MainMenuScene();
		setScene(menuScene);
		SFXManager.getInstance().music_menu_theme.play();
	}

	public void loadMenuScene() {
		setScene(loadingScene);
		gameScene.unloadScene();
		gameScene = null;
		// The timer fires once, one second later, because its callback unregisters it; the loading
		// scene stays on screen until then.
		ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
					setScene(menuScene);
					if (!SFXManager.getInstance().music_menu_theme.isPlaying()) {
						SFXManager.getInstance().music_menu_theme.play();
					}
				}
			}));
	}

	public void loadGameScene(final int pLevel) {

		setScene(loadingScene);

		// On the first level there is no previous game scene, so the interstitial ad appears only
		// when a game scene is being replaced.
		if (gameScene != null) {
            AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
			gameScene.unloadScene();
			gameScene = null;
		}

		ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
					gameScene = new GameScene(pLevel);
					setScene(gameScene);
				}
			}));
	}

	public void showLayer(final ManagedLayer pLayer, final boolean pSuspendSceneDrawing, final boolean pSuspendSceneUpdates,
						  final boolean pSuspendSceneTouchEvents) {
		// Without a HUD there is nowhere to attach the layer, so a placeholder HUD is installed
		// and the flag tells hideLayer to remove it again.
		if (ResourcesManager.getCamera().hasHUD()) {
			mCameraHadHud = true;
		} else {
			mCameraHadHud = false;
			final HUD placeholderHud = new HUD();
			ResourcesManager.getCamera().setHUD(placeholderHud);
		}
		// With no suspension flag set, the layer simply overlays the running scene and the scene
		// itself is left alone.
		if (!pSuspendSceneDrawing && !pSuspendSceneUpdates && !pSuspendSceneTouchEvents) {
			ResourcesManager.getCamera().getHUD().setChildScene(pLayer);
		} else {

			ResourcesManager.getCamera().getHUD().setChildScene(pLayer, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);
			ResourcesManager.getCamera().getHUD().setOnSceneTouchListenerBindingOnActionDownEnabled(true);

			if (mPlaceholderModalScene == null) {
				mPlaceholderModalScene = new Scene();
				mPlaceholderModalScene.setBackgroundEnabled(false);
			}

			// The same flags on the placeholder child suspend drawing, updates or touch of the
			// scene below; for example, Player passes (false, true, true), so the game stays drawn
			// but is frozen and ignores touch.
			currentScene.setChildScene(mPlaceholderModalScene, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);
		}
		pLayer.setCamera(ResourcesManager.getCamera());
		pLayer.onShowManagedLayer();
		mIsLayerShown = true;
		mCurrentLayer = pLayer;
	}

	public void hideLayer() {
		if (mIsLayerShown) {
			ResourcesManager.getCamera().getHUD().clearChildScene();
			// Only the placeholder is removed, so a child scene set by other code stays in place.
			if (currentScene.hasChildScene() && currentScene.getChildScene() == mPlaceholderModalScene) {
				currentScene.clearChildScene();
			}
			if (!mCameraHadHud) {
				ResourcesManager.getCamera().setHUD(null);
			}
			mIsLayerShown = false;
			mCurrentLayer = null;
		}
	}

	public void unloadScene(final Scene scene) {
		// Posted to the update thread so entities are not torn down while the engine is updating
		// them.
		ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// duyệt ngược vì detachSelf làm dịch chỉ số các con phía sau
					for (int i = scene.getChildCount() - 1; i >= 0; i--) {
						try {
							final IEntity iEntity = scene.getChildByIndex(i);
							iEntity.detachSelf();
							if (!iEntity.isDisposed()) {
								iEntity.dispose();
							}
						} catch (final Exception e) {
							// A child that fails is logged, and the loop moves on to the remaining
							// children.
							Debug.e("SCENE_MANAGER: unloadScene() ****** " + e);
						}
					}

					scene.clearTouchAreas();
					scene.clearChildScene();
					scene.clearEntityModifiers();
					scene.clearUpdateHandlers();
					scene.detachSelf();
					scene.back();
					if (!scene.isDisposed()) {
						scene.dispose();
					}
					System.gc();
				}
			});
	}

	/**
	 * Requires menuScene to be built by loadMenuSceneForTheFirstTime; the cast holds because that
	 * method always creates a MainMenuScene.
	 */
	public void setMenuChildScene() {
		((MainMenuScene) menuScene).setMenuChildScene();
	}

}
