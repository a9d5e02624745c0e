/*
 * Shows a full-screen dimmed overlay with a restart message. The first touch-down anywhere on it
 * hides the layer, resets the camera and HUD, and reloads the game scene at GameManager's current
 * level.
 */
package com.melsavio.ninjasamurai.layers;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class StartingLayer extends ManagedLayer {
	private static final StartingLayer INSTANCE = new StartingLayer();

	private Text TitleText;
	
	public static StartingLayer getInstance() {
		return INSTANCE;
	}
	
	public StartingLayer()
	{
		setDisableBack(true);
		
		Rectangle fadableBGRect = new Rectangle(0, 0, 800, 480, ResourcesManager.getVBOM())
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // Acts on the down event only, so one tap triggers one reload even though move
		        // events also reach this bound area.
		        if(pSceneTouchEvent.isActionDown()){
		        	onHideLayer();
					GameManager.getInstance().resetCamera();
					GameManager.getInstance().resetGameHUD();
					SceneManager.getInstance().loadGameScene(GameManager.getInstance().mCurrentLevel);
				}
		        
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    }
		};
		fadableBGRect.setColor(0.f, 0.f, 0.f, .6f);
		attachChild(fadableBGRect);
		
		registerTouchArea(fadableBGRect);
		
		// A Text built this way holds no more characters than this message, so any text set later
		// through getTextLevel must not be longer.
		TitleText = new Text(0, 0, ResourcesManager.mainFont, "Touch screen to start again!", ResourcesManager.getVBOM());
		TitleText.setPosition(400, 240);
		fadableBGRect.attachChild(TitleText);
		
		setPosition(400, 240);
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
		SceneManager.getInstance().hideLayer();
	}

	@Override
	public void onShowLayer() {
		
	}
	
	/**
	 * Hands out the message text so callers can change what the overlay says.
	 */
	public Text getTextLevel() {
		return TitleText;
	}
}
