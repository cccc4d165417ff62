package app.effect;

import app.core.GameLog;
import app.flow.FlowSource;
import app.shader.ShaderActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import shader.ShaderSource;

/**
 * Shader actor for the flow-lights effect. Its time advances by speed for each second of delta.
 */
public final class FlowBox extends ShaderActor {

    /**
     * An inner instance set as flowSource, so each holder is tied to this FlowBox.
     */
    public final FlowBoxHolder binder;
    public FlowBox(Actor source, float speed, float boxLen, float lineWidth) {
        super( source );
        binder = new FlowBoxHolder();
        this.speed = speed;
        this.boxLen = boxLen;
        this.lineWidth = lineWidth;
        // Compile the shared flow-lights shader on first use
        ShaderSource flowLights = ShaderSource.flowLights;
        // The program is kept on the shared ShaderSource, so all FlowBox instances reuse one
        // compile. ShaderProgram must be created on the GL thread.
        if (flowLights.program == null) {
            try {
                ShaderProgram program = new ShaderProgram(flowLights.vertexSource, flowLights.fragmentSource);
                flowLights.program = program;
                if (!program.isCompiled()) {
                    GameLog.debug("Shader[" + ShaderSource.class.getName() + "] compile faild.");
                    GameLog.debug("Shader[" + ShaderSource.class.getName() + "] log:" + program.getLog());
                    // A failed compile is logged and the program reset to null, so the next
                    // FlowBox tries again.
                    flowLights.program = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.shader = flowLights.program;
        if( this.shader != null && !this.shader.isCompiled( ) ) System.err.println( this.shader.getLog( ) );
        this.flowSource = binder;
    }

    // ------------------------------------------------------------------------
    // Flow setup
    // ------------------------------------------------------------------------

    /** Screen pixels the light moves per second. */
    public final float speed;
    /** Screen pixels from one band of light to the next. */
    public final float boxLen;
    /** Width of a band in screen pixels. */
    public final float lineWidth;

    public float time;
    public final float intensity = 0.6f;

    /**
     * Added to the wrapped actor's colour at a band's middle: white at the intensity.
     */
    public final Color flowColor = new Color( intensity, intensity, intensity, 1f );
    /** Screen pixels to shader units, and how much the height shifts a band (1 is 45 degrees). */
    public final float coordScale = 1f;
    public final float yScale = 1f;
    /** This box's origin on the screen, y from the bottom; ShaderActor sets it on each draw. */
    public final Vector2 screenPosition = new Vector2( );

    // ------------------------------------------------------------------------
    // Update
    // ------------------------------------------------------------------------

    @Override
    public final void act(float delta) {
        super.act(delta);

        // Time is never wrapped. With speed 2, half a second adds 1.
        time += speed * delta;
    }

    // ------------------------------------------------------------------------
    // Flow Source implementation
    // ------------------------------------------------------------------------

    public final class FlowBoxHolder implements FlowSource {
        @Override
        public FlowBox getFlowBox() {
            return FlowBox.this;
        }
    }

}
