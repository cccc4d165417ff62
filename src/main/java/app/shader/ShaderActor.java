/*
 * Draws another actor in this actor's place, optionally through a custom shader. draw swaps the
 * batch shader in, pushes the flow uniforms taken from flowSource's FlowBox, draws, and then
 * restores the previous shader. drawWrapped temporarily copies this actor's position, size,
 * origin, scale, rotation and color onto the wrapped actor, draws it, and puts the wrapped actor's
 * own values back.
 */
package app.shader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.flow.FlowSource;
import app.effect.FlowBox;

/**
 * Wraps an actor for rendering with a shader, supports external flow sources.
 */
public class ShaderActor extends Actor {
	public final Actor wrapped;
	public FlowSource flowSource;
	public ShaderProgram shader;

	public float savedX;
	public float savedY;
	public float savedWidth;
	public float savedHeight;
	public float savedOriginX;
	public float savedOriginY;
	public float savedScaleX;
	public float savedScaleY;
	public float savedRotation;
	public final Color savedColor = new Color();

	public ShaderProgram previousShader;

	/**
	 * the constructor.
	 * 
	 * @param wrapped
	 *            the wrapped actor.
	 */
	public ShaderActor(Actor wrapped) {
		this.wrapped = wrapped;
		// The size is copied only once, so later resizing of the wrapped actor does not change
		// this actor.
		setSize(wrapped.getWidth(), wrapped.getHeight());
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (shader != null) {
			// The batch's current shader is remembered and restored after drawing, so later draws
			// in the same batch are unaffected.
			previousShader = batch.getShader();
			batch.setShader(shader);

			if (flowSource != null) {
				ShaderProgram s = shader;
				FlowBox f = flowSource.getFlowBox();
				// the flow box origin in screen coordinates, y measured from the bottom
				f.screenPosition.set(0.0f, 0.0f);
				Vector2 coord_off = f.screenPosition;
				f.localToScreenCoordinates(coord_off);
				// libGDX screen coordinates grow downward, so the y value is flipped to be
				// measured from the bottom of the window.
				coord_off.y = Gdx.graphics.getHeight() - coord_off.y;
				s.setUniformf("time", f.time);
				s.setUniformf("box_len", f.boxLen);
				s.setUniformf("line_width", f.lineWidth);
				s.setUniformf("y_scale", f.yScale);
				Color c = f.flowColor;
				s.setUniformf("flow_color", c.r, c.g, c.b);
				s.setUniformf("coord_scale", f.coordScale);
				// coord_off is the FlowBox's own vector, so the uniform receives the converted and
				// flipped value.
				s.setUniformf("coord_off", coord_off);
			}

			drawWrapped(batch, parentAlpha);

			batch.setShader(previousShader);
			return;
		}
		drawWrapped(batch, parentAlpha);
	}

	public final void drawWrapped(Batch batch, float parentAlpha) {
		final Actor wrapped = this.wrapped;

		// The saved fields are scratch storage that every draw overwrites; they hold the wrapped
		// actor's state only while it is drawn.
		savedX = wrapped.getX();
		savedY = wrapped.getY();
		savedWidth = wrapped.getWidth();
		savedHeight = wrapped.getHeight();
		savedOriginX = wrapped.getOriginX();
		savedOriginY = wrapped.getOriginY();
		savedScaleX = wrapped.getScaleX();
		savedScaleY = wrapped.getScaleY();
		savedRotation = wrapped.getRotation();
		float r = wrapped.getColor().r;
		float g = wrapped.getColor().g;
		float b = wrapped.getColor().b;
		float a = wrapped.getColor().a;
		savedColor.set(r, g, b, a);

		wrapped.setPosition(getX(), getY());
		wrapped.setSize(getWidth(), getHeight());
		wrapped.setOrigin(getOriginX(), getOriginY());
		wrapped.setScale(getScaleX(), getScaleY());
		wrapped.setRotation(getRotation());
		wrapped.setColor(getColor());

		// parentAlpha passes through unchanged, while this actor's color, including its alpha, is
		// applied through setColor above.
		wrapped.draw(batch, parentAlpha);

		// Restoring the values means that drawing leaves the wrapped actor's own transform and
		// color as they were.
		wrapped.setPosition(savedX, savedY);
		wrapped.setSize(savedWidth, savedHeight);
		wrapped.setOrigin(savedOriginX, savedOriginY);
		wrapped.setScale(savedScaleX, savedScaleY);
		wrapped.setRotation(savedRotation);
		wrapped.setColor(savedColor.r, savedColor.g, savedColor.b, savedColor.a);
	}
}
