// Distance-field text at its plainest: the glyph is where the distance reaches the edge value 0.5,
// with a hard edge.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;

void main() {
    float distance = texture2D(u_texture, v_texCoords).a;
    gl_FragColor = vec4(v_color.rgb, v_color.a * step(0.5, distance));
}
