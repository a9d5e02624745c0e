/* Stand-in for AndEngine's ScaleMenuItemDecorator (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Wraps a menu item: an entity of the item's size holding the item as its only child, centred.
 * Placing the decorator places the item. While selected the item (child 0) is scaled to the
 * selected scale, otherwise to the unselected one.
 */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final float mSelectedScale;
	private final float mUnselectedScale;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		mMenuItem = pMenuItem;
		mSelectedScale = pSelectedScale;
		mUnselectedScale = pUnselectedScale;
		pMenuItem.setPosition(mWidth / 2, mHeight / 2);
		pMenuItem.setScale(pUnselectedScale);
		attachChild(pMenuItem);
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		mMenuItem.onSelected();
		mMenuItem.setScale(mSelectedScale);
	}

	@Override
	public void onUnselected() {
		mMenuItem.onUnselected();
		mMenuItem.setScale(mUnselectedScale);
	}
}
