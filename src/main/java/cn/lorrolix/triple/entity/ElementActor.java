/*
 * Base scene2d actor for one tile on a Cubicle board, carrying its ElementInfo and optional
 * overlays (box, lock, covering, guessing shadow, time bomb effect). draw renders the tile through
 * its ElementView and stacks whichever overlays are set. Touch input runs through onTouch, which
 * checks the gating fields, plays feedback when blocked and lifts an accepted tile into the
 * screen's content group, then onRelease, which hands the drop to the board controller or slides
 * the tile back via returnToSlot. hide, deselect and select set state to 0, 1 and 2.
 */
package cn.lorrolix.triple.entity;

import app.game.state.GuessingCover;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.core.AudioPlayer;
import app.core.StageActors;
import app.cubicle.Cubicle;
import app.element.ElementView;
import app.game.state.DoubleCoveringActor;
import app.game.state.EleBox;
import app.game.state.EleBoxResetTask;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.game.state.LockBox;
import app.game.state.LockResetTask;
import app.game.state.TimeBombActor;
import model.LevelItem;
import app.ui2.GameScreen;
import app.spine.SpineAnimation;
import app.widgets.SpineActor;

public abstract class ElementActor extends Actor {
    /**
     * Tint that select fades to, built from a packed RGBA8888 int.
     */
    public static final Color GLOW_COLOR = new Color(1330597887);

    /**
     * Gives a tile's x inside its board for a column; column 3 gives 3 * 70 + 10 = 220. Callers in
     * this class pass info.posY as the column.
     */
    public static float getColumnX(int column) {
        // 考虑到每列的x坐标为默认宽度(70f) + 偏移(10), 即 70 * column + 10
        return  column * 70f + 10;
    }

    public final ElementInfo info;
    public GameLevelHost game;
    public GameBoard model;
    /**
     * select and deselect skip their move and fade when state already equals the value they set.
     */
    public int state = 0;
    /**
     * True while returnToSlot's slide runs; canTouch and onTouch refuse the tile meanwhile.
     */
    public boolean moving;


    public TimeBombActor effect;
    public Cubicle board;
    /**
     * Overlay fields are null when absent; a non-null covering or lock makes canTouch fail and
     * onTouch play a refusal animation.
     */
    public DoubleCoveringActor covering;
    public EleBox box;
    public LockBox lock;
    public GuessingCover shadow;
    /**
     * Set by initDrawer; draw dereferences it, so initDrawer must run before the first draw.
     */
    public ElementView drawer;


    /**
     * Every tile is 70 by 140 with its origin centred, so scale and rotation pivot there;
     * getColumnX and the shadow offset in draw assume that 70 width.
     */
    public ElementActor(final ElementInfo info) {
        this.info = info;

        this.setSize(70f, 140f);
        this.setOrigin(Align.center);
    }


    /**
     * Draws through the view's own element, so that element's colour, times parentAlpha, is the
     * one left on the batch.
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        final ElementView drawer = this.drawer;
        final ElementActor element = drawer.element;

        //设置颜色
        Color color2= element.getColor();
        batch.setColor(color2.r, color2.g, color2.b, color2.a * parentAlpha);

        // A box hides the tile entirely: its animation is drawn at the box element's bottom
        // centre, and neither the view nor the effect is drawn.
        final EleBox box = element.box;
        if(box != null) {
            Color boxColor = box.element.getColor();
            box.animation.draw(batch, box.element.getX(Align.center), box.element.getY(), box.element.getScaleX(),
                    box.element.getScaleY(), box.element.getRotation(), boxColor);
        }else {
            final GuessingCover shadow = element.shadow;
            if(shadow != null){
                final ElementActor target = shadow.owner;
                // The region is 84 wide over a 70-wide tile, so it starts 42 - 35 = 7 to the left;
                // a tile at x 220 draws it from 213.
                batch.draw(shadow.region, target.getX() + 35f - 42f, target.getY(),
                        target.getOriginX(), target.getOriginY(), 84f, 140f, target.getScaleX(),
                        target.getScaleY(), target.getRotation());
            }else {
                drawer.draw(batch);
            }

            if(element.effect != null){
                element.effect.draw(batch, parentAlpha);
            }
        }

        // Lock, then covering, are drawn last so they sit above the tile, its shadow and any
        // effect.
        final LockBox lock = element.lock;
        if(lock != null) {
            Color lockColor = lock.element.getColor();
            lock.animation.draw(batch, lock.element.getX(Align.center), lock.element.getY(), lock.element.getScaleX(),
                    lock.element.getScaleY(), lock.element.getRotation(), lockColor);
        }

        if(element.covering != null) {
            element.covering.draw(batch, parentAlpha);
        }

    }

    /**
     * True only when the tile is not moving, has no covering or lock, and the board is unlocked,
     * touchable, with no top actor, pending item or overlay; the first failing check returns
     * false.
     */
    public final boolean canTouch() {
        if (this.moving) {
            return false;
        }
        //首先判断棋盘锁定与否
        if (this.board.locked) {
            return false;
        }
        //判断上层联盟棋子
        if (this.covering != null) {
            return false;
        }
        //判断锁控制的按钮
        else if (this.lock != null) {
            return false;
        }
        //判断是否有顶层的actor
        else if (this.board.topActor != null) {
            return false;
        }

        else if (this.board.getTouchable() != Touchable.enabled) {
            return false;
        }

        else if (this.board.hasPending()) {
            return false;
        }

        return this.board.overlay == null;
    }

