/* Stand-in for AndEngine's ShaderProgram (no registry serves AndEngine): written from what the game calls; compiles no shader. */
package org.andengine.opengl.shader;

/**
 * A GL shader program. Nothing is drawn, so it is only a handle that sprites accept.
 */
public class ShaderProgram {

	protected ShaderProgram() {
	}
}
