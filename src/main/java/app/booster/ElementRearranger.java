/*
 * Redeals every element once the explosion animation ends. It gathers elements from the upper and
 * lower cells and may set aside a small group: three boxed elements, one magnet, three of one
 * type, or crystal balls paired with basic elements. It then empties every cell and deals the rest
 * round-robin into the shuffled cells. The set-aside elements go into model.cells, after which
 * each cell's elements are laid out according to its kind and the callback is invoked.
 */
package app.booster;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cubicle.BasketCubicle;
import app.cubicle.ConveyerBeltCubicle;
import app.cubicle.Cubicle;
import app.cubicle.VendingCubicle;
import app.game.state.GameBoard;

import cn.lorrolix.triple.entity.ElementType;

/**
 * Rearranges all the elements on board. Starts at end of animation from tapping
 * the booster.
 */
public final class ElementRearranger implements Runnable {
	public final BoosterExplosion effect;
	public final Runnable callback;

	/**
	 * the constructor.
	 * 
	 * @param effect
	 *            the associated effect.
	 * @param callback
	 *            the callback to be notified when this rearranging is done.
	 */
	public ElementRearranger(BoosterExplosion effect, Runnable callback) {
		this.effect = effect;
		this.callback = callback;
	}

	@Override
	public final void run() {
		GameBoard model = effect.model;

		// The lower cells, when present, join the deal, so elements can move between the upper and
		// lower areas.
		List<Cubicle> allCells = new ArrayList<Cubicle>();
		allCells.addAll(model.cells);
		List<Cubicle> extraCells = model.lowerCells;
		if (extraCells != null) {
			allCells.addAll(extraCells);
		}

		// prepare the elements list
		List<Cubicle> cells = model.cells;
		// eles is the pile that gets dealt and shrinks, while allEles below is a separate copy
		// used only for grouping.
		List<ElementActor> eles = new ArrayList<ElementActor>();
		eles.addAll(model.getAllElements());
		eles.addAll(model.getLowerElements());

		// group the elements by type
		List<ElementActor> allEles = new ArrayList<ElementActor>();
		allEles.addAll(model.getAllElements());
		allEles.addAll(model.getLowerElements());
		Map<ElementType, List<ElementActor>> eleTypeGroups = new HashMap<ElementType, List<ElementActor>>();
		Map<ElementType, List<ElementActor>> eleBasicTypeGroups = new HashMap<ElementType, List<ElementActor>>();
		List<ElementActor> boxElements = new ArrayList<ElementActor>();
		for (ElementActor ele : allEles) {
			// Boxed elements are kept out of the type groups, so they never count toward a
			// same-type triple, but they stay in the deal pile.
			if (ele.box != null) {
				boxElements.add(ele);
				continue;
			}

			ElementInfo info = ele.info;
			List<ElementActor> typeEles = eleTypeGroups.get(info.type);
			if (typeEles == null) {
				typeEles = new ArrayList<ElementActor>();
				eleTypeGroups.put(info.type, typeEles);
			}
			typeEles.add(ele);
		}

		List<ElementActor> crystalBalls = null;
		// With, for example, four boxed elements, the first three are set aside and the type-based
		// search is skipped.
		if (boxElements.size() >= 3) {
			crystalBalls = boxElements.subList(0, 3);
		} else {
			// If any magnet exists, the else branch below sets aside only the first magnet.
			crystalBalls = eleTypeGroups.get(ElementType.eleMagnet);
			if (crystalBalls == null || crystalBalls.size() <= 0) {

				//evaluates for crystal ball situation
				for (ElementType type : eleTypeGroups.keySet()) {
					if (type.isBasic()) {
						eleBasicTypeGroups.put(type, eleTypeGroups.get(type));
					}
				}
				//1.find elementType same color >= 3
				Map<ElementType, List<ElementActor>> tmpTypeThreeGroups = new HashMap<ElementType, List<ElementActor>>();
				// This scans every type, basic or not, including crystal balls themselves.
				for (ElementType type : eleTypeGroups.keySet()) {
					List<ElementActor> eles1 = eleTypeGroups.get(type);
					if (eles1.size() >= 3) {
						tmpTypeThreeGroups.put(type, eles1);
					}
				}
				// find >= 3 same color
				ElementType findOneType = null;
				if (tmpTypeThreeGroups.size() > 0) {
					// The type that wins is the first one in HashMap iteration order, which is not
					// defined, so it may be any type with three or more elements.
					for (ElementType type : tmpTypeThreeGroups.keySet()) {
						findOneType = type;
						break;
					}
					// 3 slot place
					crystalBalls = tmpTypeThreeGroups.get(findOneType).subList(0, 3);
				} else {
					// check crush crystal ball
					crystalBalls = eleTypeGroups.get(ElementType.eleCrystalBall);
					if (crystalBalls != null && crystalBalls.size() > 0) {
						if (eleBasicTypeGroups.size() > 0) {
							List<ElementActor> allEles1 = null;
							// For example, with three crystal balls and basic groups {A: 1
							// element}, the set-aside group is balls 0 and 1 plus the single A
							// element.
							if (crystalBalls.size() >= 2) {
								// 2 crystal ball
								for (ElementType type : eleBasicTypeGroups.keySet()) {
									List<ElementActor> eles1 = eleBasicTypeGroups.get(type);
									if (eles1.size() < 1) {
										continue;
									}
									allEles1 = eles1;
									break;
								}
								if (allEles1 == null) {
									crystalBalls = null;
								} else {
									crystalBalls = new ArrayList<ElementActor>();
									crystalBalls.addAll(eleTypeGroups.get(ElementType.eleCrystalBall).subList(0, 2));
									crystalBalls.addAll(allEles1.subList(0, 1));
								}
							} else {
								// 1 crystal ball
								for (ElementType type : eleBasicTypeGroups.keySet()) {
									List<ElementActor> eles1 = eleBasicTypeGroups.get(type);
									if (eles1.size() < 2) {
										continue;
									}
									allEles1 = eles1;
									break;
								}
								if (allEles1 == null) {
									crystalBalls = null;
								} else {
									crystalBalls = new ArrayList<ElementActor>();
									crystalBalls.addAll(eleTypeGroups.get(ElementType.eleCrystalBall).subList(0, 1));
									crystalBalls.addAll(allEles1.subList(0, 2));
								}
							}
							if (crystalBalls == null) {
								crystalBalls = null;
							}
						} else {
							crystalBalls = null;
						}
					} else {
						crystalBalls = null;
					}
				}
			} else {
				crystalBalls = crystalBalls.subList(0, 1);
			}
		}

		// remove the crystalBalls
		if (crystalBalls != null) {
			// The set-aside elements are removed before dealing so they are not placed twice.
			eles.removeAll(crystalBalls);
		}

		Map<Cubicle, List<ElementActor>> cubicleElements = new HashMap<Cubicle, List<ElementActor>>();

		// clear all
		for (Cubicle cle : allCells) {
			// Every cell is emptied first, because each element is added back exactly once below.
			cle.clearElements();
		}

		// rearrange
		Collections.shuffle(eles);
		Collections.shuffle(allCells);

		// group elements by cubicles.
		int index = 0;
		// The deal is round-robin over the shuffled cells: for example, seven elements over three
		// cells give 3, 2 and 2. This needs at least one cell whenever there are elements to deal.
		while (eles.size() > 0) {
			ElementActor ele = eles.remove(0);
			Cubicle cubicle = allCells.get(index);
			List<ElementActor> cubicleEles = cubicleElements.get(cubicle);
			if (cubicleEles == null) {
				cubicleEles = new ArrayList<ElementActor>();
				cubicleElements.put(cubicle, cubicleEles);
			}
			cubicleEles.add(ele);

			// move next
			index++;
			// Each dealt element also has its state reset to 0 at the end of this loop.
			index = index % allCells.size();

			// reset the state
			ele.state = 0;
		}

		if(crystalBalls != null && crystalBalls.size() > 0){
			int lines = 0;
			for(;;){
			    if(crystalBalls.size()<=0){
			        break;
                }
			    ElementActor crystalBall = crystalBalls.remove(0);
			    // Set-aside elements go to model.cells starting at index 0 and wrapping, never to
			    // the extra cells. A cell that received nothing in the deal gets a new list.
			    Cubicle cubicle = cells.get(lines);
			    lines++;
			    lines = lines % cells.size();
                List<ElementActor> cubicleEles = cubicleElements.get(cubicle);
                if(cubicleEles == null){
                    cubicleEles = new ArrayList<ElementActor>();
                    cubicleElements.put(cubicle, cubicleEles);
                }
                // On a conveyor belt the set-aside element goes to the front, so the layout below
                // gives it posY 0.
                if(cubicle instanceof ConveyerBeltCubicle){
                    cubicleEles.add(0, crystalBall);
                }else{
                    cubicleEles.add(crystalBall);
                }
            }
        }

		// add back to board
		for (Cubicle cubicle : allCells) {
			List<ElementActor> cubicleEles = cubicleElements.get(cubicle);
			
			// Cells that received nothing were already cleared above, and they are skipped without
			// a refresh.
			if(cubicleEles==null){
				continue;
			}
			
			//Effect for Basket and Vending
			if(cubicle instanceof BasketCubicle || cubicle instanceof VendingCubicle) {
				int i = 0;
				for(ElementActor ele : cubicleEles) {
					ele.info.posX = i;
					ele.info.posY = 0;
					cubicle.addElement(ele);
					i++;					
				}
				BoosterExplosion.clearLinks(cubicle);
				cubicle.refresh();
				continue;
			}
			
			if (cubicle instanceof ConveyerBeltCubicle) {
				// Conveyor belts take a single column with posY 0, 1, 2, … and posX 0.
				int i = 0;
				for(ElementActor ele : cubicleEles) {
					ele.info.posX = 0;
					ele.info.posY = i;
					cubicle.addElement(ele);
					i++;
				}
				BoosterExplosion.clearLinks(cubicle);
				cubicle.refresh();
				continue;
			}

			// after every two elements, leave a gap one time in three
			index = 0;
			// Other cells use a three-wide grid with posX = index / 3 and posY = index % 3. For
			// example, a, b, gap, c, d lands at a(0,0), b(0,1) and c(1,0), d(1,1), leaving slot
			// (0,2) empty. index is reused from the deal and reset here.
			List<ElementActor> tmpCubicleEles = new ArrayList<ElementActor>();
			int tmpIndex = 0;
			for(ElementActor ele : cubicleEles) {
				tmpCubicleEles.add(ele);
				tmpIndex++;
				if (tmpIndex == 2) {
					// The range 1 to 3 is inclusive, so each pair is followed by a gap with
					// probability one in three.
					int randomChoose = MathUtils.random(1, 3);
					if (randomChoose == 1) {
						tmpCubicleEles.add(null);
					}
					tmpIndex = 0;
				}
			}

			for(ElementActor ele : tmpCubicleEles) {
				if(ele!=null){
					ele.info.posY = index % 3;
					ele.info.posX = index / 3;
					cubicle.addElement(ele);
				}
				index++;
			}

			// keep at most one locked element per row
			int tmpRows = cubicle.maxRow();
			List<ElementActor> tmpColumnElements = new ArrayList<ElementActor>();
			// In each row the first locked element in the order of positions 0, 1, 2 keeps its
			// lock. For example, if positions 1 and 2 are both locked, only position 2 loses its
			// lock.
			for (int i = 0; i < tmpRows; i++) {
				ElementActor eleA = cubicle.findElement(i, 0);
				ElementActor eleB = cubicle.findElement(i, 1);
				ElementActor eleC = cubicle.findElement(i, 2);
				tmpColumnElements.clear();
				if (eleA != null && eleA.lock != null) {
					tmpColumnElements.add(eleA);
				}
				if (eleB != null && eleB.lock != null) {
					tmpColumnElements.add(eleB);
				}
				if (eleC != null && eleC.lock != null) {
					tmpColumnElements.add(eleC);
				}
				if (tmpColumnElements.size() > 1) {
					for(int j=1;j<tmpColumnElements.size();j++){
						ElementActor tmpElement = tmpColumnElements.get(j);
						tmpElement.lock = null;
					}
				}
			}
			cubicle.refresh();
		}

		// The callback runs synchronously, only after every non-empty cell has been refreshed.
		if (callback != null) {
			callback.run();
		}
	}

}
