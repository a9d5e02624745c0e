/*
 * Shows the end-of-level panel as a singleton layer: a translucent black backdrop plus a panel
 * sprite that slides down from above the screen when shown and back up when hidden. onShowLayer
 * fills in the level, score and best score, records a new per-level best in the GameManager array
 * and shared preferences, and starts the slide-in handler. Both buttons start the slide-out
 * through onHideLayer, whose handler ends by calling SceneManager.hideLayer. The next-level button
 * also loads the following level and may unlock it; the menu button returns to the menu and shows
 * an interstitial ad. The next-level button is attached only in onShowLayer, and only when a later
 * level exists.
 */
package com.melsavio.ninjasamurai.layers;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SFXManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.services.AdvertisingManager;
import com.ddtviet.myengine.buttons.ScaleClickedButton;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class LevelCompletedLayer extends ManagedLayer {
	/* STATIC SINGLETON INSTANCE */
	private static final LevelCompletedLayer INSTANCE = new LevelCompletedLayer();

	/**
	 * Moves the panel down 3000 units per second, clamped at y = 240 (the screen centre), then
	 * removes itself; at 60 frames per second that is 50 units per frame.
	 */
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (LayerBG.getY() > 240)
				LayerBG.setY(Math.max(
						LayerBG.getY() - 3000 * pSecondsElapsed, 240));
			else
				ResourcesManager.getEngine().unregisterUpdateHandler(this);

		}
	};
	/**
	 * Moves the panel up until its centre is half its height above 480, so its bottom edge reaches
	 * the top of the 480-high screen. Only then does it remove itself and ask SceneManager to hide
	 * the layer, so the panel stays drawn until it has left the screen.
	 */
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (LayerBG.getY() < (LayerBG.getHeight() / 2 + 480))
				LayerBG.setY(Math.min(
						LayerBG.getY() + 3000 * pSecondsElapsed,
						LayerBG.getHeight() / 2 + 480));
			else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}

		}
	};

	/* GETTER */
	public static LevelCompletedLayer getInstance() {
		return INSTANCE;
	}

	/* CLASS VARIABLES */
	private Sprite LayerBG;
	private Text score, txtLevel, highScore;

	private final ScaleClickedButton btnNextLevel;
	private final ScaleClickedButton btnMenu;

	public LevelCompletedLayer() {
		this.setDisableBack(true);
		// Covers the whole 800 by 480 screen in black at 60 percent alpha to dim the game beneath
		// the panel.
		Rectangle fadableBGRect = new Rectangle(400, 240, 800, 480,
				ResourcesManager.getVBOM());
		fadableBGRect.setColor(0, 0, 0, .6f);
		attachChild(fadableBGRect);

		// Starts at the same off-screen rest position the slide-out handler returns to, so the
		// first slide-in also comes from above.
		LayerBG = new Sprite(400, 480 + ResourcesManager.getInstance().region_level_completed_layer
				.getHeight() / 2,
				ResourcesManager.getInstance().region_level_completed_layer,
				ResourcesManager.getVBOM());
		attachChild(LayerBG);

		// Child positions are in the panel's own coordinates, so the texts and buttons move with
		// it while it slides.
		score = new Text(LayerBG.getWidth() / 2, LayerBG.getHeight() / 2 + 42,
				ResourcesManager.mainFont, "Score: ",
				20, ResourcesManager.getVBOM());

		txtLevel = new Text(LayerBG.getWidth() / 2,
				LayerBG.getHeight() + 26, ResourcesManager.mainFont, "Level: ", 10,
				ResourcesManager.getVBOM());
		txtLevel.setColor(Color.WHITE);

		score.setColor(Color.WHITE);
		highScore = new Text(LayerBG.getWidth() / 2, LayerBG.getHeight() / 2 - 32,
				ResourcesManager.mainFont, "Best Score:",
				20, ResourcesManager.getVBOM());
		highScore.setColor(Color.WHITE);

		LayerBG.attachChild(score);
		LayerBG.attachChild(txtLevel);
		LayerBG.attachChild(highScore);

		// Not attached here; onShowLayer attaches it and registers its touch area only when a
		// later level exists.
		btnNextLevel = new ScaleClickedButton(
				LayerBG.getWidth() / 2 + 140, LayerBG.getHeight() / 2 - 110, ResourcesManager
						.getInstance().region_btnMenuNext
						.getTextureRegion(1), ResourcesManager.getVBOM()) {

			@Override
			public void onClicked() {
				if (SFXManager.getInstance().sound_button_pressed != null)
					SFXManager.getInstance().sound_button_pressed.play();

				GameManager.getInstance().resetCamera();
				GameManager.getInstance().resetGameHUD();
				onHideLayer();
				SceneManager.getInstance().loadGameScene(
						GameManager.getInstance().mCurrentLevel + 1);
				// maxLevel counts unlocked levels, so with mCurrentLevel + 1 equal to 4 and
				// maxLevel 3, maxLevel becomes 4 and 4 is stored under MAX_LEVEL; a lower value
				// leaves both unchanged.
				if (GameManager.getInstance().mCurrentLevel + 1 > GameManager
						.getInstance().maxLevel) {
					GameManager.getInstance().maxLevel = GameManager
							.getInstance().mCurrentLevel + 1;
					// save shared preference
					ResourcesManager.getInstance().getSharedPreference()
							.edit()
							.putInt("MAX_LEVEL",GameManager.getInstance().mCurrentLevel + 1)
							.apply();
				}

			}
		};

		btnMenu = new ScaleClickedButton(LayerBG.getWidth() / 2 - 140,
				LayerBG.getHeight() / 2 - 110, ResourcesManager.getInstance().region_btnMenuNext
						.getTextureRegion(0), ResourcesManager.getVBOM()) {
			@Override
			public void onClicked() {
				if (SFXManager.getInstance().sound_button_pressed != null)
					SFXManager.getInstance().sound_button_pressed.play();
				onHideLayer();
				GameManager.getInstance().resetCamera();
				GameManager.getInstance().resetGameHUD();
				SceneManager.getInstance().loadMenuScene();
				AdvertisingManager
						.showInterstitialAd(ResourcesManager.getActivity());

			}
		};

		// Only the menu button is attached and touch-registered up front.
		LayerBG.attachChild(btnMenu);
		registerTouchArea(btnMenu);

		setPosition(0, 0);
	}

	@Override
	public void onLoadLayer() {
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public void onUnloadLayer() {

	}

	@Override
	public void onHideLayer() {
		ResourcesManager.getEngine().registerUpdateHandler(mSlideOutUpdateHandler);
	}

	@Override
	public void onShowLayer() {
		// NUMBER_OF_LEVELS is 9, so levels 1 to 8 show the next button beside the menu button, and
		// level 9 shows the menu button alone, moved to the panel's centre.
		if (GameManager.getInstance().mCurrentLevel < LevelSelectLayer.NUMBER_OF_LEVELS) {

			// The guard stops the button from being attached and registered a second time when the
			// layer is shown again.
			if (!btnNextLevel.hasParent()) {
				LayerBG.attachChild(btnNextLevel);
				registerTouchArea(btnNextLevel);
			}
			btnMenu.setPosition(LayerBG.getWidth() / 2 - 140, LayerBG.getHeight() / 2 - 110);
		} else {
			LayerBG.detachChild(btnNextLevel);
			unregisterTouchArea(btnNextLevel);
			btnMenu.setPosition(LayerBG.getWidth() / 2, LayerBG.getHeight() / 2 - 110);
		}
		txtLevel.setText("Level " + GameManager.getInstance().mCurrentLevel);
		score.setText("Score: " + GameManager.getInstance().score);

		// Bests are kept per level at index mCurrentLevel - 1; a tie keeps the stored best, and
		// only a strictly higher score replaces it.
		if (GameManager.getInstance().score <= GameManager.getInstance().listMaxScoreLevel[GameManager.getInstance().mCurrentLevel - 1]) {
			score.setText("Score: " + GameManager.getInstance().score);
			highScore.setText("Best Score: " + GameManager.getInstance().listMaxScoreLevel[GameManager.getInstance().mCurrentLevel -
					1]);
		} else {
			highScore.setText("Best Score: " + GameManager.getInstance().score);
			GameManager.getInstance().listMaxScoreLevel[GameManager.getInstance().mCurrentLevel -
									1] = GameManager.getInstance().score;
			// Persists the new best under the key level plus the level number, e.g. level3.
			ResourcesManager.getInstance().getSharedPreference()
			.edit()
			.putInt("level" + GameManager.getInstance().mCurrentLevel, GameManager.getInstance().score)
			.apply();
			// The overall max score is the sum of all per-level bests, recomputed after this
			// level's entry changes.
			GameManager.getInstance().setMaxScore(getHighScore());
		}
		ResourcesManager.getEngine().registerUpdateHandler(mSlideInUpdateHandler);
	}

	/**
	 * Sums every entry of listMaxScoreLevel; with bests of 120 and 80 and zeros elsewhere it
	 * returns 200.
	 */
	private int getHighScore() {
		int maxScore = 0;
		for (int i = 0; i < GameManager.getInstance().listMaxScoreLevel.length; i++) {
			maxScore += GameManager.getInstance().listMaxScoreLevel[i];
		}
		return maxScore;
	}

	public Text getTextTotalScore() {
		return score;
	}
}