    /**
     * Puts the ownership test of isTouchableAndFree in front of canTouch; moveByStep and onRelease
     * both require it.
     */
    public final boolean canInteract() {
        return !this.isTouchableAndFree() ? false : this.canTouch();
    }

    /**
     * Raises the tile to y 10 in its column while fading to 0.6 alpha and the glow tint over 0.07
     * s, disables touch and loops a covering's idle2 animation.
     */
    public final void select() {
        if (this.state != 2) {
            this.addAction(Actions.parallel(Actions.moveTo(getColumnX(this.info.posY), 10f, 0.07f), Actions.alpha(0.6f, 0.07f),
                    Actions.color(GLOW_COLOR, 0.07f)));
        }

        this.setTouchable(Touchable.disabled);

        var spin = (SpineActor) this.covering;
        if (spin != null) {
            spin.setAnimation("idle2", true);
        }

        this.state = 2;
        this.setVisible(true);
    }


    /**
     * Marks the tile hidden with no animation and no change to touchability.
     */
    public final void hide() {
        this.state = 0;
        this.setVisible(false);
    }

    /**
     * A box absorbs the blast: only the box explodes, the model's filled flag is cleared and
     * EleBoxResetTask runs 0.2 s later, leaving the tile in place.
     */
    public final void explodeAndRemove() {
        if (this.box != null) {
            //取消盒子
            this.box.stage = this.box.element.getStage();
            // Each explosion is anchored at the bottom centre of the exploding actor, in stage
            // coordinates.
            final Vector2 v2 = this.box.element.localToStageCoordinates(new Vector2(this.box.element.getWidth() / 2.0f, 0f));
            final GameBoard model3 = this.box.element.model;
            model3.filled = false;
            StageActors.addButtonAt("game/eleBox", model3.scale, "explode", v2.x, v2.y, this.box.stage);

            this.box.element.board.addAction(Actions.delay(0.2f, Actions.run(new EleBoxResetTask(this.box))));
        } else {
            // Without a box, the lock and covering each explode and then the tile itself is
            // removed in the same call.
            if (this.lock != null) {
                this.lock.stage = this.lock.element.getStage();
                final Vector2 v3 = this.lock.element.localToStageCoordinates(new Vector2(this.lock.element.getWidth() / 2.0f, 0f));
                StageActors.addButtonAt("game/lock", this.lock.element.model.scale, "explode", v3.x, v3.y, this.lock.stage);

                this.lock.element.board.addAction(Actions.delay(0.1f, Actions.run(new LockResetTask(this.lock))));
            }

            final DoubleCoveringActor covering = this.covering;
            if (covering != null) {
                covering.stage = covering.element.getStage();
                final Vector2 v4 = covering.element.localToStageCoordinates(new Vector2(covering.element.getWidth() / 2.0f, 0f));

                StageActors.addButtonAt("game/dCovering", covering.element.model.scale, "explode", v4.x, v4.y, covering.stage);

                // Both links between tile and covering are cleared before the covering leaves its
                // parent.
                if (covering.element != null) {
                    covering.element.covering = null;
                    covering.element = null;
                }
                covering.remove();
            }

            this.removeElement();
        }
    }

    /**
     * Unregisters first so board.elements drops the tile at once, while the 0.2 s shrink and actor
     * removal finish later.
     */
    public void removeElement() {
        this.unregister();
        this.addAction(Actions.sequence(Actions.scaleTo(0f, 0f, 0.2f), Actions.removeActor()));
        this.playExplodeEffect();
    }

    public void unregister() {
        this.board.elements.remove(this);
    }

    /**
     * Tests the tile's centre, in stage coordinates, with game.canTouch.
     */
    public final boolean isInStage() {
        final Vector2 v2 = this.localToStageCoordinates(new Vector2(this.getWidth() / 2.0f, this.getHeight() / 2.0f));
        return this.game.canTouch(v2);
    }

    public void initDrawer() {
        this.drawer = new ElementView(this);
    }



    /**
     * Needs the tile touchable and, when the game data has a current step, that step's item name
     * equal to this actor's name; with no current step any touchable tile passes.
     */
    public final boolean isTouchableAndFree() {
        LevelItem item;
        return this.getTouchable() == Touchable.enabled && ((item = this.game.getGameData().getCurrentStep()) == null || item.name.equals(this.getName()));
    }

