/*
 * Turns presses, drags and taps on the ground layer into actions on the merge board. touchDown
 * picks the element under the pointer as the room's selection, unless it is covered or locked. pan
 * then drags that element and shows the placement selector while its centre is over an acceptable
 * cell. touchUp chooses among merging, placing, storing, following a hint pair, paying out and
 * snapping back, then re-sorts the bottom bar and schedules a merge check. Outside merging mode, a
 * tap opens the merge game instead. The selection is held on the room (mapData.selected), so pan
 * and touchUp act only on what touchDown chose.
 */
package app.board2

import app.core.AudioPlayer
import app.core.GameLog
import app.grid.CashActor
import app.grid.EnergyActor
import app.ui.grid.GridActor
import app.ui.grid.GroundTile
import app.ui.grid.TargetTile
import app.merge.MergeContext
import app.merge2.MergeProgress
import app.merge.MergeRoom
import app.catalog.Tile
import app.merge.CoinPickListener
import app.merge.DelayedCallbackTask
import app.merge.ReminderPair
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VScreen
import cn.lorrolix.frame.data.fields.IntField
import cn.lorrolix.merge.entity.GridType
import cn.lorrolix.screens.MainScreen
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import com.lorrolix.common.LorroLix
import game.merge.PlacementChecker
import game.merge.ElementMergeRunnable
import game.merge.MergeElementsRunnable
import game.merge.ResetStateRunnable
import java.util.ArrayList
import java.util.Collections
import placement.DistanceComparator
import placement.MapSearch
import widget.CoinFlyEffectCounted
import widget.CoinSpawner
import widget.TipPopup

class BoardGestureListener(private val owner: GroundLayer?) : ActorGestureListener() {
    override fun pan(event: InputEvent?, x: Float, y: Float, deltaX: Float, deltaY: Float) {
        // Dragging only works in merging mode. Outside it, pan does nothing.
        if (owner!!.board!!.merging) {
            val selected: GridActor? = owner.board!!.selected
            if (selected != null) {
                // A covered or locked selection stays where it is, because pan returns before
                // moving it.
                if (selected.covering != null || selected.lock != null) {
                    return
                }
                val context: MergeContext = selected.screen!!.board.tutorial.gameContext
                // The actor moves by the pan delta that this listener receives.
                selected!!.moveBy(deltaX, deltaY)

                //判断是否要显示提示
                val tileType: String? = selected!!.tile.gridType
                // Only elements whose tile has a grid type update the selector while dragging. For
                // other elements, the selector is left as it was.
                if (tileType != null) {
                    val gridType: GridType? = GridType.getGridType(tileType)
                    // The hovered cell is taken from the dragged actor's centre, converted into
                    // producerBoard coordinates, not from the finger position. For example, a
                    // 100×100 actor uses local point (50, 50).
                    val center: Vector2? = selected
                        .localToActorCoordinates(context.board.producerBoard,
                            Vector2(selected!!.width / 2, selected!!.height /
                                    2
                            )
                        )
                    val location: GroundTile? = context.board.findItemAt(center!!.x, center.y)
                    val tutorial: PlacementChecker = selected!!.screen!!.board.tutorial
                    // The selector appears only when three things hold: there is ground under the
                    // centre, the type string maps to a GridType, and canPlace accepts that cell.
                    // In every other case it is hidden.
                    if (location != null && gridType != null && tutorial!!.canPlace(
                            location.gridX,
                            location.gridY, selected
                        )
                    ) {
                        context.board.showSelector(location.gridX, location.gridY, gridType)
                    } else {
                        context.board.hideSelector()
                    }
                }

                // The actor is hidden while the context says it can be stored, and shown again as
                // soon as canStore turns false.
                selected!!.isVisible = !context.canStore(selected)
            }
        }
    }

