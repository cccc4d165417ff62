/*
 * Final step of a spawned element's flight: adds the element to its target cell, makes it
 * touchable again and unlocks the cell, undoing what CubeSpawnTask set before the move.
 */
package app.game.rules;

import app.cubicle.Cubicle;
import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class CubeAttachTask implements Runnable {
	public final Cubicle cell;
	public final ElementActor element;

	public CubeAttachTask(Cubicle cell, ElementActor element) {
		super();
		this.cell = cell;
		this.element = element;
	}

	@Override
	public final void run() {
		Cubicle cell_ = this.cell;
		ElementActor element_ = this.element;
		cell_.addElement(element_);
		Touchable enabled = Touchable.enabled;
		element_.setTouchable(enabled);
		cell_.locked = false;
	}
}
