package app.flow;

import app.effect.FlowBox;

/**
 * Gives a ShaderActor the FlowBox whose values it passes to the flow-lights shader.
 */
public interface FlowSource {
    /**
     * The values in this box are what the shader receives.
     */
    FlowBox getFlowBox();
}