    /**
     * Mirror of select: back to y 0, full alpha and white over 0.07 s, touch re-enabled and a
     * covering looped on idle.
     */
    public final void deselect() {
        if (this.state != 1) {
            this.addAction(Actions.parallel(Actions.moveTo(getColumnX(this.info.posY), 0f, 0.07f), Actions.alpha(1f, 0.07f),
                    Actions.color(Color.WHITE, 0.07f)));
        }

        this.setTouchable(Touchable.enabled);

        var spin = (SpineActor) this.covering;

        if (spin != null) {
            spin.setAnimation("idle", true);
        }
        this.state = 1;
        this.setVisible(true);
    }

    /**
     * Acts only when the tile sits outside its board, as after onTouch; it goes back through
     * board.moveIntoGroup, slides to y 0 in its column over 0.2 s and clears moving when the slide
     * ends.
     */
    public final void returnToSlot() {
        if (!this.isDescendantOf(this.board)) {
            this.moving = true;
            this.board.moveIntoGroup(this);
            this.addAction(Actions.sequence(Actions.moveTo(getColumnX(this.info.posY), 0f, 0.2f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            ElementActor.this.moving = false;
                        }
                    })));
        }
    }

    /**
     * Shifts the tile by move on x and pos on y, then refreshes the controller's drop preview;
     * ignored when canInteract fails. game.getCondition() must be a GameScreen.
     */
    public void moveByStep(float move, float pos) {
        if (!this.canInteract()) {
            return;
        }

        var controller = ((GameScreen) game.getCondition()).boardController;

        this.moveBy(move, pos);

        controller.updateDropPreview(this);
    }

    /**
     * True only when the touch is accepted; covering, lock, pending and overlay blocks play the
     * lock-touch sound and a one-shot touch animation, queue an idle one and return false.
     */
    public boolean onTouch(){

        if(!this.isTouchableAndFree()) {
            return false;
        }else if (this.moving) {
            return false;
        } else if (this.board.locked) {
            return false;
        } else if (this.covering != null) {

            var spin = (SpineActor) this.covering;

            AudioPlayer.playSound("triple/sound.lock.touch");
            spin.setAnimation("touch", false);
            spin.playAnimationSimple("idle", true);

            return false;
        } else if (this.lock != null) {
            AudioPlayer.playSound("triple/sound.lock.touch");
            final SpineAnimation spin = this.lock.animation;
            spin.setAnimation("touch", false);
            spin.addAnimation("idle");
            return false;
        } else if (this.board.topActor != null) {
            return false;
        } else if (this.board.hasPending()) {

            final SpineActor spin = this.board.pending;
            AudioPlayer.playSound("triple/sound.lock.touch");
            spin.setAnimation("touch", false);
            spin.playAnimationSimple("idleClose", true);

            return false;
        } else if (this.board.overlay != null) {

            AudioPlayer.playSound("triple/sound.lock.touch");

            var spin = this.board.overlay;
            spin.setAnimation("touch", false);
            // The overlay's follow-up loop is picked at random between idle and idle2 on each
            // refused touch.
            final Array<String> array = new Array<String>();
            array.add("idle");
            array.add("idle2");
            spin.playAnimationSimple(array.random(), true);
            return false;
        } else {
            var controller = ((GameScreen) game.getCondition()).boardController;

            AudioPlayer.playSound("triple/sound.element.touchdown");

            final Group screen = (Group)controller.screen.getContent();

            // The board comes to the front and the tile is reparented to the screen content at the
            // same on-screen position, so it draws above the boards.
            this.board.toFront();

            if (this.isDescendantOf(screen)) {
                final Vector2 v2 = this.localToAscendantCoordinates(screen, new Vector2());
                this.setPosition(v2.x, v2.y);
                screen.addActor(this);
            }
            // A boxed tile only animates its box; onTouched runs just for unboxed tiles.
            if (this.box != null) {
                final var spin = this.box.animation;
                spin.setAnimation("touch",false);
                spin.addAnimation("idle");
            } else {
                this.onTouched();
            }

            return true;
        }
    }



    public boolean onRelease(){

        // Drop is handled only while the board is filled, not swapping or animating, and started;
        // otherwise the tile goes back to its slot.
        if (this.canInteract() && this.model.filled && !this.model.swapping && !this.model.animating && this.model.started) {
            var controller = ((GameScreen) game.getCondition()).boardController;

            return controller.onTouchUp(this);
        }

        // Every rejected release slides the tile back and reports false.
        this.returnToSlot();
        return false;
    }

    /**
     * Plays the element explosion at the tile's centre on the game stage, scaled by the model.
     */
    public void playExplodeEffect() {
        var vector2 = this.localToStageCoordinates(new Vector2(getWidth() / 2.0f, getHeight() / 2.0f));

        StageActors.addButtonAt("game/animationEle",this.model.scale,"explode",vector2.x, vector2.y, this.game.getStage());
    }


    /**
     * Empty hook for subclasses, called from onTouch once an unboxed tile is accepted.
     */
    public void onTouched(){

    }
}
