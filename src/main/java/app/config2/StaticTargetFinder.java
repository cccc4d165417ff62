/*
 * Chooses autoplay moves for static slot cubicles, each of which holds up to three elements.
 * findByMatch32 first splits the slots into empty slots that are not busy and slots holding one or
 * two elements. If any partly filled slot has matching candidates, meaning the same type as its
 * first element or a crystal ball, one such slot is chosen at random. Its candidates are ranked by
 * ScoredEntry and only as many as still fit are returned. Otherwise a random empty slot is chosen,
 * free elements are grouped by type, and every element of the group with the best EntryGroup score
 * is returned, best first. findAutoplayElement2 uses only the top target.
 */
package app.config2;

import app.cubicle.BasketCubicle;
import app.cubicle.ConveyerBeltCubicle;
import app.cubicle.Cubicle;
import app.cubicle.StaticTargetCubicle;
import app.cubicle.VendingCubicle;
import app.game.StaticBoardState;
import app.game.state.GameLevelHost;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StaticTargetFinder extends AutoPlayFinder {
	
	public StaticTargetFinder(GameLevelHost game) {
		super(game);
	}

	@Override
	public AutoPlayTarget findAutoplayElement2() {
		ArrayList<AutoPlayTarget> autoTargets = findByMatch32();
		// Only the top-ranked target is used; the rest of the list is discarded.
		if(autoTargets != null && autoTargets.size() > 0) {
			return autoTargets.get(0);
		}
		return null;
	}

	@SuppressWarnings({"unchecked", "unused"})
	@Override
	public ArrayList<AutoPlayTarget> findByMatch32() {
		StaticBoardState state = (StaticBoardState)game.getModeState();
		ArrayList<StaticTargetCubicle> slotCubicles = state.slotArea.cubicles;
		
		List<Cubicle> emptyCubicles = new ArrayList<Cubicle>();
		List<Cubicle> targetCubicles = new ArrayList<Cubicle>();
		for(StaticTargetCubicle slotCubicle : slotCubicles) {
			// The busy check applies only to empty slots; a busy slot holding one or two elements
			// is still added to targetCubicles below.
			if(! slotCubicle.busy ) {
				if(slotCubicle.elements.size() == 0) {
					emptyCubicles.add(slotCubicle);
				}
			}
			
			// A slot with three elements is complete, so only one or two elements means it still
			// needs more.
			if(slotCubicle.elements.size() > 0 && slotCubicle.elements.size() < 3) {
				targetCubicles.add(slotCubicle);
			} 
		}
		
		HashMap<Cubicle,List> targetMap =  new HashMap<Cubicle,List>();
		for(Cubicle slotCubicle : targetCubicles) {
			// The slot's type comes from its first element; targetCubicles only holds slots with
			// at least one element, so index 0 exists.
			ElementType slotType = ((ElementActor) slotCubicle.elements.get(0)).info.type;
			
			List<ElementActor> targets = new ArrayList<ElementActor>();
			ArrayList<Cubicle> cubicles = grid.cells;
			for(Cubicle cubicle : cubicles) {
				for(ElementActor element : (ArrayList<ElementActor>)cubicle.elements) {
					if(element.isInStage() && element.canInteract() && element.state == 1) {
						ElementType elementType = element.info.type;
						if(elementType == slotType ||elementType == ElementType.eleCrystalBall) {
							targets.add(element);
						}
					}
				}
			}
			if(targets.size() > 0) {
				targetMap.put(slotCubicle, targets);
			}
			
		}
		
		if(targetMap.size() > 0) {
			
			ArrayList<Cubicle> slotCubicles2 = new ArrayList<Cubicle>(targetMap.keySet());;
			// MathUtils.random(int, int) includes both ends, so any index from 0 to size - 1 can
			// be picked; the slot is chosen at random, not by score.
			int idx = MathUtils.random(0, slotCubicles2.size() - 1);
			Cubicle targetCubicle = slotCubicles2.get(idx);
			List<ElementActor> targets = targetMap.get(targetCubicle);

			ArrayList<ScoredEntry> entries = new ArrayList<ScoredEntry>();
			for(ElementActor target : targets) {
				ScoredEntry entry = new ScoredEntry(target);
				entries.add(entry);
			}
			Collections.sort(entries, new StaticEntryComparator());
			
			ArrayList<AutoPlayTarget> autoTargets = new ArrayList<AutoPlayTarget>();
			// only as many elements as still fit into the cubicle (three at most)
			int max = 3 - targetCubicle.elements.size();
			// Example: a slot holding 1 element gives max 2, so only the two best entries become
			// targets; a slot holding 2 gives 1.
			int count = 0;
			for(ScoredEntry entry : entries) {
				if(count >= max) break;
				ElementActor element = entry.element;
				AutoPlayTarget autoTarget = new AutoPlayTarget(element);
				autoTarget.cubicle = targetCubicle;
				autoTarget.count = 1;
				autoTarget.source = "staticTarget";
				autoTargets.add(autoTarget);
				count++;
			}
			return autoTargets;
		}
		
		// Reached only when no partly filled slot had a candidate on the grid.
		if(emptyCubicles.size() > 0) {
			int idx = MathUtils.random(0, emptyCubicles.size() - 1);
			Cubicle emptyCubicle = emptyCubicles.get(idx);
			
			List<ElementActor> targets = collectFreeElements();
			
			// Elements are grouped by type so that the empty slot gets a whole set of one type.
			Map<ElementType,List> groupMap = new HashMap<ElementType,List>();
			for(ElementActor target : targets) {
				ElementType elementType = target.info.type;
				List list = groupMap.get(elementType);
				if(list == null) {
					list = new ArrayList();
					groupMap.put(elementType, list);
				}
				list.add(target);
			}
			ArrayList<EntryGroup> groups = new ArrayList<EntryGroup>();
			// Keys come out in HashMap order, and the stable sort keeps that order for groups with
			// equal scores.
			for(ElementType key : groupMap.keySet()) {
				EntryGroup group = new EntryGroup(groupMap.get(key));
				groups.add(group);
			}
			// groups is empty only when collectFreeElements gave nothing; the method then falls
			// through to null.
			if(groups.size() > 0) {
				Collections.sort(groups, new StaticGroupComparator());
				EntryGroup group = groups.get(0);
				ArrayList<ScoredEntry> entries = new ArrayList<ScoredEntry>();
				for(ElementActor target : group.targets) {
					ScoredEntry entry = new ScoredEntry(target);
					entries.add(entry);
				}
				Collections.sort(entries, new StaticEntryOrderComparator());
				
				ArrayList<AutoPlayTarget> autoTargets = new ArrayList<AutoPlayTarget>();
				// Unlike the partly filled case, every element of the group is returned here, with
				// no cap at three.
				for(ScoredEntry entry : entries) {
					ElementActor element = entry.element;
					AutoPlayTarget autoTarget = new AutoPlayTarget(element);
					autoTarget.cubicle = emptyCubicle;
					autoTarget.count = 1;
					autoTarget.source = "staticTarget";
					autoTargets.add(autoTarget);
				}
				return autoTargets;
			}
		}
		return null;
	}

	public final class ScoredEntry {

		public final ElementActor element;

		public ScoredEntry(ElementActor element) {
			this.element = element;
		}

		/**
		 * The score is weight × 20, plus 100 for a basket, conveyer belt or vending cubicle, plus
		 * 200 if the cubicle has a pending value, plus 5 for non-zero flags. Example: a weight 2
		 * element on a conveyer belt with something pending and flags 0 scores 40 + 100 + 200 =
		 * 340.
		 */
		public int score() {
			int score = 0;
			ElementActor element = this.element;
			score += element.info.weight * 20;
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

	public final class EntryGroup {
		
		public final List<ElementActor> targets;

		public EntryGroup(List<ElementActor> targets) {
			this.targets = targets;
		}
		
		/**
		 * Adds up, for each element, weight × 10, plus 100 for a basket, conveyer belt or vending
		 * cubicle, plus 100 if pending, with no flags term. Every member adds, so larger groups
		 * tend to win. Example: weights 1 and 3, with one element in a vending cubicle, give 10 +
		 * 30 + 100 = 140.
		 */
		public int score() {
			int score = 0;
			for(ElementActor element : targets) {
				int s2 = 0;
				s2 += element.info.weight * 10;
				Cubicle c = element.cubicle;
				if(c instanceof BasketCubicle || c instanceof ConveyerBeltCubicle || c instanceof VendingCubicle) {
					s2 += 100;
				}
				if(c.pending != null) {
					s2 += 100;
				}
				score += s2;
			}
			return score;
		}
	}
}
