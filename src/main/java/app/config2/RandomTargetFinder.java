/*
 * Falls back to a purely random move when the inherited findByRandom2 returns nothing. It picks a
 * random element from collectFreeElements and a random visible grid cell that can accept one, and
 * returns them as a single target marked "random", or null when either list is empty.
 */
package app.config2;

import app.core.GameLog;
import app.cubicle.Cubicle;
import app.game.state.GameLevelHost;

import cn.lorrolix.triple.entity.ElementActor;

import java.util.ArrayList;
import java.util.Collections;

public final class RandomTargetFinder extends AutoPlayFinder {

	public RandomTargetFinder(GameLevelHost game) {
		super(game);
	}

	@Override
	public ArrayList<AutoPlayTarget> findByRandom2() {
		ArrayList<AutoPlayTarget> autoTargets = super.findByRandom2();
		// The fallback runs on both a null result and an empty result from the parent.
		if(autoTargets == null || autoTargets.isEmpty()){
			
			ArrayList<ElementActor> list = collectFreeElements();
			ArrayList<Cubicle> spaceCubicles = new ArrayList<Cubicle> ();
			for(Cubicle cell : grid.cells) {
				if(!cell.isInView()) {
					continue;
				}
				if(cell.canAccept()){
					spaceCubicles.add(cell);
				}
			}
			GameLog.debug("findByRealRandom() - list.size="+list.size()+",spaceCubicle.size="+spaceCubicles.size());
			if(list.size() > 0 && spaceCubicles.size() > 0) {
				// Shuffling both lists and then taking index 0 gives an independent random choice
				// from each.
				Collections.shuffle(list);
				Collections.shuffle(spaceCubicles);
				ElementActor element = null;
				Cubicle toCubicle = spaceCubicles.get(0); 
				autoTargets = new ArrayList<AutoPlayTarget> ();

				element = list.get(0);
				AutoPlayTarget autoTarget = new AutoPlayTarget(element,toCubicle,0);
				autoTarget.source = "random";
				autoTargets.add(autoTarget);
			} else {
				// Null rather than an empty list when there is no element to move or no cell to
				// accept it.
				autoTargets = null;
			}
		}
		return autoTargets;
	}
}
