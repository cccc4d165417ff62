/*
 * Builds a help dialog for a merge room with two areas. A tab strip has one tab per element
 * catalog group and one per producer catalog whose unlocked value is 0. Below it, a content area
 * shows either a group's tiles or a producer's levels and outputs. The init block groups and sorts
 * the data that initUI turns into tabs, and initUI then opens an element page. showElementHelp and
 * showProducerHelp each clear the content, stack their sections, add a ScrollPane when the stack
 * is too tall, and sync the tab strip through updateTabSelection; item click listeners call back
 * into these two methods.
 */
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
import app.core.ActionLoader
import app.merge.MergeContext
import placement.MapSearch
import placement.RankComparator

class HelpBookDialog(context: MergeContext, element: Tile?) : EUIDialog() {
    lateinit var tabGroup: TabGroup
    lateinit var tabArea: Group
    lateinit var titleLabel: Label
    lateinit var gradeLabel: Label
    lateinit var content: Group
    /**
     * Assigned from the constructor argument in init and replaced on every showElementHelp call;
     * ElementHelpItem compares against it to decide whether to show its selection marker.
     */
    var selectedElement: Tile?
    var selectedProducer: ProducerInfo? = null
    /**
     * Room state: chainedElements and movedElements decide which items count as unlocked, and
     * mergeHelper resolves tiles and producers.
     */
    val model = context.room
    /**
     * Holds element tabs in groups order followed by producer tabs in rootProducers order; every
     * entry is a HelpTabButton, which updateTabSelection relies on when it casts.
     */
    val tabButtons = ArrayList<TabButton>()
    /**
     * Maps each catalog group to its resolved tiles; each list is sorted with RankComparator, so
     * its last tile serves as the group's tab icon and default selection.
     */
    val elementsByGroup: HashMap<ElementCatalogInfo, ArrayList<Tile>>
    /**
     * Producer catalogs from the room config whose unlocked field equals 0, kept in config order.
     */
    val rootProducers: ArrayList<ProducerCatalogInfo>
    /**
     * Keys of elementsByGroup sorted by catalog name, giving the tabs a fixed order that the
     * HashMap alone does not.
     */
    val groups: ArrayList<ElementCatalogInfo>

    /**
     * Non-clickable tile icon used in a producer page's output rows; tile!! throws when the name
     * lookup found no tile.
     */
    inner class ElementInfoItem(tile: Tile?) : Group() {
        init {
            UiBinder.bind(this, "elementHelpItem2")
            val imgGroup = findActor<Group>("imgGroup")
            val child = ActorUtils.imageOf(tile!!.image)
            val scaling = Scaling.fit
            // Scaling.fit keeps the aspect ratio while filling the box, e.g. a 100x50 image in an
            // 80x80 group becomes 80x40.
            val res = scaling.apply(
                child.width, child.height,
                imgGroup.width,
                imgGroup.height
            )
            child.setSize(res.x, res.y)
            imgGroup.addActor(child)
            ActorUtils.centerHorizontally(child, child.parent)
        }
    }

    /**
     * Clickable tile in an element page's grid; ShowHelpClickListener reads element, lockOrDelete
     * and dialog from it.
     */
    inner class ElementHelpItem(val element: Tile) : Group() {

        lateinit var infoLabel: Group
        lateinit var lockOrDelete: Image
        lateinit var selectOrSell: Image

        val dialog: HelpBookDialog
            get() = this@HelpBookDialog

        init {
            UiBinder.bind(this, "elementHelpItem")
            infoLabel = findActor("imgGroup")
            lockOrDelete = findActor("lock")
            selectOrSell = findActor("selected")

            val actor = ActorUtils.imageOf(element.image)
            val info = infoLabel
            val res = Scaling.fit.apply(
                actor.width, actor.height,
                info.width, info.height
            )
            actor.setSize(res.x, res.y)
            infoLabel.addActor(actor)
            ActorUtils.centerHorizontally(actor, actor.parent)
            // Tiles whose code is in chainedElements show their image; all others hide it and show
            // only the lock.
            if (model.chainedElements.contains(element.code)) {
                lockOrDelete.isVisible = false
                infoLabel.isVisible = true
            } else {
                lockOrDelete.isVisible = true
                infoLabel.isVisible = false
            }

            selectOrSell.isVisible = false
            // showElementHelp assigns selectedElement before building these items, so the tile
            // being shown gets the marker.
            if (element == selectedElement) {
                selectOrSell.isVisible = true
            }

            addListener(ShowHelpClickListener(this))
        }
    }

