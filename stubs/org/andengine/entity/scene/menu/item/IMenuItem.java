/* Stand-in for AndEngine's IMenuItem (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

/**
 * An entry of a MenuScene, told apart by its ID; selected while a touch is down on it.
 */
public interface IMenuItem extends IEntity {

	int getID();

	void onSelected();

	void onUnselected();
}
