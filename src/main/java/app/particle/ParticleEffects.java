package app.particle;

/**
 * What a ParticleEffectActor plays: the name of a particle/<name>.p effect and its scale.
 */
public final class ParticleEffects {
	private ParticleEffects() {
	}

	/**
	 * name is looked up as a loaded ParticleAsset. scale multiplies the effect's size, and 1 keeps
	 * it as it is.
	 */
	public static class Config {
		public final String name;
		public final float scale;

		public Config(String name, float scale) {
			this.name = name;
			this.scale = scale;
		}
	}

	/**
	 * An effect at its own size.
	 */
	public static class Effect extends Config {
		public Effect(String name) {
			super(name, 1.0F);
		}
	}
}
