// Distance-field text with an outline: the glyph in the batch colour, inside a black band that
// reaches from distance 0.5 out to 0.3.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;

const float smoothing = 1.0 / 16.0;
const float outlineEdge = 0.3;
const vec3 outlineColor = vec3(0.0, 0.0, 0.0);

void main() {
    float distance = texture2D(u_texture, v_texCoords).a;
    float glyph = smoothstep(0.5 - smoothing, 0.5 + smoothing, distance);
    float outline = smoothstep(outlineEdge - smoothing, outlineEdge + smoothing, distance);
    gl_FragColor = vec4(mix(outlineColor, v_color.rgb, glyph), v_color.a * outline);
}
