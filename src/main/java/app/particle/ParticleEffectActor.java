package app.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.LorroLix;

import app.assets.ParticleAsset;

/**
 * Plays a copy of a loaded particle effect at the actor's position and removes itself when the
 * effect is complete.
 */
public class ParticleEffectActor extends Actor {
	public final ParticleEffect effect;

	public ParticleEffectActor(ParticleEffects.Config config) {
		// A copy, so several actors can play the same loaded effect without sharing its state.
		effect = new ParticleEffect((ParticleAsset) LorroLix.resourceLoader.get(ParticleAsset.class, config.name));
		effect.scaleEffect(config.scale);
		// The effect starts at construction, not when the actor is added to a stage.
		effect.start();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.setPosition(getX(), getY());
		effect.update(delta);
		// Only a complete effect removes the actor; a continuous one stays until it is removed
		// elsewhere.
		if (effect.isComplete()) {
			remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
	}
}
