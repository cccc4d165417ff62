/*
 * End-of-turn check whose branch is picked by kind. Kind 0 decides, per level mode, whether the
 * level is over. A busy condition, or in road mode an occupied end point, flushes the board
 * controller's action queue and marks the level played without proceeding. Otherwise it sets
 * filled and proceeds. Kinds 1 and 3 react to filled cells, kind 2 drops the screen's overlay
 * actor, and any other kind releases vending cells.
 */
package app.game.rules;

import cn.lorrolix.triple.entity.LevelData;
import cn.lorrolix.triple.entity.LevelMode;

import app.booster.BoardController;
import app.cubicle.Cubicle;
import app.cubicle.VendingCubicle;
import app.config2.Config;
import app.core.AudioPlayer;
import app.core.GameLog;
import app.game.state.CoveringActor;
import app.game.state.CoveringSecondTask;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.game.state.Sprite;
import app.game.state.SwitchActor;
import app.ui2.GameScreen;
import chain.ActionQueue;
import chain.ChainCallback;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CheckDeathHandler extends app.game.rules.LevelStepHandler {
	/**
	 * Holds 0 to 3 when set by the two-argument constructor, since kind 4 is mapped to 0.
	 */
	public int kind;
	
	/**
	 * Maps kind to step: 1 gives 90, 2 gives 10, 3 gives 35, 4 gives 30, and anything else gives
	 * step 100 with kind 0. Kind 4 keeps step 30 but is stored as kind 0.
	 */
	public CheckDeathHandler(GameLevelHost level, int kind) {
		this(level, 
			kind==1
			?90 :(kind==2
				?10 :(kind==3
					?35 :(kind==4
						?30 :100))), (kind<1 || kind>4) ?0  :kind);
	}

	public CheckDeathHandler(GameLevelHost level, int step, int kind) {
		super(level);
		this.step = step;
		this.kind = kind;
	}
	
	@Override
	public final void handle(Map map, ChainCallback callback){
		GameLevelHost level = this.level;
		int kind_ = this.kind;
		List deaths1 = null;
		GameBoard model_ = this.model;
		switch(kind_) {
			case 0:
			{
				LevelData levelData = model_.levelData;
				LevelMode mode = levelData.mode;
				LevelMode escape = LevelMode.escape;
				BoardController boardController = this.view;
				int levelId = this.model.levelId;
				if ((mode == escape)) {
					// On this path the queued board actions are flushed, the level is marked
					// played, and the callback is not called.
					if ((level.getCondition().isBusy())) {
						boardController.actionQueue.flush();
						Config.markLevelPlayed(levelId);
					}else {
						model_.filled = true;
						((ActionQueue)callback).proceed(map);
					}
				}else {
					{
						if ((mode == LevelMode.road)) {
							if ((level.getCondition().isBusy())) {
								boardController.actionQueue.flush();
								Config.markLevelPlayed(levelId);
							}else {
								// Road mode also ends the level when an element occupies the
								// grid's end point.
								GridPoint2 endPoint = levelData.grid.endPoint;
								boolean blocked = model_.getElementAt(endPoint.x, endPoint.y)  != null;
								if ((blocked)) {
									boardController.actionQueue.flush();
									Config.markLevelPlayed(levelId);
								}else {
									model_.filled = true;
									((ActionQueue)callback).proceed(map);
								}
							}
						}else {
							{
								if ((level.getCondition().isBusy())) {
									int stoneCount = levelData.stoneCount;
									boardController.actionQueue.flush();
									Config.markLevelPlayed(levelId);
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
			case 1:
			{
				// Collects every cell that holds elements.
				ArrayList deaths = new ArrayList();
				Iterator<Cubicle> iterator_ = model_.cells.iterator();
				while(iterator_.hasNext()) {
					Cubicle cell = iterator_.next();
					if ((cell.hasNoElements())) {
						continue;
					}
				
					deaths.add(cell);
				}
				Iterator<Cubicle> iterator_1 = deaths.iterator();
				boolean canAccept = false;
				// Stops at the first collected cell whose canAccept is true. An empty list leaves
				// canAccept false, but the size check below then skips the effects.
				while((!canAccept) && (iterator_1.hasNext())) {
					Cubicle d = iterator_1.next();
					canAccept = d.canAccept();
				}
				// the filled cells only count as dead when none of them can accept
				if (!canAccept) {
					deaths1 = deaths;
				}
				if ((deaths1 != null) && (deaths1.size() > 0)) {
					GameLog.info("CheckDeathHandler() - finded deathCubicles.");
					Iterator<Cubicle> iterator_2 = deaths1.iterator();
					while(iterator_2.hasNext()) {
						Cubicle deathCell = iterator_2.next();
						// For each dead cell, a top covering plays "explode" once with its sound
						// and then hands off to CoveringSecondTask. An overlay is refreshed, and a
						// pending switch is toggled only if it is closed.
						CoveringActor covering = deathCell.topActor;
						if (!((covering) == null)) {
							String soundId = "triple/sound.covering.explode";
							AudioPlayer.playSound(soundId);
							String animationName = "explode";
							CoveringSecondTask secondTask = new CoveringSecondTask(covering);
							covering.setAnimationOnceWithCallback(animationName, secondTask);
						}
						Sprite overlay = deathCell.overlay;
						if (!((overlay) == null)) {
							overlay.refresh();
						}
						boolean hasPending = deathCell.hasPending();
						if ((hasPending)) {
							SwitchActor pending = deathCell.pending;
							boolean opened = pending.opened;
							if(!(opened)) {
								pending.toggle();
							}
						}
					}
				}
				((ActionQueue)callback).proceed(map);
				return;
			}
			case 2:
			{
				// The level's condition must be a GameScreen here.
				GameScreen gameScreen = (GameScreen)level.getCondition();
				boolean animationsOff = Config.animationsOff;
				if(!(animationsOff)) {
					Actor overlayActor = gameScreen.overlayActor;
					if(!((overlayActor) == null)) {
						overlayActor.remove();
						// Clearing the field means a later pass does nothing until a new overlay
						// actor is set.
						gameScreen.overlayActor = null;
						boolean animationsOffNow = Config.animationsOff;
						GameBoard board = gameScreen.board;
						if(!(animationsOffNow)) {
							if(!((board.stepList) == null)) {
								board.stepList.size++;
							}
						}
						gameScreen.refreshOverlay();
					}
				}
				((ActionQueue)callback).proceed(map);
				return;
			}
			case 3:
			{
				ArrayList deaths = new ArrayList();
				Iterator<Cubicle> iterator = model_.cells.iterator();
				while(iterator.hasNext()) {
					Cubicle cell = iterator.next();
					if ((cell.hasNoElements())) {
						continue;
					}
				
					deaths.add(cell);
				}
				List deaths1_ = deaths;
				Iterator<Cubicle> iterator1 = deaths.iterator();
				// switches are opened together only when every filled cell has one
				boolean isDeath = true;
				while((isDeath) && (iterator1.hasNext())) {
					Cubicle d = iterator1.next();
					// The loop stops at the first filled cell without a pending switch.
					isDeath = (d.pending) != null;
				}
				// For example, three filled cells that all have switches get their closed switches
				// opened. If one lacks a switch, the else branch toggles the switch of every
				// active filled cell that has one, whether it is open or closed.
				if (((isDeath) && (deaths1_ != null)) && (deaths1_.size() > 0)) {
					Iterator<Cubicle> iterator11 = deaths1_.iterator();
					while(iterator11.hasNext()) {
						Cubicle d = iterator11.next();
						SwitchActor pd = d.pending;
						boolean opened = pd.opened;
						if(!(opened)) {
							pd.toggle();
						}
					}
				}else {
					Iterator<Cubicle> iterator12 = model_.cells.iterator();
					while(iterator12.hasNext()) {
						Cubicle cell = iterator12.next();
						boolean active = cell.isActiveTarget();
						if (((active) && (!cell.hasNoElements())) && (cell.pending  != null)) {
							cell.pending.toggle();
						}
					}
				}
				((ActionQueue)callback).proceed(map);
				return;
			}
			default:
			{
				Iterator<Cubicle> iterator = model_.cells.iterator();
				while(iterator.hasNext()) {
					Cubicle cell = iterator.next();
					// Calls releaseNext on each active vending cell that holds elements.
					if (((cell.isActiveTarget()) && (!cell.hasNoElements())) && (cell instanceof VendingCubicle)) {
						((VendingCubicle)cell).releaseNext();
					}
				}
				((ActionQueue)callback).proceed(map);
				return;
			}
		}
	}
}
