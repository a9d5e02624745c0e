/*
 * Shows a pause dialog over the game: a dark rectangle covering the 800x480 screen, plus a dialog
 * sprite that slides in from above and back out. onShowLayer registers a per-frame handler that
 * moves the dialog down to the centre. onHideLayer swaps in the opposite handler, which calls
 * SceneManager.hideLayer only once the dialog has left the screen. Each handler unregisters itself
 * after reaching its target y.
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
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class PausingLayer extends ManagedLayer {
	// Slides the dialog down from above the screen to its centre
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			// Moves at 3000 units per second, clamped at 240 so it never overshoots; a 300-high
			// dialog starting at 630 drops 50 per frame at about 0.0167 s per frame and stops at
			// 240 on the eighth frame.
			if(LayerBG.getY() > 240) {
				LayerBG.setY(Math.max(LayerBG.getY() - 3000f * pSecondsElapsed, 240));
			}
			else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
			}
		}
		@Override
		public void reset(){}
	};
	
	// Slides the dialog back up off the screen, then hides the layer
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler()
	{
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			// The target equals the start y set in the constructor, with the dialog's bottom on
			// the 480 top edge, so the layer is hidden only when the dialog is fully off screen.
			if(LayerBG.getY() < LayerBG.getHeight() / 2 + 480) {
				LayerBG.setY(Math.min(LayerBG.getY() + 3000f * pSecondsElapsed, LayerBG.getHeight() / 2 + 480));
			}
			else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}
		}
		@Override
		public void reset(){}
	};

	/**
	 * Built when the class loads, so the texture regions the constructor reads must be loaded
	 * before getInstance is first called.
	 */
	private static final PausingLayer INSTANCE = new PausingLayer();

	private Sprite LayerBG;
	
	public static PausingLayer getInstance() {
		return INSTANCE;
	}
	
	public PausingLayer()
	{
		Rectangle fadableBGRect = new Rectangle(400, 240, 800, 480, ResourcesManager.getVBOM());
		fadableBGRect.setColor(0.f, 0.f, 0.f, 0.68f);
		
		attachChild(fadableBGRect);
		
		LayerBG = new Sprite(400, 480 + ResourcesManager.getInstance().region_game_pausingLayer.getHeight() / 2, ResourcesManager.getInstance().region_game_pausingLayer, ResourcesManager.getVBOM());
		
		attachChild(LayerBG);
		
		// Positions are in the dialog sprite's local coordinates, 140 either side of its centre
		// and 140 below it.
		ScaleClickedButton btnMenu = new ScaleClickedButton(LayerBG.getWidth() / 2 + 140,LayerBG.getHeight() / 2 - 140, ResourcesManager.getInstance().region_dialog_buttons.getTextureRegion(0), ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked() {
				if(SFXManager.getInstance().sound_button_pressed != null)
		    		SFXManager.getInstance().sound_button_pressed.play();
				// The menu scene loads at once, while the layer itself is hidden only when the
				// slide-out finishes.
				PausingLayer.this.onHideLayer();
					
				GameManager.getInstance().resetCamera();
				GameManager.getInstance().resetGameHUD();
				SceneManager.getInstance().loadMenuScene();
				
				AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
			}
		};
		
		ScaleClickedButton btnReplay = new ScaleClickedButton(LayerBG.getWidth() / 2 - 140,LayerBG.getHeight() / 2 - 140, ResourcesManager.getInstance().region_dialog_buttons.getTextureRegion(1), ResourcesManager.getVBOM())
		{
			@Override
			public void onClicked() {
				if(SFXManager.getInstance().sound_button_pressed != null)
		    		SFXManager.getInstance().sound_button_pressed.play();
				
				// Only slides the dialog away; nothing reloads the level here.
				PausingLayer.this.onHideLayer();
			}
		};
		
		LayerBG.attachChild(btnMenu);
		LayerBG.attachChild(btnReplay);
		
		// The buttons are children of the dialog, but they receive touches only through the
		// layer's own touch areas.
		registerTouchArea(btnReplay);
		registerTouchArea(btnMenu);
		
		setPosition(0, 0);
		
		setBackground(new Background(Color.BLUE));
	}
	
	@Override
	public void onLoadLayer() {
		// With binding on, move and up events go to the button that took the down, even if the
		// finger slides off it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public void onUnloadLayer() {
		
	}

	@Override
	public void onHideLayer() {
		// A second tap, or a tap during the slide-in, leaves one handler moving the dialog.
		ResourcesManager.getEngine().unregisterUpdateHandler(mSlideInUpdateHandler);
		ResourcesManager.getEngine().unregisterUpdateHandler(mSlideOutUpdateHandler);
		ResourcesManager.getEngine().registerUpdateHandler(mSlideOutUpdateHandler);
	}

	@Override
	public void onShowLayer() {
		ResourcesManager.getEngine().registerUpdateHandler(mSlideInUpdateHandler);
	}
}
