package app.anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays a frame animation at the actor's bounds, with its origin, scale, rotation and colour. The
 * size starts as the first frame's size.
 */
public class AnimationActor extends Actor {

    public Animation<TextureRegion> animation;
    public final boolean loop;
    /**
     * Seconds since the actor started acting; only act adds to it.
     */
    public float stateTime;
    /**
     * Whether the frames of the animation are flipped. Drawing does not flip; whoever flips the
     * frames records it here, so that a later flip only toggles the axes that change.
     */
    private boolean flipX;
    private boolean flipY;

    public AnimationActor(TextureRegion[] frames, Float frameDuration, boolean loop) {
        // A null frameDuration fails here on unboxing.
        this.animation = new Animation<TextureRegion>(frameDuration, frames);
        this.loop = loop;
        // frames must hold at least one region; an empty array throws here.
        setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
    }

    public boolean isFlipX() {
        return flipX;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // With loop, getKeyFrame wraps the growing time, so stateTime is never reset.
        stateTime += delta;
    }

    /** Without loop the last frame stays once the animation has run through. */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // The batch keeps this colour after drawing.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(animation.getKeyFrame(stateTime, loop), getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
