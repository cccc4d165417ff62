/*
 * Turns a tree of layout entry objects into libGDX scene2d actors. createActor checks the entry's
 * concrete type and builds the matching actor. For group and image-button entries it recurses into
 * the children and passes the new container as their parent; animation, progress-bar and
 * icon-button entries go to the create* helpers. Each branch parses its string attributes with
 * fixed defaults and ends with applyCommonAttributes, which sets name, size, position, visibility,
 * scale, rotation, origin, touch mode and an action. Label-bearing entries pack their text styling
 * into an ElementDefine that applyLabelStyle unpacks, and colour strings pass through parseColor.
 * State shared across calls is the lazily created AnimationManager singleton and the frame arrays
 * cached on animation definitions.
 */
package app.layout

import app.config.ElementDefine
import app.config.StageDefine
import app.core.ActionLoader
import app.core.ActorUtils
import app.core.AnimationManager
import app.core.ColorTintListener
import app.core.RegionLoader
import app.core.StringUtils
import app.anim.AnimationActor
import app.entry.BaseWidget
import app.entry.EntryAnimation
import app.entry.EntryFntLabel
import app.entry.EntryGroup
import app.entry.EntryGroupAlt
import app.entry.EntryImage
import app.entry.EntryLabel
import app.entry.EntryLocalizableImage
import app.entry.EntryParticle
import app.entry.EntryShape
import app.entry.EntrySpineAnimation
import app.entry.EntryText
import app.entry.EntryTextured
import app.entry.EntryTexture
import app.entry.FreeFontImageButtonWidget
import app.entry.FreeFontLabelWidget
import app.entry.IconFreeFontImageButtonWidget
import app.entry.IconLocalizableImageButtonWidget
import app.entry.IconTextImageButtonWidget
import app.entry.ImageButtonWidget
import app.entry.LocalizableImageButtonWidget
import app.entry.LocalizableLabelWidget
import app.entry.TextImageButtonWidget
import app.particle.ParticleEffectActor
import app.particle.ParticleEffects
import app.text.KeyBuilder
import app.widgets.EscapeRoadView
import app.widgets.ImageProgressBar
import app.widgets.LabeledButton
import app.widgets.NinePatchProgressBar
import app.widgets.PatchedImage
import app.widgets.PatchedRegion
import app.widgets.ScrollPanel
import app.widgets.SpineActor
import app.widgets.StyledLabel
import app.widgets.TexturedProgressBar
import app.widgets.ButtonLike
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Scaling
import com.lorrolix.common.LorroLix
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar
import com.lorrolix.common.scene2d.ui.actors.FntLabel

/**
 * Holds no fields of its own. Each public method reads one entry and returns a configured actor.
 * createActor is the general entry point and routes to the other create methods by entry type.
 */
object ActorFactory {

    /**
     * Returns the process-wide AnimationManager and creates it on first use. The null check and
     * the creation both run while holding a lock on the AnimationManager class object, so two
     * threads that arrive here together still produce a single instance.
     */
    private val animationManager: AnimationManager
        get() {
            synchronized(AnimationManager::class.java) {
                if (AnimationManager.instance == null) {
                    AnimationManager.instance = AnimationManager()
                }
                // The non-null assertion holds because the branch above has just filled the
                // instance while the same lock was held.
                return AnimationManager.instance!!
            }
        }

