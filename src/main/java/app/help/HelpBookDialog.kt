package app.help

import cn.lorrolix.frame.EUIDialog
import cn.lorrolix.ui.actors.TabButton
import cn.lorrolix.ui.actors.TabGroup
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.utils.Scaling
import com.lorrolix.common.LorroLix
import app.effects.FlyEffectUtil
import app.core.ActorUtils
import app.core.UiBinder
import app.catalog.ElementCatalogInfo
import app.catalog.ProducerInfo
import app.catalog.ProducerCatalogInfo
import app.catalog.Tile
import layouts.ActivityLayout
import layouts.IconItemLayout
import app.ui3.MenuBarLayout
import layouts.SlotOverlay
import layouts.UpgradeOverlay
import app.merge.MergeContext
import placement.MapSearch
import placement.RankComparator

/**
 * elementsByGroup, rootProducers and groups are filled by the init block at the end; initUI reads
 * them, so it must run after construction.
 */
class HelpBookDialog(context: MergeContext, element: Tile?) : EUIDialog() {
    lateinit var tabGroup: TabGroup
    val layout = MenuBarLayout(2)
    var selectedElement: Tile?
    var selectedProducer: Producer? = null
    val model = context.room
    val tabButtons = ArrayList<TabButton>()
    val elementsByGroup: HashMap<ElementCatalogInfo, ArrayList<Tile>>
    val rootProducers: ArrayList<ProducerCatalogInfo>
    val groups: ArrayList<ElementCatalogInfo>

    inner class ElementInfoItem(tile: Tile?) : Group() {
        init {
            val iconLayout = IconItemLayout(2)
            UiBinder.bind(this, "elementHelpItem2")
            iconLayout.bind(this)
            // tile must be non-null; a name missing from mergeHelper throws here.
            val child = ActorUtils.imageOf(tile!!.image)
            val scaling = Scaling.fit
            val res = scaling.apply(
                child.width, child.height,
                (iconLayout.originIconFactory as Group).width,
                (iconLayout.originIconFactory as Group).height
            )
            child.setSize(res.x, res.y)
            (iconLayout.originIconFactory as Group).addActor(child)
            ActorUtils.centerHorizontally(child, child.parent)
        }
    }

    inner class ElementHelpItem(val element: Tile) : Group() {

        val helpItemLayout: UpgradeOverlay = UpgradeOverlay(0)

        val dialog: HelpBookDialog
            get() = this@HelpBookDialog

        init {
            UiBinder.bind(this, "elementHelpItem")
            helpItemLayout.bind(this)

            val actor = ActorUtils.imageOf(element.image)
            val info = helpItemLayout.infoLabel as Group
            val res = Scaling.fit.apply(
                actor.width, actor.height,
                info.width, info.height
            )
            actor.setSize(res.x, res.y)
            (helpItemLayout.infoLabel as Group).addActor(actor)
            ActorUtils.centerHorizontally(actor, actor.parent)
            // Only elements in chainedElements show their image; others show the lock image, and
            // clicks on them play the shake action.
            if (model.chainedElements.contains(element.name)) {
                (helpItemLayout.lockOrDelete as Image).isVisible = false
                (helpItemLayout.infoLabel as Group).isVisible = true
            } else {
                (helpItemLayout.lockOrDelete as Image).isVisible = true
                (helpItemLayout.infoLabel as Group).isVisible = false
            }

            (helpItemLayout.selectOrSell as Image).isVisible = false
            // The highlight reads selectedElement at creation, so items must be rebuilt after the
            // selection changes.
            if (element == selectedElement) {
                (helpItemLayout.selectOrSell as Image).isVisible = true
            }

            addListener(ShowHelpClickListener(this))
        }
    }

    inner class ProducerInfoItem(val producer: Producer) : Group() {
        init {
            UiBinder.bind(this, "producerInfoItem")
            findActor<Image>("producer").setDrawable(ActorUtils.drawableOf(producer.image))

            addListener(SlotClickListener(this))
        }
    }

    override fun getPageConfigPath(): String {
        return "ui/dialog/merge/help_book_dialog.xml"
    }

