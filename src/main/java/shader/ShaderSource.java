package shader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;

/**
 * Holds the vertex and fragment shader text read from files and the program built from them.
 */
public final class ShaderSource implements Disposable {
    public static final ShaderSource flowLights;

    static {
        new ShaderSource("shaders/gray.frag");
        new ShaderSource("shaders/particleColor.frag");
        new ShaderSource("shaders/blur.frag");
        new ShaderSource("shaders/sdfont.frag");
        new ShaderSource("shaders/sdfontBase.frag");
        new ShaderSource("shaders/sdfontOutline.frag");
        new ShaderSource("shaders/sdfontShadow.frag");
        new ShaderSource("shaders/circleBar.frag");
        flowLights = new ShaderSource("shaders/flowLights.frag");
    }

    public ShaderProgram program;
    /** Vertex shader text, read from file for each instance. */
    public final String vertexSource = Gdx.files.internal("shaders/base.vert").readString("UTF-8");
    public final String fragmentSource;

    public ShaderSource(String fragmentPath) {
        this.fragmentSource = Gdx.files.internal(fragmentPath).readString("UTF-8");
    }

    @Override
    public void dispose() {
        // Null check makes dispose safe to call twice or before any program is built.
        if (program != null) {
            program.dispose();
            program = null;
        }
    }
}