    /**
     * Shows the producer of the current element's line, at the level chosen by maxItem in
     * showElementHelp.
     */
    inner class ProducerInfoItem(@JvmField val producer: ProducerInfo) : Group() {
        @JvmField
        val owner: HelpBookDialog = this@HelpBookDialog

        init {
            UiBinder.bind(this, "producerInfoItem")
            findActor<Image>("producer").setDrawable(ActorUtils.drawableOf(producer.image))

            addListener(SlotClickListener(this))
        }
    }

    override fun getPageConfigPath(): String {
        return "ui/dialog/merge/help_book_dialog.xml"
    }

    /**
     * Tab for either an element group (element set) or a producer line (producer set); element is
     * used for the icon when both are given.
     */
    inner class HelpTabButton(@JvmField val element: Tile?, @JvmField val producer: ProducerInfo?) : TabButton() {
        @JvmField
        val owner: HelpBookDialog = this@HelpBookDialog
        lateinit var wrapper: Group
        lateinit var icon: Image
        lateinit var backgroundIcon: Image

        init {
            UiBinder.bind(this, "helTabBtn")
            wrapper = findActor("imgGroup")
            icon = findActor("on")
            backgroundIcon = findActor("off")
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
                wrapper.width, wrapper.height
            )
            actor.setSize(res.x, res.y)
            wrapper.addActor(actor)
            ActorUtils.centerHorizontally(actor, actor.parent)
            addListener(ActionClickListener(this))
        }