    inner class HelpTabButton(val element: Tile?, val producer: Producer?) : TabButton() {
        val layout: ActivityLayout = ActivityLayout(0)

        init {
            UiBinder.bind(this, "helTabBtn")
            layout.bind(this)
            // With neither element nor producer the image is built from null.
            val actor = ActorUtils.imageOf(
                if (element != null) {
                    element.image
                } else if (producer != null) {
                    producer.image
                } else {
                    null
                }
            )
            val res = Scaling.fit.apply(
                actor.width, actor.height,
                layout.wrapper.width, layout.wrapper.height
            )
            actor.setSize(res.x, res.y)
            layout.wrapper.addActor(actor)
            ActorUtils.centerHorizontally(actor, actor.parent)
            addListener(ActionClickListener(this))
        }

        override fun setState(state: TabButton.State) {
            when (state) {
                TabButton.State.on -> {
                    layout.icon.isVisible = true
                    layout.backgroundIcon.isVisible = false
                }

                TabButton.State.off -> {
                    layout.icon.isVisible = false
                    layout.backgroundIcon.isVisible = true
                }

                else -> {}
            }
        }
    }

    inner class ProducerHelpItem(val producer: Producer) : Group() {
        val helpItem2Layout: SlotOverlay = SlotOverlay(1)

        val dialog: HelpBookDialog
            get() = this@HelpBookDialog

        init {
            UiBinder.bind(this, "producerHelpItem")
            helpItem2Layout.bind(this)

            val actor = ActorUtils.imageOf(producer.image)
            val wrapper = helpItem2Layout.contentWrapper as Group
            val res = Scaling.fit.apply(
                actor.width, actor.height,
                wrapper.width, wrapper.height
            )
            actor.setSize(res.x, res.y)
            (helpItem2Layout.contentWrapper as Group).addActorAt(0, actor)
            ActorUtils.centerHorizontally(actor, actor.parent)
            // Producers whose id is in movedElements are shown; others show offImage, mirroring
            // the element items.
            if (model.movedElements.contains(producer.id)) {
                (helpItem2Layout.offImage as Image).isVisible = false
                (helpItem2Layout.contentWrapper as Group).isVisible = true
            } else {
                (helpItem2Layout.offImage as Image).isVisible = true
                (helpItem2Layout.contentWrapper as Group).isVisible = false
            }
            (helpItem2Layout.onImage as Image).isVisible = false
            if (producer == selectedProducer) {
                (helpItem2Layout.onImage as Image).isVisible = true
            }

            addListener(ProducerClickListener(this))
        }
    }

    override fun initUI() {
        layout.bind(this)

        for (group in groups) {
            // Every group comes from elementsByGroup's keys and holds at least one tile, so the !!
            // and the last index are safe for these keys.
            val list = elementsByGroup[group]!!
            // Lists are sorted by RankComparator, so the last tile stands for the group on its
            // tab.
            val blueprint = list[list.size - 1]
            tabButtons.add(HelpTabButton(blueprint, null))
        }
        for (producer in rootProducers) {
            val maxLevel = model.mergeHelper.maxItem(producer)
            tabButtons.add(HelpTabButton(null, maxLevel))
        }
        tabGroup = TabGroup(tabButtons)
        tabGroup.buttonSpacing = 5f
        tabGroup.layoutButtons()
        // The tab strip sits centred vertically when it fits; otherwise it goes into a scroll pane
        // sized to the tab area.
        if (tabGroup.width < (layout.tabArea as Group).width) {
            tabGroup.setPosition(0f, (layout.tabArea as Group).height / 2 - tabGroup.height / 2)
            (layout.tabArea as Group).addActor(tabGroup)
        } else {
            val pane = ScrollPane(tabGroup)
            pane.setSize((layout.tabArea as Group).width, (layout.tabArea as Group).height)
            (layout.tabArea as Group).addActor(pane)
            ActorUtils.centerInParent(pane)
        }

        if (selectedElement == null) {
            // With no initial element, the last-ranked tile of the first group by name is shown;
            // this throws if there are no groups.
            val list = elementsByGroup[groups[0]]!!
            selectedElement = list[list.size - 1]
        }
        showElementHelp(selectedElement!!)
    }

