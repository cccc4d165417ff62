/*
 * A Label that draws its text several times through the font cache to add an outline and a shadow.
 * draw switches on shadowOption. Disable goes straight to drawOutline. Projection first draws one
 * tinted copy at the shadow offset. Smear draws a trail of copies stepping from the offset toward
 * the label's origin. drawOutline then draws eight copies shifted by shadowWidth in outlineColor,
 * with the text on top. It falls back to Label's own draw when the outline is off or outlineColor
 * is null. The tmp colors are scratch objects overwritten on every draw.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 一个 label,实现描边和阴影.
 */
public class FntLabel extends Label {
    public FntLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public final Color tmpColor = new Color();
    public final Color tmpOutlineColor = new Color();
    public final Color tmpShadowColor = new Color();

    public Color outlineColor;
    /**
     * shadowWidth is the outline thickness and also lifts the outline copies and the main text by
     * the same amount.
     */
    public float shadowWidth;
    public boolean outlineEnabled = false;
    public float shadowOffsetX = 0f, shadowOffsetY = 0f;

    public ShadowOption shadowOption = ShadowOption.Disable;
    /**
     * Holds shadowColor's alpha while the Smear case temporarily replaces it; it is restored
     * before returning.
     */
    public float savedAlpha;
    public Color shadowColor = new Color(Color.GRAY);

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        switch (shadowOption) {
            case Disable:
                drawOutline(batch, parentAlpha);
                break;
            case Projection: {
                Color color = tmpColor.set(getColor());
                color.a *= parentAlpha;
                Color shadowTint = tmpShadowColor.set(shadowColor);
                // For example, shadow alpha 0.5, actor alpha 0.8 and parentAlpha 1 give a shadow
                // alpha of 0.4.
                shadowTint.a *= color.a;
                if (getStyle().fontColor != null)
                    color.mul(getStyle().fontColor);
                getBitmapFontCache().tint(shadowTint);
                // This moves the cached glyphs; drawOutline resets the position before drawing the
                // text.
                getBitmapFontCache().setPosition(getX() + shadowOffsetX, getY() + shadowOffsetY);
                getBitmapFontCache().draw(batch);
                drawOutline(batch, parentAlpha);
                break;
            }
            case Smear: {
                //像粉刷一样平滑的阴影
                float k = shadowOffsetY / shadowOffsetX;
                float size;
                if(shadowOffsetX>0){
                    size = -Math.abs(k);
                }else{
                    size = Math.abs(k);
                }
                float x = shadowOffsetX;
                float y = shadowOffsetY;
                savedAlpha = shadowColor.a;
                // The trail uses the actor's alpha, not parentAlpha, in place of shadowColor's own
                // alpha.
                shadowColor.a = getColor().a;
                // The loop ends once x reaches or passes zero, or y reaches zero.
                while(x*shadowOffsetX>0&&Math.abs(y)>0) {
                    x = x + size;
                    y = k * x;
                    // With the outline on, each trail step draws eight shifted copies, so the cost
                    // grows eightfold.
                    if (outlineEnabled) {
                        validate();
                        for (int i = 0; i < outlineOffsetX.length; i++) {
                            getBitmapFontCache().tint(shadowColor);
                            // The extra +shadowWidth matches the lift drawOutline gives the text,
                            // keeping the trail aligned under it.
                            getBitmapFontCache().setPosition(getX() + x + outlineOffsetX[i] * shadowWidth, getY() + y + outlineOffsetY[i] * shadowWidth + shadowWidth);
                            getBitmapFontCache().draw(batch);
                        }
                    } else {
                        getBitmapFontCache().tint(shadowColor);
                        getBitmapFontCache().setPosition(getX() + x, getY() + y);
                        getBitmapFontCache().draw(batch);
                    }
                }
                shadowColor.a = savedAlpha;
                // Outline and text are drawn after the shadow so they sit on top of it.
                drawOutline(batch,parentAlpha);
                break;
            }
        }
    }

    public final void drawOutline(Batch batch, float parentAlpha) {
        if (!outlineEnabled || outlineColor == null) {
            super.draw(batch, parentAlpha);
            return;
        }
        // Lays out the label so the font cache holds the current text before it is tinted and
        // moved.
        validate();
        Color color = tmpColor.set(getColor());

        //透明度不为1时减弱描边颜色
        boolean needOneColor = color.a < 1;
        color.a *= parentAlpha;

        Color outlineColor = tmpOutlineColor.set(this.outlineColor);
        outlineColor.a *= color.a;
        if (needOneColor) {
            outlineColor.a *= 0.125f;
        }
        // fontColor is multiplied in once, before the eight outline draws.
        if (getStyle().fontColor != null)
            outlineColor.mul(getStyle().fontColor);
        // The offset pairs cover four diagonals, left, right, up and down, each scaled by
        // shadowWidth.
        for (int i = 0; i < outlineOffsetX.length; i++) {
            getBitmapFontCache().tint(outlineColor);
            getBitmapFontCache().setPosition(getX() + outlineOffsetX[i] * shadowWidth, getY() + outlineOffsetY[i] * shadowWidth + shadowWidth);
            getBitmapFontCache().draw(batch);
        }
        if (getStyle().fontColor != null)
            color.mul(getStyle().fontColor);
        getBitmapFontCache().tint(color);
        // The main text gets the same +shadowWidth lift as the outline copies, so the outline
        // stays centred on it.
        getBitmapFontCache().setPosition(getX(), getY() + shadowWidth);
        getBitmapFontCache().draw(batch);
    }

    /**
     * 描述当前实体的阴影类型
     */
    public static enum ShadowOption {
        //无阴影
        Disable,
        //平行投影
        Projection,
        //模糊阴影
        Smear,
    }

    /**
     * The two arrays are read pairwise by index and must stay the same length.
     */
    public final float[] outlineOffsetX = {1, 1, -1, -1, 1, -1, 0, 0};
    public final float[] outlineOffsetY = {1, -1, 1, -1, 0, 0, 1, -1};

    @Override
    public final void setFontScale(float scale) {
        super.setFontScale(scale);
    }
}
