/*
 * Builds and scrolls the escape scene. An environment actor and a player actor sit in two layer
 * groups, while rows of three foreground and three background tiles scroll left beneath them.
 * While escaping is set, act calls update every frame. Update drains the player's moveSpeed, picks
 * player and environment animations by speed, scrolls and recycles tiles, and slides the two actor
 * layers toward each other as data.moveSpeed falls. EscapeStartTask sets started and EscapeEndTask
 * clears escaping.
 */
package escape;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import app.core.UiBinder;

import app.ui3.ResponseHolder;

import app.widgets.SpineActor;

import actors.EnvironmentActor;
import actors.PlayerActor;
import com.badlogic.gdx.utils.Align;

public final class EscapeScene extends Group {
    /**
     * Any tile placed in these lists is removed from backs or fronts during the next update that
     * has a stage, and then the list is cleared.
     */
    public final ArrayList backRemoved;
    public final ArrayList frontRemoved;
    public EnvironmentActor environment;
    public PlayerActor player;
    public final ArrayList backs = new ArrayList();
    public final ArrayList fronts = new ArrayList();
    public Iterator<Actor> backIterator;
    public Iterator<Actor> frontIterator;
    /**
     * A single scratch vector is reused for every tile's stage position, so the scroll loops
     * create no new vectors.
     */
    public Vector2 tmpPos = new Vector2();

    /**
     * scrollSpan, leftStartX and rightStartX are fixed in the constructor and used by update to
     * place the two actor layers.
     */
    public float scrollSpan = 0.0F;
    public float leftStartX = 0.0F;
    public float rightStartX = 0.0F;

    public boolean started = true;

    public final GameBoard data;
    public final ResponseHolder layers = new ResponseHolder(2);

    /**
     * Tile speed in units per second, negative for leftward movement. It is -300 when data is slow
     * and not swapping, otherwise -200.
     */
    public float speed;
    public boolean escaping = false;

    public final FloatAction leftMove = new FloatAction();
    public final FloatAction rightMove = new FloatAction();

    public EscapeScene(GameLevelHost screen) {
        this.backRemoved = new ArrayList();
        this.frontRemoved = new ArrayList();
        this.escaping = false;
        this.data = screen.getGameData();
        this.speed = -200.0F;
        UiBinder.bind(this, "escapeEnvironment");
        this.layers.bindActors(this);
        this.environment = new EnvironmentActor(screen);
        this.player = new PlayerActor(screen);
        ((Group)this.layers.extra).addActor(this.environment);
        ((Group)this.layers.pending).addActor(this.player);
        // The gap between the right edge of the left layer and the right layer
        this.scrollSpan = ((Group)this.layers.pending).getX() - ((Group)this.layers.extra).getX(Align.right) - 20.0F;
        // Saving the start positions lets update place each layer as an offset from a fixed point
        // rather than accumulating moves.
        this.leftStartX = ((Group)this.layers.extra).getX();
        this.rightStartX = ((Group)this.layers.pending).getX();
        int i;
        float x;
        EscapeFront front;
        // Lays three random foreground tiles in a row from x 0. Each x is the previous tile's x
        // plus the new tile's own width, so tiles 720 wide land at 0, 720 and 1440.
        for(i = 0; i < 3; ++i) {
            front = new EscapeFront(MathUtils.random(1, 3));
            x = this.fronts.isEmpty()?0.0F: ((Actor)this.fronts.get(this.fronts.size() - 1)).getX() + front.getWidth();
            front.setPosition(x, 0.0F);
            ((Group)this.layers.slot).addActor(front);
            this.fronts.add(front);
        }

        // The same layout rule applies here, with three random backgrounds placed into the payload
        // layer.
        for(i = 0; i < 3; ++i) {
            EscapeBackground bg = new EscapeBackground(MathUtils.random(1, 3));
            x = this.backs.isEmpty()?0.0F: ((Actor)this.backs.get(this.backs.size() - 1)).getX() + bg.getWidth();
            bg.setPosition(x, 0.0F);
            ((Group)this.layers.payload).addActor(bg);
            this.backs.add(bg);
        }
    }

    @Override
    public final void act(float delta) {
        // super.act runs first so child actions advance even when escaping is off and no scrolling
        // happens.
        super.act(delta);
        if (this.escaping) {
            this.update(delta);
        }

    }

