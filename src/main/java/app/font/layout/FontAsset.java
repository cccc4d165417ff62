package app.font.layout;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A font that layouts name in their "font" attribute; freefonts.xml maps each name to a .fnt file.
 */
public class FontAsset extends BitmapFont {
	public FontAsset(BitmapFontData data, Array<TextureRegion> pageRegions) {
		// The true flag rounds glyph positions to whole pixels.
		super(data, pageRegions, true);
	}
}
