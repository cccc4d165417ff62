/*
 * Reads an XML layout description and turns it into a tree of entry objects, one for each element
 * whose tag is recognised. parseLayout loads the file text, parses it with libGDX's XmlReader and
 * passes the root element to parseWidget. parseWidget picks an entry class by exact tag name and
 * recurses into child elements for the container tags. Every branch first calls
 * readCommonAttributes for the shared id, size, position and visibility attributes, then copies
 * its own attributes. Values are handed over as the raw attribute strings, with null for any
 * attribute that is absent; nothing here converts or validates them.
 */
package app.layout

import com.badlogic.gdx.utils.XmlReader
import com.badlogic.gdx.Gdx
import app.entry.BaseWidget
import app.entry.EntryGroupAlt
import app.entry.EntryGroup
import app.entry.EntryImage
import app.entry.EntryTexture
import app.entry.EntryLocalizableImage
import app.entry.ImageButtonWidget
import app.entry.TextImageButtonWidget
import app.entry.FreeFontImageButtonWidget
import app.entry.LocalizableImageButtonWidget
import app.entry.IconTextImageButtonWidget
import app.entry.IconFreeFontImageButtonWidget
import app.entry.IconLocalizableImageButtonWidget
import app.entry.EntryFntLabel
import app.entry.FreeFontLabelWidget
import app.entry.LocalizableLabelWidget
import app.entry.EntryParticle
import app.entry.EntryAnimation
import app.entry.EntrySpineAnimation
import app.entry.EntryShape
import app.entry.EntryTextured
import app.entry.EntryLabel
import app.entry.EntryText

/**
 * Holds no fields, so parseWidget and parseLayout keep no state between calls, and each
 * parseLayout call builds a new tree from scratch.
 */
