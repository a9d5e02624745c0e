/*
 * A tag string paired with the object that owns a Box2D body, stored as that body's user data, for
 * example "enemy" with its Samurai.
 */
package com.melsavio.ninjasamurai.prefabs;

import java.io.Serializable;

public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;
	String mString;
	Object mObject;

	public UserData() {
	}

	public UserData(String s, Object object) {
		this.mString = s;
		this.mObject = object;
	}

	public String getString() {
		return this.mString;
	}

	public Object getObject() {
		return this.mObject;
	}
}