    /**
     * Builds one actor for entry and, for containers, its whole subtree. parent is the actor the
     * result will be added to, or null at the root; applyCommonAttributes uses it only to centre
     * the actor when x or y is missing. The first matching is-check wins, so the order of the
     * branches matters wherever one entry class extends another. Entry types that match no branch
     * return null, so callers must handle a null result.
     */
    fun createActor(entry: BaseWidget, parent: Group?): Actor? {
        // Builds a plain Group container. Its common attributes, width and height included, are
        // applied before the children are built. A child without x or y is centred on its parent's
        // size at the moment it is created, so building the children first would centre them
        // against a group of zero size.
        if (entry is EntryGroupAlt) {
            val group = Group()
            applyCommonAttributes(entry, group, parent)
            // Transform defaults to true for both container kinds, while the buttons below default
            // to false. Boolean.parseBoolean treats only "true", in any letter case, as true, so a
            // value such as "yes" turns transform off.
            group.setTransform(if (StringUtils.isNotEmpty(entry.transform)) java.lang.Boolean.parseBoolean(entry.transform) else true)
            // children must be an ArrayList at run time, or the cast throws ClassCastException.
            // Each child is built recursively with this group as its parent, in list order, and
            // that order is also the order in which they are added and drawn.
            for (child in entry.children as ArrayList<*>) {
                group.addActor(createActor(child as BaseWidget, group))
            }

            return group
        } else if (entry is EntryGroup) {
            // EntryGroup becomes a ScrollPanel rather than a plain Group. The steps are otherwise
            // the same as the branch above, including applying the attributes before the children
            // are created.
            val sp = ScrollPanel()
            applyCommonAttributes(entry, sp, parent)
            sp.setTransform(if (StringUtils.isNotEmpty(entry.transform)) java.lang.Boolean.parseBoolean(entry.transform) else true)
            for (child in entry.children as ArrayList<*>) {
                sp.addActor(createActor(child as BaseWidget, sp))
            }

            return sp
        } else {
            // Inset values assigned by the EntryImage and EntryTexture branches. The later
            // branches parse their own locals instead of using these.
            val left1: Int
            val top1: Int
            val right1: Int
            val bottom1: Int
            if (entry is EntryImage) {
                // Flips default to false and insets to 0 when the attribute is null or empty.
                // Integer.parseInt accepts whole numbers only, so an inset such as "4.5" throws
                // NumberFormatException.
                val flipX = if (StringUtils.isNotEmpty(entry.flipX)) java.lang.Boolean.parseBoolean(entry.flipX) else false
                val flipY = if (StringUtils.isNotEmpty(entry.flipY)) java.lang.Boolean.parseBoolean(entry.flipY) else false
                left1 = if (StringUtils.isNotEmpty(entry.left)) Integer.parseInt(entry.left) else 0
                top1 = if (StringUtils.isNotEmpty(entry.top)) Integer.parseInt(entry.top) else 0
                right1 = if (StringUtils.isNotEmpty(entry.right)) Integer.parseInt(entry.right) else 0
                bottom1 = if (StringUtils.isNotEmpty(entry.bottom)) Integer.parseInt(entry.bottom) else 0

                // The drawable is chosen in this order. If patchLoop is "true", a patched image is
                // used whatever the insets are. Otherwise, if all four insets are at or below
                // zero, a plain drawable is used. Otherwise a nine-patch is made. For example,
                // left=12 with the rest 0 gives a nine-patch with only a left border, and left=-3
                // with the rest 0 counts as having no insets.
                var drawable: BaseDrawable
                // patchLoop uses the same true-only parsing, so any value other than "true" moves
                // on to the inset test.
                if (if (StringUtils.isNotEmpty(entry.patchLoop)) java.lang.Boolean.parseBoolean(entry.patchLoop) else false) {
                    drawable = ActorUtils.createPatchedImage(
                            entry.drawable,
                            left1,
                            right1,
                            top1,
                            bottom1,
                            flipX,
                            flipY
                    )
                } else if (left1 <= 0 && top1 <= 0 && right1 <= 0 && bottom1 <= 0) {
                    // A drawable value that starts with "/" and ends with ".png" or ".jpg" is
                    // treated as a file-system path instead of a region name. The suffix check is
                    // case-sensitive, so "/tmp/a.PNG" goes to flippedDrawable as a region name.
                    val isAbsolutePath = entry.drawable?.startsWith("/") == true
                            && (entry.drawable?.endsWith(".png") == true
                            || entry.drawable?.endsWith(".jpg") == true)
                    // The file-system branch does not apply flipX or flipY; only the region-name
                    // path receives those flags.
                    if (isAbsolutePath) {
                        drawable = SpriteDrawable(Sprite(Texture(Gdx.files.absolute(entry.drawable)))) //在文件绝对路径中加载一个纹理并生成一个可绘制的纹理。
                    } else {
                        drawable = ActorUtils.flippedDrawable(entry.drawable, flipX, flipY)
                    }
                } else {
                    drawable = ActorUtils.createNinePatchDrawable(
                            entry.drawable,
                            left1,
                            right1,
                            top1,
                            bottom1,
                            flipX,
                            flipY
                    )
                }

                // Image(drawable) sizes the actor to the drawable's preferred size.
                // applyCommonAttributes runs after the tint, so a width or height from the entry
                // replaces that natural size; without them, centring uses the drawable's own size.
                val image = Image(drawable)
                // color passes through parseColor, so both the names it knows and whatever
                // ActorUtils.parseColor accepts work here. A null colour leaves the image
                // untinted.
                if (entry.color != null) {
                    image.setColor(parseColor(entry.color))
                }

                applyCommonAttributes(entry, image, parent)
                return image
            } else if (entry is EntryTexture) {
                val flipX = if (StringUtils.isNotEmpty(entry.flipX)) java.lang.Boolean.parseBoolean(entry.flipX) else false
                val flipY = if (StringUtils.isNotEmpty(entry.flipY)) java.lang.Boolean.parseBoolean(entry.flipY) else false
                left1 = if (StringUtils.isNotEmpty(entry.left)) Integer.parseInt(entry.left) else 0
                top1 = if (StringUtils.isNotEmpty(entry.top)) Integer.parseInt(entry.top) else 0
                right1 = if (StringUtils.isNotEmpty(entry.right)) Integer.parseInt(entry.right) else 0
                bottom1 = if (StringUtils.isNotEmpty(entry.bottom)) Integer.parseInt(entry.bottom) else 0

                val drawable: BaseDrawable
                if (if (StringUtils.isNotEmpty(entry.patchLoop)) java.lang.Boolean.parseBoolean(entry.patchLoop) else false) {
                    drawable = PatchedImage(
                        PatchedRegion(
                            RegionLoader.load(entry.drawable, flipX, flipY),
                            left1,
                            right1,
                            top1,
                            bottom1
                        )
                    )
                } else if (left1 <= 0 && top1 <= 0 && right1 <= 0 && bottom1 <= 0) {
                    // With no positive inset, the loaded region is wrapped as it is, keeping the
                    // flips RegionLoader.load applied.
                    drawable = TextureRegionDrawable(RegionLoader.load(entry.drawable, flipX, flipY))
                } else {
                    // The libGDX NinePatch constructor takes its insets in the order left, right,
                    // top, bottom, so the arguments must keep this order and not the left, top,
                    // right, bottom order in which they were parsed.
                    drawable = NinePatchDrawable(
                        NinePatch(
                            RegionLoader.load(entry.drawable, flipX, flipY),
                            left1,
                            right1,
                            top1,
                            bottom1
                        )
                    )
                }

                val image = Image(drawable)
                if (entry.color != null) {
                    image.setColor(parseColor(entry.color))
                }

                applyCommonAttributes(entry, image, parent)
                return image
            } else if (entry is EntryLocalizableImage) {
                val image = Image(ActorUtils.drawableOf(entry.drawable))
                applyCommonAttributes(entry, image, parent)
                return image
            } else {
                // Image buttons use the same inset rules as images, written here as left > 0 ||
                // ... > 0, which is the negation of the at-or-below-zero test used above.
                // String.toInt() throws NumberFormatException on text that is not a whole number,
                // just like Integer.parseInt.
                if (entry is ImageButtonWidget) {
                    val flipX = if (StringUtils.isNotEmpty(entry.flipX)) java.lang.Boolean.parseBoolean(
                        entry.flipX
                    ) else false
                    val flipY = if (StringUtils.isNotEmpty(entry.flipY)) java.lang.Boolean.parseBoolean(
                        entry.flipY
                    ) else false
                    val left = if (StringUtils.isNotEmpty(entry.left)) entry.left.toInt() else 0
                    val top =
                        if (StringUtils.isNotEmpty(entry.top)) entry.top.toInt() else 0
                    val right =
                        if (StringUtils.isNotEmpty(entry.right)) entry.right.toInt() else 0
                    val bottom =
                        if (StringUtils.isNotEmpty(entry.bottom)) entry.bottom.toInt() else 0
                    val patched = if (StringUtils.isNotEmpty(entry.patchLoop)) entry.patchLoop.toBoolean() else false
                    val drawable2 =
                        if (patched) ActorUtils.createPatchedImage(entry.up, left, right, top, bottom, flipX, flipY) else if (left > 0 || top > 0 || right > 0 || bottom > 0) ActorUtils.createNinePatchDrawable(
                            entry.up,
                            left,
                            right,
                            top,
                            bottom,
                            flipX,
                            flipY
                        ) else ActorUtils.flippedDrawable(entry.up, flipX, flipY)
                    // ImageButton receives only the up drawable; no pressed or disabled drawable
                    // is set here. The inner image is stretched to fill the button. Each button
                    // gets a new Color object for its ColorTintListener, so no other button built
                    // here holds the same Color.
                    val button = ImageButton(drawable2)
                    val tintColor = Color()
                    button.getImage().setScaling(Scaling.stretch)
                    button.addListener(ColorTintListener(tintColor, button))
                    // Button transform defaults to false, the opposite of the group default.
                    button.setTransform(
                        if (StringUtils.isNotEmpty(
                                entry.transform
                            )
                        ) java.lang.Boolean.parseBoolean(entry.transform) else false
                    )
                    // imageColor is set on the button's inner Image, not on the button actor
                    // itself.
                    if (entry.imageColor != null) {
                        button.getImage().setColor(parseColor(entry.imageColor))
                    }

                    // Attributes are applied before the children are built, for the same centring
                    // reason as in the group branches. The children are added directly to the
                    // button.
                    applyCommonAttributes(entry, button, parent)
                    for (child in entry.children as ArrayList<*>) {
                        button.addActor(createActor(child as BaseWidget, button))
                    }
                    return button
                } else if (entry is TextImageButtonWidget) {
                    val left: Int
                    val top: Int
                    val right: Int
                    val bottom: Int
                    val fontName = entry.font
                    val text = entry.text
                    left = if (StringUtils.isNotEmpty(entry.left)) entry.left.toInt() else 0
                    top =
                        if (StringUtils.isNotEmpty(entry.top)) entry.top.toInt() else 0
                    right =
                        if (StringUtils.isNotEmpty(entry.right)) entry.right.toInt() else 0
                    bottom =
                        if (StringUtils.isNotEmpty(entry.bottom)) entry.bottom.toInt() else 0
                    val patched = if (StringUtils.isNotEmpty(entry.patchLoop)) entry.patchLoop.toBoolean() else false
                    // Text-button backgrounds are not flipped: each of the three drawable choices
                    // here receives false for both flip flags.
                    val drawable2 =
                        if (patched) ActorUtils.createPatchedImage(entry.up, left, right, top, bottom, false, false) else if (left > 0 || top > 0 || right > 0 || bottom > 0) ActorUtils.createNinePatchDrawable(
                            entry.up,
                            left,
                            right,
                            top,
                            bottom,
                            false,
                            false
                        ) else ActorUtils.flippedDrawable(entry.up, false, false)
                    // The label is created white. Its real colour comes from entry.color through
                    // applyLabelStyle.
                    val label = ActorUtils.createFntLabel(fontName, text, Color.WHITE)
                    val button = LabeledButton(drawable2, label)
                    button.setTransform(
                        if (StringUtils.isNotEmpty(
                                entry.transform
                            )
                        ) java.lang.Boolean.parseBoolean(entry.transform) else false
                    )
                    // Font scale defaults to 1 on each axis. applyLabelStyle applies it last,
                    // through setFontScale.
                    val fontScaleX: Float
                    val fontScaleY: Float
                    if (StringUtils.isNotEmpty(entry.fontScaleX)) {
                        fontScaleX = entry.fontScaleX.toFloat()
                    } else {
                        fontScaleX = 1.0f
                    }
                    if (StringUtils.isNotEmpty(entry.fontScaleY)) {
                        fontScaleY = entry.fontScaleY.toFloat()
                    } else {
                        fontScaleY = 1.0f
                    }
                    // ElementDefine serves here only as a carrier for label styling, and
                    // applyLabelStyle reads its fields back with these meanings. key is the text
                    // colour, offsetX and offsetY the font scale, and name and x the stroke colour
                    // and width. y and width are the shadow offsets, texture the shadow colour and
                    // path the shadow option name. angle is the bold width, visible the wrap flag,
                    // and tag and label the label and line alignment. Every branch that fills one
                    // must use this same mapping.
                    val labelAlt = ElementDefine()
                    labelAlt.key = entry.color
                    labelAlt.offsetX = fontScaleX
                    labelAlt.offsetY = fontScaleY
                    labelAlt.name = entry.strokeColor
                    labelAlt.x = if (StringUtils.isNotEmpty(entry.strokeWidth)) entry.strokeWidth.toFloat() else 0.0f
                    labelAlt.y = if (StringUtils.isNotEmpty(entry.shadowOffsetX)) entry.shadowOffsetX.toFloat() else 0.0f
                    labelAlt.width = if (StringUtils.isNotEmpty(entry.shadowOffsetY)) entry.shadowOffsetY.toFloat() else 0.0f
                    labelAlt.texture = entry.shadowColor
                    labelAlt.path = entry.shadowOption
                    labelAlt.angle = if (StringUtils.isNotEmpty(entry.bold)) entry.bold.toFloat() else 0.0f
                    labelAlt.visible = if (StringUtils.isNotEmpty(entry.wrap)) entry.wrap.toBoolean() else false
                    labelAlt.tag = entry.labelAlign
                    labelAlt.label = entry.lineAlign
                    // Styling runs after the LabeledButton is built, so it acts on the label
                    // instance that the button exposes through button.label.
                    applyLabelStyle(button.label as FntLabel, labelAlt)
                    // Each margin defaults to 0 and becomes the button's padding on that side.
                    val paddingLeft: Float
                    val paddingRight: Float
                    val paddingTop: Float
                    val paddingBottom: Float
                    if (StringUtils.isNotEmpty(entry.marginLeft)) {
                        paddingLeft = entry.marginLeft.toFloat()
                    } else {
                        paddingLeft = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginRight)) {
                        paddingRight = entry.marginRight.toFloat()
                    } else {
                        paddingRight = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginTop)) {
                        paddingTop = entry.marginTop.toFloat()
                    } else {
                        paddingTop = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginBottom)) {
                        paddingBottom = entry.marginBottom.toFloat()
                    } else {
                        paddingBottom = 0.0f
                    }

                    // setPadding takes left, right, top, bottom, the same order as the patch insets.
                    button.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom)
                    val color = entry.imageColor
                    if (color != null) {
                        val clr = parseColor(color)
                        // entry.imageColor tints only the button background. The label colour comes
                        // from entry.color.
                        button.background.setColor(clr)
                    }