object LayoutParser {
    // Builds the entry for an element by its tag name; unknown tags give null.
    fun parseWidget(element: XmlReader.Element): BaseWidget? {
        // Stays null unless one branch below matches. Tag names are compared exactly, so a tag
        // such as "group" or "image" falls through every branch and yields null.
        var widget: BaseWidget? = null
        // Group, ClippingGroup and ImageButton are the only branches that read child elements.
        // Children of any other tag are not visited at all.
        if (element.name == "Group") {
            // A Group element builds an EntryGroupAlt, which is the type parseLayout casts the
            // root result to.
            val group = EntryGroupAlt()
            // In every branch the common attributes are read before the tag-specific ones, so if a
            // branch later assigns the same field, the branch's value wins.
            readCommonAttributes(group, element)

            // In libGDX, the one-argument getAttribute throws when the attribute is missing, so
            // the null-default lookup is checked first. When transform is absent, the group keeps
            // whatever value its constructor gave it; the button branches instead assign null
            // directly.
            if (element.getAttribute("transform", null) != null)
                group.transform = element.getAttribute("transform")

            val childCount = element.childCount
            // Children are visited in document order, so the children list keeps the XML order:
            // child elements A, B and C end up at indices 0, 1 and 2.
            for (i in 0 until childCount) {
                // Each child goes through parseWidget recursively, so XML nesting depth sets
                // recursion depth. parseWidget returns null for an unrecognised child tag, and
                // that result is passed to add as is. For example, <Group w="100"><Image
                // img="a"/><Foo/></Group> gives an EntryGroupAlt with width "100" and children
                // [EntryImage with drawable "a", null].
                group.children.add(parseWidget(element.getChild(i)))
            }

            widget = group
        } else if (element.name == "ClippingGroup") {
            // A ClippingGroup builds an EntryGroup and otherwise reads the same attributes and
            // children as Group, including the guarded transform lookup.
            val group = EntryGroup()
            readCommonAttributes(group, element)

            if (element.getAttribute("transform", null) != null)
                group.transform = element.getAttribute("transform")

            val childCount = element.childCount
            for (i in 0 until childCount) {
                group.children.add(parseWidget(element.getChild(i)))
            }

            widget = group

        } else if (element.name == "Image") {
            // Image and TextureImage read the same attribute set; only the entry class they build
            // differs.
            val image = EntryImage()
            readCommonAttributes(image, element)

            // The drawable comes from the attribute named img. The flip flags, left, right, top,
            // bottom and patchLoop are stored beside it as unparsed strings.
            image.drawable = element.getAttribute("img", null)
            image.color = element.getAttribute("color", null)
            image.flipX = element.getAttribute("flipX", null)
            image.flipY = element.getAttribute("flipY", null)
            image.left = element.getAttribute("left", null)
            image.right = element.getAttribute("right", null)
            image.top = element.getAttribute("top", null)
            image.bottom = element.getAttribute("bottom", null)
            image.patchLoop = element.getAttribute("patchLoop", null)

            widget = image
        } else if (element.name == "TextureImage") {
            // Builds an EntryTexture from the same nine attributes the Image branch reads.
            val image = EntryTexture()
            readCommonAttributes(image, element)

            image.drawable = element.getAttribute("img", null)
            image.color = element.getAttribute("color", null)
            image.flipX = element.getAttribute("flipX", null)
            image.flipY = element.getAttribute("flipY", null)
            image.left = element.getAttribute("left", null)
            image.right = element.getAttribute("right", null)
            image.top = element.getAttribute("top", null)
            image.bottom = element.getAttribute("bottom", null)
            image.patchLoop = element.getAttribute("patchLoop", null)

            widget = image
        } else if (element.name == "LocalizableImage") {
            // Beyond the common attributes, LocalizableImage stores only the img attribute on its
            // entry.
            val image = EntryLocalizableImage()
            readCommonAttributes(image, element)

            image.drawable = element.getAttribute("img", null)
            element.getAttribute("left", null)
            element.getAttribute("right", null)
            element.getAttribute("top", null)
            element.getAttribute("bottom", null)
            element.getAttribute("patchLoop", null)

            widget = image
        } else if (element.name == "ImageButton") {
            // The plain image button reads image and nine-patch attributes but no font, text or
            // margin attributes. It is the only button tag whose child elements are parsed into
            // its children list.
            val imageButtonWidget = ImageButtonWidget()
            readCommonAttributes(imageButtonWidget, element)
            imageButtonWidget.up = element.getAttribute("up", null)
            element.getAttribute("down", null)
            element.getAttribute("checked", null)
            // Here transform is assigned straight from the null-default lookup, so leaving the
            // attribute out sets the field to null.
            imageButtonWidget.transform = element.getAttribute("transform", null)
            imageButtonWidget.imageColor = element.getAttribute("imageColor", null)
            imageButtonWidget.left = element.getAttribute("left", null)
            imageButtonWidget.right = element.getAttribute("right", null)
            imageButtonWidget.top = element.getAttribute("top", null)
            imageButtonWidget.bottom = element.getAttribute("bottom", null)
            imageButtonWidget.patchLoop = element.getAttribute("patchLoop", null)
            imageButtonWidget.flipX = element.getAttribute("flipX", null)
            imageButtonWidget.flipY = element.getAttribute("flipY", null)
            // Child elements are parsed the same way as in the group branches, so any recognised
            // tag, including another button, can sit inside an ImageButton.
            for (i in 0 until element.childCount) {
                imageButtonWidget.children.add(parseWidget(element.getChild(i)))
            }

            widget = imageButtonWidget
        } else if (element.name == "TextImageButton") {
            // TextImageButton adds the fifteen label attributes and four margin attributes to the
            // image button set, but unlike ImageButton it does not read child elements.
            val imageButtonWidget = TextImageButtonWidget()
            readCommonAttributes(imageButtonWidget, element)
            imageButtonWidget.up = element.getAttribute("up", null)
            element.getAttribute("down", null)
            element.getAttribute("checked", null)
            imageButtonWidget.transform = element.getAttribute("transform", null)
            imageButtonWidget.imageColor = element.getAttribute("imageColor", null)

            // This label block matches the FntLabel branch attribute for attribute. Adding or
            // renaming a label attribute means repeating the change in every branch that reads
            // font.
            imageButtonWidget.font = element.getAttribute("font", null)
            imageButtonWidget.text = element.getAttribute("text", null)
            imageButtonWidget.color = element.getAttribute("color", null)
            imageButtonWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            imageButtonWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            imageButtonWidget.bold = element.getAttribute("bold", null)
            imageButtonWidget.shadowColor = element.getAttribute("shadowColor", null)
            imageButtonWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            imageButtonWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            imageButtonWidget.shadowOption = element.getAttribute("shadowOption", null)
            imageButtonWidget.strokeColor = element.getAttribute("strokeColor", null)
            imageButtonWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            imageButtonWidget.wrap = element.getAttribute("wrap", null)
            imageButtonWidget.labelAlign = element.getAttribute("labelAlign", null)
            imageButtonWidget.lineAlign = element.getAttribute("lineAlign", null)

            imageButtonWidget.left = element.getAttribute("left", null)
            imageButtonWidget.right = element.getAttribute("right", null)
            imageButtonWidget.top = element.getAttribute("top", null)
            imageButtonWidget.bottom = element.getAttribute("bottom", null)
            imageButtonWidget.patchLoop = element.getAttribute("patchLoop", null)

            // Margin attributes are read only by the six text and icon button branches; the plain
            // ImageButton and the label tags do not read them.
            imageButtonWidget.marginLeft = element.getAttribute("marginLeft", null)
            imageButtonWidget.marginRight = element.getAttribute("marginRight", null)
            imageButtonWidget.marginTop = element.getAttribute("marginTop", null)
            imageButtonWidget.marginBottom = element.getAttribute("marginBottom", null)

            widget = imageButtonWidget
        } else if (element.name == "FreeFontImageButton") {
            // FreeFontImageButton reads exactly the attribute set of TextImageButton; only the
            // entry class differs.
            val imageButtonWidget = FreeFontImageButtonWidget()
            readCommonAttributes(imageButtonWidget, element)
            imageButtonWidget.up = element.getAttribute("up", null)
            element.getAttribute("down", null)
            element.getAttribute("checked", null)
            imageButtonWidget.transform = element.getAttribute("transform", null)
            imageButtonWidget.imageColor = element.getAttribute("imageColor", null)

            imageButtonWidget.font = element.getAttribute("font", null)
            imageButtonWidget.text = element.getAttribute("text", null)
            imageButtonWidget.color = element.getAttribute("color", null)
            imageButtonWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            imageButtonWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            imageButtonWidget.bold = element.getAttribute("bold", null)
            imageButtonWidget.shadowColor = element.getAttribute("shadowColor", null)
            imageButtonWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            imageButtonWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            imageButtonWidget.shadowOption = element.getAttribute("shadowOption", null)
            imageButtonWidget.strokeColor = element.getAttribute("strokeColor", null)
            imageButtonWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            imageButtonWidget.wrap = element.getAttribute("wrap", null)
            imageButtonWidget.labelAlign = element.getAttribute("labelAlign", null)
            imageButtonWidget.lineAlign = element.getAttribute("lineAlign", null)

            imageButtonWidget.left = element.getAttribute("left", null)
            imageButtonWidget.right = element.getAttribute("right", null)
            imageButtonWidget.top = element.getAttribute("top", null)
            imageButtonWidget.bottom = element.getAttribute("bottom", null)
            imageButtonWidget.patchLoop = element.getAttribute("patchLoop", null)

            imageButtonWidget.marginLeft = element.getAttribute("marginLeft", null)
            imageButtonWidget.marginRight = element.getAttribute("marginRight", null)
            imageButtonWidget.marginTop = element.getAttribute("marginTop", null)
            imageButtonWidget.marginBottom = element.getAttribute("marginBottom", null)

            widget = imageButtonWidget
        } else if (element.name == "LocalizableImageButton") {
            // LocalizableImageButton matches TextImageButton except that it reads key where the
            // others read text.
            val imageButtonWidget =  LocalizableImageButtonWidget()
            readCommonAttributes(imageButtonWidget, element)
            imageButtonWidget.up = element.getAttribute("up", null)
            element.getAttribute("down", null)
            element.getAttribute("checked", null)
            imageButtonWidget.transform = element.getAttribute("transform", null)
            imageButtonWidget.imageColor = element.getAttribute("imageColor", null)

            imageButtonWidget.font = element.getAttribute("font", null)
            // key takes the place of text for this tag; a text attribute on a
            // LocalizableImageButton is never looked up.
            imageButtonWidget.key = element.getAttribute("key", null)
            imageButtonWidget.color = element.getAttribute("color", null)
            imageButtonWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            imageButtonWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            imageButtonWidget.bold = element.getAttribute("bold", null)
            imageButtonWidget.shadowColor = element.getAttribute("shadowColor", null)
            imageButtonWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            imageButtonWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            imageButtonWidget.shadowOption = element.getAttribute("shadowOption", null)
            imageButtonWidget.strokeColor = element.getAttribute("strokeColor", null)
            imageButtonWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            imageButtonWidget.wrap = element.getAttribute("wrap", null)
            imageButtonWidget.labelAlign = element.getAttribute("labelAlign", null)
            imageButtonWidget.lineAlign = element.getAttribute("lineAlign", null)

            imageButtonWidget.left = element.getAttribute("left", null)
            imageButtonWidget.right = element.getAttribute("right", null)
            imageButtonWidget.top = element.getAttribute("top", null)
            imageButtonWidget.bottom = element.getAttribute("bottom", null)
            imageButtonWidget.patchLoop = element.getAttribute("patchLoop", null)

            imageButtonWidget.marginLeft = element.getAttribute("marginLeft", null)
            imageButtonWidget.marginRight = element.getAttribute("marginRight", null)
            imageButtonWidget.marginTop = element.getAttribute("marginTop", null)
            imageButtonWidget.marginBottom = element.getAttribute("marginBottom", null)

            widget = imageButtonWidget
        } else if (element.name == "FntLabel") {
            // The three label tags share one fifteen-attribute list. FntLabel and FreeFontLabel
            // read text, while LocalizableLabel reads key instead. Labels read no image,
            // nine-patch or margin attributes and no child elements.
            val labelWidget = EntryFntLabel()
            readCommonAttributes(labelWidget, element)
            labelWidget.font = element.getAttribute("font", null)
            labelWidget.text = element.getAttribute("text", null)
            labelWidget.color = element.getAttribute("color", null)
            labelWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            labelWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            labelWidget.bold = element.getAttribute("bold", null)
            labelWidget.shadowColor = element.getAttribute("shadowColor", null)
            labelWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            labelWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            labelWidget.shadowOption = element.getAttribute("shadowOption", null)
            labelWidget.strokeColor = element.getAttribute("strokeColor", null)
            labelWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            labelWidget.wrap = element.getAttribute("wrap", null)
            labelWidget.labelAlign = element.getAttribute("labelAlign", null)
            labelWidget.lineAlign = element.getAttribute("lineAlign", null)

            widget = labelWidget
        } else if (element.name == "FreeFontLabel") {
            // Same fifteen attributes as FntLabel, building a FreeFontLabelWidget instead.
            val labelWidget = FreeFontLabelWidget()
            readCommonAttributes(labelWidget, element)
            labelWidget.font = element.getAttribute("font", null)
            labelWidget.text = element.getAttribute("text", null)
            labelWidget.color = element.getAttribute("color", null)
            labelWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            labelWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            labelWidget.bold = element.getAttribute("bold", null)
            labelWidget.shadowColor = element.getAttribute("shadowColor", null)
            labelWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            labelWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            labelWidget.shadowOption = element.getAttribute("shadowOption", null)
            labelWidget.strokeColor = element.getAttribute("strokeColor", null)
            labelWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            labelWidget.wrap = element.getAttribute("wrap", null)
            labelWidget.labelAlign = element.getAttribute("labelAlign", null)
            labelWidget.lineAlign = element.getAttribute("lineAlign", null)

            widget = labelWidget
        } else if (element.name == "LocalizableLabel") {
            val labelWidget = LocalizableLabelWidget()
            readCommonAttributes(labelWidget, element)

            labelWidget.font = element.getAttribute("font", null)
            // As in the localizable buttons, key replaces text; a text attribute on this tag is
            // ignored.
            labelWidget.key = element.getAttribute("key", null)
            labelWidget.color = element.getAttribute("color", null)
            labelWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            labelWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            labelWidget.bold = element.getAttribute("bold", null)
            labelWidget.shadowColor = element.getAttribute("shadowColor", null)
            labelWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            labelWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            labelWidget.shadowOption = element.getAttribute("shadowOption", null)
            labelWidget.strokeColor = element.getAttribute("strokeColor", null)
            labelWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            labelWidget.wrap = element.getAttribute("wrap", null)
            labelWidget.labelAlign = element.getAttribute("labelAlign", null)
            labelWidget.lineAlign = element.getAttribute("lineAlign", null)

            widget = labelWidget
        } else if (element.name == "Particle") {
            // Beyond the common attributes, Particle reads only particleName and scale.
            val particleWidget = EntryParticle()
            readCommonAttributes(particleWidget, element)
            particleWidget.particleName = element.getAttribute("particleName", null)
            // For this tag the scale attribute is used twice: readCommonAttributes has already
            // passed it to setScale, and here the same string is assigned to scale. With
            // scale="2", both calls receive "2".
            particleWidget.scale = element.getAttribute("scale", null)

            widget = particleWidget
        } else if (element.name == "Animation") {
            // Animation reads the animation name, the loop flag and both flip flags.
            val animationWidget = EntryAnimation()
            readCommonAttributes(animationWidget, element)
            animationWidget.animationName = element.getAttribute("animationName", null)
            animationWidget.loop = element.getAttribute("loop", null)
            animationWidget.flipX = element.getAttribute("flipX", null)
            animationWidget.flipY = element.getAttribute("flipY", null)

            widget = animationWidget
        } else if (element.name == "SpineAnimation") {
            // SpineAnimation reads everything the Animation branch reads, plus skinName,
            // currAnimation and jsonScale.
            val animationWidget = EntrySpineAnimation()
            readCommonAttributes(animationWidget, element)
            animationWidget.skinName = element.getAttribute("skinName", null)
            animationWidget.animationName = element.getAttribute("animationName", null)
            animationWidget.currAnimation = element.getAttribute("currAnimation", null)
            animationWidget.loop = element.getAttribute("loop", null)
            animationWidget.jsonScale = element.getAttribute("jsonScale", null)
            animationWidget.flipX = element.getAttribute("flipX", null)
            animationWidget.flipY = element.getAttribute("flipY", null)

            widget = animationWidget
        } else if (element.name == "DecrProgressBar") {
            // The DecrProgressBar tag builds an EntryShape. It reads the seven progress attributes
            // (progressBg, progressBar, totalProgress, currentProgress, progressType, bgColor,
            // barColor) that all four progress bar tags share.
            val decressProgressBar = EntryShape()
            readCommonAttributes(decressProgressBar, element)
            decressProgressBar.progressBg = element.getAttribute("progressBg", null)
            decressProgressBar.progressBar = element.getAttribute("progressBar", null)
            decressProgressBar.totalProgress = element.getAttribute("totalProgress", null)
            decressProgressBar.currentProgress = element.getAttribute("currentProgress", null)
            decressProgressBar.progressType = element.getAttribute("progressType", null)
            decressProgressBar.bgColor = element.getAttribute("bgColor", null)
            decressProgressBar.barColor = element.getAttribute("barColor", null)

            widget = decressProgressBar
        } else if (element.name == "ProgressBar") {
            // The ProgressBar tag builds an EntryTextured from the same seven progress attributes.
            // totalProgress and currentProgress stay strings here, so no range or ordering between
            // them is checked.
            val progressBar = EntryTextured()
            readCommonAttributes(progressBar, element)
            progressBar.progressBg = element.getAttribute("progressBg", null)
            progressBar.progressBar = element.getAttribute("progressBar", null)
            progressBar.totalProgress = element.getAttribute("totalProgress", null)
            progressBar.currentProgress = element.getAttribute("currentProgress", null)
            progressBar.progressType = element.getAttribute("progressType", null)
            progressBar.bgColor = element.getAttribute("bgColor", null)
            progressBar.barColor = element.getAttribute("barColor", null)

            widget = progressBar
        } else if (element.name == "DecrNinePatchProgressBar") {
            // The DecrNinePatchProgressBar tag builds an EntryLabel. Besides the seven progress
            // attributes, it reads left, right, top and bottom, but not patchLoop.
            val decressNinePatchProgressBar = EntryLabel()
            readCommonAttributes(decressNinePatchProgressBar, element)
            decressNinePatchProgressBar.progressBg = element.getAttribute("progressBg", null)
            decressNinePatchProgressBar.progressBar = element.getAttribute("progressBar", null)
            decressNinePatchProgressBar.totalProgress = element.getAttribute("totalProgress", null)
            decressNinePatchProgressBar.currentProgress = element.getAttribute("currentProgress", null)
            decressNinePatchProgressBar.progressType = element.getAttribute("progressType", null)
            decressNinePatchProgressBar.left = element.getAttribute("left", null)
            decressNinePatchProgressBar.right = element.getAttribute("right", null)
            decressNinePatchProgressBar.top = element.getAttribute("top", null)
            decressNinePatchProgressBar.bottom = element.getAttribute("bottom", null)
            decressNinePatchProgressBar.bgColor = element.getAttribute("bgColor", null)
            decressNinePatchProgressBar.barColor = element.getAttribute("barColor", null)

            widget = decressNinePatchProgressBar
        } else if (element.name == "NinePatchProgressBar") {
            // The NinePatchProgressBar tag builds an EntryText from the same eleven attributes as
            // the branch above.
            val ninePatchProgressBar = EntryText()
            readCommonAttributes(ninePatchProgressBar, element)
            ninePatchProgressBar.progressBg = element.getAttribute("progressBg", null)
            ninePatchProgressBar.progressBar = element.getAttribute("progressBar", null)
            ninePatchProgressBar.totalProgress = element.getAttribute("totalProgress", null)
            ninePatchProgressBar.currentProgress = element.getAttribute("currentProgress", null)
            ninePatchProgressBar.progressType = element.getAttribute("progressType", null)
            ninePatchProgressBar.left = element.getAttribute("left", null)
            ninePatchProgressBar.right = element.getAttribute("right", null)
            ninePatchProgressBar.top = element.getAttribute("top", null)
            ninePatchProgressBar.bottom = element.getAttribute("bottom", null)
            ninePatchProgressBar.bgColor = element.getAttribute("bgColor", null)
            ninePatchProgressBar.barColor = element.getAttribute("barColor", null)

            widget = ninePatchProgressBar
        } else if (element.name == "IconTextImageButton") {
            // IconTextImageButton reads everything TextImageButton reads, plus icon and the four
            // attributes iconX, iconY, iconW and iconH.
            val textIconButtonWidget = IconTextImageButtonWidget()
            readCommonAttributes(textIconButtonWidget, element)
            textIconButtonWidget.up = element.getAttribute("up", null)
            // Of all the button branches, only this one stores down and checked on the widget it
            // builds.
            textIconButtonWidget.down = element.getAttribute("down", null)
            textIconButtonWidget.checked = element.getAttribute("checked", null)
            textIconButtonWidget.icon = element.getAttribute("icon", null)
            textIconButtonWidget.transform = element.getAttribute("transform", null)
            textIconButtonWidget.imageColor = element.getAttribute("imageColor", null)

            textIconButtonWidget.font = element.getAttribute("font", null)
            textIconButtonWidget.text = element.getAttribute("text", null)
            textIconButtonWidget.color = element.getAttribute("color", null)
            textIconButtonWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            textIconButtonWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            textIconButtonWidget.bold = element.getAttribute("bold", null)
            textIconButtonWidget.shadowColor = element.getAttribute("shadowColor", null)
            textIconButtonWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            textIconButtonWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            textIconButtonWidget.shadowOption = element.getAttribute("shadowOption", null)
            textIconButtonWidget.strokeColor = element.getAttribute("strokeColor", null)
            textIconButtonWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            textIconButtonWidget.wrap = element.getAttribute("wrap", null)
            textIconButtonWidget.labelAlign = element.getAttribute("labelAlign", null)
            textIconButtonWidget.lineAlign = element.getAttribute("lineAlign", null)

            textIconButtonWidget.left = element.getAttribute("left", null)
            textIconButtonWidget.right = element.getAttribute("right", null)
            textIconButtonWidget.top = element.getAttribute("top", null)
            textIconButtonWidget.bottom = element.getAttribute("bottom", null)
            textIconButtonWidget.patchLoop = element.getAttribute("patchLoop", null)

            textIconButtonWidget.marginLeft = element.getAttribute("marginLeft", null)
            textIconButtonWidget.marginRight = element.getAttribute("marginRight", null)
            textIconButtonWidget.marginTop = element.getAttribute("marginTop", null)
            textIconButtonWidget.marginBottom = element.getAttribute("marginBottom", null)

            // The icon position and size are stored as strings like everything else, and no value
            // is filled in here when one of them is missing.
            textIconButtonWidget.iconX = element.getAttribute("iconX", null)
            textIconButtonWidget.iconY = element.getAttribute("iconY", null)
            textIconButtonWidget.iconW = element.getAttribute("iconW", null)
            textIconButtonWidget.iconH = element.getAttribute("iconH", null)

            widget = textIconButtonWidget
        } else if (element.name == "IconFreeFontImageButton") {
            // IconFreeFontImageButton reads the same attributes as IconTextImageButton, except
            // that down and checked are not stored on the widget.
            val freeFontIconButtonWidget = IconFreeFontImageButtonWidget()
            readCommonAttributes(freeFontIconButtonWidget, element)
            freeFontIconButtonWidget.up = element.getAttribute("up", null)
            element.getAttribute("down", null)
            element.getAttribute("checked", null)
            freeFontIconButtonWidget.icon = element.getAttribute("icon", null)
            freeFontIconButtonWidget.transform = element.getAttribute("transform", null)
            freeFontIconButtonWidget.imageColor = element.getAttribute("imageColor", null)

            freeFontIconButtonWidget.font = element.getAttribute("font", null)
            freeFontIconButtonWidget.text = element.getAttribute("text", null)
            freeFontIconButtonWidget.color = element.getAttribute("color", null)

            freeFontIconButtonWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            freeFontIconButtonWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            freeFontIconButtonWidget.bold = element.getAttribute("bold", null)
            freeFontIconButtonWidget.shadowColor = element.getAttribute("shadowColor", null)
            freeFontIconButtonWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            freeFontIconButtonWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            freeFontIconButtonWidget.shadowOption = element.getAttribute("shadowOption", null)
            freeFontIconButtonWidget.strokeColor = element.getAttribute("strokeColor", null)
            freeFontIconButtonWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            freeFontIconButtonWidget.wrap = element.getAttribute("wrap", null)
            freeFontIconButtonWidget.labelAlign = element.getAttribute("labelAlign", null)
            freeFontIconButtonWidget.lineAlign = element.getAttribute("lineAlign", null)

            freeFontIconButtonWidget.left = element.getAttribute("left", null)
            freeFontIconButtonWidget.right = element.getAttribute("right", null)
            freeFontIconButtonWidget.top = element.getAttribute("top", null)
            freeFontIconButtonWidget.bottom = element.getAttribute("bottom", null)
            freeFontIconButtonWidget.patchLoop = element.getAttribute("patchLoop", null)

            freeFontIconButtonWidget.marginLeft = element.getAttribute("marginLeft", null)
            freeFontIconButtonWidget.marginRight = element.getAttribute("marginRight", null)
            freeFontIconButtonWidget.marginTop = element.getAttribute("marginTop", null)
            freeFontIconButtonWidget.marginBottom = element.getAttribute("marginBottom", null)

            freeFontIconButtonWidget.iconX = element.getAttribute("iconX", null)
            freeFontIconButtonWidget.iconY = element.getAttribute("iconY", null)
            freeFontIconButtonWidget.iconW = element.getAttribute("iconW", null)
            freeFontIconButtonWidget.iconH = element.getAttribute("iconH", null)

            widget = freeFontIconButtonWidget
        } else if (element.name == "IconLocalizableImageButton") {
            // The localizable icon button mirrors the free-font icon button but reads key instead
            // of text.
            val localizableIconButtonWidget = IconLocalizableImageButtonWidget()
            readCommonAttributes(localizableIconButtonWidget, element)
            localizableIconButtonWidget.up = element.getAttribute("up", null)
            element.getAttribute("down", null)
            element.getAttribute("checked", null)
            localizableIconButtonWidget.icon = element.getAttribute("icon", null)
            localizableIconButtonWidget.transform = element.getAttribute("transform", null)
            localizableIconButtonWidget.imageColor = element.getAttribute("imageColor", null)

            localizableIconButtonWidget.font = element.getAttribute("font", null)
            // key replaces text here too, so this tag and LocalizableImageButton are the two
            // button tags that ignore a text attribute.
            localizableIconButtonWidget.key = element.getAttribute("key", null)
            localizableIconButtonWidget.color = element.getAttribute("color", null)
            localizableIconButtonWidget.fontScaleX = element.getAttribute("fontScaleX", null)
            localizableIconButtonWidget.fontScaleY = element.getAttribute("fontScaleY", null)
            localizableIconButtonWidget.bold = element.getAttribute("bold", null)
            localizableIconButtonWidget.shadowColor = element.getAttribute("shadowColor", null)
            localizableIconButtonWidget.shadowOffsetX = element.getAttribute("shadowOffsetX", null)
            localizableIconButtonWidget.shadowOffsetY = element.getAttribute("shadowOffsetY", null)
            localizableIconButtonWidget.shadowOption = element.getAttribute("shadowOption", null)
            localizableIconButtonWidget.strokeColor = element.getAttribute("strokeColor", null)
            localizableIconButtonWidget.strokeWidth = element.getAttribute("strokeWidth", null)
            localizableIconButtonWidget.wrap = element.getAttribute("wrap", null)
            localizableIconButtonWidget.labelAlign = element.getAttribute("labelAlign", null)
            localizableIconButtonWidget.lineAlign = element.getAttribute("lineAlign", null)

            localizableIconButtonWidget.left = element.getAttribute("left", null)
            localizableIconButtonWidget.right = element.getAttribute("right", null)
            localizableIconButtonWidget.top = element.getAttribute("top", null)
            localizableIconButtonWidget.bottom = element.getAttribute("bottom", null)
            localizableIconButtonWidget.patchLoop = element.getAttribute("patchLoop", null)

            localizableIconButtonWidget.marginLeft = element.getAttribute("marginLeft", null)
            localizableIconButtonWidget.marginRight = element.getAttribute("marginRight", null)
            localizableIconButtonWidget.marginTop = element.getAttribute("marginTop", null)
            localizableIconButtonWidget.marginBottom = element.getAttribute("marginBottom", null)

            localizableIconButtonWidget.iconX = element.getAttribute("iconX", null)
            localizableIconButtonWidget.iconY = element.getAttribute("iconY", null)
            localizableIconButtonWidget.iconW = element.getAttribute("iconW", null)
            localizableIconButtonWidget.iconH = element.getAttribute("iconH", null)

            widget = localizableIconButtonWidget
        }

        // Null here means the tag matched none of the branches. A known tag always returns a new
        // entry, even when every one of its attributes is missing.
        return widget
    }

