/*
 * Builds one merge level's page. It loads the level's tmx map into a MergeRoom, then restores
 * saved progress or derives a finished layout. Next it binds the page and room layouts and creates
 * the MergeContext that owns the board. Once that context exists, it turns stored stars into cash1
 * items, refreshes hints and navigation buttons, and wires the listeners. The navigation groups
 * start pushed past their screen edges, and postProcessUI aligns each to the stage.
 */
package merge

import app.core.ActorUtils
import app.core.GameLog
import app.core.StringUtils
import app.core.UiBinder
import app.menu.IslandButton
import app.merge.MergeContext
import app.merge.MergeRoom
import app.merge2.InternalAssetLoader
import app.merge2.MergeProgress
import app.rank.MainPage
import app.ui.merge.MergeReminder
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.tiledmap.TiledMapDefinition
import merge.level.LevelFieldSet
import merge.level.MergeLevelData

final class MergePage(level: Int, val game: MainPage) :
    Group() {

    val ui = MergePageViews()

    private var toolbar: MergeReminder? = null

    /**
     * Overwritten from the constructor argument at the start of init; it selects the room layout
     * file.
     */
    private var level = 1

    lateinit var roomGroup: Group

    val model: MergeRoom

    /**
     * Still true when init runs, so the intro setup below happens on every construction.
     */
    var firstShow = true

    lateinit var controller: MergeContext

    lateinit var booki: IslandButton

    init {
        this.level = level
        // Level 3, for example, reads mapMerge/level_3.tmx.
        val levelFilePath = "mapMerge/level_" + level + ".tmx"
        val resolver = InternalFileHandleResolver()
        val levelData = MergeLevelData()
        val loader = InternalAssetLoader(resolver)
        loader.mapPath = levelFilePath
        val definition: TiledMapDefinition
        // A load failure is logged with the path and rethrown, so the page is never built without
        // a map definition.
        try {
            definition = loader.buildDefinition()
        } catch (e: Exception) {
            e.printStackTrace()
            GameLog.error("getLevelData() - Level file error,filePath=" + levelFilePath + ",e=" + e.toString())
            throw e
        }
        levelData.level = level
        levelData.sizeX = definition.sizeX
        levelData.sizeY = definition.sizeY
        levelData.dataMap = definition.dataMap
        levelData.tiledMapDefinition = definition
        model = MergeRoom(levelData)
        val mergeProgress = MergeProgress.getInstance()
        val setting = mergeProgress.state.roomData
        // Four cases apply. Enabled with a non-empty tag loads saved progress. Enabled with an
        // empty tag rebuilds the room as finished. Disabled with a tag loads saved progress.
        // Disabled without a tag keeps the fresh map.
        if (setting.enabled.get()) {
            if (StringUtils.isNotEmpty(setting.tag.get())) {
                mergeProgress.loadProgress2(model)
            } else {
                // Each cell's elements become its finishedElements, and its locks and coverings
                // are dropped.
                val levelData = model.levelData.dataMap
                levelData.keys.forEach { position ->
                    val info = levelData.get(position)
                    if (info != null) {
                        info["elements"] = info["finishedElements"]
                        info.remove("locks")
                        info.remove("coverings")
                    }
                }
                model.levelData.dataMap = levelData
                val activeElements = ArrayList<String>()
                model.roomConfig.elementCatalogs.forEach { s ->
                    s.types.forEach { o ->
                        activeElements.add(o.code)
                    }
                }
                val producersPlayed = ArrayList<String>()
                // Only producers from catalogs whose unlocked value is 0 are recorded.
                model.roomConfig.producerCatalogs.forEach { ground ->
                    if (ground.unlocked == 0) ground.producerInfos.forEach { elem ->
                        producersPlayed.add(elem.code)
                    }
                }
                val formedMultiCellElements = ArrayList<String>()
                // Collects distinct non-empty group names, so a group spread over several cells is
                // added once.
                levelData.keys.forEach { position ->
                    val info = levelData.get(position)
                    if (info != null) {
                        val groups = info["groups"]
                        if (StringUtils.isNotEmpty(groups) && !formedMultiCellElements.contains(
                                groups
                            )
                        ) formedMultiCellElements.add(groups!!)
                    }
                }
                if (!activeElements.isEmpty()) model.chainedElements.addAll(activeElements)
                if (!producersPlayed.isEmpty()) model.movedElements.addAll(producersPlayed)
                if (!formedMultiCellElements.isEmpty()) model.multiCellElements.addAll(
                    formedMultiCellElements
                )
            }
        } else if (StringUtils.isNotEmpty(setting.tag.get())) {
            mergeProgress.loadProgress2(model)
        }
        val path = "ui/page/merge_page.xml"
        // The lookups below rely on actor names defined in this layout.
        UiBinder.bind(this, path)
        ui.context = findActor("itemInfoGroup")
        ui.adRequestSize = findActor("leftGroup")
        ui.adUnitId = findActor("mergeButtonGroup")
        ui.adConfig = findActor("navGroup")
        ui.self = findActor("producerGroup")
        ui.contextProvider = findActor("reminderGroup")
        ui.sizeProvider = findActor("rightGroup")
        ui.loaderProvider = findActor("roomGroup")
        ui.requestProvider = findActor("next")
        ui.signalProvider = findActor("prev")
        ui.loaderSupplier = findActor("btnBook")
        val levelGroup = UiBinder.load("ui/room/room${this.level}.xml")
        booki = IslandButton()
        ui.sizeProvider.addActor(booki)
        ui.loaderProvider.addActor(levelGroup)
        toolbar = MergeReminder()
        ui.contextProvider.addActor(toolbar)
        // The reminder toolbar shows only on the level whose index equals the progress produceSeq.
        toolbar!!.isVisible = model.levelIndex == MergeProgress.getInstance().produceSeq

        roomGroup = levelGroup.findActor("mergeContentGroup")
        // 开始动画
        if (firstShow) {
            // Sets the intro start state. The room shrinks to 0.8. Each navigation group shifts
            // 300 units past the edge postProcessUI aligns it to: top goes up, top-left goes left,
            // top-right goes right, bottom goes down and bottom-right goes right.
            firstShow = false

            model.playIntro = false
            roomGroup!!.setScale(0.8f, 0.8f)

            ui.adConfig.moveBy(0f, 300f)
            ui.adRequestSize.moveBy(-300f, 0f)

            ui.sizeProvider.moveBy(300f, 0f)

            ui.adUnitId.moveBy(0f, -300f)
            ui.contextProvider.moveBy(300f, 0f)

        }
        // The context receives this page, so it is built after every UI field is filled.
        controller = MergeContext(model, this)
        val room = controller.board.model
        // 按星星数量在空格子上生成 cash1
        val theme = room.playerData.roomData
        if (theme.stars.get() > 0) {
            // Places up to stars cash1 items on randomly ordered empty cells. With 3 stars and 2
            // empty cells only 2 are placed, and stars still resets to 0 before the room is saved.
            val spawnPoints = room.mergeHelper.emptyPositions()
            //随机生成顺序
            spawnPoints.shuffle()
            var i = 0
            while (i < spawnPoints.size && i < theme.stars.get()) {
                val point = spawnPoints[i]
                val tile = room.mergeHelper.findByName("cash1")
                controller.board.spawnItem(point.x, point.y, tile)
                i++
            }
            theme.stars.set(0)
            // 保存星星被取走的状态
            MergeProgress.saveMergeProgress2(room)
        }
        // Hints and buttons refresh only after the spawned cash items are on the board.
        controller.board.refreshHints()
        refreshButtons()
        // 绑定部分事件
        ui.loaderSupplier.addListener(BookButtonListener(this@MergePage))
        toolbar!!.addListener(ToolbarListener(this@MergePage))
        ui.signalProvider.addListener(PrevListener(this@MergePage))
        ui.requestProvider.addListener(NextListener(this@MergePage))
        booki.addListener(BookPanelListener(this@MergePage))
    }
    /**
     * The prev and next buttons are hidden when produceSeq is 1. Otherwise prev turns grey at
     * levelIndex 1 or below, and next turns grey at levelIndex produceSeq or above. With
     * produceSeq 4 and levelIndex 4, prev is white and next is grey.
     */
    fun refreshButtons() {
        toolbar!!.updateReminder()
        val instance =
            model.playerData.roomData.enabled.get()
        ui.contextProvider.isVisible = instance
        val produceSeq = MergeProgress.getInstance().produceSeq
        if (produceSeq == 1) {
            ui.signalProvider.isVisible = false
            ui.requestProvider.isVisible = false
        } else {
            ui.signalProvider.isVisible = true
            ui.requestProvider.isVisible = true
            if (model.levelIndex <= 1) {
                ui.signalProvider.color = Color.GRAY
            } else {
                ui.signalProvider.color = Color.WHITE
            }
            if (model.levelIndex >= produceSeq) {
                ui.requestProvider.color = Color.GRAY
            } else {
                ui.requestProvider.color = Color.WHITE
            }
        }
    }

    /**
     * The page's groups and buttons as MainScreen moves them in and out of merge mode.
     */
    class MergePageViews {
        lateinit var context: Group
        lateinit var adRequestSize: Group
        lateinit var adUnitId: Group
        lateinit var adConfig: Group
        lateinit var self: Group
        lateinit var contextProvider: Group
        lateinit var sizeProvider: Group
        lateinit var loaderProvider: Group
        lateinit var requestProvider: Actor
        lateinit var signalProvider: Actor
        lateinit var loaderSupplier: Actor
    }

    /**
     * Aligns each navigation group to its stage edge or corner, using the controller's stage.
     */
    fun postProcessUI() {
        ActorUtils.alignToStage(
            ui.adConfig,
            controller.stage,
            Align.top
        )
        ActorUtils.alignToStage(
            ui.adRequestSize,
            controller.stage,
            Align.top or Align.left
        )
        ActorUtils.alignToStage(
            ui.sizeProvider,
            controller.stage,
            Align.top or Align.right
        )
        ActorUtils.alignToStage(
            ui.adUnitId,
            controller.stage,
            Align.bottom
        )
        ActorUtils.alignToStage(
            ui.contextProvider,
            controller.stage,
            Align.bottom or Align.right
        )
    }
}
