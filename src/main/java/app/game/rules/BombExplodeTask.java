/*
 * Runs one bomb hit on one element of a list. It plays the explode sound, starts the effect's
 * "explode" animation with a BombExplodeAction callback, and shows the element at the front fully
 * opaque. It then clears the element's moving flag and removes it. onDone runs only in the task
 * whose index is the list's last, so a batch of these tasks signals completion once.
 */
package app.game.rules;

import app.core.AudioPlayer;
import bomb.BombEffect;
import bomb.BombExplodeAction;
import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.graphics.Color;

import java.util.List;

public final class BombExplodeTask implements Runnable {
	public final BombEffect effect;
	public final ElementActor element;
	public final int index;
	public final List elements;
	public final Runnable onDone;

	public BombExplodeTask(BombEffect effect, ElementActor element, int index, List elements, Runnable onDone) {
		super();
		this.effect = effect;
		this.element = element;
		this.index = index;
		this.elements = elements;
		this.onDone = onDone;
	}

	@Override
	public final void run(){
		AudioPlayer.playSound("triple/sound.bomb.explode");
		BombEffect effect_ = this.effect;
		BombExplodeAction explodeAction = new BombExplodeAction(effect_);
		effect_.setAnimationOnceWithCallback("explode", explodeAction);
		ElementActor element = this.element;
		element.toFront();
		element.setVisible(true);
		Color color = element.getColor();
		float a = 1.0f;
		color.a = a;
		element.moving = false;
		element.removeElement();
		int index = this.index;
		List elements = this.elements;
		int size = elements.size();
		// Size is read at run time; with 4 elements only index 3 runs onDone, and a null onDone is
		// skipped.
		int last = size - 1;
		boolean isLast = index == last;
		if ((isLast)) {
			Runnable onDone = this.onDone;
			if(!((onDone) == null)) {
				onDone.run();
			}
		}
	}
}
