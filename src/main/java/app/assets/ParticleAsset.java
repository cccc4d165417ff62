package app.assets;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * A particle effect (particle/<name>.p) whose images come from particle/particle.atlas.
 */
public class ParticleAsset extends ParticleEffect {
}
