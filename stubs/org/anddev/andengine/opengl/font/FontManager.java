// Stand-in for AndEngine GLES1: keeps the loaded fonts.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Collections;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<>();

	public void loadFonts(Font... pFonts) { Collections.addAll(mFonts, pFonts); }
}
