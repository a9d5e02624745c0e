/* Stand-in for AndEngine's Text (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps its text; its size is the text measured with the font's typeface and size.
 */
public class Text extends Shape {

	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/**
	 * The character maximum is not enforced.
	 */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		mText = pText;
		final Paint paint = new Paint();
		paint.setTypeface(mFont.getTypeface());
		paint.setTextSize(mFont.getSize());
		final Paint.FontMetrics metrics = paint.getFontMetrics();
		mWidth = paint.measureText(pText.toString());
		mHeight = metrics.descent - metrics.ascent;
	}
}
