/*
 * Removes the first of two covering actors and sets the second one's visible field to true.
 */
package app.game.rules;

import app.game.state.DoubleCoveringActor;

public final class RemovePairTask implements Runnable {
	public final DoubleCoveringActor first;
	public final DoubleCoveringActor second;

	public RemovePairTask(DoubleCoveringActor first, DoubleCoveringActor second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		DoubleCoveringActor first = this.first;
		first.remove();
		DoubleCoveringActor second = this.second;
		second.visible = true;
	}
}
