/*
 * Shows a level-select panel as a singleton layer: a 3 by 3 grid of tile buttons on a sprite that
 * slides in from above the screen. Tiles are grouped in stages of nine, and tile i on stage s
 * stands for level (s - 1) * 9 + i + 1, unlocked when (s - 1) * 9 + i is below
 * GameManager.maxLevel. Unlocked tiles show frame 1 and their number and load that level when
 * tapped; locked tiles show frame 0 with no text and ignore taps. nextStage and backStage change
 * mStage, add or remove the arrow buttons and redraw the tiles. onShowLayer resets to stage 1
 * before sliding in.
 */
package com.melsavio.ninjasamurai.layers;

import android.util.Log;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SFXManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.ddtviet.myengine.buttons.AlphaClickedButton;
import com.ddtviet.myengine.buttons.AlphaClickedTileButton;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class LevelSelectLayer extends ManagedLayer {
	/**
	 * A float, so the stage count is found with ceil on a real division; 9 levels at 9 tiles a
	 * stage gives one stage.
	 */
	public static final float NUMBER_OF_LEVELS = 9;
	private static final int NUMBER_OF_COLUMNS = 3;
	private static final int NUMBER_OF_ROWS = 3;
	private static final int HORIZALTAL_PADDING = 25;
	private static final int VERTICAL_PADDING = 10;
	
	/** STATIC SINGLETON INSTANCE */
	private static final LevelSelectLayer INSTANCE = new LevelSelectLayer();

	/** GETTER */
	public static LevelSelectLayer getInstance() {
		return INSTANCE;
	}
	
	/** CLASS VARIABLES */
	private int mStage = 1;
	private final String TITLE_TEXT = "Stage 1";
	private Sprite layerBG;
	private AlphaClickedButton btnNext, btnBack;
	/**
	 * One tile and one label per grid slot; the same objects are relabelled for every stage.
	 */
	private AlphaClickedTileButton[] btnTiles = new AlphaClickedTileButton[(int) NUMBER_OF_LEVELS];
	private Text[] txtTiles = new Text[(int) NUMBER_OF_LEVELS];
	private Text titleText;

	public LevelSelectLayer() {
		layerBG = new Sprite(400, 480 + ResourcesManager.getInstance().region_level_layer
				.getHeight() / 2, ResourcesManager.getInstance().region_level_layer, ResourcesManager.getVBOM());
		attachChild(layerBG);

		// Next Button
		btnNext = new AlphaClickedButton(700, 240, ResourcesManager
				.getInstance().region_btnBackNext, ResourcesManager.getVBOM()) {

			@Override
			public void onClicked() {
				if (SFXManager.getInstance().sound_button_pressed != null)
					SFXManager.getInstance().sound_button_pressed.play();
				nextStage();
			}

		};
		// Both arrows use the same texture; flipping makes this one point the other way.
		btnNext.setFlippedHorizontal(true);

		// Back Button
		btnBack = new AlphaClickedButton(100, 240,
				ResourcesManager.getInstance().region_btnBackNext,
				ResourcesManager.getVBOM()) {
			@Override
			public void onClicked() {
				if (SFXManager.getInstance().sound_button_pressed != null)
					SFXManager.getInstance().sound_button_pressed.play();
				backStage();
			}

		};
		// Neither arrow is attached or touch-registered here; nextStage attaches the back arrow
		// and backStage attaches the next arrow.
		createTileGrid(NUMBER_OF_COLUMNS, NUMBER_OF_ROWS, HORIZALTAL_PADDING, VERTICAL_PADDING);
		titleText = new Text(0, 0, ResourcesManager.mainFont, TITLE_TEXT, ResourcesManager
				.getActivity().getVertexBufferObjectManager());
		titleText.setPosition(layerBG.getWidth() / 2, layerBG.getHeight() / 2 + 180);
		titleText.setColor(67f / 256, 113f / 256, 119f / 256);
		layerBG.attachChild(titleText);

		setPosition(0, 0);
	}

	// ///////////////////////////TILE GRID
	// ////////////////////////////////////

	@SuppressWarnings("static-access")
	private void createTileGrid(final int pColumns, final int pRows, int horPadding, int verPadding) {
		for (int i = 0; i < btnTiles.length; i++) {
			// Copied into a final local so each anonymous tile keeps its own index.
			final int j = i;
			btnTiles[i] = new AlphaClickedTileButton(0, 0,
					ResourcesManager.getInstance().region_level_tile,
					ResourcesManager.getVBOM()) {

				@Override
				public void onClicked() {
					// Example: on stage 1 with maxLevel 4, tiles 0 to 3 load levels 1 to 4, and
					// tile 4 (level 5) does nothing, not even the click sound.
					if ((mStage - 1) * (pColumns * pRows) + j < GameManager.getInstance().maxLevel) {
						if (SFXManager.getInstance().sound_button_pressed != null)
							SFXManager.getInstance().sound_button_pressed
									.play();
						onHideLayer();
						SceneManager
								.getInstance()
								.loadGameScene(
										(mStage - 1) * (pColumns * pRows) + j + 1);
					}
				}

			};
			// Label with room for 10 characters, centred on the tile; it starts blank so locked
			// tiles show no number.
			txtTiles[i] = new Text(-10, 0, ResourcesManager.mainFont,
					"          ", 10, ResourcesManager.getVBOM());
			txtTiles[i].setColor(67f / 256, 113f / 256,
					119f / 256);
			txtTiles[i].setPosition(btnTiles[i].getWidth() / 2,
					btnTiles[i].getHeight() / 2);
			btnTiles[i].attachChild(txtTiles[i]);
			
			// set image and text for small grid
			if ((mStage - 1) * (pColumns * pRows) + i < GameManager.getInstance().maxLevel) {
				btnTiles[i].setCurrentTileIndex(1);
				txtTiles[i].setText(""
						+ ((mStage - 1) * (pColumns * pRows) + i + 1));
			} 
			
			// Tile 0 goes top-left, offset from the screen centre (400, 240) by half the grid;
			// horPadding / 2 is integer division, so 25 gives 12 and 10 gives 5, and with 3
			// columns x = 400 - 2 * (w / 2 + 12).
			if (i == 0) {
				btnTiles[0].setPosition(
						400f
								- (pColumns - 1)
								* (btnTiles[i].getWidth() / 2 + horPadding / 2),
						240f
								+ (pRows - 1)
								* (btnTiles[i].getHeight() / 2 + verPadding / 2));
			} else if (i < pColumns * pRows) {
				// Each later tile steps right by width plus 25 per column and down by height plus
				// 10 per row; i = 5 lands in column 2, row 1.
				btnTiles[i].setPosition(btnTiles[0].getX()
						+ (btnTiles[i].getWidth() + horPadding) * (i % pColumns),
						btnTiles[0].getY()
								- (btnTiles[i].getHeight() + verPadding)
								* (i / pRows));
			}

			registerTouchArea(btnTiles[i]);
			layerBG.attachChild(btnTiles[i]);
		}
	}

	/**
	 * next stage
	 */
	public void nextStage() {
		mStage++;
		titleText.setText("Stage " + mStage);

		// The last stage is ceil(9 / 9) = 1; reaching it removes the next arrow from the panel and
		// from touch handling.
		if (mStage == Math.ceil(LevelSelectLayer.NUMBER_OF_LEVELS
				/ (NUMBER_OF_COLUMNS * NUMBER_OF_ROWS))) {
			layerBG.detachChild(btnNext);
			unregisterTouchArea(btnNext);
		} else {
			Log.e("NextStage", "false");
		}
		if (mStage > 1) {
			btnBack.setVisible(true);
			if (!btnBack.hasParent()) {
				layerBG.attachChild(btnBack);
				registerTouchArea(btnBack);
			}
		}

		// 9 is tiles per stage; each tile becomes unlocked (frame 1 with its number), locked
		// (frame 0, blank) or hidden when its level is beyond the total.
		for (int i = 0; i < btnTiles.length; i++) {
			if ((mStage - 1) * 9 + i < GameManager.getInstance().maxLevel) {
				btnTiles[i].setCurrentTileIndex(1);
				txtTiles[i].setText("" + ((mStage - 1) * 9 + i + 1));
			} else if ((mStage - 1) * 9 + i < LevelSelectLayer.NUMBER_OF_LEVELS) {
				btnTiles[i].setCurrentTileIndex(0);
				txtTiles[i].setText("");
			} else
				btnTiles[i].setVisible(false);

		}
	}

	/**
	 * previous stage
	 */
	public void backStage() {
		mStage--;
		titleText.setText("Stage " + mStage);

		// At the first stage the back arrow is removed from the panel and from touch handling.
		if (mStage == 1) {
			layerBG.detachChild(btnBack);
			unregisterTouchArea(btnBack);
		}

		if (mStage < Math.ceil(LevelSelectLayer.NUMBER_OF_LEVELS
				/ (NUMBER_OF_COLUMNS * NUMBER_OF_ROWS))) {
			if (!btnNext.hasParent()) {
				layerBG.attachChild(btnNext);
				registerTouchArea(btnNext);
			}
		}

		// Also makes tiles visible again, undoing any that nextStage hid on a later, shorter
		// stage.
		for (int i = 0; i < btnTiles.length; i++) {
			if ((mStage - 1) * 9 + i < GameManager.getInstance().maxLevel) {
				btnTiles[i].setVisible(true);
				btnTiles[i].setCurrentTileIndex(1);
				txtTiles[i].setText("" + ((mStage - 1) * 9 + i + 1));
			} else if ((mStage - 1) * 9 + i < LevelSelectLayer.NUMBER_OF_LEVELS) {
				btnTiles[i].setVisible(true);
				btnTiles[i].setCurrentTileIndex(0);
				txtTiles[i].setText("");
			}

		}
	}

	/**
	 * Resets to stage 1 for each showing: hides the back arrow and relabels tiles whose index is
	 * below maxLevel, while tiles at or above it keep their previous frame and text.
	 */
	private void backToStartingState() {

		// Set stage to starting state
		mStage = 1;

		btnBack.setVisible(false);
		titleText.setText("Stage 1");

		for (int i = 0; i < btnTiles.length; i++) {
			if (i < GameManager.getInstance().maxLevel) {
				btnTiles[i].setCurrentTileIndex(1);
				btnTiles[i].setVisible(true);
				txtTiles[i].setText("" + (i + 1));
			}
		}
	}

	/** UPDATE HANDLERS **/
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Drops the panel 60000 units per second, clamped at y = 240, a step of 1000 units a
			// frame at 60 frames per second; then the handler removes itself.
			if (layerBG.getY() > 240)
				layerBG.setY(Math.max(layerBG.getY() - 60000 * pSecondsElapsed,
						240));
			else
				ResourcesManager.getEngine()
						.unregisterUpdateHandler(this);

		}
	};
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Raises the panel until its bottom edge reaches the top of the screen, then removes
			// itself and asks SceneManager to hide the layer.
			if (layerBG.getY() < (layerBG.getHeight() / 2 + 480))
				layerBG.setY(Math.min(layerBG.getY() + 60000 * pSecondsElapsed,
						layerBG.getHeight() / 2 + 480));
			else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}

		}
	};

	@Override
	public void onLoadLayer() {
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public void onHideLayer() {
		// The slide-out starts here, but the menu child scene is set at once, without waiting for
		// the slide to end.
		ResourcesManager.getEngine().registerUpdateHandler(
				mSlideOutUpdateHandler);
		SceneManager.getInstance().setMenuChildScene();

	}

	@Override
	public void onShowLayer() {
		// State is reset before sliding in, so the layer always opens on stage 1 wherever it was
		// left.
		backToStartingState();
		ResourcesManager.getEngine().registerUpdateHandler(
				mSlideInUpdateHandler);
	}

	@Override
	public void onUnloadLayer() {
	}

}
