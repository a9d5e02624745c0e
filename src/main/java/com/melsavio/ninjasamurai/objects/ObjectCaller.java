/*
 * Invisible marker placed at a level position that spawns a samurai or a dog there once the
 * camera's right edge comes close. Each frame it compares its x with the camera's XMax plus a
 * margin: 200 for a samurai, 300 for a dog. On the first match it attaches the new enemy to the
 * game scene. It then clears its handlers, disposes and detaches itself, so it fires only once.
 */
package com.melsavio.ninjasamurai.objects;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;

import org.andengine.entity.Entity;

/**
 * Class được dùng để gọi object enemy ở 1 toạ độ nhất định
 */

public class ObjectCaller extends Entity {

	private final ObjectName objectName;
	private final float pX;
	private final float pY;

	public ObjectCaller(float pX, float pY, ObjectName objectName) {
		super(pX, pY);
		this.pX = pX;
		this.pY = pY;
		this.objectName = objectName;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (objectName.equals(ObjectName.SAMURAI)) {
			// For example, a marker at x 1000 spawns its samurai once XMax goes above 800.
			if (this.getX() < (ResourcesManager.getCamera().getXMax() + 200)) {
				Samurai samurai = new Samurai(pX, pY, ResourcesManager.getInstance().region_game_samurai, 1);
				GameManager.getInstance().gameScene.attachChild(samurai);

				this.clearUpdateHandlers();
				this.dispose();
				this.detachSelf();
			}
		} else if (objectName.equals(ObjectName.DOG)) {
			if (this.getX() < (ResourcesManager.getCamera().getXMax() + 300)) {
				Dog dog = new Dog(pX, pY, ResourcesManager.getInstance().region_game_dog, 1);
				GameManager.getInstance().gameScene.attachChild(dog);
				this.clearUpdateHandlers();
				this.dispose();
				this.detachSelf();
			}

		}

	}

	public enum ObjectName {
		SAMURAI, DOG
	}
}