    fun showElementHelp(element: Tile) {
        updateTabSelection(element, null)

        val title = element.group.title
        val dialogLayout = layout
        (dialogLayout.titleLabel as Label).setText(LorroLix.localization.c(title))
        (dialogLayout.gradeLabel as Label).setText(LorroLix.localization.c("vmerge/label_grade") + " " + element.level)

        selectedElement = element

        // Step 2 - display items in this group on contentWrapper
        val group = element.group
        // Content is cleared first so repeated calls replace the page instead of stacking.
        dialogLayout.content.clearChildren()

        val list = ArrayList<Actor>()

        val items: Array<ElementHelpItem> = group.elements.map { ElementHelpItem(it) }.toTypedArray()
        val group_ = Group()
        val space_ = 20F
        FlyEffectUtil.arrange(group_, 4, space_, space_, *items)
        list.add(group_)

        // produced by
        val line = model.mergeHelper.findGroupFor(element)
        // The producer line is shown only when the element belongs to one; its max item stands for
        // it.
        val producer = if (line == null) null else model.mergeHelper.maxItem(line)
        if (producer != null) {
            list.add(kotlin.jvm.internal.f_2.H("sepLineGenerated"))

            val infoItem = ProducerInfoItem(producer)
            list.add(infoItem)
        }

        // should scroll
        val windowGroup = Group()
        windowGroup.width = dialogLayout.content.width
        var currentY = 10f
        // Actors are placed from the last to the first, bottom up, so the first list item ends on
        // top; each has a 10-unit gap, starting at 10.
        var i = list.size - 1
        while (i >= 0) {
            val actor = list[i]
            actor.setPosition(windowGroup.width / 2 - actor.width / 2, currentY)
            windowGroup.addActor(actor)
            currentY += actor.height + 10
            i--
        }
        // Example: two actors 100 and 40 tall give 10 + 50 + 110 = 170.
        windowGroup.height = currentY
        // Taller than the content area means scrolling; otherwise the group is pinned to the top
        // and centred horizontally.
        if (windowGroup.height > dialogLayout.content.height) {
            val scroll = ScrollPane(windowGroup)
            scroll.setSize(dialogLayout.content.width, dialogLayout.content.height)
            dialogLayout.content.addActor(scroll)
            ActorUtils.centerInParent(scroll)
        } else {
            dialogLayout.content.addActor(windowGroup)
            windowGroup.setPosition(dialogLayout.content.width / 2 - windowGroup.width / 2, dialogLayout.content.height - windowGroup.height)
        }
    }