                    // applyCommonAttributes runs last, so a width or height given in the entry
                    // replaces whatever size the button had after construction, styling and
                    // padding.
                    applyCommonAttributes(entry, button, parent)
                    return button
                } else if (entry is FreeFontImageButtonWidget) {
                    val left = if (StringUtils.isNotEmpty(entry.left)) entry.left.toInt() else 0
                    val top =
                        if (StringUtils.isNotEmpty(entry.top)) entry.top.toInt() else 0
                    val right =
                        if (StringUtils.isNotEmpty(entry.right)) entry.right.toInt() else 0
                    val bottom =
                        if (StringUtils.isNotEmpty(entry.bottom)) entry.bottom.toInt() else 0
                    val patched = if (StringUtils.isNotEmpty(entry.patchLoop)) entry.patchLoop.toBoolean() else false
                    val drawable2 =
                        if (patched) ActorUtils.createPatchedImage(entry.up, left, right, top, bottom, false, false) else if (left > 0 || top > 0 || right > 0 || bottom > 0) ActorUtils.createNinePatchDrawable(
                            entry.up,
                            left,
                            right,
                            top,
                            bottom,
                            false,
                            false
                        ) else ActorUtils.flippedDrawable(entry.up, false, false)
                    // In scene2d, a label's colour is multiplied with its style's font colour when
                    // drawn. Starting both at white therefore makes the entry.color applied later
                    // the colour that appears on screen.
                    val labelColor = Color.WHITE
                    val font = ActorUtils.loadFont(entry.font)
                    // The label style starts white. Any colour from entry.color is applied
                    // afterwards by applyLabelStyle.
                    val styledLabel = StyledLabel(entry.text, Label.LabelStyle(font, labelColor))
                    styledLabel.setColor(labelColor)
                    val button = LabeledButton(drawable2, styledLabel)
                    button.setTransform(
                        if (StringUtils.isNotEmpty(
                                entry.transform
                            )
                        ) java.lang.Boolean.parseBoolean(entry.transform) else false
                    )
                    val fontScaleX: Float
                    val fontScaleY: Float
                    if (StringUtils.isNotEmpty(entry.fontScaleX)) {
                        fontScaleX = entry.fontScaleX.toFloat()
                    } else {
                        fontScaleX = 1.0f
                    }

                    if (StringUtils.isNotEmpty(entry.fontScaleY)) {
                        fontScaleY = entry.fontScaleY.toFloat()
                    } else {
                        fontScaleY = 1.0f
                    }

                    val labelAlt = ElementDefine()
                    labelAlt.key = entry.color
                    labelAlt.offsetX = fontScaleX
                    labelAlt.offsetY = fontScaleY
                    labelAlt.name = entry.strokeColor
                    labelAlt.x = if (StringUtils.isNotEmpty(entry.strokeWidth)) entry.strokeWidth.toFloat() else 0.0f
                    labelAlt.y = if (StringUtils.isNotEmpty(entry.shadowOffsetX)) entry.shadowOffsetX.toFloat() else 0.0f
                    labelAlt.width = if (StringUtils.isNotEmpty(entry.shadowOffsetY)) entry.shadowOffsetY.toFloat() else 0.0f
                    labelAlt.texture = entry.shadowColor
                    labelAlt.path = entry.shadowOption
                    labelAlt.angle = if (StringUtils.isNotEmpty(entry.bold)) entry.bold.toFloat() else 0.0f
                    labelAlt.visible = if (StringUtils.isNotEmpty(entry.wrap)) entry.wrap.toBoolean() else false
                    labelAlt.tag = entry.labelAlign
                    labelAlt.label = entry.lineAlign
                    applyLabelStyle(button.label as FntLabel, labelAlt)
                    val paddingLeft: Float
                    val paddingRight: Float
                    val paddingTop: Float
                    val paddingBottom: Float
                    if (StringUtils.isNotEmpty(entry.marginLeft)) {
                        paddingLeft = entry.marginLeft.toFloat()
                    } else {
                        paddingLeft = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginRight)) {
                        paddingRight = entry.marginRight.toFloat()
                    } else {
                        paddingRight = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginTop)) {
                        paddingTop = entry.marginTop.toFloat()
                    } else {
                        paddingTop = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginBottom)) {
                        paddingBottom = entry.marginBottom.toFloat()
                    } else {
                        paddingBottom = 0.0f
                    }

                    button.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom)
                    val color = entry.imageColor
                    if (color != null) {
                        val clr = parseColor(color)
                        button.background.setColor(clr)
                    }

                    applyCommonAttributes(entry, button, parent)
                    return button
                } else if (entry is LocalizableImageButtonWidget) {
                    val left = if (StringUtils.isNotEmpty(entry.left)) entry.left.toInt() else 0
                    val top =
                        if (StringUtils.isNotEmpty(entry.top)) entry.top.toInt() else 0
                    val right =
                        if (StringUtils.isNotEmpty(entry.right)) entry.right.toInt() else 0
                    val bottom =
                        if (StringUtils.isNotEmpty(entry.bottom)) entry.bottom.toInt() else 0
                    val patched = if (StringUtils.isNotEmpty(entry.patchLoop)) entry.patchLoop.toBoolean() else false
                    val drawable2 =
                        if (patched) ActorUtils.createPatchedImage(entry.up, left, right, top, bottom, false, false) else if (left > 0 || top > 0 || right > 0 || bottom > 0) ActorUtils.createNinePatchDrawable(
                            entry.up,
                            left,
                            right,
                            top,
                            bottom,
                            false,
                            false
                        ) else ActorUtils.flippedDrawable(entry.up, false, false)
                    val labelColor = Color.WHITE
                    val font = ActorUtils.loadFont(entry.font)
                    // entry.key is a localisation key, looked up once here. The label keeps the
                    // resolved string.
                    val localizedText = LorroLix.localization.getString(entry.key)
                    val styledLabel = StyledLabel(localizedText, Label.LabelStyle(font, labelColor))
                    styledLabel.setColor(labelColor)
                    val button = LabeledButton(drawable2, styledLabel)
                    button.setTransform(
                        if (StringUtils.isNotEmpty(
                                entry.transform
                            )
                        ) java.lang.Boolean.parseBoolean(entry.transform) else false
                    )
                    val fontScaleX: Float
                    val fontScaleY: Float
                    if (StringUtils.isNotEmpty(entry.fontScaleX)) {
                        fontScaleX = entry.fontScaleX.toFloat()
                    } else {
                        fontScaleX = 1.0f
                    }

                    if (StringUtils.isNotEmpty(entry.fontScaleY)) {
                        fontScaleY = entry.fontScaleY.toFloat()
                    } else {
                        fontScaleY = 1.0f
                    }

                    val labelAlt = ElementDefine()
                    labelAlt.key = entry.color
                    labelAlt.offsetX = fontScaleX
                    labelAlt.offsetY = fontScaleY
                    labelAlt.name = entry.strokeColor
                    labelAlt.x = if (StringUtils.isNotEmpty(entry.strokeWidth)) entry.strokeWidth.toFloat() else 0.0f
                    labelAlt.y = if (StringUtils.isNotEmpty(entry.shadowOffsetX)) entry.shadowOffsetX.toFloat() else 0.0f
                    labelAlt.width = if (StringUtils.isNotEmpty(entry.shadowOffsetY)) entry.shadowOffsetY.toFloat() else 0.0f
                    labelAlt.texture = entry.shadowColor
                    labelAlt.path = entry.shadowOption
                    labelAlt.angle = if (StringUtils.isNotEmpty(entry.bold)) entry.bold.toFloat() else 0.0f
                    labelAlt.visible = if (StringUtils.isNotEmpty(entry.wrap)) entry.wrap.toBoolean() else false
                    labelAlt.tag = entry.labelAlign
                    labelAlt.label = entry.lineAlign
                    applyLabelStyle(button.label as FntLabel, labelAlt)
                    val paddingLeft: Float
                    val paddingRight: Float
                    val paddingTop: Float
                    val paddingBottom: Float
                    if (StringUtils.isNotEmpty(entry.marginLeft)) {
                        paddingLeft = entry.marginLeft.toFloat()
                    } else {
                        paddingLeft = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginRight)) {
                        paddingRight = entry.marginRight.toFloat()
                    } else {
                        paddingRight = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginTop)) {
                        paddingTop = entry.marginTop.toFloat()
                    } else {
                        paddingTop = 0.0f
                    }

                    if (StringUtils.isNotEmpty(entry.marginBottom)) {
                        paddingBottom = entry.marginBottom.toFloat()
                    } else {
                        paddingBottom = 0.0f
                    }

                    button.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom)
                    val color = entry.imageColor
                    if (color != null) {
                        val clr = parseColor(color)
                        button.background.setColor(clr)
                    }

                    applyCommonAttributes(entry, button, parent)
                    return button
                } else if (entry is EntryFntLabel) {
                    val text = entry.text
                    val fntLabel = ActorUtils.createFntLabel(entry.font, text, Color.WHITE)
                    val labelAlt = ElementDefine()
                    labelAlt.key = entry.color
                    val fontScaleX: Float
                    val fontScaleY: Float
                    if (StringUtils.isNotEmpty(entry.fontScaleX)) {
                        fontScaleX = entry.fontScaleX.toFloat()
                    } else {
                        fontScaleX = 1.0f
                    }

                    if (StringUtils.isNotEmpty(entry.fontScaleY)) {
                        fontScaleY = entry.fontScaleY.toFloat()
                    } else {
                        fontScaleY = 1.0f
                    }

                    labelAlt.offsetX = fontScaleX
                    labelAlt.offsetY = fontScaleY
                    labelAlt.name = entry.strokeColor
                    labelAlt.x = if (StringUtils.isNotEmpty(entry.strokeWidth)) entry.strokeWidth.toFloat() else 0.0f
                    labelAlt.y = if (StringUtils.isNotEmpty(entry.shadowOffsetX)) entry.shadowOffsetX.toFloat() else 0.0f
                    labelAlt.width = if (StringUtils.isNotEmpty(entry.shadowOffsetY)) entry.shadowOffsetY.toFloat() else 0.0f
                    labelAlt.texture = entry.shadowColor
                    labelAlt.path = entry.shadowOption
                    labelAlt.angle = if (StringUtils.isNotEmpty(entry.bold)) entry.bold.toFloat() else 0.0f
                    labelAlt.visible = if (StringUtils.isNotEmpty(entry.wrap)) entry.wrap.toBoolean() else false
                    labelAlt.tag = entry.labelAlign
                    labelAlt.label = entry.lineAlign
                    applyLabelStyle(fntLabel, labelAlt)
                    applyCommonAttributes(entry, fntLabel, parent)
                    return fntLabel
                } else if (entry is FreeFontLabelWidget) {
                    val text = entry.text
                    val fontName = entry.font
                    val labelColor = Color.WHITE
                    val font = ActorUtils.loadFont(fontName)
                    val styledLabel = StyledLabel(text, Label.LabelStyle(font, labelColor))
                    styledLabel.setColor(labelColor)
                    val labelAlt = ElementDefine()
                    labelAlt.key = entry.color
                    val fontScaleX = if (StringUtils.isNotEmpty(entry.fontScaleX)) entry.fontScaleX.toFloat() else 1.0f
                    val fontScaleY = if (StringUtils.isNotEmpty(entry.fontScaleY)) entry.fontScaleY.toFloat() else 1.0f
                    labelAlt.offsetX = fontScaleX
                    labelAlt.offsetY = fontScaleY
                    labelAlt.name = entry.strokeColor
                    labelAlt.x = if (StringUtils.isNotEmpty(entry.strokeWidth)) entry.strokeWidth.toFloat() else 0.0f
                    labelAlt.y = if (StringUtils.isNotEmpty(entry.shadowOffsetX)) entry.shadowOffsetX.toFloat() else 0.0f
                    labelAlt.width = if (StringUtils.isNotEmpty(entry.shadowOffsetY)) entry.shadowOffsetY.toFloat() else 0.0f
                    labelAlt.texture = entry.shadowColor
                    labelAlt.path = entry.shadowOption
                    labelAlt.angle = if (StringUtils.isNotEmpty(entry.bold)) entry.bold.toFloat() else 0.0f
                    labelAlt.visible = if (StringUtils.isNotEmpty(entry.wrap)) entry.wrap.toBoolean() else false
                    labelAlt.tag = entry.labelAlign
                    labelAlt.label = entry.lineAlign
                    applyLabelStyle(styledLabel, labelAlt)
                    applyCommonAttributes(entry, styledLabel, parent)
                    return styledLabel
                } else if (entry is LocalizableLabelWidget) {
                    val fontName = entry.font
                    val text = entry.key
                    val labelColor = Color.WHITE
                    val font = ActorUtils.loadFont(fontName)
                    val localizedText = LorroLix.localization.getString(text)
                    val styledLabel = StyledLabel(localizedText, Label.LabelStyle(font, labelColor))
                    styledLabel.setColor(labelColor)
                    val labelAlt = ElementDefine()
                    labelAlt.key = entry.color
                    val fontScaleX = if (StringUtils.isNotEmpty(entry.fontScaleX)) entry.fontScaleX.toFloat() else 1.0f
                    val fontScaleY = if (StringUtils.isNotEmpty(entry.fontScaleY)) entry.fontScaleY.toFloat() else 1.0f
                    labelAlt.offsetX = fontScaleX
                    labelAlt.offsetY = fontScaleY
                    labelAlt.name = entry.strokeColor
                    labelAlt.x = if (StringUtils.isNotEmpty(entry.strokeWidth)) entry.strokeWidth.toFloat() else 0.0f
                    labelAlt.y = if (StringUtils.isNotEmpty(entry.shadowOffsetX)) entry.shadowOffsetX.toFloat() else 0.0f
                    labelAlt.width = if (StringUtils.isNotEmpty(entry.shadowOffsetY)) entry.shadowOffsetY.toFloat() else 0.0f
                    labelAlt.texture = entry.shadowColor
                    labelAlt.path = entry.shadowOption
                    labelAlt.angle = if (StringUtils.isNotEmpty(entry.bold)) entry.bold.toFloat() else 0.0f
                    labelAlt.visible = if (StringUtils.isNotEmpty(entry.wrap)) entry.wrap.toBoolean() else false
                    labelAlt.tag = entry.labelAlign
                    labelAlt.label = entry.lineAlign
                    applyLabelStyle(styledLabel, labelAlt)
                    applyCommonAttributes(entry, styledLabel, parent)
                    return styledLabel
                } else if (entry is EntryParticle) {
                    val particleName = entry.particleName
                    val scale = entry.scale
                    val particleScale: Float
                    if (null != scale && "" != scale) {
                        particleScale = scale.toFloat()
                    } else {
                        particleScale = 1.0f
                    }

                    val actor = ParticleEffectActor(ParticleEffects.Config(particleName, particleScale))
                    applyCommonAttributes(entry, actor, parent)
                    return actor
                } else if (entry is EntryAnimation) {
                    return createAnimationActor(entry, parent)
                } else if (entry is EntrySpineAnimation) {
                    // entry.animationName is used as the Spine data path and entry.currAnimation
                    // as the animation to play. loop defaults to true and jsonScale to 1.
                    val skinName = entry.skinName
                    val path = entry.animationName
                    val animationName = entry.currAnimation
                    val loopValue = entry.loop
                    val scaleValue = entry.jsonScale
                    val flipX = entry.flipX
                    val flipY = entry.flipY
                    val loop = if (StringUtils.isNotEmpty(loopValue)) java.lang.Boolean.parseBoolean(loopValue) else true
                    val jsonScale = if (StringUtils.isNotEmpty(scaleValue)) java.lang.Float.parseFloat(scaleValue) else 1.0f
                    val spineFlipX = if (StringUtils.isNotEmpty(flipX)) java.lang.Boolean.parseBoolean(flipX) else false
                    val spineFlipY = if (StringUtils.isNotEmpty(flipY)) java.lang.Boolean.parseBoolean(flipY) else false
                    // Flips are set before the animation is started. The skin is changed only for
                    // a non-empty name other than "default", so an empty name and "default" both
                    // keep the actor's current skin.
                    val spine = SpineActor(path, jsonScale)

                    spine.flipX = spineFlipX
                    spine.flipY = spineFlipY
                    spine.setAnimation(animationName, loop)
                    if (StringUtils.isNotEmpty(skinName) && "default" != skinName) {
                        spine.setSkin(skinName)
                    }

                    applyCommonAttributes(entry, spine, parent)
                    return spine

                } else if (entry is EntryShape) {
                    val frontRegionName = entry.progressBar
                    val backRegionName = entry.progressBg
                    val maxValue = entry.totalProgress
                    val progressValue = entry.currentProgress
                    val type = entry.progressType
                    val max = if (StringUtils.isNotEmpty(maxValue)) java.lang.Float.parseFloat(maxValue) else 1.0f
                    val progress = if (StringUtils.isNotEmpty(progressValue)) java.lang.Float.parseFloat(progressValue) else 0.0f
                    val progressType =
                        if (StringUtils.isNotEmpty(type)) BaseProgressBar.ProgressType.valueOf(
                            type
                        ) else BaseProgressBar.ProgressType.horizontal
                    val texFront = if (frontRegionName != null) ActorUtils.findRegion(frontRegionName) else null
                    val texBack = ActorUtils.findRegion(backRegionName)
                    // ImageProgressBar takes the front region before the back region;
                    // TexturedProgressBar below takes them the other way round.
                    val widget = ImageProgressBar(max, texFront, texBack)
                    // Progress is set before progressType.
                    widget.setProgress(progress)
                    widget.progressType = progressType
                    // bgColor and barColor go through parseColor, so both colour names and
                    // whatever ActorUtils.parseColor accepts are valid. A null value leaves that
                    // colour of the bar unchanged.
                    if (null != entry.bgColor) {
                        widget.backColor = parseColor(entry.bgColor)
                    }

                    if (null != entry.barColor) {
                        widget.frontColor = parseColor(entry.barColor)
                    }

                    applyCommonAttributes(entry, widget, parent)
                    return widget

                } else if (entry is EntryTextured) {
                    // Same parsing as the EntryShape branch, but it builds a TexturedProgressBar.
                    val tfront = entry.progressBar
                    val tback = entry.progressBg
                    val maxValue = entry.totalProgress
                    val progressValue = entry.currentProgress
                    val type = entry.progressType
                    val max = if (StringUtils.isNotEmpty(maxValue)) java.lang.Float.parseFloat(maxValue) else 1.0f
                    val progress = if (StringUtils.isNotEmpty(progressValue)) java.lang.Float.parseFloat(progressValue) else 0.0f
                    val progressType = if (StringUtils.isNotEmpty(type)) BaseProgressBar.ProgressType.valueOf(type) else BaseProgressBar.ProgressType.horizontal
                    val regionFront = if (tfront != null) ActorUtils.findRegion(tfront) else null
                    val regionBack = ActorUtils.findRegion(tback)
                    // The arguments here are the back region and then the front region, the
                    // reverse of ImageProgressBar.
                    val bar = TexturedProgressBar(max, regionBack, regionFront)
                    bar.setProgress(progress)
                    bar.progressType = progressType
                    if (null != entry.bgColor) {
                        bar.backColor = parseColor(entry.bgColor)
                    }

                    if (null != entry.barColor) {
                        bar.frontColor = parseColor(entry.barColor)
                    }

                    applyCommonAttributes(entry, bar, parent)
                    return bar
                } else if (entry is EntryLabel) {
                    return createProgressBar(entry, parent)
                } else if (entry is EntryText) {
                    return createProgressBarWithImage(entry, parent)
                } else if (entry is IconTextImageButtonWidget) {
                    return createImageTextLabel(entry, parent)
                } else if (entry is IconFreeFontImageButtonWidget) {
                    return createImageLabel(entry, parent)
                } else if (entry is IconLocalizableImageButtonWidget) {
                    return createLocalizedImageLabel(entry, parent)
                } else {
                    return null
                }
            }
        }
    }

    /**
     * Builds an AnimationActor from a named definition. The definition's frame array is built on
     * the first request and stored in define.regions, so every later actor for the same definition
     * reuses the same TextureRegion objects. That sharing is why the flips further down copy
     * frames instead of flipping them in place. entry must be an EntryAnimation, or the cast
     * throws ClassCastException.
     */
    fun createAnimationActor(entry: BaseWidget, parent: Group?): AnimationActor {
        val entryAnimation = entry as EntryAnimation
        val name = entryAnimation.animationName
        val animationLoop = entryAnimation.loop
        val aflipX = entryAnimation.flipX
        val aflipY = entryAnimation.flipY
        // loop defaults to true and the flips default to false when their attributes are empty.
        val loop = if (StringUtils.isNotEmpty(animationLoop)) java.lang.Boolean.parseBoolean(animationLoop) else true
        val flipX = if (StringUtils.isNotEmpty(aflipX)) java.lang.Boolean.parseBoolean(aflipX) else false
        val flipY = if (StringUtils.isNotEmpty(aflipY)) java.lang.Boolean.parseBoolean(aflipY) else false
        val manager = animationManager
        // The definition of a name is read once from animation/<name>.xml.
        manager.loadDefinition(KeyBuilder.build("animation/", name) + ".xml", name)
        // A missing definition ends in a RuntimeException that names the animation, not in a null
        // actor.
        val define = manager.animationDefs[name] as StageDefine?
            ?: throw RuntimeException(KeyBuilder.build("Animation is not define,name=", name))
        // Frames are built only while the cache is empty. Three layouts are recognised, in this
        // order: a sprite sheet named by title together with rows and cols; numbered regions named
        // by background, with start and end indices; and otherwise a list of items that name
        // regions.
        if (define.regions == null) {
            var frames: Array<TextureRegion?>
            val rowCount = define.rows
            val colCount = define.cols
            if (StringUtils.isNotEmpty(define.title) && rowCount != null && colCount != null) {
                // cut the sheet into equal tiles and list them row by row
                val sheet = ActorUtils.findRegion(define.title)
                // TextureRegion.split takes a tile width and height and returns the tiles row by
                // row. Here the width is divided by rows and the height by cols. A 256×128 sheet
                // with rows 4 and cols 2 gives 64×64 tiles, which split returns as 2 rows of 4,
                // exactly filling the rows × cols = 8 slots.
                val tiles = sheet.split(sheet.regionWidth / rowCount, sheet.regionHeight / colCount)
                frames = arrayOfNulls(rowCount * colCount)
                var index = 0
                // Tiles are copied in row-major order, so a tile's index is its row times the
                // tiles per row plus its column. In the 256×128 example, row 1, column 2 lands at
                // 1×4+2 = 6.
                for (tileRow in tiles) {
                    for (tile in tileRow) {
                        frames[index] = tile
                        index++
                    }
                }

                // With items, the frame list is rebuilt from the tiles or from named regions. For
                // example, items of type 0, 3 and 5 naming tiles 0, 1 and 2 give 6 frames: tile 0
                // at slots 0 to 2, tile 1 at slots 3 and 4, and tile 2 at slot 5. Slots are
                // written from 0 in item order, so a slot equals its item's type only when the
                // items are in ascending type order and start at type 0.
                val items = define.items
                if (items != null) {
                    // each item fills its frame index and repeats until the next item's index
                    val expanded = arrayOfNulls<TextureRegion>(items[items.size - 1].type + 1)
                    var position = 0
                    for (i in items.indices) {
                        val item = items[i]
                        val frameIndex = item.type
                        val regionName = item.value
                        // An item with a value uses that region name; otherwise item.name must be
                        // a whole-number index into the sheet's tiles.
                        val source: TextureRegion? =
                            if (regionName != null) ActorUtils.findRegion(regionName) else frames[Integer.parseInt(item.name)]
                        // Each slot gets its own TextureRegion copy, so repeated frames are
                        // separate objects over the same texture area.
                        expanded[position] = TextureRegion(source)
                        position++
                        if (i < items.size - 1) {
                            val nextIndex = items[i + 1].type
                            var k = frameIndex + 1
                            while (k < nextIndex) {
                                expanded[position] = TextureRegion(source)
                                k++
                                position++
                            }
                        }
                    }
                    frames = expanded
                } else {
                    // Without items, frameCount keeps only the first frameCount tiles in row
                    // order. It must not exceed rows × cols, or the copy reads past the end of
                    // frames. A null frameCount keeps every tile.
                    val frameCount = define.frameCount
                    if (frameCount != null) {
                        val trimmed = arrayOfNulls<TextureRegion>(frameCount)
                        for (i in 0 until frameCount) {
                            trimmed[i] = frames[i]
                        }
                        frames = trimmed
                    }
                }
            } else {
                val endIndex = define.targetScore
                // Numbered regions run from timeLimit to targetScore, both included. For example,
                // background "walk_" with 1 and 12 gives 12 frames named walk_01 through walk_09
                // and then walk_10 through walk_12. Indices of 10 and above are appended as they
                // are, with no leading zero.
                if (StringUtils.isNotEmpty(define.background) && define.timeLimit != null && endIndex != null) {
                    // regions named prefix + two-digit index
                    frames = arrayOfNulls(endIndex - define.timeLimit + 1)
                    var n: Int = define.timeLimit
                    var position = 0
                    while (n <= define.targetScore) {
                        val region = ActorUtils.findRegion(
                            define.background + (if (n < 10) KeyBuilder.build("0", n) else n)
                        )
                        frames[position] = TextureRegion(region)
                        n++
                        position++
                    }
                } else {
                    // This last layout needs items to be present. Each item's value names a
                    // region, and slots are filled and repeated as in the sheet case: types 0 and
                    // 2 with regions a and b give the frames [a, a, b].
                    val items = define.items
                    frames = arrayOfNulls(items[items.size - 1].type + 1)
                    var position = 0
                    for (i in items.indices) {
                        val item = items[i]
                        val frameIndex = item.type
                        val region = ActorUtils.findRegion(item.value)
                        frames[position] = TextureRegion(region)
                        position++
                        if (i < items.size - 1) {
                            val nextIndex = items[i + 1].type
                            var k = frameIndex + 1
                            while (k < nextIndex) {
                                frames[position] = TextureRegion(region)
                                k++
                                position++
                            }
                        }
                    }
                }
            }
            // The finished array is stored on the definition object, so the work above runs once
            // for each definition object and later calls skip straight to building the actor.
            define.regions = frames
        }

        // The actor receives the cached array that all actors of this definition share, together
        // with define.scale and the looping flag.
        val animationActor = AnimationActor(define.regions, define.scale, loop)
        val currentFlipX = animationActor.isFlipX
        // Flips are applied only when the requested value differs from the actor's current flag.
        // Only the changed axes are toggled, and only on copies of the key frames:
        // TextureRegion.flip toggles the current state rather than setting it, and the original
        // frames belong to every actor of this definition. For example, an unflipped actor asked
        // for flipX alone gets copies flipped on x and unchanged on y.
        if (flipX != currentFlipX || flipY != animationActor.isFlipY) {
            val flipXChanged = flipX != currentFlipX
            val flipYChanged = flipY != animationActor.isFlipY
            animationActor.isFlipX = flipX
            animationActor.isFlipY = flipY
            var animation = animationActor.animation
            if (flipXChanged || flipYChanged) {
                val keyFrames = animation.keyFrames as Array<*>
                val flipped = Array(keyFrames.size) { index ->
                    val region = TextureRegion(keyFrames[index] as TextureRegion)
                    region.flip(flipXChanged, flipYChanged)
                    region
                }

                // The new Animation receives only the frame duration and the copied frames. Any
                // other setting held by the previous Animation object, such as its play mode, is
                // not carried over.
                animation = Animation(animation.frameDuration, *flipped)
            }

            animationActor.animation = animation
        }

        applyCommonAttributes(entry, animationActor, parent)
        return animationActor
    }

    /**
     * entry must be an EntryLabel. Builds an EscapeRoadView progress bar with the shared bar
     * defaults of max 1, progress 0 and horizontal type. Its integer insets default to 0, and
     * toInt throws on inset text that is not a whole number.
     */
    fun createProgressBar(entry: BaseWidget, parent: Group?): EscapeRoadView {
        val progressEntry = entry as EntryLabel
        val frontRegionName = progressEntry.progressBar
        val backRegionName = progressEntry.progressBg
        val maxValue = progressEntry.totalProgress
        val progressValue = progressEntry.currentProgress
        val type = progressEntry.progressType
        val patchLeft = progressEntry.left
        val patchTop = progressEntry.top
        val patchRight = progressEntry.right
        val patchBottom = progressEntry.bottom
        val max = if (StringUtils.isNotEmpty(maxValue)) java.lang.Float.parseFloat(maxValue) else 1.0f
        val progress = if (StringUtils.isNotEmpty(progressValue)) java.lang.Float.parseFloat(progressValue) else 0.0f
        val left = if (StringUtils.isNotEmpty(patchLeft)) patchLeft.toInt() else 0
        val top = if (StringUtils.isNotEmpty(patchTop)) patchTop.toInt() else 0
        val right = if (StringUtils.isNotEmpty(patchRight)) patchRight.toInt() else 0
        val bottom = if (StringUtils.isNotEmpty(patchBottom)) patchBottom.toInt() else 0
        val progressType =
            if (StringUtils.isNotEmpty(type)) BaseProgressBar.ProgressType.valueOf(type) else BaseProgressBar.ProgressType.horizontal
        // Only the front region may be absent; a null progressBar name gives a null front region,
        // while the back region is looked up in every case.
        val regionFront = if (frontRegionName != null) ActorUtils.findRegion(frontRegionName) else null
        val regionBack = ActorUtils.findRegion(backRegionName)
        // Insets are passed as left, right, top, bottom, each defaulting to 0.
        val escapeRoadView = EscapeRoadView(max, regionFront, regionBack, intArrayOf(left, right, top, bottom))
        // Progress is applied before progressType, as in the other bars.
        escapeRoadView.setProgress(progress)
        escapeRoadView.progressType = progressType
        if (null != progressEntry.bgColor) {
            escapeRoadView.backColor = parseColor(progressEntry.bgColor)
        }

        if (null != progressEntry.barColor) {
            escapeRoadView.frontColor = parseColor(progressEntry.barColor)
        }

        applyCommonAttributes(progressEntry, escapeRoadView, parent)
        return escapeRoadView
    }

    /**
     * entry must be an IconFreeFontImageButtonWidget. Builds a ButtonLike from a background chosen
     * by the usual inset rules, an icon from drawableOf, and a StyledLabel in a white LabelStyle.
     * The steps match the text buttons, with one extra stage: the icon gets explicit bounds after
     * the padding is set.
     */
    fun createImageLabel(entry: BaseWidget, parent: Group?): ButtonLike {
        val iconFreeFontImageButtonWidget = entry as IconFreeFontImageButtonWidget
        val fontName = iconFreeFontImageButtonWidget.font
        val text = iconFreeFontImageButtonWidget.text
        val left = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.left)) iconFreeFontImageButtonWidget.left.toInt() else 0
        val top = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.top)) iconFreeFontImageButtonWidget.top.toInt() else 0
        val right = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.right)) iconFreeFontImageButtonWidget.right.toInt() else 0
        val bottom = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.bottom)) iconFreeFontImageButtonWidget.bottom.toInt() else 0
        val patched =
            if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.patchLoop)) iconFreeFontImageButtonWidget.patchLoop.toBoolean() else false
        val background =
            if (patched) ActorUtils.createPatchedImage(iconFreeFontImageButtonWidget.up, left, right, top, bottom, false, false)
            else if (left > 0 || top > 0 || right > 0 || bottom > 0) ActorUtils.createNinePatchDrawable(iconFreeFontImageButtonWidget.up, left, right, top, bottom, false, false)
            else ActorUtils.flippedDrawable(iconFreeFontImageButtonWidget.up, false, false)
        // The icon drawable comes from drawableOf without any flip or inset handling.
        val iconDrawable = ActorUtils.drawableOf(iconFreeFontImageButtonWidget.icon)
        val labelColor = Color.WHITE
        val font = ActorUtils.loadFont(fontName)
        val styledLabel = StyledLabel(text, Label.LabelStyle(font, labelColor))
        styledLabel.setColor(labelColor)
        val likeButton = ButtonLike(background, iconDrawable, styledLabel)
        likeButton.setTransform(
            if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.transform)) java.lang.Boolean.parseBoolean(iconFreeFontImageButtonWidget.transform) else false
        )
        val labelAlt = ElementDefine()
        labelAlt.key = iconFreeFontImageButtonWidget.color
        val fontScaleX: Float
        val fontScaleY: Float
        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.fontScaleX)) {
            fontScaleX = iconFreeFontImageButtonWidget.fontScaleX.toFloat()
        } else {
            fontScaleX = 1.0f
        }

        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.fontScaleY)) {
            fontScaleY = iconFreeFontImageButtonWidget.fontScaleY.toFloat()
        } else {
            fontScaleY = 1.0f
        }

        labelAlt.offsetX = fontScaleX
        labelAlt.offsetY = fontScaleY
        labelAlt.name = iconFreeFontImageButtonWidget.strokeColor
        labelAlt.x = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.strokeWidth)) iconFreeFontImageButtonWidget.strokeWidth.toFloat() else 0.0f
        labelAlt.y = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.shadowOffsetX)) iconFreeFontImageButtonWidget.shadowOffsetX.toFloat() else 0.0f
        labelAlt.width = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.shadowOffsetY)) iconFreeFontImageButtonWidget.shadowOffsetY.toFloat() else 0.0f
        labelAlt.texture = iconFreeFontImageButtonWidget.shadowColor
        labelAlt.path = iconFreeFontImageButtonWidget.shadowOption
        labelAlt.angle = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.bold)) iconFreeFontImageButtonWidget.bold.toFloat() else 0.0f
        labelAlt.visible = if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.wrap)) iconFreeFontImageButtonWidget.wrap.toBoolean() else false
        labelAlt.tag = iconFreeFontImageButtonWidget.labelAlign
        labelAlt.label = iconFreeFontImageButtonWidget.lineAlign
        applyLabelStyle(likeButton.label as FntLabel, labelAlt)
        val paddingLeft: Float
        val paddingRight: Float
        val paddingTop: Float
        val paddingBottom: Float
        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.marginLeft)) {
            paddingLeft = iconFreeFontImageButtonWidget.marginLeft.toFloat()
        } else {
            paddingLeft = 0.0f
        }

        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.marginRight)) {
            paddingRight = iconFreeFontImageButtonWidget.marginRight.toFloat()
        } else {
            paddingRight = 0.0f
        }

        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.marginTop)) {
            paddingTop = iconFreeFontImageButtonWidget.marginTop.toFloat()
        } else {
            paddingTop = 0.0f
        }

        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.marginBottom)) {
            paddingBottom = iconFreeFontImageButtonWidget.marginBottom.toFloat()
        } else {
            paddingBottom = 0.0f
        }

        likeButton.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom)
        // Icon bounds are read from iconX, iconY, iconW and iconH, each defaulting to 0. An entry
        // that leaves iconW or iconH empty therefore gets an icon of zero width or height.
        val boundsX: Float
        val boundsY: Float
        val boundsWidth: Float
        val boundsHeight: Float
        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.iconX)) {
            boundsX = iconFreeFontImageButtonWidget.iconX.toFloat()
        } else {
            boundsX = 0.0f
        }

        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.iconY)) {
            boundsY = iconFreeFontImageButtonWidget.iconY.toFloat()
        } else {
            boundsY = 0.0f
        }

        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.iconW)) {
            boundsWidth = iconFreeFontImageButtonWidget.iconW.toFloat()
        } else {
            boundsWidth = 0.0f
        }

        if (StringUtils.isNotEmpty(iconFreeFontImageButtonWidget.iconH)) {
            boundsHeight = iconFreeFontImageButtonWidget.iconH.toFloat()
        } else {
            boundsHeight = 0.0f
        }

        likeButton.icon.setBounds(boundsX, boundsY, boundsWidth, boundsHeight)
        // imageColor tints only the background, as in the other buttons; the icon's colour is not
        // changed here.
        val color = iconFreeFontImageButtonWidget.imageColor
        if (color != null) {
            val parse = parseColor(color)
            likeButton.background.setColor(parse)
        }

        // Common attributes are applied last, after the padding and the icon bounds.
        applyCommonAttributes(entry, likeButton, parent)
        return likeButton
    }

    /**
     * entry must be an IconLocalizableImageButtonWidget. Same as createImageLabel, except that the
     * label text is looked up from entry.key through LorroLix.localization when the button is
     * built.
     */
    fun createLocalizedImageLabel(entry: BaseWidget, parent: Group?): ButtonLike {
        val localizableImageButtonWidget = entry as IconLocalizableImageButtonWidget
        val fontName = localizableImageButtonWidget.font
        val text = localizableImageButtonWidget.key
        val left = if (StringUtils.isNotEmpty(localizableImageButtonWidget.left)) localizableImageButtonWidget.left.toInt() else 0
        val top = if (StringUtils.isNotEmpty(localizableImageButtonWidget.top)) localizableImageButtonWidget.top.toInt() else 0
        val right = if (StringUtils.isNotEmpty(localizableImageButtonWidget.right)) localizableImageButtonWidget.right.toInt() else 0
        val bottom = if (StringUtils.isNotEmpty(localizableImageButtonWidget.bottom)) localizableImageButtonWidget.bottom.toInt() else 0
        val patched =
            if (StringUtils.isNotEmpty(localizableImageButtonWidget.patchLoop)) localizableImageButtonWidget.patchLoop.toBoolean() else false
        val background =
            if (patched) ActorUtils.createPatchedImage(localizableImageButtonWidget.up, left, right, top, bottom, false, false) else if (left > 0 || top > 0 || right > 0 || bottom > 0) ActorUtils.createNinePatchDrawable(
                localizableImageButtonWidget.up,
                left,
                right,
                top,
                bottom,
                false,
                false
            ) else ActorUtils.flippedDrawable(localizableImageButtonWidget.up, false, false)
        val icon = localizableImageButtonWidget.icon
        val iconDrawable = ActorUtils.drawableOf(icon)
        val labelColor = Color.WHITE
        val font = ActorUtils.loadFont(fontName)
        // The label stores the translated string returned at build time.
        val localizedText = LorroLix.localization.getString(text)
        val styledLabel = StyledLabel(localizedText, Label.LabelStyle(font, labelColor))
        styledLabel.setColor(labelColor)
        val likeButton = ButtonLike(background, iconDrawable, styledLabel)
        likeButton.setTransform(
            if (StringUtils.isNotEmpty(localizableImageButtonWidget.transform)) java.lang.Boolean.parseBoolean(localizableImageButtonWidget.transform) else false
        )
        val labelAlt = ElementDefine()
        labelAlt.key = localizableImageButtonWidget.color
        val fontScaleX: Float
        val fontScaleY: Float
        if (StringUtils.isNotEmpty(localizableImageButtonWidget.fontScaleX)) {
            fontScaleX = localizableImageButtonWidget.fontScaleX.toFloat()
        } else {
            fontScaleX = 1.0f
        }

        if (StringUtils.isNotEmpty(localizableImageButtonWidget.fontScaleY)) {
            fontScaleY = localizableImageButtonWidget.fontScaleY.toFloat()
        } else {
            fontScaleY = 1.0f
        }

        labelAlt.offsetX = fontScaleX
        labelAlt.offsetY = fontScaleY
        labelAlt.name = localizableImageButtonWidget.strokeColor
        labelAlt.x = if (StringUtils.isNotEmpty(localizableImageButtonWidget.strokeWidth)) localizableImageButtonWidget.strokeWidth.toFloat() else 0.0f
        labelAlt.y = if (StringUtils.isNotEmpty(localizableImageButtonWidget.shadowOffsetX)) localizableImageButtonWidget.shadowOffsetX.toFloat() else 0.0f
        labelAlt.width = if (StringUtils.isNotEmpty(localizableImageButtonWidget.shadowOffsetY)) localizableImageButtonWidget.shadowOffsetY.toFloat() else 0.0f
        labelAlt.texture = localizableImageButtonWidget.shadowColor
        labelAlt.path = localizableImageButtonWidget.shadowOption
        labelAlt.angle = if (StringUtils.isNotEmpty(localizableImageButtonWidget.bold)) localizableImageButtonWidget.bold.toFloat() else 0.0f
        labelAlt.visible = if (StringUtils.isNotEmpty(localizableImageButtonWidget.wrap)) localizableImageButtonWidget.wrap.toBoolean() else false
        labelAlt.tag = localizableImageButtonWidget.labelAlign
        labelAlt.label = localizableImageButtonWidget.lineAlign
        applyLabelStyle(likeButton.label as FntLabel, labelAlt)
        val paddingLeft: Float
        if (StringUtils.isNotEmpty(localizableImageButtonWidget.marginLeft)) {
            paddingLeft = localizableImageButtonWidget.marginLeft.toFloat()
        } else {
            paddingLeft = 0.0f
        }

        val paddingRight: Float
        if (StringUtils.isNotEmpty(localizableImageButtonWidget.marginRight)) {
            paddingRight = localizableImageButtonWidget.marginRight.toFloat()
        } else {
            paddingRight = 0.0f
        }

        val paddingTop: Float
        if (StringUtils.isNotEmpty(localizableImageButtonWidget.marginTop)) {
            paddingTop = localizableImageButtonWidget.marginTop.toFloat()
        } else {
            paddingTop = 0.0f
        }

        val paddingBottom: Float
        if (StringUtils.isNotEmpty(localizableImageButtonWidget.marginBottom)) {
            paddingBottom = localizableImageButtonWidget.marginBottom.toFloat()
        } else {
            paddingBottom = 0.0f
        }

        likeButton.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom)
        val boundsX: Float
        val boundsY: Float
        val boundsWidth: Float
        val boundsHeight: Float
        if (StringUtils.isNotEmpty(localizableImageButtonWidget.iconX)) {
            boundsX = localizableImageButtonWidget.iconX.toFloat()
        } else {
            boundsX = 0.0f
        }

        if (StringUtils.isNotEmpty(localizableImageButtonWidget.iconY)) {
            boundsY = localizableImageButtonWidget.iconY.toFloat()
        } else {
            boundsY = 0.0f
        }

        if (StringUtils.isNotEmpty(localizableImageButtonWidget.iconW)) {
            boundsWidth = localizableImageButtonWidget.iconW.toFloat()
        } else {
            boundsWidth = 0.0f
        }

        if (StringUtils.isNotEmpty(localizableImageButtonWidget.iconH)) {
            boundsHeight = localizableImageButtonWidget.iconH.toFloat()
        } else {
            boundsHeight = 0.0f
        }

        likeButton.icon.setBounds(boundsX, boundsY, boundsWidth, boundsHeight)
        val color = localizableImageButtonWidget.imageColor
        if (color != null) {
            val parse = parseColor(color)
            likeButton.background.setColor(parse)
        }

        applyCommonAttributes(entry, likeButton, parent)
        return likeButton
    }

    /**
     * entry must be an IconTextImageButtonWidget. Same as createImageLabel, but the label is a
     * FntLabel from ActorUtils.createFntLabel instead of a StyledLabel over a loaded font.
     */
    fun createImageTextLabel(entry: BaseWidget, parent: Group?): ButtonLike {
        val iconTextImageButtonWidget = entry as IconTextImageButtonWidget
        val fontName = iconTextImageButtonWidget.font
        val text = iconTextImageButtonWidget.text
        val left = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.left)) iconTextImageButtonWidget.left.toInt() else 0
        val top = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.top)) iconTextImageButtonWidget.top.toInt() else 0
        val right = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.right)) iconTextImageButtonWidget.right.toInt() else 0
        val bottom = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.bottom)) iconTextImageButtonWidget.bottom.toInt() else 0
        val patched =
            if (StringUtils.isNotEmpty(iconTextImageButtonWidget.patchLoop)) iconTextImageButtonWidget.patchLoop.toBoolean() else false
        val background =
            if (patched) ActorUtils.createPatchedImage(iconTextImageButtonWidget.up, left, right, top, bottom, false, false) else if (left > 0 || top > 0 || right > 0 || bottom > 0) ActorUtils.createNinePatchDrawable(
                iconTextImageButtonWidget.up,
                left,
                right,
                top,
                bottom,
                false,
                false
            ) else ActorUtils.flippedDrawable(iconTextImageButtonWidget.up, false, false)
        val icon = iconTextImageButtonWidget.icon
        val iconDrawable = ActorUtils.drawableOf(icon)
        val fntLabel = ActorUtils.createFntLabel(fontName, text, Color.WHITE)
        val likeButton = ButtonLike(background, iconDrawable, fntLabel)
        likeButton.setTransform(
            if (StringUtils.isNotEmpty(iconTextImageButtonWidget.transform)) java.lang.Boolean.parseBoolean(iconTextImageButtonWidget.transform) else false
        )
        val labelAlt = ElementDefine()
        labelAlt.key = iconTextImageButtonWidget.color
        val fontScaleX: Float
        val fontScaleY: Float
        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.fontScaleX)) {
            fontScaleX = iconTextImageButtonWidget.fontScaleX.toFloat()
        } else {
            fontScaleX = 1.0f
        }

        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.fontScaleY)) {
            fontScaleY = iconTextImageButtonWidget.fontScaleY.toFloat()
        } else {
            fontScaleY = 1.0f
        }

        labelAlt.offsetX = fontScaleX
        labelAlt.offsetY = fontScaleY
        labelAlt.name = iconTextImageButtonWidget.strokeColor
        labelAlt.x = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.strokeWidth)) iconTextImageButtonWidget.strokeWidth.toFloat() else 0.0f
        labelAlt.y = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.shadowOffsetX)) iconTextImageButtonWidget.shadowOffsetX.toFloat() else 0.0f
        labelAlt.width = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.shadowOffsetY)) iconTextImageButtonWidget.shadowOffsetY.toFloat() else 0.0f
        labelAlt.texture = iconTextImageButtonWidget.shadowColor
        labelAlt.path = iconTextImageButtonWidget.shadowOption
        labelAlt.angle = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.bold)) iconTextImageButtonWidget.bold.toFloat() else 0.0f
        labelAlt.visible = if (StringUtils.isNotEmpty(iconTextImageButtonWidget.wrap)) iconTextImageButtonWidget.wrap.toBoolean() else false
        labelAlt.tag = iconTextImageButtonWidget.labelAlign
        labelAlt.label = iconTextImageButtonWidget.lineAlign
        applyLabelStyle(likeButton.label as FntLabel, labelAlt)
        val paddingLeft: Float
        val paddingRight: Float
        val paddingTop: Float
        val paddingBottom: Float
        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.marginLeft)) {
            paddingLeft = iconTextImageButtonWidget.marginLeft.toFloat()
        } else {
            paddingLeft = 0.0f
        }

        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.marginRight)) {
            paddingRight = iconTextImageButtonWidget.marginRight.toFloat()
        } else {
            paddingRight = 0.0f
        }

        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.marginTop)) {
            paddingTop = iconTextImageButtonWidget.marginTop.toFloat()
        } else {
            paddingTop = 0.0f
        }

        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.marginBottom)) {
            paddingBottom = iconTextImageButtonWidget.marginBottom.toFloat()
        } else {
            paddingBottom = 0.0f
        }

        likeButton.setPadding(paddingLeft, paddingRight, paddingTop, paddingBottom)
        val boundsX: Float
        val boundsY: Float
        val boundsWidth: Float
        val boundsHeight: Float
        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.iconX)) {
            boundsX = iconTextImageButtonWidget.iconX.toFloat()
        } else {
            boundsX = 0.0f
        }

        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.iconY)) {
            boundsY = iconTextImageButtonWidget.iconY.toFloat()
        } else {
            boundsY = 0.0f
        }

        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.iconW)) {
            boundsWidth = iconTextImageButtonWidget.iconW.toFloat()
        } else {
            boundsWidth = 0.0f
        }

        if (StringUtils.isNotEmpty(iconTextImageButtonWidget.iconH)) {
            boundsHeight = iconTextImageButtonWidget.iconH.toFloat()
        } else {
            boundsHeight = 0.0f
        }

        likeButton.icon.setBounds(boundsX, boundsY, boundsWidth, boundsHeight)
        val color = iconTextImageButtonWidget.imageColor
        if (color != null) {
            val parse = parseColor(color)
            likeButton.background.setColor(parse)
        }

        applyCommonAttributes(entry, likeButton, parent)
        return likeButton
    }

    /**
     * entry must be an EntryText. It builds a NinePatchProgressBar and sets its progress from
     * progress.
     */
    fun createProgressBarWithImage(entry: BaseWidget, parent: Group?): NinePatchProgressBar {
        // Parsing and defaults match createProgressBar. The difference is the widget and its
        // argument order: back region first, then front region, then the insets.
        val progressEntry = entry as EntryText
        val frontRegionName = progressEntry.progressBar
        val backRegionName = progressEntry.progressBg
        val maxValue = progressEntry.totalProgress
        val progressValue = progressEntry.currentProgress
        val type = progressEntry.progressType
        val patchLeft = progressEntry.left
        val patchTop = progressEntry.top
        val patchRight = progressEntry.right
        val patchBottom = progressEntry.bottom
        val max = if (StringUtils.isNotEmpty(maxValue)) java.lang.Float.parseFloat(maxValue) else 1.0f
        val progress = if (StringUtils.isNotEmpty(progressValue)) java.lang.Float.parseFloat(progressValue) else 0.0f
        val left = if (StringUtils.isNotEmpty(patchLeft)) patchLeft.toInt() else 0
        val top = if (StringUtils.isNotEmpty(patchTop)) patchTop.toInt() else 0
        val right = if (StringUtils.isNotEmpty(patchRight)) patchRight.toInt() else 0
        val bottom = if (StringUtils.isNotEmpty(patchBottom)) patchBottom.toInt() else 0
        val progressType =
            if (StringUtils.isNotEmpty(type)) BaseProgressBar.ProgressType.valueOf(type) else BaseProgressBar.ProgressType.horizontal
        val regionFront = if (frontRegionName != null) ActorUtils.findRegion(frontRegionName) else null
        val regionBack = ActorUtils.findRegion(backRegionName)
        // Insets are passed as left, right, top, bottom, each defaulting to 0.
        val bar = NinePatchProgressBar(max, regionBack, regionFront, intArrayOf(left, right, top, bottom))
        bar.setProgress(progress)
        bar.progressType = progressType
        if (null != progressEntry.bgColor) {
            bar.backColor = parseColor(progressEntry.bgColor)
        }

        if (null != progressEntry.barColor) {
            bar.frontColor = parseColor(progressEntry.barColor)
        }

        applyCommonAttributes(progressEntry, bar, parent)
        return bar
    }

    /**
     * Maps an alignment name to the bit flags passed to setAlignment and setOrigin. Composite
     * names are sums of single flags: topLeft 10 is top 2 plus left 8, topRight 18 is top 2 plus
     * right 16, and bottomRight 20 is bottom 4 plus right 16. Matching is exact and
     * case-sensitive, so "bottomLeft", "Center" and any other unlisted string all fall through to
     * 12, which is bottom 4 plus left 8.
     */
    fun parseAlignment(value: String): Int {
        if ("left" == value) {
            return 8
        } else if ("center" == value) {
            return 1
        } else if ("right" == value) {
            return 16
        } else if ("top" == value) {
            return 2
        } else if ("topLeft" == value) {
            return 10
        } else if ("topRight" == value) {
            return 18
        } else if ("bottom" == value) {
            return 4
        } else {
            return if ("bottomRight" == value) 20 else 12
        }
    }

    /**
     * Resolves a colour string. Eighteen lower-case names, such as "dark_gray", return the
     * matching libGDX Color constant; anything else, null included, goes to ActorUtils.parseColor.
     * The named results are the library's shared static Color objects, so a caller must copy one
     * before changing its fields, or the constant changes for every user.
     */
    fun parseColor(value: String?): Color {
        if ("black" == value) {
            return Color.BLACK
        } else if ("blue" == value) {
            return Color.BLUE
        } else if ("clear" == value) {
            return Color.CLEAR
        } else if ("cyan" == value) {
            return Color.CYAN
        } else if ("dark_gray" == value) {
            return Color.DARK_GRAY
        } else if ("gray" == value) {
            return Color.GRAY
        } else if ("green" == value) {
            return Color.GREEN
        } else if ("light_gray" == value) {
            return Color.LIGHT_GRAY
        } else if ("magenta" == value) {
            return Color.MAGENTA
        } else if ("maroon" == value) {
            return Color.MAROON
        } else if ("navy" == value) {
            return Color.NAVY
        } else if ("orange" == value) {
            return Color.ORANGE
        } else if ("pink" == value) {
            return Color.PINK
        } else if ("purple" == value) {
            return Color.PURPLE
        } else if ("red" == value) {
            return Color.RED
        } else if ("teal" == value) {
            return Color.TEAL
        } else if ("white" == value) {
            return Color.WHITE
        } else {
            return if ("yellow" == value) Color.YELLOW else ActorUtils.parseColor(value)
        }
    }

    /**
     * Writes the styling packed into er onto label, using the ElementDefine mapping described at
     * the text-button branch. Colours here go straight to ActorUtils.parseColor, so the name table
     * in parseColor above is not used for text, stroke or shadow colours. Empty or zero fields
     * leave the label's current value. Wrap and font scale are always written, and alignment is
     * always set, falling back to the label's current values.
     */
    fun applyLabelStyle(label: FntLabel, er: ElementDefine) {
        if (StringUtils.isNotEmpty(er.key)) {
            label.setColor(ActorUtils.parseColor(er.key))
        }

        // A stroke needs both a colour and a positive width. The width goes into shadowWidth and
        // turns the outline on. For example, a set strokeColor with strokeWidth 2 gives a 2-wide
        // outline in that colour.
        if (StringUtils.isNotEmpty(er.name) && er.x > 0.0f) {
            val color = ActorUtils.parseColor(er.name)
            val shadowWidth = er.x
            label.outlineColor = color
            label.shadowWidth = shadowWidth
            if (shadowWidth == 0.0F) {
                label.outlineEnabled = false
            } else {
                label.outlineEnabled = true
            }
        }

        // The shadow colour is set whenever texture is non-empty, independently of the shadow
        // offsets and option.
        if (StringUtils.isNotEmpty(er.texture)) {
            val color = ActorUtils.parseColor(er.texture)
            label.shadowColor = color
        }

        // The shadow option is matched against each enum constant's toString. A name with no match
        // sets shadowOption to null instead of leaving it unchanged.
        if (StringUtils.isNotEmpty(er.path)) {
            val opts = FntLabel.ShadowOption.values()
            val option =
                opts.firstOrNull { it.toString() == er.path }
            label.shadowOption = option
        }

        // A shadow offset of exactly 0 is treated the same as an unset one and leaves the label's
        // current offset.
        if (er.y != 0.0f) {
            label.shadowOffsetX = er.y
        }

        if (er.width != 0.0f) {
            label.shadowOffsetY = er.width
        }

        // angle carries the bold width. A positive value reuses the outline, coloured with the
        // style's font colour, or with the label colour when that is null. Because this step runs
        // after the stroke step, it replaces both the stroke colour and the stroke width. For the
        // StyledLabels built above, whose style font colour is white, bold 1 with stroke width 3
        // leaves a white outline of width 1.
        val width = er.angle
        if (width > 0.0f) {
            label.outlineColor = label.style.fontColor ?: label.color
            label.shadowWidth = width
            if (width == 0.0F) {
                label.outlineEnabled = false
            } else {
                label.outlineEnabled = true
            }
        }

        // wrap is written every time, so an entry without wrap turns wrapping off even if the
        // label had it on.
        label.wrap = er.visible
        val labelAlign = label.getLabelAlign()
        val lineAlign = label.getLineAlign()
        // Alignment names go through parseAlignment. An unset value keeps the label's current
        // alignment, while an unknown name becomes 12 instead of the current value.
        val la = if (StringUtils.isNotEmpty(er.tag)) parseAlignment(er.tag) else labelAlign
        val lia = if (StringUtils.isNotEmpty(er.label)) parseAlignment(er.label) else lineAlign
        label.setAlignment(la, lia)
        // Font scale is applied every time; the callers default each axis to 1.
        label.setFontScale(er.offsetX, er.offsetY)
    }

    /**
     * Applies the attributes that every actor shares. parent is used only to centre the actor when
     * x or y is missing; at the root, with a null parent, a missing x or y leaves the actor's
     * current position. Numeric values use toFloat and throw NumberFormatException on text that is
     * not a number.
     */
    fun applyCommonAttributes(entry: BaseWidget, actor: Actor, parent: Actor?) {
        if (StringUtils.isNotEmpty(entry.id)) {
            actor.name = entry.id
        }

        // Size is set before position, so the centring below uses the final width and height.
        if (StringUtils.isNotEmpty(entry.width)) {
            actor.width = entry.width.toFloat()
        }

        if (StringUtils.isNotEmpty(entry.height)) {
            actor.height = entry.height.toFloat()
        }

        // Without x, the actor is centred horizontally in its parent: with a parent width of 200
        // and an actor width of 50, x becomes 100 - 25 = 75. The same rule applies to y, using the
        // heights.
        if (StringUtils.isNotEmpty(entry.x)) {
            actor.x = entry.x.toFloat()
        } else if (parent != null) {
            actor.x = parent.width / 2.0F - actor.width / 2.0F
        }

        if (StringUtils.isNotEmpty(entry.y)) {
            actor.y = entry.y.toFloat()
        } else if (parent != null) {
            actor.y = parent.height / 2.0F - actor.height / 2.0F
        }

        // visible uses String.toBoolean, so only "true" in any letter case shows the actor; any
        // other non-empty text hides it.
        if (StringUtils.isNotEmpty(entry.visible)) {
            actor.isVisible = entry.visible.toBoolean()
        }

        // Scale is uniform and applied around the actor's centre, computed from the width and
        // height already set. An origin attribute, handled next, replaces that centre origin.
        if (StringUtils.isNotEmpty(entry.scale)) {
            actor.setOrigin(actor.width / 2.0F, actor.height / 2.0F)
            actor.setScale(entry.scale.toFloat())
        }

        if (StringUtils.isNotEmpty(entry.rotation)) {
            actor.rotation = entry.rotation.toFloat()
        }

        // origin accepts the same names as parseAlignment, and unknown names give 12.
        if (StringUtils.isNotEmpty(entry.origin)) {
            actor.setOrigin(parseAlignment(entry.origin))
        }

        // Only "disabled" and "childrenOnly" are recognised, with exact spelling; every other
        // non-empty value, including "Disabled", makes the actor touchable.
        if (StringUtils.isNotEmpty(entry.touchable)) {
            val touchable = entry.touchable
            actor.touchable = if ("disabled" == touchable) Touchable.disabled else (if ("childrenOnly" == touchable) Touchable.childrenOnly else Touchable.enabled)
        }

        // The named action is run last, after size, position, visibility, scale, rotation, origin
        // and touch mode are set.
        if (StringUtils.isNotEmpty(entry.actionName)) {
            ActionLoader.run(actor, entry.actionName)
        }

    }
}
