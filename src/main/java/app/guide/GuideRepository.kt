/*
 * Reads the internal guides.xml asset into a map keyed by each top-level element's type attribute.
 * getInstance builds the single shared repository under a lock and parses the file once, so
 * callers then read guidesByType. Each top-level element becomes a GuideDefinition, and each of
 * its children becomes a GuideStep. Attributes that are absent fall back to null, zero, true or
 * false.
 */
package app.guide

import com.badlogic.gdx.utils.XmlReader
import app.level2.GuideDefinition
import com.badlogic.gdx.Gdx
import model.GuideStep
import java.io.File

class GuideRepository {
    @JvmField
    val guidesFile: File

    companion object {
        @JvmField
        var instance: GuideRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): GuideRepository? {
            // The synchronized null check means only the first call constructs and parses, and
            // later calls return the cached instance without parsing again.
            if (instance == null) {
                instance = GuideRepository()
                instance!!.parse("guides.xml")
            }
            return instance
        }
    }

    init {
        guidesFile = Gdx.files.internal("guides.xml").file()
    }

    @JvmField
    var guidesByType: HashMap<String, GuideDefinition> = HashMap()

    init {
        System.currentTimeMillis()
        System.currentTimeMillis()
    }

    private fun parse(filename: String) {

        val xml = Gdx.files.internal(filename)

        guidesFile.lastModified()
        System.currentTimeMillis()
        val root = XmlReader().parse(xml)
        // Entries are collected in a fresh map that replaces guidesByType only after every element
        // is read, so an exception mid-parse leaves the previous map in place.
        val temp = HashMap<String, GuideDefinition>()
        for (i in 0 until root.childCount) {
            val child = root.getChild(i)
            // getAttribute without a default requires the attribute to exist, so every top-level
            // element needs a type.
            val type = child.getAttribute("type")
            val guide = GuideDefinition()
            val steps = ArrayList<GuideStep>()
            for (i1 in 0 until child.childCount) {
                val rule = child.getChild(i1)
                val step = GuideStep()
                val padding = rule.getAttribute("padding", null)
                val fingerOffset = rule.getAttribute("fingerOffset", null)
                val dragToOffset = rule.getAttribute("dragToOffset", null)
                // When these attributes are absent, showFinger and canSkip default to true and
                // showConfirm defaults to false.
                val showFinger = rule.getBooleanAttribute("showFinger", true)
                val canSkip = rule.getBooleanAttribute("canSkip", true)
                val showConfirm = rule.getBooleanAttribute("showConfirm", false)
                val delegateActor = rule.getAttribute("delegateActor", null)
                val dragToActor = rule.getAttribute("dragToActor", null)
                val eventType = rule.getAttribute("eventType", null)
                val text = rule.getAttribute("key", null)
                rule.getFloatAttribute("textX", 0f)
                val textY = rule.getFloatAttribute("textY", 0f)
                val delay = rule.getFloatAttribute("delay", 0f)
                val id = rule.getAttribute("id", null)
                val checker = rule.getAttribute("checker", null)
                val dragRange = rule.getAttribute("dragRange", null)
                // padding is a comma list read as top, bottom, left, right; "4,4,8,8" gives 4 top
                // and bottom and 8 left and right. Fewer than four values fails on the index
                // lookup, and a non-number fails in toFloat.
                if (padding != null) {
                    val arr: List<String> = padding.split(",")
                    step.paddingTop = arr[0].toFloat()
                    step.paddingBottom = arr[1].toFloat()
                    step.paddingLeft = arr[2].toFloat()
                    step.paddingRight = arr[3].toFloat()
                }
                // The two-value lists fingerOffset, dragToOffset and dragRange are split the same
                // way: "10,-5" gives X 10 and Y -5.
                if (fingerOffset != null) {
                    val arr: List<String> = fingerOffset.split(",")
                    step.fingerOffsetX = arr[0].toFloat()
                    step.fingerOffsetY = arr[1].toFloat()
                }
                if (dragToOffset != null) {
                    val arr: List<String> = dragToOffset.split(",")
                    step.dragToOffsetX = arr[0].toFloat()
                    step.dragToOffsetY = arr[1].toFloat()
                }
                if (dragRange != null) {
                    val arr: List<String> = dragRange.split(",")
                    step.dragRangeX = arr[0].toFloat()
                    step.dragRangeY = arr[1].toFloat()
                }
                step.textKey = text
                step.textY = textY
                step.delay = delay
                step.delegateActor = delegateActor
                step.dragToActor = dragToActor
                step.eventType = eventType
                step.showFinger = showFinger
                step.canSkip = canSkip
                step.showConfirm = showConfirm
                step.id = id
                step.checker = checker
                steps.add(step)
            }
            // seq defaults to 0. The type is read again with an empty-string default for the
            // label.
            val seq = child.getIntAttribute("seq", 0)
            val type1 = child.getAttribute("type", "")
            val checker1 = child.getAttribute("checker", null)
            // GuideDefinition holds the steps as entries, the seq as type, the type as label and
            // the checker's class name as name.
            guide.entries = steps
            guide.type = seq
            guide.label = type1
            guide.name = checker1
            // A later element with the same type replaces the earlier one.
            temp[type] = guide
        }
        guidesByType = temp
    }
}