    override fun tap(event: InputEvent?, x: Float, y: Float, count: Int, button: Int) {
        // When the board is not merging, any tap switches to the merge game, but only if the
        // current screen is MainScreen.
        if (!owner!!.board!!.merging) {
            //start merge game.
            val screen: VScreen? =
                GameHolder.get().getCurrScreen()
            if (screen is MainScreen) {
                AudioPlayer.playSound("common/sound.button.click")
                (screen as MainScreen).goMerge()
            }
        } else {
            // In merging mode, onTap receives the ground tile under the tap point. That tile is
            // null when the tap falls outside the grid.
            val game: MergeContext? = owner.level
            val location: GroundTile? = game!!.board.findItemAt(x, y)
            game.onTap(location)
        }
    }

    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
        GameLog.debug("touchDown,.....")
        // Every press in merging mode first clears the old selection and hides the selector. A
        // press on empty ground therefore leaves nothing selected.
        if (owner!!.board!!.merging) {
            val tutorial: PlacementChecker = owner.level!!.board.tutorial

            val mapData: MergeRoom? = tutorial.mapData
            mapData!!.selected = null

            val context: MergeContext? = tutorial.gameContext
            context!!.board.hideSelector()

            //根据坐标选中元素
            val location: GroundTile? = context.board.findItemAt(x, y)
            if (location != null) {
                val element: GridActor? = mapData.findElement(location.gridX, location.gridY)
                // An element is selected only if it has no covering, has no lock of its own, and
                // the room finds no lock at its grid cell.
                if (element != null && element.covering == null && element.lock == null && element.room!!.findLock(
                        element!!.gridX,
                        element.gridY
                    ) == null
                ) {
                    // The selection is written to the room reached through the element's own
                    // screen. pan and touchUp read it from there.
                    element!!.screen!!.board.tutorial.mapData!!.selected = element
                }
            }
        }
    }

    override fun touchUp(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
        GameLog.debug("touchUp,.....")
        if (owner!!.board!!.merging) {
            val tutorial: PlacementChecker = owner.level!!.board.tutorial
            val mapData: MergeRoom? = tutorial.mapData
            // A release without a selection from touchDown does nothing.
            val selected: GridActor? = mapData!!.selected
            if (selected != null) {
                //根据坐标把选中元素移动到位

                val context: MergeContext? = tutorial.gameContext
                var desc: GridActor?

                val center: Vector2? = selected
                    .localToActorCoordinates(
                        context!!.board.producerBoard,
                        Vector2(
                            selected.width / 2, selected.height / 2
                        )
                    )
                // As in pan, the drop cell comes from the actor's centre in producerBoard
                // coordinates, not from the release point.
                val location: GroundTile? = context.board.findItemAt(center!!.x, center.y)

                // These flags decide the outcome. merging means an animated merge has started, so
                // everything below is skipped. placed moves the actor onto the cell. stored means
                // it went into storage. needback means it was dropped on its own cell and no
                // partner was found.
                var placed: Boolean = false
                var merging: Boolean = false
                var stored: Boolean = false
                var needback: Boolean = false
                if (location != null) {
                    val element: GridActor? = mapData.findElement(location.gridX, location.gridY)
                    if (element != null) {
                        desc = element
                        //优先找其他邻居而非自己
                        if (selected === element) {
                            val search: MapSearch? = mapData.mergeHelper
                            val partners = ArrayList<GridActor>()
                            for (candidate in search!!.map!!.elements) {
                                if (MapSearch.findMergePartner(selected, candidate) != null) {
                                    partners.add(candidate)
                                }
                            }
                            // Sorting is needed only with two or more candidates. With none, desc
                            // becomes null and needback is set.
                            if (partners.size > 1) {
                                Collections.sort(partners, DistanceComparator(search, selected))
                            }
                            desc = if (partners.size > 0) partners[0] else null
                        }
                        if (desc != null) {
                            val helper: MapSearch? = mapData.mergeHelper
                            // A non-null tile means the pair merges into that tile. Otherwise the
                            // drop onto the occupied cell falls back to canPlace.
                            val newTile: Tile? = MapSearch.findMergePartner(selected, desc)
                            if (newTile != null) {
                                merging = true
                                GameLog.debug("合成新元素")
                                AudioPlayer.playSound("merge/sound.merge")
                                // The actor slides to the partner's position over 0.2 s, and
                                // MergeElementsRunnable runs only after that move ends.
                                selected!!.addAction(
                                    Actions.sequence(
                                        Actions.moveTo(desc!!.x, desc.y, 0.2f),
                                        Actions.run(
                                            MergeElementsRunnable(
                                                tutorial,
                                                selected, desc, newTile
                                            )
                                        )
                                    )
                                )
                            } else {
                                placed = tutorial.canPlace(location.gridX, location.gridY, selected)
                            }
                        } else {
                            needback = true
                        }
                    } else {
                        // An empty cell accepts the drop whenever canPlace does.
                        placed = tutorial.canPlace(location.gridX, location.gridY, selected)
                    }
                }

                if (!merging) {
                    if (placed) {
                        // placed is only ever set inside the non-null location branch, so location
                        // is present here.
                        selected!!.placeAt(location!!.gridX, location.gridY)
                        context.board.hideSelector()
                    } else {
                        val tile: Tile? = selected!!.tile
                        // needback is false for drops outside the grid, for refused placements,
                        // and for occupied cells where no merge was possible.
                        if (!needback) {
                            // An element is stored only when the context accepts it and the saved
                            // list is shorter than storageCapacity. For example, with capacity 5
                            // and 4 saved codes, the tile code becomes the fifth entry and the
                            // list is saved.
                            if (context.canStore(selected)) {
                                val progress: MergeProgress? = MergeProgress.getInstance()
                                val tileName: String? = tile!!.code
                                val capacity: Int =
                                    progress!!.state.storageCapacity.get()
                                val finishedGroups: java.util.ArrayList<Any?>? =
                                    progress.finishedGroups
                                if (finishedGroups!!.size < capacity) {
                                    finishedGroups.add(tileName)
                                    progress.saveStorageElements(finishedGroups)
                                    stored = true
                                }
                                if (stored) {
                                    context.removeElement(selected)
                                    context.refreshStorage()
                                } else {
                                    // When storage is full, the actor is shown again and a
                                    // storage-full tip pops up above the top centre of the storage
                                    // bar.
                                    selected!!.isVisible = true
                                    val storageBar = context.storageBar
                                    val topPosition: Vector2 =
                                        storageBar.localToStageCoordinates(
                                            Vector2(
                                                storageBar.width / 2,
                                                storageBar.height
                                            )
                                        )
                                    val text = LorroLix.localization.getString("vmerge/ms_storage_full")
                                    TipPopup.show(
                                        text,
                                        topPosition.x,
                                        topPosition.y,
                                        2,
                                        context.stage
                                    )
                                }
                            }

                            // A stored element stays hidden. Any other element is shown, snapped
                            // back to its own cell, and has the selector shown over it with its
                            // tile's grid type.
                            selected!!.isVisible = !stored
                            if (!stored) {
                                selected!!.placeAt(selected!!.gridX, selected!!.gridY)
                                context.board.showSelector(
                                    selected!!.gridX,
                                    selected!!.gridY,
                                    GridType.getGridType(
                                        tile!!.gridType
                                    )
                                )
                            }
                        } else {
                            // This branch handles an actor dropped on its own cell with no
                            // partner. A hint pair set up for this actor takes precedence;
                            // otherwise the element may pay out.
                            val config: ReminderPair? = mapData.hintPair
                            // A pending move applies only to the actor it was set up for. The
                            // actor is given the target's grid cell first and then animated there;
                            // the selector hides when it arrives.
                            if (config != null && config.first == selected) {
                                val actor: GridActor = config.first
                                val target: TargetTile =
                                    config.second
                                val gridX: Int = target.gridX
                                val gridY: Int = target.gridY
                                val cellPos: Vector2? = LayoutUtils.toPosition(
                                    mapData.levelData!!, gridX,
                                    gridY
                                )
                                actor.setGridPosition(gridX, gridY)
                                actor.addAction(
                                    Actions.sequence(
                                        Actions.moveTo(
                                            cellPos!!.x,
                                            cellPos.y, 0.2f
                                        ), Actions.run { context.board.hideSelector() }
                                    )
                                )
                            } else {
                                // Only elements whose canMerge returns true pay out. Any other
                                // element gets the plain grid selector over the release cell and
                                // snaps back.
                                if (selected!!.canMerge()) {
                                    if (selected is CashActor) {
                                        // A cash element passes its reward to spawnCoins and is
                                        // not removed on this path.
                                        context.spawnCoins(10, selected)
                                    } else if (selected is EnergyActor) {
                                        // The grade is clamped to 1..5 and used to index
                                        // cashRewards. For example, grade 7 uses cashRewards[4],
                                        // and grade 0 uses cashRewards[0].
                                        val level: Int = MathUtils.clamp(tile!!.grade, 1, 5)
                                        val coins: Int = MergeProgress.cashRewards[level -
                                                1]
                                        //remove the element
                                        context.removeElement(selected)
                                        // A reward of zero or less removes the element without any
                                        // flying coins. The effect also needs the context to have
                                        // a coinItem.
                                        if (coins > 0) {
                                            val rankView = context.coinItem
                                            if (rankView != null) {
                                                val startPos: Vector2 = selected
                                                    .localToStageCoordinates(
                                                        Vector2(
                                                            selected.width / 2, selected.height /
                                                                    2
                                                        )
                                                    )
                                                val endPos = rankView.iconCenter
                                                // The reward is split into parts, and the spawner is
                                                // created with the count of parts. Both the per-coin
                                                // listener and the finish callback are bound to the
                                                // coin item.
                                                val parts = CoinSpawner.split(coins)
                                                val spawner: CoinSpawner =
                                                    CoinFlyEffectCounted(parts!!.size)
                                                spawner.staggerDelay = 0.1f
                                                spawner.moveDuration = 0.30f
                                                spawner.spreadRadius = 30f
                                                spawner.startPosition = startPos
                                                spawner.targetPosition = endPos
                                                spawner.listener = CoinPickListener(rankView, parts)
                                                spawner.onFinished = DelayedCallbackTask(rankView)
                                                // The spawner is added to the effect layer before
                                                // start is called.
                                                context.effectLayer!!.addActor(spawner)
                                                spawner.start()
                                            }
                                        }
                                        context.board.hideSelector()
                                    }
                                    // After any payout, cash or energy, ResetStateRunnable runs 2
                                    // s later on the board.
                                    context.board.addAction(
                                        Actions.delay(
                                            2f,
                                            Actions.run(
                                                ResetStateRunnable(
                                                    tutorial
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    // needback can only be true when location was non-null, so the
                                    // release cell exists here.
                                    context.board.showSelector(
                                        location!!.gridX,
                                        location.gridY, GridType.grid
                                    )
                                    selected!!.placeAt(selected!!.gridX, selected!!.gridY)
                                }
                            }
                        }
                    }
                }

                // Every release that had a selection re-sorts the bottom bar's children into grid
                // order. An exception from the comparator is printed so that the release still
                // finishes.
                val bottomBar: Group = context.board.bottomBar!!

                try {
                    bottomBar.children.sort(ActorGridOrderComparator())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Clearing the selection means a later pan without a new touchDown moves nothing.
                mapData.selected = null

                // ElementMergeRunnable runs 0.3 s later, which is after the 0.2 s merge or hint
                // move has ended.
                context.board.addAction(
                    Actions.delay(
                        0.3f,
                        Actions.run(ElementMergeRunnable(tutorial))
                    )
                )
            }
        }
    }
}
