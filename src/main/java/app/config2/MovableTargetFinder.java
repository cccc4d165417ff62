/*
 * Picks autoplay moves that send loose board elements into movable slot cubicles. findByMatch32
 * checks each slot that is visible, not full and not busy, and collects every element on the grid
 * that can take part and whose type matches the slot or is a crystal ball. Each element and slot
 * pair becomes a MovableEntry, the entries are sorted by score with the highest first, and each
 * one is turned into an AutoPlayTarget. findAutoplayElement2 takes the first of those. Nothing is
 * kept between calls, so each call scans the board again.
 */
package app.config2;

import app.cubicle.BasketCubicle;
import app.cubicle.ConveyerBeltCubicle;
import app.cubicle.Cubicle;
import app.cubicle.MovableTargetCubicle;
import app.cubicle.VendingCubicle;
import app.game.state.GameLevelHost;
import board.BoardState;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class MovableTargetFinder extends AutoPlayFinder {
	
	public MovableTargetFinder(GameLevelHost game) {
		super(game);
	}

	@Override
	public AutoPlayTarget findAutoplayElement2() {
		
		ArrayList<AutoPlayTarget> autoTargets = findByMatch32();
		// findByMatch32 returns null, not an empty list, when no slot has a candidate, so both
		// cases must be checked here.
		if(autoTargets != null && autoTargets.size() > 0) {
			return autoTargets.get(0);
		}
		return null;
	}

	@SuppressWarnings({"unchecked", "unused"})
	@Override
	public ArrayList<AutoPlayTarget> findByMatch32() {
		// The cast assumes the mode state is a BoardState; any other state throws
		// ClassCastException.
		BoardState state = (BoardState)game.getModeState();
		ArrayList<MovableTargetCubicle> slotCubicles = state.tileColumns.cubicles;
		HashMap<Cubicle,List<ElementActor>> targetMap = new HashMap<Cubicle,List<ElementActor>>();
		
		for(MovableTargetCubicle slotCubicle : slotCubicles) {
			// A slot that is skipped here never gets a key in targetMap, so it can never be a
			// destination.
			if(! slotCubicle.isInView() || slotCubicle.isFull() || slotCubicle.busy) continue;
			ElementType slotType = slotCubicle.type;
			
			List<ElementActor> targets = new ArrayList<ElementActor>();
			// Every grid cell is scanned again for each slot, so the work grows with the number of
			// slots times the number of elements.
			ArrayList<Cubicle> cubicles = grid.cells;
			for(Cubicle cubicle : cubicles) {
				for(ElementActor element : (ArrayList<ElementActor>)cubicle.elements) {
					// Only elements that are on stage, can interact and have state 1 count as
					// candidates.
					if(element.isInStage() && element.canInteract() && element.state == 1) {
						ElementType elementType = element.info.type;
						// crystal balls match any slot type
						if(elementType == slotType ||elementType == ElementType.eleCrystalBall) {
							targets.add(element);
						}
					}
				}
			}
			if(targets.size() > 0) {
				// Slots with no candidates are left out, so an empty map means there is no move to
				// offer.
				targetMap.put(slotCubicle, targets);
			}
		}
		if(targetMap.size() > 0) {
			// HashMap key order is undefined and Collections.sort is stable, so entries with equal
			// scores keep this arbitrary order.
			ArrayList<Cubicle> slotCubicles2 = new ArrayList<Cubicle>(targetMap.keySet());
			ArrayList<MovableEntry> entries = new ArrayList<MovableEntry>();
			for(Cubicle slotCubicle : slotCubicles2) {
				List<ElementActor> targets = targetMap.get(slotCubicle);
				for(ElementActor target : targets) {
					// An element that fits several slots gives one entry per slot; a crystal ball
					// gets an entry for every eligible slot.
					MovableEntry entry = new MovableEntry(target, (MovableTargetCubicle) slotCubicle);
					entries.add(entry);
				}
			}
			Collections.sort(entries, new Comparator<MovableEntry>() {
				@Override
				public int compare(MovableEntry a, MovableEntry b) {
					// Comparing b to a puts the highest score first.
					return Integer.compare(b.score(), a.score());
				}
			});
			
			ArrayList<AutoPlayTarget> autoTargets = new ArrayList<AutoPlayTarget>();
			for(MovableEntry entry : entries) {
				ElementActor element = entry.element;
				AutoPlayTarget autoTarget = new AutoPlayTarget(element);
				autoTarget.cubicle = entry.cubicle;
				autoTarget.count = 1;
				autoTarget.source = "movableTarget";
				autoTargets.add(autoTarget);
			}
			return autoTargets;
		}
		// Null when no eligible slot had a matching element.
		return null;
	}

	public final class MovableEntry {

		public final ElementActor element;

		public final Cubicle cubicle;

		public MovableEntry(ElementActor element, MovableTargetCubicle movableCubicle) {
			this.element = element;
			this.cubicle = movableCubicle;
		}
		
		/**
		 * The score is weight × 10, plus 20 per element already in the destination slot, plus 100
		 * if the element sits in a basket, conveyer belt or vending cubicle, plus 200 if its
		 * cubicle has a pending value, plus 5 if its cubicle flags are non-zero. Example: a weight
		 * 3 element in a basket with nothing pending and flags 0, going to a slot that holds 2
		 * elements, scores 30 + 40 + 100 = 170.
		 */
		public int score() {
			int score = 0;
			ElementActor element = this.element;
			score += element.info.weight * 10;
			// This cubicle is the destination slot, not the element's own cubicle, so fuller slots
			// rank higher.
			score += cubicle.elements.size() * 20;
			Cubicle c = element.cubicle;
			if(c instanceof BasketCubicle || c instanceof ConveyerBeltCubicle || c instanceof VendingCubicle) {
				score += 100;
			}
			if(c.pending != null) {
				score += 200;
			}
			if(c.cubicleData.flags != 0) {
				score += 5;
			}
			return score;
		}
	}
}
