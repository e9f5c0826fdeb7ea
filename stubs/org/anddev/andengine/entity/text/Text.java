// Stand-in for AndEngine GLES1: text shape sized from the font size (nothing is drawn).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	private final Font mFont;
	private String mText;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, 0, pFont.getSize());
		mFont = pFont;
		updateText(pText);
	}

	public String getText() { return mText; }

	void updateText(String pText) { // used by ChangeableText
		mText = pText;
		// Width is guessed as 0.6 × font size per char; AndEngine measures the glyphs.
		setSize(mFont.getSize() * 0.6f * (pText == null ? 0 : pText.length()), mFont.getSize());
	}
}