        /**
         * Swaps between the on and off images; any other state leaves both as they are.
         */
        override fun setState(state: TabButton.State) {
            when (state) {
                TabButton.State.on -> {
                    icon.isVisible = true
                    backgroundIcon.isVisible = false
                }

                TabButton.State.off -> {
                    icon.isVisible = false
                    backgroundIcon.isVisible = true
                }

                else -> {}
            }
        }
    }

    /**
     * Clickable producer level in a producer page's grid; ProducerClickListener reads producer,
     * offImage and dialog from it.
     */
    inner class ProducerHelpItem(@JvmField val producer: ProducerInfo) : Group() {
        lateinit var contentWrapper: Group
        lateinit var offImage: Image
        lateinit var onImage: Image

        val dialog: HelpBookDialog
            get() = this@HelpBookDialog

        init {
            UiBinder.bind(this, "producerHelpItem")
            contentWrapper = findActor("imgGroup")
            offImage = findActor("lock")
            onImage = findActor("selected")

            val actor = ActorUtils.imageOf(producer.image)
            val wrapper = contentWrapper
            val res = Scaling.fit.apply(
                actor.width, actor.height,
                wrapper.width, wrapper.height
            )
            actor.setSize(res.x, res.y)
            // Inserted at index 0 so it is drawn first, and so beneath the other children of
            // imgGroup.
            contentWrapper.addActorAt(0, actor)
            ActorUtils.centerHorizontally(actor, actor.parent)
            // A level counts as unlocked when its code is in movedElements; otherwise only the
            // lock image shows.
            if (model.movedElements.contains(producer.code)) {
                offImage.isVisible = false
                contentWrapper.isVisible = true
            } else {
                offImage.isVisible = true
                contentWrapper.isVisible = false
            }
            onImage.isVisible = false
            // showProducerHelp assigns selectedProducer before creating these items, so the level
            // being shown is marked.
            if (producer == selectedProducer) {
                onImage.isVisible = true
            }

            addListener(ProducerClickListener(this))
        }
    }

    /**
     * Expects the init block to have filled groups, elementsByGroup and rootProducers, and must
     * build tabGroup before any show method runs, since updateTabSelection selects buttons on it.
     */
    override fun initUI() {
        tabArea = findActor("tabArea")
        titleLabel = findActor("lblTitle")
        gradeLabel = findActor("lblGrade")
        content = findActor("content")

        for (group in groups) {
            val list = elementsByGroup[group]!!
            // The last tile in RankComparator order represents the group; init only stores lists
            // holding at least one tile, so this index is valid.
            val blueprint = list[list.size - 1]
            tabButtons.add(HelpTabButton(blueprint, null))
        }
        for (producer in rootProducers) {
            // The tab stores the line's maxItem, so updateTabSelection highlights it only when
            // that exact ProducerInfo is shown, not a lower level.
            val maxLevel = model.mergeHelper.maxItem(producer)
            tabButtons.add(HelpTabButton(null, maxLevel))
        }
        tabGroup = TabGroup(tabButtons)
        tabGroup.buttonSpacing = 5f
        tabGroup.layoutButtons()
        // A strip narrower than tabArea is centred vertically in place; a wider one is wrapped in
        // a ScrollPane the size of tabArea.
        if (tabGroup.width < tabArea.width) {
            tabGroup.setPosition(0f, tabArea.height / 2 - tabGroup.height / 2)
            tabArea.addActor(tabGroup)
        } else {
            val pane = ScrollPane(tabGroup)
            pane.setSize(tabArea.width, tabArea.height)
            tabArea.addActor(pane)
            ActorUtils.centerInParent(pane)
        }

        // Without a starting element, the representative tile of the first sorted group is used;
        // this needs at least one group.
        if (selectedElement == null) {
            val list = elementsByGroup[groups[0]]!!
            selectedElement = list[list.size - 1]
        }
        showElementHelp(selectedElement!!)
    }

    fun showElementHelp(element: Tile) {
        // Matches a tab only when element is a group's representative tile; any other tile leaves
        // the strip's selection as it was.
        updateTabSelection(element, null)

        val title = element.catalogInfo.nameKey
        (titleLabel).setText(LorroLix.localization.getString(title))
        (gradeLabel).setText(LorroLix.localization.format("vmerge/label_grade", element.grade))

        selectedElement = element

        // Step 2 - display items in this group on contentWrapper
        val group = element.catalogInfo
        // Drops the previous page, including any ScrollPane added by an earlier call.
        content.clearChildren()

        val list = ArrayList<Actor>()

        val items: Array<ElementHelpItem> = group.types.map { ElementHelpItem(it) }.toTypedArray()
        val group_ = Group()
        val space_ = 20F
        // The grid's size after arrange decides how much height it takes in the stack below.
        FlyEffectUtil.arrange(group_, 4, space_, space_, *items)
        list.add(group_)

        // produced by
        val line = model.mergeHelper.findGroupFor(element)
        val producer = if (line == null) null else model.mergeHelper.maxItem(line)
        if (producer != null) {
            list.add(UiBinder.load("sepLineGenerated"))

            val infoItem = ProducerInfoItem(producer)
            list.add(infoItem)
        }

        // should scroll
        val windowGroup = Group()
        windowGroup.width = content.width
        var currentY = 10f
        // Walks the list backwards upward from y = 10, so the first section ends at the top. E.g.
        // a grid 200 high, a separator 5 high and a producer item 100 high: the item lands at y
        // 10, the separator at 120 and the grid at 135, and the height becomes 345.
        var i = list.size - 1
        while (i >= 0) {
            val actor = list[i]
            actor.setPosition(windowGroup.width / 2 - actor.width / 2, currentY)
            windowGroup.addActor(actor)
            currentY += actor.height + 10
            i--
        }
        windowGroup.height = currentY
        // When taller than the content area, the stack scrolls inside a pane of that size.
        // Otherwise it is pinned to the top edge with y = content.height - height, leaving blank
        // space beneath.
        if (windowGroup.height > content.height) {
            val scroll = ScrollPane(windowGroup)
            scroll.setSize(content.width, content.height)
            content.addActor(scroll)
            ActorUtils.centerInParent(scroll)
        } else {
            content.addActor(windowGroup)
            windowGroup.setPosition(content.width / 2 - windowGroup.width / 2, content.height - windowGroup.height)
        }
    }

    /**
     * Follows the same flow as showElementHelp: title and grade first, then the catalog's levels,
     * this level's outputs, and the next level's outputs when there is one.
     */
    fun showProducerHelp(producer: ProducerInfo) {
        updateTabSelection(null, producer)
        val group_ = producer.producerCatalog
        (titleLabel).setText(LorroLix.localization.getString(group_.nameKey))
        (gradeLabel).setText(LorroLix.localization.format("vmerge/label_grade", producer.grade))
        selectedProducer = producer
        content.clearChildren()
        val list = ArrayList<Actor>()

        // item 1 - blueprint levels, (with help info), constant
        var space_ = 20F
        val items = producer.producerCatalog.producerInfos.map { ProducerHelpItem(it) }.toTypedArray()
        val group1_ = Group()
        FlyEffectUtil.arrange(group1_, 4, space_, space_, *items)
        list.add(group1_)

        // item 2 - separator, constant
        list.add(UiBinder.load("sepLineProduces"))

        // item 3 - elements level 1, constant
        val list2 = ArrayList<Actor>()
        // Each output type is resolved to a tile by name, and ElementInfoItem needs that lookup to
        // succeed.
        for (output in producer.probabilities) {
            val tile = model.mergeHelper.findByName(output.type)
            val infoItem = ElementInfoItem(tile)
            list2.add(infoItem)
        }
        val e_array = list2.toTypedArray()
        val group2_ = Group()
        FlyEffectUtil.arrange(group2_, 4, space_, space_, *e_array)
        list.add(group2_)

        val nextProducer = MapSearch.nextSibling(producer)
        // Without a next sibling, the page ends after the current level's outputs.
        if (nextProducer != null) {
            // item 4 - separator, cond
            val separator = UiBinder.load("sepLineProducesNextLevel")

            // item 5 - elements level 2, cond
            val list3 = ArrayList<Actor>()
            for (output in nextProducer.probabilities) {
                val tile = model.mergeHelper.findByName(output.type)
                val infoItem = ElementInfoItem(tile)
                list3.add(infoItem)
            }
            val e2_array = list3.toTypedArray()
            val group3_ = Group()
            FlyEffectUtil.arrange(group3_, 4, space_, space_, *e2_array)
            content.addActor(group3_)
            group3_.setPosition(
                content.width / 2 - group3_.width / 2,
                separator.y - group3_.height
            )
            list.add(separator)
            list.add(group3_)
        }

        val windowGroup = Group()
        windowGroup.width = content.width
        var currentY = 10f
        // Stacks bottom-up exactly as in showElementHelp, so the levels grid ends at the top and
        // the last section added ends at the bottom.
        var i = list.size - 1
        while (i >= 0) {
            val actor = list[i]
            actor.setPosition(windowGroup.width / 2 - actor.width / 2, currentY)
            windowGroup.addActor(actor)
            currentY += actor.height + 10
            i--
        }
        windowGroup.height = currentY
        if (windowGroup.height > content.height) {
            val scroll = ScrollPane(windowGroup)
            scroll.setSize(content.width, content.height)
            content.addActor(scroll)
            ActorUtils.centerInParent(scroll)
        } else {
            content.addActor(windowGroup)
            windowGroup.setPosition(content.width / 2 - windowGroup.width / 2, content.height - windowGroup.height)
        }
    }

    /**
     * Orders groups by the natural String order of their catalog field.
     */
    class GroupNameComparator : Comparator<ElementCatalogInfo> {
        override fun compare(o1: ElementCatalogInfo, o2: ElementCatalogInfo): Int {
            return o1.catalog.compareTo(o2.catalog)
        }
    }

    /**
     * The element argument takes precedence. Every tab whose element or producer equals the
     * argument is selected, and no match leaves the strip unchanged.
     */
    fun updateTabSelection(selectedElement: Tile?, selectedProducer: ProducerInfo?) {
        if (selectedElement != null) {
            for (tabButton in tabButtons) {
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
        // Each element type code in the room's catalogs is resolved to a tile; codes with no tile
        // are skipped, and a code listed twice is added twice.
        for (name in context.room.roomConfig.elementCatalogs.flatMap { it.types }.map { it.code }) {
            val tile = context.room.mergeHelper.findByName(name)
            if (tile != null) {
                val group = tile.catalogInfo
                // Tiles in the Blank catalog get no group and no tab.
                if (group.catalog == "Blank") {
                    continue
                }
                // Lists are created on first use, so every stored list holds at least one tile.
                var tiles = template[group]
                if (tiles == null) {
                    tiles = ArrayList()
                    template[group] = tiles
                }
                tiles.add(tile)
            }
        }
        // Sorting after grouping puts each list in RankComparator order for the last-element
        // lookups in initUI.
        for (list in template.values) {
            list.sortWith(RankComparator())
        }
        elementsByGroup = template

        // Only producer lines at depth 0 get their own tab
        val producerLines = ArrayList<ProducerCatalogInfo>()
        for (line in context.room.roomConfig.producerCatalogs) {
            if (line.unlocked == 0) {
                producerLines.add(line)
            }
        }
        rootProducers = producerLines

        groups = ArrayList<ElementCatalogInfo>(elementsByGroup.keys)
        groups.sortWith(GroupNameComparator())
        selectedElement = element
    }
}