    fun showProducerHelp(producer: Producer) {
        updateTabSelection(null, producer)
        val group_ = producer.group
        val dialogLayout = layout
        (dialogLayout.titleLabel as Label).setText(LorroLix.localization.c(group_.title))
        (dialogLayout.gradeLabel as Label).setText(LorroLix.localization.c("vmerge/label_grade") + " " + producer.grade)
        selectedProducer = producer
        dialogLayout.content.clearChildren()
        val list = ArrayList<Actor>()

        // item 1 - blueprint levels, (with help info), constant
        var space_ = 20F
        val items = producer.group.producers.map { ProducerHelpItem(it) }.toTypedArray()
        val group1_ = Group()
        FlyEffectUtil.arrange(group1_, 4, space_, space_, *items)
        list.add(group1_)

        // item 2 - separator, constant
        list.add(kotlin.jvm.internal.f_2.H("sepLineProduces"))

        // item 3 - elements level 1, constant
        val list2 = ArrayList<Actor>()
        for (output in producer.outputs) {
            val tile = model.mergeHelper.findByName(output.name)
            val infoItem = ElementInfoItem(tile)
            list2.add(infoItem)
        }
        val e_array = list2.toTypedArray()
        val group2_ = Group()
        FlyEffectUtil.arrange(group2_, 4, space_, space_, *e_array)
        list.add(group2_)

        val nextProducer = MapSearch.nextSibling(producer)
        if (nextProducer != null) {
            // item 4 - separator, cond
            val separator = kotlin.jvm.internal.f_2.H("sepLineProducesNextLevel")

            // item 5 - elements level 2, cond
            val list3 = ArrayList<Actor>()
            for (output in nextProducer.outputs) {
                val tile = model.mergeHelper.findByName(output.name)
                val infoItem = ElementInfoItem(tile)
                list3.add(infoItem)
            }
            val e2_array = list3.toTypedArray()
            val group3_ = Group()
            FlyEffectUtil.arrange(group3_, 4, space_, space_, *e2_array)
            // group3_ is added to content here and again through windowGroup below; the later
            // addActor moves it, so the position set here is replaced.
            dialogLayout.content.addActor(group3_)
            group3_.setPosition(
                dialogLayout.content.width / 2 - group3_.width / 2,
                separator.y - group3_.height
            )
            list.add(separator)
            list.add(group3_)
        }

        val windowGroup = Group()
        windowGroup.width = dialogLayout.content.width
        var currentY = 10f
        var i = list.size - 1
        while (i >= 0) {
            val actor = list[i]
            actor.setPosition(windowGroup.width / 2 - actor.width / 2, currentY)
            windowGroup.addActor(actor)
            currentY += actor.height + 10
            i--
        }
        windowGroup.height = currentY
        if (windowGroup.height > dialogLayout.content.height) {
            val scroll = ScrollPane(windowGroup)
            scroll.setSize(dialogLayout.content.width, dialogLayout.content.height)
            dialogLayout.content.addActor(scroll)
            ActorUtils.centerInParent(scroll)
        } else {
            dialogLayout.content.addActor(windowGroup)
            windowGroup.setPosition(dialogLayout.content.width / 2 - windowGroup.width / 2, dialogLayout.content.height - windowGroup.height)
        }
    }

    /**
     * Groups are ordered by name so the tab order and the default first group are stable.
     */
    class GroupNameComparator : Comparator<ElementCatalogInfo> {
        override fun compare(o1: ElementCatalogInfo, o2: ElementCatalogInfo): Int {
            return o1.name.compareTo(o2.name)
        }
    }

    fun updateTabSelection(selectedElement: Tile?, selectedProducer: Producer?) {
        if (selectedElement != null) {
            for (tabButton in tabButtons) {
                // Every tab button must be a HelpTabButton or the cast throws; all matching tabs
                // are selected.
                if (selectedElement == (tabButton as HelpTabButton).element) {
                    tabGroup.selectButton(tabButton)
                }
            }
        } else if (selectedProducer != null) {
            for (tabButton in tabButtons) {
                if (selectedProducer == (tabButton as HelpTabButton).producer) {
                    tabGroup.selectButton(tabButton)
                }
            }
        }
    }

    init {
        val template = HashMap<ElementCatalogInfo, ArrayList<Tile>>()
        for (name in context.room.mergeHelper.map.names) {
            val tile = context.room.mergeHelper.findByName(name)
            if (tile != null) {
                val group = tile.group
                // Tiles in the "Blank" group get no tab or page.
                if (group.name == "Blank") {
                    continue
                }
                var tiles = template[group]
                if (tiles == null) {
                    tiles = ArrayList()
                    template[group] = tiles
                }
                tiles.add(tile)
            }
        }
        for (list in template.values) {
            list.sortWith(RankComparator())
        }
        elementsByGroup = template

        // Only producer lines at depth 0 get their own tab
        val producerLines = ArrayList<ProducerCatalogInfo>()
        for (line in context.room.mergeHelper.map.producerConfig.lines) {
            // Only depth-0 lines get a tab; deeper lines are reached through their root.
            if (line.depth == 0) {
                producerLines.add(line)
            }
        }
        rootProducers = producerLines

        groups = ArrayList<ElementCatalogInfo>(elementsByGroup.keys)
        groups.sortWith(GroupNameComparator())
        // Assigned last, because initUI uses it together with the maps built above.
        selectedElement = element
    }
}