    public final void update(float delta) {
        GameBoard playerData = this.player.board;
        // The player's moveSpeed drains by delta each frame and is clamped at 0. For example, 3.0
        // with delta 0.016 becomes 2.984.
        float remaining = playerData.moveSpeed - delta;
        playerData.moveSpeed = remaining < 0.0F ? 0.0F : remaining;
        this.player.refresh();
        // Priority runs worry when moveSpeed is 10 or less and not swapping, then speedRun while
        // speedUp, otherwise run. Each name check stops a looping track from restarting every
        // frame.
        if (playerData.moveSpeed <= 10.0F && !playerData.swapping) {
            if (!"worry".equals(((SpineActor)this.player.widgets.spine).getCurrentAnimationName())) {
                ((SpineActor)this.player.widgets.spine).setAnimation("worry", true);
            }
        } else if (this.player.speedUp) {
            if (!"speedRun".equals(((SpineActor)this.player.widgets.spine).getCurrentAnimationName())) {
                ((SpineActor)this.player.widgets.spine).setAnimation("speedRun", true);
            }
        } else if (!"run".equals(((SpineActor)this.player.widgets.spine).getCurrentAnimationName())) {
            ((SpineActor)this.player.widgets.spine).setAnimation("run", true);
        }

        GameBoard environmentData = this.environment.board;
        // The environment uses the same slow test, showing idle2 when slow and not swapping and
        // idle otherwise.
        if (environmentData.moveSpeed <= 10.0F && !environmentData.swapping) {
            if (!"idle2".equals(((SpineActor)this.environment.views.spine).getCurrentAnimationName())) {
                ((SpineActor)this.environment.views.spine).setAnimation("idle2", true);
            }
        } else if (!"idle".equals(((SpineActor)this.environment.views.spine).getCurrentAnimationName())) {
            ((SpineActor)this.environment.views.spine).setAnimation("idle", true);
        }

        // While escaping the speed is fixed at -200. Otherwise it is -300 when data.moveSpeed is
        // 10 or less and no swap is running, else -200.
        if (this.escaping) {
            this.speed = -200.0F;
        } else if (this.data.moveSpeed <= 10.0F && !this.data.swapping) {
            this.speed = -300.0F;
        } else {
            this.speed = -200.0F;
        }

        // The scroll loops only run with a stage, because the off-screen test needs stage
        // coordinates.
        if (this.getStage() != null) {
            this.frontIterator = this.fronts.iterator();
            boolean createNew = false;

            Actor child;
            EscapeFront newChild;
            while(this.frontIterator.hasNext()) {
                child = this.frontIterator.next();
                // The stage position is read before the move, so the off-screen test uses the
                // tile's position from the start of this frame.
                this.tmpPos = child.localToStageCoordinates(this.tmpPos.set(0.0F, 0.0F));
                child.moveBy(this.speed * delta, 0.0F);
                // A tile is dropped once its right edge is at or left of stage x 10. For example,
                // x -715 with width 720 gives 5, so the tile goes.
                if (this.tmpPos.x + child.getWidth() <= 10.0F) {
                    this.frontIterator.remove();
                    child.remove();
                    createNew = true;
                }
            }

            if (this.frontRemoved.size() > 0) {
                Object removed;
                // Each pending removal is applied in the for loop's update clause, right after
                // next().
                for(Iterator removedIterator = this.frontRemoved.iterator(); removedIterator.hasNext(); this.fronts.remove(removed)) {
                    removed = removedIterator.next();
                }

                this.frontRemoved.clear();
            }

            // At most one tile is appended per frame even if several left the screen. It is placed
            // after the current last tile using the constructor's x rule, or at 0 if the list is
            // empty.
            if (createNew) {
                newChild = new EscapeFront(MathUtils.random(1, 3));
                float x = this.fronts.isEmpty()?0.0F: ((Actor)this.fronts.get(this.fronts.size() - 1)).getX() + newChild.getWidth();
                newChild.setPosition(x, 0.0F);
                ((Group)this.layers.slot).addActor(newChild);
                this.fronts.add(newChild);
            }
        }

        // Speed is recomputed with the same rule before the background pass, so backgrounds move
        // at the same speed as the fronts.
        if (this.escaping) {
            this.speed = -200.0F;
        } else if (this.data.moveSpeed <= 10.0F && !this.data.swapping) {
            this.speed = -300.0F;
        } else {
            this.speed = -200.0F;
        }

        if (this.getStage() != null) {
            this.backIterator = this.backs.iterator();
            boolean createNewBack = false;

            Actor child;
            while(this.backIterator.hasNext()) {
                child = this.backIterator.next();
                this.tmpPos = child.localToStageCoordinates(this.tmpPos.set(0.0F, 0.0F));
                child.moveBy(this.speed * delta, 0.0F);
                // This uses the same off-screen test as the foreground, with the right edge in
                // stage coordinates at or below 10.
                if (this.tmpPos.x + child.getWidth() <= 10.0F) {
                    this.backIterator.remove();
                    child.remove();
                    createNewBack = true;
                }
            }

            if (this.backRemoved.size() > 0) {
                Object removed;
                for(Iterator removedIterator = this.backRemoved.iterator(); removedIterator.hasNext(); this.backs.remove(removed)) {
                    removed = removedIterator.next();
                }

                this.backRemoved.clear();
            }

            // A single replacement background is chained after the last remaining one, just as for
            // foreground tiles.
            if (createNewBack) {
                EscapeBackground newChild = new EscapeBackground(MathUtils.random(1, 3));
                float x = this.backs.isEmpty()?0.0F: ((Actor)this.backs.get(this.backs.size() - 1)).getX() + newChild.getWidth();
                newChild.setPosition(x, 0.0F);
                ((Group)this.layers.payload).addActor(newChild);
                this.backs.add(newChild);
            }
        }

        // percent is 1 - moveSpeed/40. At 40 the layers sit at their start positions. At 20 each
        // moves a quarter of scrollSpan toward the other, and at 0 half, closing the gap. Above 40
        // the value goes negative and the layers spread apart.
        if (this.started || this.escaping) {
            float percent = 1.0F - 1.0F * this.data.moveSpeed / 40.0F;
            ((Group)this.layers.extra).setX(this.leftStartX + this.scrollSpan * percent / 2.0F);
            ((Group)this.layers.pending).setX(this.rightStartX - this.scrollSpan * percent / 2.0F);
        } else {
            ((Group)this.layers.extra).setX(this.leftMove.getValue());
            ((Group)this.layers.pending).setX(this.rightMove.getValue());
        }

    }
}