    /**
     * Gdx.files.internal resolves path against the app's bundled internal files, and the contents
     * are decoded as UTF-8. Every call reads the file again and returns a freshly built tree.
     */
    fun parseLayout(path: String): EntryGroupAlt? {
        // The file text is handed straight to XmlReader.parse, so a failure to load or to parse
        // propagates from here.
        val xml = Gdx.files.internal(path).readString("UTF-8")
        // A new XmlReader is created on each call rather than shared across loads.
        val reader = XmlReader()
        val root = reader.parse(xml)
        // A root tagged Group yields an EntryGroupAlt, and an unrecognised root tag yields null,
        // which passes the nullable cast. A root that builds any other entry type, such as
        // ClippingGroup, throws ClassCastException here unless that type is an EntryGroupAlt.
        return parseWidget(root) as EntryGroupAlt?
    }

    /**
     * Copies the eleven attributes every entry type shares. Each lookup uses a null default, so a
     * missing attribute sets its field to null rather than making the lookup throw.
     */
    fun readCommonAttributes(widget: BaseWidget, element: XmlReader.Element) {
        widget.id = element.getAttribute("id", null)
        // Width and height come from the short names w and h; attributes spelled width or height
        // are never looked up.
        widget.width = element.getAttribute("w", null)
        widget.height = element.getAttribute("h", null)
        widget.x = element.getAttribute("x", null)
        widget.y = element.getAttribute("y", null)
        // visible is passed on as the raw string, so a value such as "false" is not turned into a
        // boolean here.
        widget.visible = element.getAttribute("visible", null)
        // scale is the only common attribute set through a method call rather than a property
        // assignment, and it gets null when the attribute is absent.
        widget.setScale(element.getAttribute("scale", null))
        widget.rotation = element.getAttribute("rotation", null)
        widget.origin = element.getAttribute("origin", null)
        widget.actionName = element.getAttribute("actionName", null)
        // touchable and actionName are copied unchanged; any mapping of their values to behaviour
        // happens outside this parser.
        widget.touchable = element.getAttribute("touchable", null)
    }
}
