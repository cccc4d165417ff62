/*
 * Chooses the next automatic move on a game board and returns it as one BaseStep per call.
 * findAutoplayElement2 first drains the shared queue of steps planned by earlier calls. When the
 * queue is empty it tries, in order, findByMatch32, a pull-out search over cubicles whose maxRow
 * is above 0 or that are conveyor belts, and findByRandom2; it queues the first non-empty plan and
 * returns that plan's head. Plans are built by wrapping cubicles in CubicleScore and elements in
 * ElementPriority, sorting them with the named comparators, and pairing the sorted elements with
 * free columns 0 to 2 of a target cubicle. Because the queue persists, the rest of a plan is
 * returned on later calls before any new search runs.
 */
package app.config2;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.ElementType;
import app.core.GameLog;
import app.cubicle.BasketCubicle;
import app.cubicle.ConveyerBeltCubicle;
import app.cubicle.Cubicle;
import app.cubicle.StackCubicle;
import app.cubicle.VendingCubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AutoPlayFinder {
	/**
	 * Taken from stage.getGameData() once in the constructor, so every search reads the same board
	 * object for the life of this finder.
	 */
	public final GameBoard grid;
	public final GameLevelHost stage;
	/**
	 * Holds BaseStep objects planned but not yet handed out; steps are always taken from the
	 * front, so a plan comes out in the order it was built.
	 */
	public final ArrayList queue = new ArrayList();

	public AutoPlayFinder(GameLevelHost stage) {
		this.stage = stage;
		this.grid = stage.getGameData();
	}

	// Tries the strategies in order: queued steps, match-3, pulling out of a multi-layer cubicle, random.
	public BaseStep findAutoplayElement2() {
		BaseStep subject = null;
		List tempList;
		List tempList2;
		// A queued plan is finished before any new search, so the board is not re-scored in the
		// middle of a plan. Only steps returned through this branch get fromQueue set; the first
		// step of a fresh plan is returned with fromQueue untouched.
		if (this.queue.size() > 0) {
			subject = (BaseStep) this.queue.remove(0);
			subject.fromQueue = true;
			GameLog.debug("findAutoplayElement() - from queue.....");
			return subject;
		}

		// findByMatch32 returns null when none of its strategies finds a plan; otherwise the whole
		// plan is queued and its head is returned now.
		tempList = this.findByMatch32();
		if (tempList != null && tempList.size() > 0) {
			this.queue.addAll(tempList);
			subject = (BaseStep) this.queue.remove(0);
			return subject;
		}

		GameLog.debug("findByPullOut()");
		// Pull-out step: group the interactable free elements by cubicle and keep each distinct
		// cubicle that is a conveyor belt or has maxRow() above 0.
		ArrayList allPullElements = this.collectFreeElements();
		ArrayList canPullOutCubicles = new ArrayList();
		Iterator pullElementIterator = allPullElements.iterator();

		while (pullElementIterator.hasNext()) {
			ElementActor pullElement = (ElementActor) pullElementIterator.next();
			Cubicle cubicle = pullElement.board;
			if (!canPullOutCubicles.contains(cubicle)) {
				if (cubicle instanceof ConveyerBeltCubicle) {
					canPullOutCubicles.add(cubicle);
				} else if (pullElement.board.maxRow() > 0) {
					canPullOutCubicles.add(cubicle);
				}
			}
		}

		// Preferred destinations are accepting stack cubicles whose maxRow() is 0, taken from the
		// in-view stacks that still have free slots.
		ArrayList allSpaceCubicle = this.collectSpaceCubicles();
		ArrayList spaceCubicle = new ArrayList();
		Iterator spaceIterator = allSpaceCubicle.iterator();

		while (spaceIterator.hasNext()) {
			Cubicle candidateCubicle = (Cubicle) spaceIterator.next();
			if (candidateCubicle instanceof StackCubicle
					&& candidateCubicle.maxRow() == 0
					&& candidateCubicle.canAccept()) {
				spaceCubicle.add(candidateCubicle);
			}
		}

		GameLog.debug("findByPullOut() - canPullOutCubicles.size="
				+ canPullOutCubicles.size() + ",spaceCubicle.size="
				+ spaceCubicle.size());
		tempList2 = null;
		ArrayList cubicleScores = new ArrayList();
		// Each pull cubicle is wrapped in a CubicleScore and sorted; the first entry after sorting
		// becomes the cubicle to pull from.
		if (canPullOutCubicles.size() > 0) {
			// The for-loop's update clause does the adding, which is why the loop body is empty.
			for (Iterator pullCubicleIterator = canPullOutCubicles.iterator(); pullCubicleIterator
					.hasNext(); cubicleScores.add(new CubicleScore((Cubicle) pullCubicleIterator.next()))) {
				;
			}

			Collections.sort(cubicleScores, new CubicleScoreComparator());
			Cubicle pullCubicle = ((CubicleScore) cubicleScores.get(0)).cubicle;
			// With no stack at maxRow 0, any space cubicle is used instead, minus the pull cubicle
			// itself so elements are not planned back onto their own cubicle.
			if (spaceCubicle.size() == 0) {
				spaceCubicle = this.collectSpaceCubicles();
				spaceCubicle.remove(pullCubicle);
			}

			if (spaceCubicle.size() > 0) {
				// Only the first destination in the list is used; its freeColumns() result decides
				// how many steps this plan can hold.
				Cubicle bestSpaceCubicle = (Cubicle) spaceCubicle.get(0);
				ArrayList freeColumnList = bestSpaceCubicle.freeColumns();
				ArrayList pullCandidates = new ArrayList();
				Iterator candidateIterator = pullCubicle.elements.iterator();

				while (candidateIterator.hasNext()) {
					ElementActor candidate = (ElementActor) candidateIterator.next();
					// Candidates keep the order of pullCubicle.elements and must be in state 1 and
					// interactable.
					if (candidate.state == 1 && candidate.canInteract()) {
						pullCandidates.add(candidate);
					}
				}

				tempList2 = new ArrayList();

				// Pairs columns and candidates front to front until either runs out; for example,
				// 2 free columns and 5 candidates give a plan of 2 steps.
				while (freeColumnList.size() > 0 && pullCandidates.size() > 0) {
					int nextElement = ((Integer) freeColumnList.remove(0))
							.intValue();
					ElementActor element = (ElementActor) pullCandidates
							.remove(0);
					BaseStep foundMove = new BaseStep(element,
							bestSpaceCubicle, nextElement);
					foundMove.reason = "multiLayer";
					tempList2.add(foundMove);
				}
			}
		}

		if (tempList2 != null && tempList2.size() > 0) {
			this.queue.addAll(tempList2);
			subject = (BaseStep) this.queue.remove(0);
			return subject;
		}

		// Last resort: random moves, used only when neither a match plan nor a pull-out plan
		// produced a step.
		tempList2 = this.findByRandom2();
		if (tempList2 != null && tempList2.size() > 0) {
			this.queue.addAll(tempList2);
			subject = (BaseStep) this.queue.remove(0);
			return subject;
		}

		// Still null here when the random search returned null or an empty list.
		return subject;
	}

	/**
	 * Returns the first non-empty plan from these strategies, in order: magnets, bombs (3 or
	 * more), boxed elements (3 or more), any type with 3 or more, then crystal ball plus a basic
	 * type; returns null if none applies.
	 */
	public ArrayList findByMatch32() {
		GameLog.debug("findByMatch3()");
		HashMap matchTypeElements = new HashMap();
		HashMap basicTypeElements = new HashMap();
		ArrayList topBoxElements = new ArrayList();
		// Buckets the in-stage, state-1 elements of in-view accepting cubicles: elements with a
		// box go to topBoxElements whatever their type, all others are grouped by info.type.
		Iterator cubicleIterator = this.grid.cells.iterator();

		while (cubicleIterator.hasNext()) {
			Cubicle cubicle = (Cubicle) cubicleIterator.next();
			if (cubicle.isInView() && cubicle.canAccept()) {
				Iterator elementIterator = cubicle.elements.iterator();

				while (elementIterator.hasNext()) {
					ElementActor element = (ElementActor) elementIterator.next();
					if (element.isInStage() && element.state == 1) {
						if (element.box != null) {
							topBoxElements.add(element);
						} else {
							ElementInfo info = element.info;
							List elementsList = (List) matchTypeElements
									.get(info.type);
							if (elementsList == null) {
								elementsList = new ArrayList();
								matchTypeElements.put(info.type,
										elementsList);
							}

							elementsList.add(element);
						}
					}
				}
			}
		}

		// basicTypeElements shares the same list objects as matchTypeElements, so a shuffle of
		// either one shows up in both maps.
		Iterator typeIterator = matchTypeElements.keySet().iterator();

		while (typeIterator.hasNext()) {
			ElementType elementType = (ElementType) typeIterator.next();
			if (elementType.isBasic()) {
				basicTypeElements.put(elementType,
						(List) matchTypeElements.get(elementType));
			}
		}

		List magnetElements = (List) matchTypeElements
				.get(ElementType.eleMagnet);
		// Every interactable magnet becomes a step with no destination, sorted by
		// MagnetPriorityComparator, and the plan is all of them at once.
		if (magnetElements != null && magnetElements.size() > 0) {
			ArrayList magnetPriorities = new ArrayList();
			Iterator magnetIterator = magnetElements.iterator();

			while (magnetIterator.hasNext()) {
				ElementActor magnet = (ElementActor) magnetIterator.next();
				if (magnet.canInteract()) {
					magnetPriorities.add(new ElementPriority(magnet));
				}
			}

			if (magnetPriorities.size() > 0) {
				Collections.sort(magnetPriorities, new MagnetPriorityComparator());
				ArrayList movePlan = new ArrayList();
				Iterator magnetPriorityIterator = magnetPriorities.iterator();

				while (magnetPriorityIterator.hasNext()) {
					ElementPriority magnetPriority = (ElementPriority) magnetPriorityIterator.next();
					BaseStep magnetStep = new BaseStep(magnetPriority.element);
					magnetStep.reason = ElementType.eleMagnet.type;
					movePlan.add(magnetStep);
				}

				return movePlan;
			}
		}

		ElementType eleBomb = ElementType.eleBomb;
		List bombElements = (List) matchTypeElements.get(eleBomb);
		// Shuffling before planMoves randomises the order of ties, since Collections.sort is
		// stable and keeps equal-priority elements in their shuffled order.
		if (bombElements != null && bombElements.size() >= 3) {
			Collections.shuffle(bombElements);
			ArrayList bombPlan = planMoves(bombElements, eleBomb);
			if (bombPlan != null && bombPlan.size() > 0) {
				Iterator bombStepIterator = bombPlan.iterator();

				while (bombStepIterator.hasNext()) {
					((BaseStep) bombStepIterator.next()).reason = ElementType.eleBomb.type;
				}

				return bombPlan;
			}
		}

		if (topBoxElements.size() >= 3) {
			Collections.shuffle(topBoxElements);
			ArrayList boxCubicles = new ArrayList();
			ArrayList boxScores = new ArrayList();
			Iterator boxIterator = topBoxElements.iterator();

			while (boxIterator.hasNext()) {
				ElementActor boxElement = (ElementActor) boxIterator.next();
				Cubicle boxCubicle = boxElement.board;
				if (!boxCubicles.contains(boxCubicle)) {
					boolean usable = true;
					// A cubicle holding a boxed element counts as a target only if it is not a
					// basket, vending or conveyor cubicle, has no topActor, overlay or pending
					// work, and has no state-1 unboxed element with a lock.
					if (!(boxCubicle instanceof BasketCubicle)
							&& !(boxCubicle instanceof VendingCubicle)
							&& !(boxCubicle instanceof ConveyerBeltCubicle)
							&& boxCubicle.topActor == null
							&& boxCubicle.overlay == null
							&& !boxCubicle.hasPending()) {
						Iterator slotIterator = boxCubicle.elements.iterator();

						while (slotIterator.hasNext()) {
							ElementActor slotElement = (ElementActor) slotIterator
									.next();
							if (slotElement.state == 1 && slotElement.box == null
									&& slotElement.lock != null) {
								usable = false;
								break;
							}
						}
					} else {
						usable = false;
					}

					if (usable) {
						boxCubicles.add(boxCubicle);
						boxScores.add(new CubicleScore(boxCubicle));
					}
				}
			}

			Cubicle boxTarget = null;
			// Two or more usable cubicles are ranked with MatchCubicleComparator; exactly one is
			// taken as is; none leaves boxTarget null and skips this strategy.
			if (boxCubicles.size() >= 2) {
				Collections.sort(boxScores, new MatchCubicleComparator());
				boxTarget = ((CubicleScore) boxScores.get(0)).cubicle;
			} else if (boxCubicles.size() >= 1) {
				boxTarget = (Cubicle) boxCubicles.get(0);
			}

			ArrayList boxPlan = null;
			if (boxTarget != null) {
				ArrayList boxColumns = new ArrayList();
				// Columns 0 to 2 of the top row are free when the position is empty or its element
				// passes isFreeSlot.
				int boxRow = boxTarget.maxRow();
				ElementActor firstSlot = boxTarget.findElement(boxRow, 0);
				ElementActor secondSlot = boxTarget.findElement(boxRow, 1);
				ElementActor thirdSlot = boxTarget.findElement(boxRow, 2);
				boolean firstFree = isFreeSlot(firstSlot);
				boolean secondFree = isFreeSlot(secondSlot);
				boolean thirdFree = isFreeSlot(thirdSlot);
				if (firstFree) {
					boxColumns.add(Integer.valueOf(0));
				}

				if (secondFree) {
					boxColumns.add(Integer.valueOf(1));
				}

				if (thirdFree) {
					boxColumns.add(Integer.valueOf(2));
				}

				ArrayList boxPriorities = new ArrayList();
				Iterator boxCandidateIterator = topBoxElements.iterator();

				while (boxCandidateIterator.hasNext()) {
					ElementActor boxCandidate = (ElementActor) boxCandidateIterator.next();
					if (boxCandidate.board != boxTarget && boxCandidate.canInteract()) {
						boxPriorities.add(new ElementPriority(boxCandidate));
					}
				}

				if (boxPriorities.size() > 0) {
					Collections.sort(boxPriorities, new BoxPriorityComparator());
				}

				boxPlan = new ArrayList();
				// At most one box step is planned, even when several columns and candidates are
				// available.
				if (boxColumns.size() > 0 && boxPriorities.size() > 0) {
					int boxColumn = ((Integer) boxColumns.remove(0)).intValue();
					ElementPriority boxPriority = (ElementPriority) boxPriorities.remove(0);
					boxPlan.add(new BaseStep(boxPriority.element, boxTarget,
							boxColumn));
				} else {
					boxPlan = null;
				}
			}

			if (boxPlan != null && boxPlan.size() > 0) {
				Iterator boxStepIterator = boxPlan.iterator();

				while (boxStepIterator.hasNext()) {
					((BaseStep) boxStepIterator.next()).reason = "box";
				}

				return boxPlan;
			}
		}

		// Keeps only types with at least 3 unboxed state-1 elements; HashMap key order decides
		// which type is tried first, and the first type that yields steps wins.
		HashMap repeatedTypeElements = new HashMap();
		Iterator matchTypeIterator = matchTypeElements.keySet().iterator();

		while (matchTypeIterator.hasNext()) {
			ElementType matchType = (ElementType) matchTypeIterator.next();
			List matchList = (List) matchTypeElements.get(matchType);
			if (matchList.size() >= 3) {
				repeatedTypeElements.put(matchType, matchList);
			}
		}

		if (repeatedTypeElements.size() > 0) {
			Iterator repeatedIterator = repeatedTypeElements.keySet().iterator();

			while (repeatedIterator.hasNext()) {
				ElementType repeatedType = (ElementType) repeatedIterator.next();
				List repeatedList = (List) repeatedTypeElements.get(repeatedType);
				Collections.shuffle(repeatedList);
				ArrayList typePlan = planMoves(repeatedList, repeatedType);
				if (typePlan != null && typePlan.size() > 0) {
					Iterator typeStepIterator = typePlan.iterator();

					while (typeStepIterator.hasNext()) {
						((BaseStep) typeStepIterator.next()).reason = repeatedType.type;
					}

					return typePlan;
				}
			}
		}

		// A crystal ball matches together with any basic element type.
		List crystalElements = (List) matchTypeElements
				.get(ElementType.eleCrystalBall);
		if (crystalElements != null && crystalElements.size() > 0 && basicTypeElements.size() > 0) {
			ArrayList crystalGroup = null;
			ElementType partnerType = null;
			List partnerElements = null;
			// With two or more crystal balls, any basic type works as the partner, because each
			// list in the map holds at least one element.
			if (crystalElements.size() >= 2) {
				Iterator basicIterator = basicTypeElements.keySet().iterator();

				while (basicIterator.hasNext()) {
					ElementType basicType = (ElementType) basicIterator.next();
					List basicElements = (List) basicTypeElements.get(basicType);
					if (basicElements.size() >= 1) {
						partnerType = basicType;
						partnerElements = basicElements;
						break;
					}
				}

				if (partnerElements != null) {
					crystalGroup = new ArrayList();
					// For example, crystals [c1, c2] and basic type A with [a1, a2] give the group
					// c1, c2, a1; with a single crystal c1, the partner needs two elements and the
					// group becomes c1, a1, a2.
					crystalGroup.addAll(crystalElements.subList(0, 2));
					crystalGroup.addAll(partnerElements.subList(0, 1));
				}
			} else {
				Iterator basicIterator = basicTypeElements.keySet().iterator();

				while (basicIterator.hasNext()) {
					ElementType basicType = (ElementType) basicIterator.next();
					List basicElements = (List) basicTypeElements.get(basicType);
					if (basicElements.size() >= 2) {
						partnerType = basicType;
						partnerElements = basicElements;
						break;
					}
				}

				if (partnerElements != null) {
					crystalGroup = new ArrayList();
					crystalGroup.addAll(crystalElements.subList(0, 1));
					crystalGroup.addAll(partnerElements.subList(0, 2));
				}
			}

			if (crystalGroup != null && crystalGroup.size() >= 3 && partnerType != null) {
				ArrayList crystalCubicles = new ArrayList();
				ArrayList crystalScores = new ArrayList();
				Iterator groupIterator = crystalGroup.iterator();

				while (groupIterator.hasNext()) {
					Cubicle groupCubicle = ((ElementActor) groupIterator.next()).board;
					if (!crystalCubicles.contains(groupCubicle)) {
						ElementType eleCrystalBall = ElementType.eleCrystalBall;
						boolean usable = true;
						// Same usability test as for boxes, except that locked state-1 elements
						// are tolerated when they are of partnerType or are crystal balls.
						if ((groupCubicle instanceof BasketCubicle)
								|| (groupCubicle instanceof VendingCubicle)
								|| (groupCubicle instanceof ConveyerBeltCubicle)
								|| groupCubicle.topActor != null
								|| groupCubicle.hasPending()
								|| groupCubicle.overlay != null) {
							usable = false;
						} else {
							Iterator groupSlotIterator = groupCubicle.elements.iterator();

							while (groupSlotIterator.hasNext()) {
								ElementActor groupSlot = (ElementActor) groupSlotIterator.next();
								if (groupSlot.state == 1) {
									ElementType slotType = groupSlot.info.type;
									if (slotType != partnerType
											&& slotType != eleCrystalBall
											&& groupSlot.lock != null) {
										usable = false;
										break;
									}
								}
							}
						}

						if (usable) {
							crystalCubicles.add(groupCubicle);
							crystalScores.add(new CubicleScore(groupCubicle));
						}
					}
				}

				Cubicle crystalTarget = null;
				if (crystalCubicles.size() >= 2) {
					Collections.sort(crystalScores,
							new CrystalCubicleComparator(partnerType));
					crystalTarget = ((CubicleScore) crystalScores.get(0)).cubicle;
				} else if (crystalCubicles.size() >= 1) {
					crystalTarget = (Cubicle) crystalCubicles.get(0);
				}

				ArrayList crystalPlan = null;
				if (crystalTarget != null) {
					ArrayList crystalColumns = new ArrayList();
					int crystalRow = crystalTarget.maxRow();
					ElementActor pendingMovs = crystalTarget.findElement(
							crystalRow, 0);
					ElementActor e2 = crystalTarget
							.findElement(crystalRow, 1);
					ElementActor pendingMigs = crystalTarget
							.findElement(crystalRow, 2);
					ElementType eleCrystalBall = ElementType.eleCrystalBall;
					// A top-row column is usable when it is empty or holds a state-1 interactable
					// element that is neither partnerType nor a crystal ball.
					boolean oneFree = isOtherThanTypes(pendingMovs,
							partnerType, eleCrystalBall);
					boolean twoFree = isOtherThanTypes(e2,
							partnerType, eleCrystalBall);
					boolean threeFree = isOtherThanTypes(
							pendingMigs, partnerType, eleCrystalBall);
					if (oneFree) {
						crystalColumns.add(Integer.valueOf(0));
					}

					if (twoFree) {
						crystalColumns.add(Integer.valueOf(1));
					}

					if (threeFree) {
						crystalColumns.add(Integer.valueOf(2));
					}

					ArrayList crystalPriorities = new ArrayList();
					Iterator crystalCandidateIterator = crystalGroup.iterator();

					while (crystalCandidateIterator.hasNext()) {
						ElementActor pendingMigum = (ElementActor) crystalCandidateIterator
								.next();
						// Movers come only from the group of at most three elements and must sit
						// outside the target, so the plan has no more than three steps.
						if (pendingMigum.board != crystalTarget
								&& pendingMigum.state == 1
								&& pendingMigum.canInteract()) {
							ElementType pendingMigEles = pendingMigum.info.type;
							if (pendingMigEles != partnerType
									&& pendingMigEles != ElementType.eleCrystalBall) {
								continue;
							}

							crystalPriorities.add(new ElementPriority(
									pendingMigum));
						}
					}

					if (crystalPriorities.size() > 0) {
						Collections.sort(crystalPriorities,
								new CrystalPriorityComparator());
					}

					crystalPlan = new ArrayList();

					while (crystalColumns.size() > 0 && crystalPriorities.size() > 0) {
						int move1 = ((Integer) crystalColumns.remove(0))
								.intValue();
						ElementPriority pendingMig = (ElementPriority) crystalPriorities
								.remove(0);
						crystalPlan.add(new BaseStep(pendingMig.element,
								crystalTarget, move1));
					}
				}

				if (crystalPlan != null && crystalPlan.size() > 0) {
					Iterator crystalStepIterator = crystalPlan.iterator();

					while (crystalStepIterator.hasNext()) {
						BaseStep crystalStep = (BaseStep) crystalStepIterator.next();
						// The reason is the partner type's name, not the crystal ball's.
						crystalStep.reason = partnerType.type;
					}

					GameLog.debug("findAutoPlayElementByCrystal()");
					return crystalPlan;
				}
			}
		}

		return null;
	}

	/**
	 * Returns null when there are no free elements or no space cubicles; otherwise builds a list
	 * of steps into one randomly chosen stack.
	 */
	public ArrayList findByRandom2() {
		ArrayList allPullElements = this.collectFreeElements();
		ArrayList allSpaceCubicle = this.collectSpaceCubicles();
		ArrayList freeRows = null;
		GameLog.debug("findByRandom() - list.size=" + allPullElements.size()
				+ ",spaceCubicle.size=" + allSpaceCubicle.size());
		if (allPullElements.size() > 0 && allSpaceCubicle.size() > 0) {
			// Both shuffles together pick a random destination and a random order of elements to
			// move.
			Collections.shuffle(allPullElements);
			Collections.shuffle(allSpaceCubicle);
			Cubicle bestSpaceCubicle = (Cubicle) allSpaceCubicle.get(0);
			ArrayList freeRows1 = bestSpaceCubicle.freeColumns();
			freeRows = new ArrayList();

			// One step per free column; for example, 3 free columns and 10 free elements give 3
			// steps.
			while (allPullElements.size() > 0 && freeRows1.size() > 0) {
				ElementActor nextElement = (ElementActor) allPullElements
						.remove(0);
				int nextIndex = ((Integer) freeRows1.remove(0)).intValue();
				BaseStep foundMove = new BaseStep(nextElement,
						bestSpaceCubicle, nextIndex);
				foundMove.reason = "random";
				freeRows.add(foundMove);
			}
		}

		return freeRows;
	}

	/**
	 * Collects interactable elements in state 1 that are on stage, looking only at cubicles whose
	 * countLocked() is above 0.
	 */
	public final ArrayList collectFreeElements() {
		ArrayList list = new ArrayList();
		Iterator cubicleIterator = this.grid.cells.iterator();

		// The outer loop runs once: the inner loop uses up the iterator and the return follows
		// directly.
		while (true) {
			while (cubicleIterator.hasNext()) {
				Cubicle cubicle = (Cubicle) cubicleIterator.next();
				if (cubicle.countLocked() > 0) {
					ArrayList allElementList = new ArrayList();
					Iterator unlockedElementList = cubicle.elements.iterator();

					while (unlockedElementList.hasNext()) {
						ElementActor i = (ElementActor) unlockedElementList
								.next();
						if (i.state == 1) {
							allElementList.add(i);
						}
					}

					if (allElementList.size() > 0) {
						Iterator activeIterator = allElementList.iterator();

						while (activeIterator.hasNext()) {
							ElementActor active = (ElementActor) activeIterator.next();
							if (active.isInStage() && active.state == 1) {
								if (active.canInteract()) {
									list.add(active);
								}
							}
						}
					}
				}
			}

			return list;
		}
	}

	/**
	 * The nested do-while loops skip cubicles that are out of view, are not StackCubicle, or
	 * cannot accept, and return the list once the iterator is used up.
	 */
	public final ArrayList collectSpaceCubicles() {
		ArrayList list = new ArrayList();
		Iterator cubicleIterator = this.grid.cells.iterator();

		while (true) {
			Cubicle cubicle;
			do {
				do {
					do {
						if (!cubicleIterator.hasNext()) {
							return list;
						}

						cubicle = (Cubicle) cubicleIterator.next();
					} while (!cubicle.isInView());
				} while (!(cubicle instanceof StackCubicle));
			} while (!cubicle.canAccept());

			// Accepting stacks with no free slots are left out, so every returned cubicle has room
			// for at least one element.
			if (cubicle.freeSlots() > 0) {
				list.add(cubicle);
			}
		}
	}

	/**
	 * An empty position counts as free; an occupied one is free only if its element is in state 1,
	 * interactable and not boxed.
	 */
	public static boolean isFreeSlot(ElementActor ele) {
		return ele == null ? true : ele.state == 1 && ele.canInteract()
				&& ele.box == null;
	}

	/**
	 * True for an empty position or for a state-1 interactable element of a type other than
	 * eleType.
	 */
	public static boolean isOtherType(ElementActor ele, ElementType eleType) {
		return ele == null ? true : ele.state == 1 && ele.canInteract()
				&& ele.info.type != eleType;
	}

	/**
	 * Like isOtherType, but the element must differ from both types.
	 */
	public static boolean isOtherThanTypes(ElementActor ele,
			ElementType eleType1, ElementType eleType2) {
		if (ele == null) {
			return true;
		} else {
			return ele.state == 1 && ele.canInteract()
					&& ele.info.type != eleType1 && ele.info.type != eleType2;
		}
	}

	// Picks the cubicle best suited to collect eleType and plans moves of other eleType elements into its free columns.
	public static ArrayList planMoves(List matchTypeList, ElementType eleType) {
		// Set only when at least one cubicle passes the filter below; if it stays null, the method
		// returns null.
		Cubicle targetCubicle = null;
		ArrayList spaceCubicleList = new ArrayList();
		ArrayList cubicleScoreList = new ArrayList();
		Iterator list = matchTypeList.iterator();

		while (list.hasNext()) {
			ElementActor i = (ElementActor) list.next();
			Cubicle predict = i.board;
			// Candidate targets are distinct cubicles that hold the listed elements and are not
			// baskets, vending or conveyor cubicles, with no topActor, pending work or overlay.
			if (!spaceCubicleList.contains(predict)
					&& !(predict instanceof BasketCubicle)
					&& !(predict instanceof VendingCubicle)
					&& !(predict instanceof ConveyerBeltCubicle)
					&& predict.topActor == null && !predict.hasPending()
					&& predict.overlay == null) {
				boolean flag = true;
				Iterator elementsList = predict.elements.iterator();

				while (elementsList.hasNext()) {
					ElementActor i1 = (ElementActor) elementsList.next();
					// A locked state-1 element of another type disqualifies the cubicle, while
					// locked elements of eleType do not.
					if (i1.state == 1 && i1.info.type != eleType
							&& i1.lock != null) {
						flag = false;
						break;
					}
				}

				if (flag) {
					spaceCubicleList.add(predict);
					cubicleScoreList.add(new CubicleScore(predict));
				}
			}
		}

		// Two or more candidates are ranked with PlanCubicleComparator for eleType; a single
		// candidate is used without scoring.
		if (spaceCubicleList.size() >= 2) {
			Collections.sort(cubicleScoreList, new PlanCubicleComparator(
					eleType));
			targetCubicle = ((CubicleScore) cubicleScoreList.get(0)).cubicle;
		} else if (spaceCubicleList.size() >= 1) {
			targetCubicle = (Cubicle) spaceCubicleList.get(0);
		}

		if (targetCubicle != null) {
			ArrayList freeColumns = new ArrayList();
			int row = targetCubicle.maxRow();
			ElementActor binElement1 = targetCubicle.findElement(row, 0);
			ElementActor binElement2 = targetCubicle.findElement(row, 1);
			ElementActor binElement3 = targetCubicle.findElement(row, 2);
			// A top-row column is open when isOtherType is true, meaning it does not already hold
			// eleType.
			boolean binFree = isOtherType(binElement1, eleType);
			boolean binFree1 = isOtherType(binElement2, eleType);
			boolean binFree2 = isOtherType(binElement3, eleType);
			if (binFree) {
				freeColumns.add(Integer.valueOf(0));
			}

			if (binFree1) {
				freeColumns.add(Integer.valueOf(1));
			}

			if (binFree2) {
				freeColumns.add(Integer.valueOf(2));
			}

			ArrayList scoreList = new ArrayList();
			Iterator move = matchTypeList.iterator();

			while (move.hasNext()) {
				ElementActor i11 = (ElementActor) move.next();
				// Movers must be outside the target, in state 1, interactable and of eleType.
				if (i11.board != targetCubicle && i11.state == 1
						&& i11.canInteract() && i11.info.type == eleType) {
					scoreList.add(new ElementPriority(i11));
				}
			}

			if (scoreList.size() > 0) {
				Collections.sort(scoreList, new ElementPriorityComparator());
			}

			ArrayList plannedSteps = new ArrayList();

			while (freeColumns.size() > 0 && scoreList.size() > 0) {
				int binIndex = ((Integer) freeColumns.remove(0)).intValue();
				ElementPriority ele = (ElementPriority) scoreList.remove(0);
				BaseStep move1 = new BaseStep(ele.element, targetCubicle,
						binIndex);
				plannedSteps.add(move1);
			}

			// May be empty when no column is open or no mover qualifies; null is returned only
			// when there is no target.
			return plannedSteps;
		} else {
			return null;
		}
	}

	public static final class ElementPriority {
		public final ElementActor element;

		public ElementPriority(ElementActor element) {
			this.element = element;
		}

		/**
		 * Returns 0 for non-interactable elements; otherwise 10, plus 100 each for a basket,
		 * vending or conveyor board and for an opened pending, plus 40 per free slot and 20 when
		 * kind is nonzero. For example, an element in a basket with 2 free slots and kind 0 scores
		 * 10 + 100 + 80 = 190.
		 */
		public final int priority() {
			if (!this.element.canInteract()) {
				return 0;
			} else {
				int defaultValue = 10;
				int priority = 0;
				priority += this.element.board instanceof BasketCubicle ? 100
						: 0;
				priority += this.element.board instanceof VendingCubicle ? 100
						: 0;
				priority += this.element.board instanceof ConveyerBeltCubicle ? 100
						: 0;
				priority += this.element.board.pending != null
						&& this.element.board.pending.opened ? 100 : 0;
				defaultValue = defaultValue + priority;
				int freeSlots = this.element.board.freeSlots();
				defaultValue += freeSlots * 40;
				defaultValue += this.element.board.cubicleData.kind != 0 ? 20 : 0;
				return defaultValue;
			}
		}
	}

	public static final class CubicleScore {
		public final Cubicle cubicle;

		public CubicleScore(Cubicle cubicle) {
			this.cubicle = cubicle;
		}

		/**
		 * Stacks score (3 - countLocked()) * 100; baskets, conveyors and vending cubicles score
		 * 250; others score 100; kind 1 adds 100. For example, a kind-1 stack with countLocked 1
		 * scores 200 + 100 = 300.
		 */
		public final int priority() {
			int priority = 100;
			if (this.cubicle instanceof StackCubicle) {
				priority = (3 - this.cubicle.countLocked()) * 100;
			} else if (this.cubicle instanceof BasketCubicle
					|| this.cubicle instanceof ConveyerBeltCubicle
					|| this.cubicle instanceof VendingCubicle) {
				priority = 250;
			}

			if (this.cubicle.cubicleData.kind == 1) {
				priority += 100;
			}

			return priority;
		}

		/**
		 * Starts at 100 and adds 200 per state-1 element of eleType, plus 500 if it is locked and
		 * 50 if it is covered, then 50 with no pending and 20 for kind 0. For example, two matches
		 * with one locked, no pending and kind 0 give 100 + 400 + 500 + 50 + 20 = 1070.
		 */
		public final int scoreForType(ElementType eleType) {
			int defaultValue = 100;
			Iterator sn = this.cubicle.elements.iterator();

			while (sn.hasNext()) {
				ElementActor priority = (ElementActor) sn.next();
				if (priority.state == 1 && priority.info.type == eleType) {
					defaultValue += 200;
					if (priority.lock != null) {
						defaultValue += 500;
					}

					if (priority.covering != null) {
						defaultValue += 50;
					}
				}
			}

			if (this.cubicle.pending == null) {
				defaultValue += 50;
			}

			return this.cubicle.cubicleData.kind == 0 ? defaultValue + 20 : defaultValue;
		}

		/**
		 * Same scoring as scoreForType, but an element counts when it matches either of the two
		 * types.
		 */
		public final int scoreForTypes(ElementType eleType1,
				ElementType eleType2) {
			int defaultValue = 100;
			Iterator sn = this.cubicle.elements.iterator();

			while (sn.hasNext()) {
				ElementActor priority = (ElementActor) sn.next();
				if (priority.state == 1
						&& (priority.info.type == eleType1 || priority.info.type == eleType2)) {
					defaultValue += 200;
					if (priority.lock != null) {
						defaultValue += 500;
					}

					if (priority.covering != null) {
						defaultValue += 50;
					}
				}
			}

			if (this.cubicle.pending == null) {
				defaultValue += 50;
			}

			return this.cubicle.cubicleData.kind == 0 ? defaultValue + 20 : defaultValue;
		}

		/**
		 * Baskets score 0; otherwise the score follows the scoreForType pattern, counting boxed
		 * state-1 elements in place of elements of one type.
		 */
		public final int scoreForSpecial() {
			if (this.cubicle instanceof BasketCubicle) {
				return 0;
			} else {
				int defaultValue = 100;
				Iterator sn = this.cubicle.elements.iterator();

				while (sn.hasNext()) {
					ElementActor priority1 = (ElementActor) sn.next();
					if (priority1.state == 1 && priority1.box != null) {
						defaultValue += 200;
						if (priority1.lock != null) {
							defaultValue += 500;
						}
					}

					// Any unboxed locked element zeroes the score at once, whatever its state.
					if (priority1.box == null && priority1.lock != null) {
						return 0;
					}
				}

				sn = this.cubicle.elements.iterator();

				while (sn.hasNext()) {
					ElementActor priority2 = (ElementActor) sn.next();
					if (priority2.state == 1 && priority2.covering != null) {
						defaultValue += 50;
					}
				}

				if (this.cubicle.pending == null) {
					defaultValue += 50;
				}

				return this.cubicle.cubicleData.kind == 0 ? defaultValue + 20 : defaultValue;
			}
		}
	}
}
