/* Stand-in for AndEngine's RatioResolutionPolicy (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Nothing is drawn, so the policy has no effect: touches are always scaled from the whole view
 * to the camera.
 */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
