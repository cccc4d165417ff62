// Distance-field text with a drop shadow: the glyph in the batch colour over a soft, half-clear
// black copy of itself moved down and to the right.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;

const float smoothing = 1.0 / 16.0;
// in texture coordinates, which grow downwards
const vec2 shadowOffset = vec2(-1.0 / 512.0, -1.0 / 512.0);
const vec4 shadowColor = vec4(0.0, 0.0, 0.0, 0.5);

void main() {
    float distance = texture2D(u_texture, v_texCoords).a;
    float glyph = smoothstep(0.5 - smoothing, 0.5 + smoothing, distance);
    float shadowDistance = texture2D(u_texture, v_texCoords + shadowOffset).a;
    float shadow = shadowColor.a * smoothstep(0.5 - 4.0 * smoothing, 0.5 + smoothing, shadowDistance);
    float alpha = glyph + shadow * (1.0 - glyph);
    vec3 rgb = mix(shadowColor.rgb, v_color.rgb, glyph / max(alpha, 0.0001));
    gl_FragColor = vec4(rgb, v_color.a * alpha);
}
