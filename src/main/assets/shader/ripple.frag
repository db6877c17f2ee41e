// Water: the texture sways in a sine wave (amplitude u_ampX/u_ampY, frequency u_freqX/u_freqY,
// drifting along u_dir), and each tap (u_rippleCenters, started at u_rippleTimes) sends out a
// ring that fades within two seconds.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_time;
uniform float u_ampX;
uniform float u_ampY;
uniform float u_freqX;
uniform float u_freqY;
uniform float u_dirX;
uniform float u_dirY;
uniform vec2 u_rippleCenters[5];
uniform float u_rippleTimes[5];

void main() {
	vec2 uv = v_texCoords + vec2(u_dirX, u_dirY) * u_time;
	uv.x += sin(v_texCoords.y * u_freqX + u_time) * u_ampX;
	uv.y += cos(v_texCoords.x * u_freqY + u_time) * u_ampY;
	for (int i = 0; i < 5; i++) {
		float age = u_time - u_rippleTimes[i];
		vec2 d = v_texCoords - u_rippleCenters[i];
		float dist = length(d);
		if (age >= 0.0 && age < 2.0 && dist > 0.0) {
			float ring = sin(dist * 60.0 - age * 12.0) * (1.0 - age / 2.0) * 0.004;
			uv += d / dist * ring;
		}
	}
	gl_FragColor = v_color * texture2D(u_texture, uv);
}
