/*
 * Shares the dart and arrow pools and is created when the class loads, so both texture regions
 * must be loaded before getInstance is first used.
 */
package com.melsavio.ninjasamurai.managers;

import com.melsavio.ninjasamurai.pools.ArrowPool;
import com.melsavio.ninjasamurai.pools.PlayerBulletPool;

public class PoolManager
{
	private static final PoolManager INSTANCE = new PoolManager();

	public PlayerBulletPool playerBulletPool = new PlayerBulletPool(ResourcesManager.getInstance().region_game_dart);
	public ArrowPool arrowPool = new ArrowPool(ResourcesManager.getInstance().region_game_arrow);

	public static PoolManager getInstance()
	{
		return INSTANCE;
	}

	public void resetAllPools()
	{
		// Any reference kept to an old pool still points at the old one after this swap.
		playerBulletPool = new PlayerBulletPool(ResourcesManager.getInstance().region_game_dart);
		arrowPool = new ArrowPool(ResourcesManager.getInstance().region_game_arrow);
	}
}
