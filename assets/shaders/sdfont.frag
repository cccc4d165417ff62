// Distance-field text: the texture's alpha is the distance to the glyph's edge, 0.5 on the edge;
// the glyph is the batch colour with a smoothed edge.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;

const float smoothing = 1.0 / 16.0;

void main() {
    float distance = texture2D(u_texture, v_texCoords).a;
    float alpha = smoothstep(0.5 - smoothing, 0.5 + smoothing, distance);
    gl_FragColor = vec4(v_color.rgb, v_color.a * alpha);
}
