// A ring or disc drawn only up to a share of a full turn, clockwise from the top: the circular
// progress bar. The texture is taken whole (coordinates 0 to 1) with its centre at (0.5, 0.5);
// progress runs from 0 (nothing) to 1 (the whole circle).
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
uniform float progress;

const float PI = 3.14159265;

void main() {
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    // texture coordinates grow downwards, so the top is at negative y
    vec2 d = v_texCoords - vec2(0.5, 0.5);
    // 0 at the top, growing clockwise to 1 back at the top
    float turn = atan(d.x, -d.y) / (2.0 * PI);
    if (turn < 0.0) {
        turn += 1.0;
    }
    gl_FragColor = vec4(color.rgb, color.a * step(turn, progress));
}
