// A 3x3 Gaussian blur of the texture. The step is one texel of a 512-pixel page; GLSL ES 1.00
// cannot ask the texture its size.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;

const float texel = 1.0 / 512.0;

void main() {
    vec4 sum = vec4(0.0);
    for (int i = -1; i <= 1; i++) {
        for (int j = -1; j <= 1; j++) {
            // weights 1 2 1 / 2 4 2 / 1 2 1, summing to 16
            float weight = (2.0 - abs(float(i))) * (2.0 - abs(float(j)));
            sum += weight * texture2D(u_texture, v_texCoords + vec2(float(i), float(j)) * texel);
        }
    }
    gl_FragColor = v_color * (sum / 16.0);
}
