/* Stand-in for AndEngine's BaseGameActivity (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * onCreate builds the engine from onCreateEngineOptions(), shows a plain view whose touches go to
 * the engine, runs onCreateResources, onCreateScene (its scene becomes the engine's) and
 * onPopulateScene, and starts the engine's loop; onDestroy stops it.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {

	protected Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
		onCreateResources(this::onCreateResourcesFinished);
		mEngine.start();
	}

	private void onCreateResourcesFinished() {
		onCreateScene(this::onCreateSceneFinished);
	}

	private void onCreateSceneFinished(final Scene pScene) {
		mEngine.setScene(pScene);
		onPopulateScene(pScene, () -> { });
	}

	@Override
	protected void onDestroy() {
		if (mEngine != null) {
			mEngine.stop();
		}
		super.onDestroy();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
