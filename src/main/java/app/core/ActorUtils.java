/*
 * Static helpers for building and placing scene2d actors. Texture regions are named as
 * atlas/region: findRegion splits the name at its first slash, caches both parts, fetches the
 * atlas from LorroLix.resourceLoader and returns the region. The drawable, image and nine-patch
 * builders all get their region through findRegion. Other helpers center actors, parse
 * comma-separated colors, fetch fonts, make solid-color images and move an actor against a stage
 * edge given libGDX Align bits. The only shared state is the two name caches.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectSet;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;
import app.assets.AtlasAsset;
import app.effects.FlyEffectUtil;
import app.font.layout.FontAsset;
import app.text.KeyBuilder;
import app.widgets.PatchedImage;
import app.widgets.PatchedRegion;

import java.util.HashMap;
import java.util.Iterator;

public final class ActorUtils {
    /**
     * Cache from full region name to its atlas part, e.g. "ui/icons/star" maps to "ui"; only
     * findRegion writes it, while hasRegion also reads it.
     */
    public static final HashMap atlasNames = new HashMap();
    /**
     * Holds the part after the first slash, so "ui/icons/star" maps to "icons/star"; findRegion
     * writes it together with atlasNames.
     */
    public static final HashMap regionNames = new HashMap();
    
    /**
     * 居中显示在父容器中
     */
    public static void centerInParent(Actor actor) {
        // A detached actor has a null parent, so the helpers below throw NullPointerException with
        // the message bigActor is null.
        Group parent = actor.getParent();
        centerHorizontally(actor, parent);
        centerVertically(actor, parent);
    }
    
    /**
     * The position is set in the actor's parent coordinates from the stage size, e.g. a 1280x720
     * stage and a 200x100 actor give (540, 310).
     */
    public static void centerOnStage(Actor actor, Stage stage) {
        actor.setPosition(stage.getWidth() / 2 - actor.getWidth() / 2, stage.getHeight() / 2 - actor.getHeight() / 2);
    }
    
    public static void centerHorizontally(Actor actor, Group bigActor) {
        if (actor == null) {
            throw new NullPointerException("actor is null");
        } else if (bigActor == null) {
            throw new NullPointerException("bigActor is null");
        } else {
            // Only the container's width is used, so x lands in the container's own coordinates,
            // where a child's position is measured.
            actor.setX(bigActor.getWidth() / 2 - actor.getWidth() / 2);
        }
    }
    
    public static void centerVertically(Actor actor, Group bigActor) {
        if (actor == null) {
            throw new NullPointerException("actor is null");
        } else if (bigActor == null) {
            throw new NullPointerException("bigActor is null");
        } else {
            // Same calculation on the vertical axis, using the container's height.
            actor.setY(bigActor.getHeight() / 2 - actor.getHeight() / 2);
        }
    }
    
    
    /**
     * Returns false instead of throwing when the atlas or region is missing. Unlike findRegion, it
     * neither stores the split name in the caches nor changes texture filters.
     */
    public static boolean hasRegion(String name) {
        String atlasName = (String) atlasNames.get(name);
        String regionName = (String) regionNames.get(name);
        boolean result;
        if (atlasName == null || regionName == null) {
            // Same first-slash split as findRegion, but not cached; a name without a slash makes
            // substring throw StringIndexOutOfBoundsException.
            atlasName = name.substring(0, name.indexOf("/"));
            regionName = name.substring(name.indexOf("/") + 1);
        }
        
        TextureAtlas atlas = (TextureAtlas) LorroLix.resourceLoader.get(AtlasAsset.class, atlasName);
        if (atlas == null) {
            result = false;
        } else {
            boolean hasRegion = atlas.findRegion(regionName) != null;
            result = hasRegion;
        }
        
        return result;
    }
    
    /**
     * Wraps the shared atlas region as is, so a missing atlas or region surfaces as findRegion's
     * RuntimeException.
     */
    public static TextureRegionDrawable drawableOf(String name) {
        return new TextureRegionDrawable(findRegion(name));
    }
    
    public static TextureRegionDrawable flippedDrawable(String name, boolean x, boolean y) {
        return new TextureRegionDrawable(flippedRegion(name, x, y));
    }
    
    /**
     * Gets its region from flippedRegion, so a flip is applied to a copy and never to the shared
     * atlas region.
     */
    public static PatchedImage createPatchedImage(String name, int left, int right, int top, int bottom, boolean x, boolean y) {
        return new PatchedImage(new PatchedRegion(flippedRegion(name, x, y), left, right, top, bottom));
    }
    
    /**
     * libGDX NinePatch takes the left, right, top and bottom values as pixel sizes of the borders
     * that do not stretch.
     */
    public static NinePatchDrawable createNinePatchDrawable(String name, int left, int right, int top, int bottom, boolean x, boolean y) {
        return new NinePatchDrawable(new NinePatch(flippedRegion(name, x, y), left, right, top, bottom));
    }
    
    /**
     * Throws RuntimeException when the atlas is not loaded or has no such region. The first call
     * for a name splits it and caches both parts, and later calls reuse them.
     */
    public static TextureAtlas.AtlasRegion findRegion(String name) {
        String atlasName = (String) atlasNames.get(name);
        String regionName = (String) regionNames.get(name);
        if (atlasName == null || regionName == null) {
            // Split at the first slash, e.g. "ui/icons/star" gives atlas "ui" and region
            // "icons/star"; a name without a slash throws StringIndexOutOfBoundsException here.
            atlasName = name.substring(0, name.indexOf("/"));
            regionName = name.substring(name.indexOf("/") + 1);
            atlasNames.put(name, atlasName);
            regionNames.put(name, regionName);
        }
        
        TextureAtlas atlas = (TextureAtlas) LorroLix.resourceLoader.get(AtlasAsset.class, atlasName);
        if (atlas == null) {
            throw new RuntimeException(KeyBuilder.build("TextureAtlasEx not exist,name=", atlasName));
        } else {
            ObjectSet<Texture> textures = atlas.getTextures();
            // Each call sets every texture of the atlas to linear filtering, so regions from this
            // helper draw smoothly when scaled, whatever filter the atlas was loaded with.
            if (textures.size > 0) {
                Iterator iterator = textures.iterator();
                
                while (iterator.hasNext()) {
                    Texture texture = (Texture) iterator.next();
                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                }
            }
            
            TextureAtlas.AtlasRegion region = atlas.findRegion(regionName);
            if (region == null) {
                throw new RuntimeException(KeyBuilder.build("region not exist,name=", name));
            } else {
                return region;
            }
        }
    }

    
    public static TextureRegion flippedRegion(String name, boolean x, boolean y) {
        TextureRegion region = findRegion(name);
        TextureRegion result;
        // A flip is done on a copy because the atlas hands out one shared region object, and
        // flipping it in place would flip it for every other user.
        if (x || y) {
            result = new TextureRegion(region);
        } else {
            result = region;
        }
        
        ((TextureRegion) result).flip(x, y);
        return result;
    }
    
    /**
     * Parses "r,g,b" or "r,g,b,a", with channels from 0 to 255 and alpha already from 0 to 1, e.g.
     * "255,128,0,0.5" gives (1.0, about 0.502, 0.0, 0.5). Null, empty, comma-free or two-part
     * input returns the shared Color.BLACK instance. A non-numeric part throws
     * NumberFormatException, and parts after the fourth are ignored.
     */
    public static Color parseColor(String colorStr) {
        if (colorStr != null && !"".equals(colorStr) && colorStr.contains(",")) {
            String[] arr = colorStr.split(",");
            if (arr.length < 3) {
                return Color.BLACK;
            } else {
                float r = Float.parseFloat(arr[0]) / 255.0F;
                float g = Float.parseFloat(arr[1]) / 255.0F;
                float b = Float.parseFloat(arr[2]) / 255.0F;
                float a = 1.0F;
                if (arr.length >= 4) {
                    a = Float.parseFloat(arr[3]);
                }
                
                return new Color(r, g, b, a);
            }
        } else {
            return Color.BLACK;
        }
    }
    
    /**
     * Looks the font up under the FontAsset type; createFntLabel asks for BitmapFont.class
     * instead.
     */
    public static BitmapFont loadFont(String fontName) {
        BitmapFont font = (BitmapFont) LorroLix.resourceLoader.get(FontAsset.class, fontName);
        if (font == null) {
            throw new RuntimeException(KeyBuilder.build("font not exist,name=", fontName));
        } else {
            return font;
        }
    }
    
    /**
     * Builds a 100x100 solid texture. The pixmap can be disposed once the Texture is built,
     * because the pixels are already uploaded. The texture stays alive with the image and is
     * disposed when the image leaves its stage.
     */
    public static Image createColorImage(Color color) {
        Pixmap pixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fillRectangle(0, 0, 100, 100);
        final Texture texture = new Texture(pixmap);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image image = new Image(texture) {
            @Override
            protected void setStage(Stage stage) {
                // Disposes only when the image leaves a stage it was on. An image that is never
                // added to a stage never disposes its texture.
                if (stage == null && getStage() != null) {
                    texture.dispose();
                }
                super.setStage(stage);
            }
        };
        image.setSize(100.0F, 100.0F);
        pixmap.dispose();
        return image;
    }
    
    public static Image imageOf(String name) {
        return new Image(findRegion(name));
    }
    
    /**
     * Throws RuntimeException for an unknown font. The style color is white, so the label's own
     * actor color, set to the given color, alone decides the tint.
     */
    public static FntLabel createFntLabel(String fontName, String text, Color color) {
        BitmapFont font = (BitmapFont) LorroLix.resourceLoader.get(BitmapFont.class, fontName);
        if (font == null) {
            throw new RuntimeException(KeyBuilder.build("font not exist,name=", fontName));
        } else {
            // getRegion gives the font's first page, so only that texture is switched to linear
            // filtering.
            font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            FntLabel label = new FntLabel(text, new Label.LabelStyle(font, Color.WHITE));
            label.setColor(color);
            return label;
        }
    }
    
    /**
     * Gives the actor the same gap to a stage edge that it has to the matching edge of its parent,
     * then moves it inward by the FlyEffectUtil insets. alignTo is a libGDX Align value: 1 center,
     * 2 top, 4 bottom, 8 left, 16 right, and 10, 12, 18 and 20 for the corners. Any other value, a
     * null actor or stage, or an actor without a parent does nothing.
     */
    public static void alignToStage(Actor actor, Stage stage, int alignTo) {
        if (actor != null && stage != null && actor.getParent() != null) {
            Vector2 pt = new Vector2();
            switch (alignTo) {
                case 1:
                    // Reads the actor's current center and treats it as a stage-root point; no
                    // inset is applied.
                    pt.set(actor.getX(1), actor.getY(1));
                    if (actor.getParent() != stage.getRoot()) {
                        // localToDescendantCoordinates converts the point in place from root space
                        // into the parent's space; when the parent is the root, no conversion is
                        // needed.
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    actor.setPosition(pt.x, pt.y, 1);
                    break;
                case 2:
                    float cx = stage.getWidth() / 2.0F;
                    // gy is the gap from the parent's top to the actor's top, e.g. parent height
                    // 800 and actor top 760 give 40, so on a 1000-high stage the top goes to 960
                    // before conversion.
                    float gy = actor.getParent().getHeight() - actor.getY(2);
                    pt.set(cx, stage.getHeight() - gy);
                    if (actor.getParent() != stage.getRoot()) {
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    // Insets are applied after the conversion, so they count in the parent's
                    // units.
                    actor.setPosition(pt.x, pt.y - FlyEffectUtil.topInset, 2);
                    break;
                case 4:
                    // Keeps the actor's bottom y, taken as a root value, and centers the actor
                    // horizontally on the stage.
                    pt.set(stage.getWidth() / 2.0F, actor.getY());
                    if (actor.getParent() != stage.getRoot()) {
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    actor.setPosition(pt.x, pt.y + FlyEffectUtil.bottomInset, 4);
                    break;
                case 8:
                    // Keeps the left x and centers the actor vertically on the stage.
                    pt.set(actor.getX(8), stage.getHeight() / 2.0F);
                    if (actor.getParent() != stage.getRoot()) {
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    actor.setPosition(pt.x + FlyEffectUtil.leftInset, pt.y, 8);
                    break;
                case 10:
                    // Top-left corner: keeps the left x and measures the top gap as in the top
                    // case.
                    float rx0 = actor.getX(8);
                    float ry0 = actor.getParent().getHeight() - actor.getY(2);
                    pt.set(rx0, stage.getHeight() - ry0);
                    if (actor.getParent() != stage.getRoot()) {
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    actor.setPosition(pt.x + FlyEffectUtil.leftInset, pt.y - FlyEffectUtil.topInset, 10);
                    break;
                case 12:
                    // Bottom-left corner keeps both the left x and the bottom y as they are.
                    pt.set(actor.getX(8), actor.getY(4));
                    if (actor.getParent() != stage.getRoot()) {
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    actor.setPosition(pt.x + FlyEffectUtil.leftInset, pt.y + FlyEffectUtil.bottomInset, 12);
                    break;
                case 16:
                    // rx is the gap from the actor's right edge to the parent's right edge, e.g.
                    // parent width 600 and right edge 560 give 40, so the right edge ends 40 in
                    // from the stage's right side.
                    float rx = actor.getParent().getWidth() - actor.getX(16);
                    float cy = stage.getHeight() / 2.0F;
                    pt.set(stage.getWidth() - rx, cy);
                    if (actor.getParent() != stage.getRoot()) {
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    actor.setPosition(pt.x - FlyEffectUtil.rightInset, pt.y, 16);
                    break;
                case 18:
                    // Top-right corner combines the right gap with the top gap.
                    float rx11 = actor.getParent().getWidth() - actor.getX(16);
                    float ry11 = actor.getParent().getHeight() - actor.getY(2);
                    pt.set(stage.getWidth() - rx11, stage.getHeight() - ry11);
                    if (actor.getParent() != stage.getRoot()) {
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    actor.setPosition(pt.x - FlyEffectUtil.rightInset, pt.y - FlyEffectUtil.topInset, 18);
                    break;
                case 20:
                    // Bottom-right corner combines the right gap with the current bottom y.
                    float rx111 = actor.getParent().getWidth() - actor.getX(16);
                    float y = actor.getY(4);
                    pt.set(stage.getWidth() - rx111, y);
                    if (actor.getParent() != stage.getRoot()) {
                        pt = stage.getRoot().localToDescendantCoordinates(actor.getParent(), pt);
                    }
                    
                    actor.setPosition(pt.x - FlyEffectUtil.rightInset, pt.y + FlyEffectUtil.bottomInset, 20);
            }
        }
    }
    
    /**
     * Uses the current size, so call it after sizing the actor; rotation and scaling then happen
     * about the center.
     */
    public static void centerOrigin(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2.0F, actor.getHeight() / 2.0F);
    }
    
}
