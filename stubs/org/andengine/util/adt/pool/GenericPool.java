/* Stand-in for AndEngine's GenericPool (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out recycled items first and allocates a new one only when none is left.
 */
public abstract class GenericPool<T> {

	private final List<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
