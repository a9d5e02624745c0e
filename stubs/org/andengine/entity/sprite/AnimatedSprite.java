/* Stand-in for AndEngine's AnimatedSprite (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that steps through tiles first..last by elapsed time, frame i lasting
 * durations[i] milliseconds. Frame indices given to the listener count from 0 within the
 * animation; the first update fires started and frame changed (-1 to 0). A looping animation
 * fires loop finished (remaining and initial loop count -1) at each wrap; a single run fires
 * finished and stops on its last tile. A new animate() or stopAnimation() replaces the current
 * animation, even from within one of its listener calls.
 */
public class AnimatedSprite extends TiledSprite {

	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;
	private long mAnimationDuration;
	private double mAnimationProgress;
	private int mCurrentFrameIndex;
	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	/** Counts animate() and stopAnimation() calls, so a listener call that starts another animation ends this update. */
	private int mAnimationGeneration;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	/**
	 * pLastTileIndex - pFirstTileIndex + 1 must equal pFrameDurations.length.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationDuration = 0;
		for (final long duration : pFrameDurations) {
			mAnimationDuration += duration;
		}
		mAnimationProgress = 0;
		mCurrentFrameIndex = 0;
		mAnimationStartedFired = false;
		mAnimationRunning = true;
		mAnimationGeneration++;
		setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
		mAnimationGeneration++;
	}

	public void stopAnimation(final int pTileIndex) {
		stopAnimation();
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		final int generation = mAnimationGeneration;
		final IAnimationListener listener = mAnimationListener;
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mLoop ? LOOP_CONTINUOUS : 0);
				if (generation != mAnimationGeneration) {
					return;
				}
				listener.onAnimationFrameChanged(this, -1, 0);
				if (generation != mAnimationGeneration) {
					return;
				}
			}
		}

		mAnimationProgress += pSecondsElapsed * 1000.0;
		while (mAnimationProgress >= mAnimationDuration) {
			mAnimationProgress -= mAnimationDuration;
			if (!mLoop) {
				mAnimationRunning = false;
				setCurrentTileIndex(mFirstTileIndex + mFrameDurations.length - 1);
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, LOOP_CONTINUOUS);
				if (generation != mAnimationGeneration) {
					return;
				}
			}
		}

		int frameIndex = 0;
		double frameEnd = mFrameDurations[0];
		while (mAnimationProgress >= frameEnd && frameIndex < mFrameDurations.length - 1) {
			frameIndex++;
			frameEnd += mFrameDurations[frameIndex];
		}
		if (frameIndex != mCurrentFrameIndex) {
			final int oldFrameIndex = mCurrentFrameIndex;
			mCurrentFrameIndex = frameIndex;
			setCurrentTileIndex(mFirstTileIndex + frameIndex);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, frameIndex);
			}
		}
	}

	public interface IAnimationListener {

		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
