/* Stand-in for AndEngine's MenuScene (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * A camera scene of menu items (children and touch areas). A touch down or move on an item
 * selects it; released on it, the click listener gets that item (its answer is the touch's
 * result) and the item is unselected. A touch on no item unselects the selected one.
 */
public class MenuScene extends CameraScene {

	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/**
	 * Lays the items out in one column, in the order added, centred on the camera's screen.
	 */
	public void buildAnimations() {
		float totalHeight = 0;
		for (final IMenuItem menuItem : mMenuItems) {
			totalHeight += menuItem.getHeight();
		}
		float top = getCamera().getHeight() / 2 + totalHeight / 2;
		for (final IMenuItem menuItem : mMenuItems) {
			menuItem.setPosition(getCamera().getWidth() / 2, top - menuItem.getHeight() / 2);
			top -= menuItem.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		if (!handled && mSelectedMenuItem != null) {
			mSelectedMenuItem.onUnselected();
			mSelectedMenuItem = null;
		}
		return handled;
	}

	@Override
	protected boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final IEntity pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (super.onAreaTouchEvent(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			return true;
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				if (mSelectedMenuItem != null && mSelectedMenuItem != menuItem) {
					mSelectedMenuItem.onUnselected();
				}
				mSelectedMenuItem = menuItem;
				menuItem.onSelected();
				return true;
			case TouchEvent.ACTION_UP:
				final boolean clicked = mOnMenuItemClickListener != null
						&& mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
				menuItem.onUnselected();
				mSelectedMenuItem = null;
				return clicked;
			default:
				menuItem.onUnselected();
				mSelectedMenuItem = null;
				return true;
		}
	}

	public interface IOnMenuItemClickListener {

		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
