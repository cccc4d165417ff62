// The flow lights: diagonal bands of light that move across the texture. Every uniform below is
// set by ShaderActor and must stay in use, or ShaderProgram (pedantic) fails on setting it.
#ifdef GL_ES
// time is never wrapped, so it needs high precision where the device has it
#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
// how far the bands have moved, in screen pixels
uniform float time;
// screen pixels from one band to the next
uniform float box_len;
// width of a band in screen pixels
uniform float line_width;
// how much the height shifts a band; 1 slants it at 45 degrees
uniform float y_scale;
// light added at a band's middle
uniform vec3 flow_color;
// screen pixels to the units of the values above
uniform float coord_scale;
// the box's origin on the screen, y from the bottom
uniform vec2 coord_off;

void main() {
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    vec2 pos = (gl_FragCoord.xy - coord_off) * coord_scale;
    // place along the bands' direction, moved on by time and repeated every box_len
    float along = mod(pos.x + pos.y * y_scale - time, box_len);
    // 1 at a band's middle, falling to 0 at its edges
    float light = 1.0 - smoothstep(0.0, 0.5 * line_width, abs(along - 0.5 * line_width));
    gl_FragColor = vec4(color.rgb + flow_color * (light * color.a), color.a);
}
