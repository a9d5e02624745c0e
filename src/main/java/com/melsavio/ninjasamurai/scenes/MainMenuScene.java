/*
 * Shows the main menu. It builds a background, a four-item MenuScene set as the child scene, a
 * sound toggle and two confirmation dialogs. A menu click plays the button sound and then branches
 * on the item ID: it opens the level-select layer, goes to the leaderboard (signing in first if
 * needed), or opens an external page through an Android VIEW intent. The back key shows the exit
 * dialog. backToMenuDialog is static, and its Yes hides SceneManager's current layer.
 */
package com.melsavio.ninjasamurai.scenes;

import android.content.Intent;
import android.net.Uri;

import com.melsavio.ninjasamurai.R;
import com.melsavio.ninjasamurai.layers.LevelSelectLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SFXManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.ddtviet.myengine.buttons.TwoSpriteButton;
import com.ddtviet.myengine.dialog.CustomDialog;
import com.ddtviet.myengine.services.LeaderboardManager;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	private MenuScene menuChildScene;
	/**
	 * These IDs are given to the SpriteMenuItems and switched on in onMenuItemClicked, so each
	 * must be different.
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_HIGHSCORES = 1;
	private final int MENU_FACEBOOK = 2;
	private final int MENU_MORE_GAMES = 3;
	
	private CustomDialog exitDialog;
	/**
	 * This is static and replaced each time createScene runs, so it always points to the dialog
	 * from the latest menu.
	 */
	public static CustomDialog backToMenuDialog;
	
	@Override
	public void createScene() {
		
		createBackground();
		createMenuChildScene();
		createSoundButton();
		
		exitDialog = new CustomDialog("Exit Game", "Do you want to exit?", "No", "Yes", ResourcesManager.getActivity(), true){
			
			@Override
			public void doYesMethod() {
				// System.exit(0) ends the whole process at once.
				System.exit(0);
			}
			
			@Override
			public void doNoMethod() {
				
			}
		};
		
		backToMenuDialog = new CustomDialog("Return to menu", 
				"Return to main menu?", "No", "Yes", ResourcesManager.getActivity(), true){
			@Override
			public void doYesMethod() {
				SceneManager.getInstance().mCurrentLayer.onHideLayer();
			}
			
			@Override
			public void doNoMethod() {
				
			}
		};
	}

	private void createBackground() {
		Sprite sprite_menuBackground = new Sprite(400, 240, ResourcesManager.getInstance().region_menu_background, ResourcesManager.getVBOM());
		attachChild(sprite_menuBackground);
	}
	
	private void createSoundButton() {
		// The button's starting state comes from isSoundMuted(). Pressing mutes both music and
		// sounds. Releasing plays the click sound (when it is loaded) and then unmutes both.
		TwoSpriteButton btnSound = new TwoSpriteButton(750, 430, ResourcesManager.getInstance().region_menu_btnSound, SFXManager.getInstance().isSoundMuted(), ResourcesManager.getVBOM()) {
			
			@Override
			public void onReleased() {
				if(SFXManager.getInstance().sound_button_pressed != null) SFXManager.getInstance().sound_button_pressed.play();
				
				SFXManager.getInstance().setMusicMuted(false, true);
				SFXManager.getInstance().setSoundsMuted(false, true);
			}
			
			@Override
			public void onPressed() {
				SFXManager.getInstance().setMusicMuted(true, true);
				SFXManager.getInstance().setSoundsMuted(true, true);
			}
		};
		
		attachChild(btnSound);
		registerTouchArea(btnSound);
	}
	
	private void createMenuChildScene() {
		menuChildScene = new MenuScene(ResourcesManager.getCamera());
		menuChildScene.setPosition(0, 0);
		
		// ScaleMenuItemDecorator shows an item at 1.2x while selected and 1.0x otherwise. The tile
		// index only picks the picture. The ID picks the action, so tile 2 carries MENU_MORE_GAMES
		// and tile 3 carries MENU_FACEBOOK.
		IMenuItem item_menuPlay = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(0), ResourcesManager.getVBOM()), 1.2f, 1.0f);
		IMenuItem item_menuHighScores = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HIGHSCORES, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(1), ResourcesManager.getVBOM()), 1.2f, 1.0f);
		IMenuItem item_menuMoreGames = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MORE_GAMES, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(2), ResourcesManager.getVBOM()), 1.2f, 1.0f);
		IMenuItem item_menuFacebook = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_FACEBOOK, ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(3), ResourcesManager.getVBOM()), 1.2f, 1.0f);
		
		menuChildScene.addMenuItem(item_menuPlay);
		menuChildScene.addMenuItem(item_menuHighScores);
		menuChildScene.addMenuItem(item_menuMoreGames);
		menuChildScene.addMenuItem(item_menuFacebook);
		
		// The positions are set after buildAnimations so that these fixed coordinates replace its
		// layout. They form a column at x = 590, stepping down 70 units from y = 310.
		menuChildScene.buildAnimations();
		// With its background disabled, the menu layer lets this scene's background sprite show
		// through.
		menuChildScene.setBackgroundEnabled(false);
		
		item_menuPlay.setPosition(590, 310);
		item_menuHighScores.setPosition(590, 240);
		item_menuFacebook.setPosition(590, 170);
		item_menuMoreGames.setPosition(590, 100);
		
		menuChildScene.setOnMenuItemClickListener(this);
		
		setChildScene(menuChildScene);
	}
	

	@Override
	public void onBackKeyPressed() {
		exitDialog.show();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void unloadScene() {
		SceneManager.getInstance().unloadScene(this);
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		if(SFXManager.getInstance().sound_button_pressed != null) SFXManager.getInstance().sound_button_pressed.play();
		
		switch (pMenuItem.getID()) {
		case MENU_PLAY:
			SceneManager.getInstance().showLayer(LevelSelectLayer.getInstance(), true, true, true);
			return true;
		case MENU_HIGHSCORES:
			// If not signed in, the score post is marked as delayed and the sign-in flow starts.
			// If signed in, a max score above 0 is submitted first, and then the leaderboard is
			// shown.
			if(!LeaderboardManager.getInstance().isSigned()) {				
				LeaderboardManager.getInstance().setIsDelayPosted(true);
				ResourcesManager.getActivity().mHelper.beginUserInitiatedSignIn();
			} else {
				if(GameManager.getInstance().getMaxScore() > 0) {					
					ResourcesManager.getActivity().postSubmitScore(ResourcesManager.getActivity().getString(R.string.leaderboard_ninja_samurai), GameManager.getInstance().getMaxScore());
					ResourcesManager.getActivity().postShowLeaderboard(ResourcesManager.getActivity().getString(R.string.leaderboard_ninja_samurai));
				} else {
					ResourcesManager.getActivity().postShowLeaderboard(ResourcesManager.getActivity().getString(R.string.leaderboard_ninja_samurai));
				}
			}
			return true;
		case MENU_FACEBOOK:	
			redirectLink("https://m.facebook.com/samplegamestudio");
			return true;
		case MENU_MORE_GAMES:
			redirectLink("https://play.google.com/store/apps/developer?id=SampleGameStudio");
			return true;
		default:
			return false;
		}
	} 
	
	/**
	 * This re-attaches the menu built in createScene. Before createScene has run, menuChildScene
	 * is null.
	 */
	public void setMenuChildScene () {
		setChildScene(menuChildScene);
	}
	
	/**
	 * The VIEW intent hands the parsed URI to whatever app handles it. Android's startActivity
	 * throws ActivityNotFoundException when no app can.
	 */
	public void redirectLink(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		ResourcesManager.getActivity().startActivity(intent);
	}	 
}
