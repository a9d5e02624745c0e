/* Stand-in for AndEngine's TMXLoadException (no registry serves AndEngine's TMX extension): written from what the game calls. */
package org.andengine.extension.tmx.util.exception;

/**
 * A TMX map file could not be read or parsed.
 */
public class TMXLoadException extends Exception {

	public TMXLoadException(final String pMessage) {
		super(pMessage);
	}

	public TMXLoadException(final String pMessage, final Throwable pCause) {
		super(pMessage, pCause);
	}
}
