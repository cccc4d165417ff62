/*
 * Spawns the level's next item group onto the board. It takes the first group from
 * levelData.itemGroups and picks random free stack cells. It splits the group's element infos
 * among those cells, flies each new element from the stage centre to its slot, and attaches it on
 * arrival. One second after launch, filled is set and onFinish runs. With no group or no free
 * cell, onFinish runs at once and filled is left unchanged.
 */
package app.game.rules;

import app.cubicle.Cubicle;
import app.cubicle.StackCubicle;
import app.game.factory.ElementFactory;
import app.game.state.CoveringActor;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CubeSpawnTask implements Runnable {
	public final BalloonHandler owner;
	public final Runnable onFinish;

	public CubeSpawnTask(BalloonHandler owner, BalloonCallback onFinish) {
		super();
		this.owner = owner;
		this.onFinish = onFinish;
	}
	
	@Override
	public final void run(){
		HashMap groups = null;
		BalloonHandler owner_ = this.owner;
		GameBoard model_ = owner_.model;
		List itemGroups = model_.levelData.itemGroups;
		if ((itemGroups != null) && (itemGroups.size() > 0)) {
			List itemGroups1 = model_.levelData.itemGroups;
			// The group is removed from itemGroups, so each run consumes one group.
			List remove = (List)itemGroups1.remove(0);
			// the next item group is spread over 3 to 6 random free stack cells
			int groupCount = MathUtils.random(3, 6);
			// Free means a StackCubicle with no top covering and no pending switch.
			ArrayList available = new ArrayList();
			Iterator<Cubicle> iterator = model_.cells.iterator();
			while(iterator.hasNext()) {
				Cubicle cell = iterator.next();
				if ((cell instanceof StackCubicle)) {
					CoveringActor top = cell.topActor;
					if ((top) == null) {
						if(!(cell.hasPending())) {
							available.add(cell);
						}
					}
				}
			}
			Collections.shuffle(available);
			ArrayList targetCells = new ArrayList();
			int i = 0;
			// Takes the first groupCount shuffled cells, or fewer if fewer are free.
			while((i < groupCount) && (i < available.size())) {
				targetCells.add(available.get(i));
				i = i + 1;
			}
			if (!targetCells.isEmpty()) {
				Collections.shuffle(remove);
				// Each cell first gets size / cells elements by integer division, then the rest
				// are dealt round-robin from the first cell. For example, 8 elements over 3 cells
				// give 2 each, and the last 2 go to cells 0 and 1, ending with 3, 3 and 2.
				int perCell = remove.size() / targetCells.size();
				HashMap assigned = new HashMap();
				Iterator<Cubicle> iterator1 = targetCells.iterator();
				while(iterator1.hasNext()) {
					Cubicle c = iterator1.next();
					assigned.put(c, new ArrayList());
				}
				Iterator<Cubicle> iterator11 = targetCells.iterator();
				while(iterator11.hasNext()) {
					Cubicle target = iterator11.next();
					List list = (List)assigned.get(target);
					while((list.size() < perCell) && (remove.size() > 0)) {
						list.add(remove.remove(0));
					}
				}
				int cellIndex = 0;
				while(remove.size() > 0) {
					ElementInfo elem = (ElementInfo)remove.remove(0);
					((List)assigned.get(targetCells.get(cellIndex))).add(elem);
					cellIndex = (cellIndex + 1) % targetCells.size();
				}
				groups = assigned;
			}
		}
		GameLevelHost level = owner_.level;
		if ((groups != null) && (!groups.isEmpty())) {
			Iterator<Cubicle> groupIterator = groups.keySet().iterator();
			while(groupIterator.hasNext()) {
				Cubicle targetCell = groupIterator.next();
				List elements = (List)groups.get(targetCell);
				// New elements fill rows above the cell's highest row: posX starts at maxRow()+1
				// and posY cycles 0 to 2, moving to the next row after every three. For example,
				// maxRow 1 with 4 elements gives (2,0), (2,1), (2,2) and (3,0).
				int startRow = targetCell.maxRow() + 1;
				int y = 0;
				Iterator<ElementInfo> infoIterator = elements.iterator();
				while(infoIterator.hasNext()) {
					ElementInfo info = infoIterator.next();
					info.posX = startRow;
					info.posY = y;
					y = y + 1;
					if (y == 3) {
						startRow = startRow + 1;
						y = 0;
					}
					ElementActor elementActor = ElementFactory.createElement(info);
					elementActor.game = level;
					elementActor.model = level.getGameData();
					// The cell stays locked and the element untouchable until CubeAttachTask runs
					// at the end of the 0.3 s move.
					targetCell.locked = true;
					Touchable disabled = Touchable.disabled;
					elementActor.setTouchable(disabled);
					int posY = elementActor.info.posY;
					float targetX = ElementActor.getColumnX(posY);
					Stage stage = level.getStage();
					float stageW = stage.getWidth();
					float centerX = stageW / 2.0f;
					Stage stage1 = level.getStage();
					float stageH = stage1.getHeight();
					float centerY = stageH / 2.0f;
					// The slot's column x at y 0 is converted to stage coordinates because the
					// actor flies on the stage; alignment 1 centres the actor on the stage centre.
					Vector2 localPos = targetCell.localToStageCoordinates(new Vector2(targetX, 0.0f));
					elementActor.setPosition(centerX, centerY, 1);
					float moveDuration = 0.3f;
					MoveToAction moveTo = Actions.moveTo(localPos.x, localPos.y, moveDuration);
					CubeAttachTask attachTask = new CubeAttachTask(targetCell, elementActor);
					RunnableAction runnable = Actions.run(attachTask);
					SequenceAction seq = Actions.sequence(moveTo, runnable);
					elementActor.addAction(seq);
					Stage stage2 = level.getStage();
					stage2.addActor(elementActor);
				}
			}
			// The 1 s delay is longer than the 0.3 s flights, so filled is set and onFinish runs
			// after the elements are due to land.
			float delay = 1.0f;
			Stage finishStage = level.getStage();
			final CubeSpawnTask this_ = this;
			Runnable r = new Runnable(){
				@Override
				public void run(){
					BalloonHandler owner = this_.owner;
					GameBoard model = owner.model;
					model.filled = true;
					Runnable onFinish = this_.onFinish;
					if(!((onFinish) == null)) {
						onFinish.run();
					}
				}
			};
			RunnableAction r1 = Actions.run(r);
			DelayAction d = Actions.delay(delay, r1);
			finishStage.addAction(d);
		}else {
			// With no group or no free cell, the chain resumes at once without setting filled.
			Runnable onFinish1 = this.onFinish;
			if(!((onFinish1) == null)) {
				onFinish1.run();
			}
		}
	}
}
