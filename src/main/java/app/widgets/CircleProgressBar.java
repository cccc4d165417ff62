package app.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A progress ring: the share value (0 to 1) of its region is drawn, filled from the bottom, in the
 * actor's colour.
 */
public class CircleProgressBar extends Actor {
	private final TextureRegion region;
	private final TextureRegion part = new TextureRegion();
	private float value;

	public CircleProgressBar(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public float getValue() {
		return value;
	}

	/**
	 * The animate flag is taken for the callers' sake; the ring shows the new value at once.
	 */
	public void setValue(float value, boolean animate) {
		// Clamped to 0 to 1: 1.4 becomes 1 and -0.2 becomes 0.
		this.value = Math.max(0, Math.min(1, value));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (value <= 0) {
			return;
		}
		// At value 0.25 on a 100-pixel-high region, the bottom 25 pixels (from row 75) are drawn
		// at a quarter of the actor's height.
		int height = Math.round(region.getRegionHeight() * value);
		part.setRegion(region, 0, region.getRegionHeight() - height, region.getRegionWidth(), height);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(part, getX(), getY(), getWidth(), getHeight() * value);
		// Reset to white so the actors drawn next are not tinted.
		batch.setColor(Color.WHITE);
	}
}
