/* Stand-in for AndEngine's PositionTextureCoordinatesShaderProgram (no registry serves AndEngine): written from what the game calls; compiles no shader. */
package org.andengine.opengl.shader;

/**
 * The shader that draws a texture without tinting it. One shared instance.
 */
public class PositionTextureCoordinatesShaderProgram extends ShaderProgram {

	private static final PositionTextureCoordinatesShaderProgram INSTANCE = new PositionTextureCoordinatesShaderProgram();

	private PositionTextureCoordinatesShaderProgram() {
	}

	public static PositionTextureCoordinatesShaderProgram getInstance() {
		return INSTANCE;
	}
}
