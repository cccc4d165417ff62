/*
 * Board-check chain step whose branch is picked by kind. Each branch ends by proceeding the
 * callback, except where kind 1 hands control back to the level. Kind 0 rearranges conveyer belts
 * whose elements have spilled past slot 2. Kind 1 decides, per level mode, whether the board has
 * settled. Kind 2 reports counted columns that have no cells, and any other kind refreshes every
 * cell.
 */
package app.game.rules;

import app.cubicle.ConveyerBeltCubicle;
import app.cubicle.ConveyerResetTask;
import app.cubicle.Cubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.widgets.SpineActor;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.LevelData;
import cn.lorrolix.triple.entity.LevelMode;
import chain.ActionQueue;
import chain.ChainCallback;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class BoardCheckHandler extends app.game.rules.LevelStepHandler {
	/**
	 * Holds 0 to 3 when set by the two-argument constructor; the default refresh branch is reached
	 * only through the three-argument constructor.
	 */
	public int kind;
	
	/**
	 * Maps kind to its step: 1 gives 100, 2 gives 80, 3 gives 60, and anything else gives step 32
	 * with kind 0. For example kind 7 becomes step 32 and runs the conveyer branch.
	 */
	public BoardCheckHandler(GameLevelHost level, int kind) {
		this(level, 
			kind==1
			?100 :(kind==2
				?80 :(kind==3
					?60 :32)), (kind<1 || kind>3) ?0  :kind);
	}

	/**
	 * Stores step and kind as given, with no mapping, so a kind below 0 or above 3 reaches the
	 * default branch.
	 */
	public BoardCheckHandler(GameLevelHost level, int step, int kind) {
		super(level);
		this.step = step;
		this.kind = kind;
	}
	
	@Override
	public final void handle(Map map, ChainCallback callback){
		int kind = this.kind;
		GameLevelHost level = this.level;
		GameBoard model_ = this.model;
		switch(kind) {
			case 0:
			{
				// While inputLocked2 is set, no belt is touched, but the chain still proceeds.
				if (false == model_.inputLocked2) {
					Iterator<Cubicle> iterator = model_.cells.iterator();
					while(iterator.hasNext()) {
						Cubicle cell = iterator.next();
						// Only active conveyer cells that hold elements are examined.
						if (!cell.isActiveTarget()) {
							continue;
						}
						if ((cell.hasNoElements())) {
							continue;
						}
						if(!(cell instanceof ConveyerBeltCubicle)) {
							continue;
						}
						ConveyerBeltCubicle conveyerCell = (ConveyerBeltCubicle)cell;
						// the belt is rearranged once an element sits beyond the third slot
						boolean invalidElement = false;
						ArrayList cellElements = conveyerCell.elements;
						int ele_idx = 0;
						// Scans every element of the belt; for example posY values 0, 1 and 3 set
						// the flag because of the 3.
						while(ele_idx < cellElements.size()) {
							ElementActor e = (ElementActor)cellElements.get(ele_idx);
							if (!(e == null)) {
								ElementInfo info = e.info;
								int posY = info.posY;
								if((posY > 2)) {
									invalidElement  = true;
								}
							}
							ele_idx = ele_idx + 1;
						}
						if (invalidElement) {
							GameLevelHost host = conveyerCell.screen;
							GameBoard board = host.getGameData();
							// filled is cleared here; kind 1 sets it true again once the board
							// passes its checks.
							board.filled = false;
							SpineActor source = conveyerCell.conveyerWidgets.spine;
							source.setAnimation("change", false);
							SpineActor sourceIdle = conveyerCell.conveyerWidgets.spine;
							sourceIdle.playAnimationSimple("idle", true);
							SpineActor output = conveyerCell.conveyerWidgets.bg;
							output.setAnimation("change", false);
							SpineActor outputIdle = conveyerCell.conveyerWidgets.bg;
							outputIdle.playAnimationSimple("idle", true);
							// Probes slots 0, 1 and 2. If any is empty, the list order is kept and
							// only renumbered. Otherwise the belt rotates first.
							ElementActor e1 = conveyerCell.findElement(0,0);
							ElementActor e2 = conveyerCell.findElement(0,1);
							ElementActor e3 = conveyerCell.findElement(0,2);
							boolean anyMissing = ((e1 == null) || (e2 == null)) || (e3 == null);
							if ((anyMissing)) {
								int sortIdx = 0;
								while(sortIdx < cellElements.size()) {
									ElementActor elem = (ElementActor)cellElements.get(sortIdx);
									ElementInfo elemInfo = elem.info;
									// Each element's posY becomes its list index and posX becomes
									// 0, so slot numbers stay contiguous from 0.
									elemInfo.posY = sortIdx;
									elemInfo.posX = 0;
									float targetX = ElementActor.getColumnX(sortIdx);
									// Indices 0 to 2 are made visible and slide to their column in
									// 0.1 s. Later indices are hidden first and then slide, so
									// index 4 moves out of sight to getColumnX(4).
									if((sortIdx<=2)) {
										VisibleAction visible = Actions.visible(true);
										MoveToAction moveTo = Actions.moveTo(targetX, 0.0f, 0.1f);
										SequenceAction seq = Actions.sequence(visible, moveTo);
										elem.addAction(seq);
									}else {
										VisibleAction hidden = Actions.visible(false);
										MoveToAction moveTo = Actions.moveTo(targetX, 0.0f, 0.1f);
										SequenceAction seq = Actions.sequence(hidden, moveTo);
										elem.addAction(seq);
									}
									sortIdx = sortIdx + 1;
								}
							}else {
								// Rotation: the head element leaves the list and is passed back to
								// the cell through addElement before the remaining elements are
								// renumbered.
								ElementActor first = (ElementActor)cellElements.remove(0);
								conveyerCell.addElement(first);
								int sortIdx = 0;
								while(sortIdx < cellElements.size()) {
									ElementActor elem = (ElementActor)cellElements.get(sortIdx);
									ElementInfo elemInfo = elem.info;
									elemInfo.posY = sortIdx;
									elemInfo.posX = 0;
									float targetX = ElementActor.getColumnX(sortIdx);
									if((sortIdx<=2)) {
										VisibleAction visible = Actions.visible(true);
										MoveToAction moveTo = Actions.moveTo(targetX, 0.0f, 0.1f);
										SequenceAction seq = Actions.sequence(visible, moveTo);
										elem.addAction(seq);
									}else {
										VisibleAction hidden = Actions.visible(false);
										MoveToAction moveTo = Actions.moveTo(targetX, 0.0f, 0.1f);
										SequenceAction seq = Actions.sequence(hidden, moveTo);
										elem.addAction(seq);
									}
									sortIdx = sortIdx + 1;
								}
							}
							ConveyerResetTask resetTask = new ConveyerResetTask(conveyerCell);
							// The 0.2 s delay is twice the 0.1 s slide, so the reset task runs
							// after the moves are due to finish.
							float delay = 0.2f;
							RunnableAction runnable = Actions.run(resetTask);
							DelayAction d = Actions.delay(delay, runnable);
							conveyerCell.addAction(d);
						}
					}
				}
				((ActionQueue)callback).proceed(map);
				return;
			}
			case 1:
			{
				// Only road mode differs, because it also checks the end point; escape and every
				// other mode share the busy, bonus and settle sequence.
				LevelData levelData = model_.levelData;
				LevelMode mode = levelData.mode;
				LevelMode escape = LevelMode.escape;
				boolean isEscape = (mode == escape);
				if ((isEscape)) {
					// A busy condition calls level.show, and a ready bonus tile calls setStep(1).
					// Neither path proceeds the callback.
					boolean busy = level.getCondition().isBusy();
					if ((busy)) {
						level.show();
					}else {
						boolean bonusReady = model_.animator.hasReadyBonusTile();
						if ((bonusReady)) {
							level.setStep(1);
						}else {
							model_.filled = true;
							((ActionQueue)callback).proceed(map);
						}
					}
				}else {
					{
						boolean isRoad = (mode == LevelMode.road);
						if ((isRoad)) {
							boolean busy = level.getCondition().isBusy();
							if ((busy)) {
								level.show();
							}else {
								boolean bonusReady = model_.animator.hasReadyBonusTile();
								if ((bonusReady)) {
									level.setStep(1);
								}else {
									GridPoint2 endPoint = levelData.grid.endPoint;
									// An element on the grid's end point sends the level to step 0
									// instead of settling.
									boolean blocked = model_.getElementAt(endPoint.x, endPoint.y)  != null;
									if ((blocked)) {
										level.setStep(0);
									}else {
										model_.filled = true;
										((ActionQueue)callback).proceed(map);
									}
								}
							}
						}else {
							boolean busy = level.getCondition().isBusy();
							if ((busy)) {
								level.show();
							}else {
								boolean bonusReady = model_.animator.hasReadyBonusTile();
								if ((bonusReady)) {
									level.setStep(1);
								}else {
									model_.filled = true;
									((ActionQueue)callback).proceed(map);
								}
							}
						}
					}
				}
				return;
			}
			case 2:
			{
				// For each key in levelData.counts, counts the cells of the animator's board whose
				// column equals that key. A key with no matching cell is passed to setLevelId. For
				// example, keys 2 and 5 with cells only in column 2 call setLevelId(5).
				Map counts = model_.levelData.counts;
				if ((counts != null) && (model_.cells.size() > 0)) {
					Iterator<Integer> countKeys = counts.keySet().iterator();
					while(countKeys.hasNext()) {
						Integer cellColumn = countKeys.next();
						int columnIndex = cellColumn;
						int columnCount = 0;
						Iterator<Cubicle> boardCells = model_.animator.board.cells.iterator();
						while(boardCells.hasNext()) {
							Cubicle boardCell = boardCells.next();
							if((boardCell.column == columnIndex)) {
								columnCount = columnCount + 1;
							}
						}
						if ((columnCount == 0)) {
							level.setLevelId(cellColumn);
						}
					}
				}
				((ActionQueue)callback).proceed(map);
				return;
			}
			default:
			{
				// Refreshes every board cell and then proceeds.
				Iterator<Cubicle> cellIterator = model_.cells.iterator();
				while(cellIterator.hasNext()) {
					Cubicle boardCell = cellIterator.next();
					boardCell.refresh();
				}
				((ActionQueue)callback).proceed(map);
				return;
			}
		}
	}
}
