package app.cubicle;

import cn.lorrolix.triple.entity.ActorRef;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import app.core.StringUtils;

import app.board3.TileGroup;
import app.core.ActorUtils;
import app.game.element.BouncingElement;
import model.LevelItem;
import app.game.state.CoveringActor;
import app.game.state.GameLevelHost;
import app.game.state.Sprite;
import app.game.state.SwitchActor;

/// 抽象格子基类 — 所有格子类型的父类
public abstract class Cubicle extends Group {

    public final static float CUBICLE_WIDTH = 230;
    public final static float CUBICLE_HEIGHT = 160;

    public GameLevelHost screen;
    // Level data this cubicle was created from
    public final ElementCubicleInfo cubicleData;

    public final TileGroup dragger;

    public int row;
    public int column;
    public int maxSlots;
    public boolean locked;
    public final ArrayList<ElementActor> elements = new ArrayList<>();

    public final Group elementGroup;

    public SwitchActor pending;
    public Sprite overlay;

    public final Group frontGroup;

    public CoveringActor topActor;

    public Cubicle(final ElementCubicleInfo cubicleInfo) {
        Group backGroup = new Group();
        this.elementGroup = new Group();
        this.frontGroup = new Group();

        this.cubicleData = cubicleInfo;

        // Row is read from posX and column from posY; element names and findElement use the same
        // pairing.
        row = cubicleInfo.posX;
        column = cubicleInfo.posY;

        // layout
        setSize(CUBICLE_WIDTH, CUBICLE_HEIGHT);
        // Origin at the bottom center, so scaling or rotating the cubicle pivots on its base line.
        setOrigin(Align.bottom);

        backGroup.setSize(CUBICLE_WIDTH, CUBICLE_HEIGHT);
        elementGroup.setSize(CUBICLE_WIDTH, CUBICLE_HEIGHT);
        frontGroup.setSize(CUBICLE_WIDTH, CUBICLE_HEIGHT);

        // Back and front layers ignore touches so hits fall through to elementGroup and the
        // cubicle itself.
        backGroup.setTouchable(Touchable.disabled);
        frontGroup.setTouchable(Touchable.disabled);

        // Add order sets draw order: decor behind, elements in the middle, overlays and covers on
        // top.
        addActor(backGroup);
        addActor(elementGroup);
        addActor(frontGroup);

        dragger = new TileGroup(this);

        Actor decor = null;
        // Only one frame is drawn; highlighted wins over a nonzero layer, which wins over
        // selected.
        if (hasDecor()) {
            if (cubicleInfo.highlighted) {
                decor = ActorUtils.imageOf("triple/frameD");
            } else if (cubicleInfo.layer != 0) {
                decor = ActorUtils.imageOf("triple/frameFlow");
            } else if (cubicleInfo.selected) {
                decor = ActorUtils.imageOf("triple/frameE");
            }
        }

        if (decor != null) {
            decor.setSize(210, 50);
            // Centered horizontally and placed 35 below the base, so the 210x50 frame hangs under
            // the cubicle.
            decor.setPosition(getWidth() / 2 - decor.getWidth() / 2, -35);
            backGroup.addActor(decor);
        }

        updateName();

        addListener(new CubicleClickListener(this));
    }

    /// Sets the actor name from row and column; subclasses override
    public void updateName() {
        // Subclasses build other names from index; isTouchAllowed compares the touch focus against
        // this name.
        setName("ec_" + row + "_" + column);
    }

    public final void nameElement(ElementActor ea) {
        // Example: cubicle row 2, column 1 and element at 0,2 gives "a_2_1_0_2".
        ea.setName(StringUtils.join("a_", row, "_", column, "_")
                .append(ea.info.posX).append("_").append(ea.info.posY).toString());
    }

    /// Overlay management
    public final void setOverlay(final Sprite sprite) {
        this.overlay = sprite;
        if (sprite != null) {
            // The sprite keeps a back reference; the position is the bottom center of the cubicle.
            sprite.cubicle = this;
            screen.getGameData();
            sprite.setPosition(getWidth() / 2, 0);
            frontGroup.addActor(sprite);
        }
    }

    /// Top actor management — covering actor on the cubicle
    public final void setTopActor(final CoveringActor topActor) {
        // Passing null removes the current cover from the stage before the field is cleared.
        if (topActor != null) {
            topActor.element = this;
            screen.getGameData();
            topActor.setPosition(getWidth() / 2, 0);
            frontGroup.addActor(topActor);
        } else if (this.topActor != null) {
            this.topActor.remove();
        }
        this.topActor = topActor;
    }

    /// Accept element at the end of the list
    public final void addElement(ElementActor ea) {
        // Appending uses the current size as the index, so the new element is always last.
        insertElement(ea, elements.size());
    }

    public void insertElement(final ElementActor ea, int index) {
    }

    public void removeElement(final ElementActor ea) {
        elements.remove(ea);
    }

    /// Swap the columns of two elements; both move to their new column X.
    public void swapElements(ElementActor a, ElementActor b) {
        // Only a is reparented; b is expected to already sit in this cubicle's group.
        moveIntoGroup(a);

        int t = a.info.posY;
        a.info.posY = b.info.posY;
        b.info.posY = t;

        // Both elements stay on row Y 0 and slide to their new column X over 0.1 seconds.
        a.addAction(Actions.moveTo(ElementActor.getColumnX(a.info.posY), 0, 0.1f));
        b.addAction(Actions.moveTo(ElementActor.getColumnX(b.info.posY), 0, 0.1f));
    }

    /// Hit testing — finds which vertical column an element occupies (0=left,1=middle,2=right)
    public final int columnOf(final ElementActor ea) {
        Vector2 v = new Vector2();
        // Uses the element's center in stage space, so a partly overlapping drag counts by its
        // midpoint.
        ea.localToStageCoordinates(v.set(ea.getWidth() / 2, ea.getHeight() / 2));
        stageToLocalCoordinates(v);
        float x = v.x;
        // Bands: x below 80 is column 0, 80 up to 150 is 1, 150 and above is 2.
        if (x >= 80 && x < 150) {
            return 1;
        } else if (x >= 150) {
            return 2;
        } else {
            return 0;
        }
    }

    /// Count bouncing elements in this cubicle
    public final int countSpecial() {
        int i = 0;
        for (final Object o : this.elements) {
            if (o instanceof BouncingElement) {
                i++;
            }
        }
        return i;
    }

    /// Find the element at the given row and column
    public final ElementActor findElement(int x, int y) {
        for (final Object o : this.elements) {
            // Every entry is assumed to be an ElementActor; another type would throw
            // ClassCastException.
            ElementActor me = (ElementActor) o;
            if (me.info.posX == x && me.info.posY == y) {
                return me;
            }
        }
        return null;
    }

    /// Number of elements in state 1
    public int countLocked() {
        int i = 0;
        for (final Object o : this.elements) {
            ElementActor ea = (ElementActor) o;
            if (ea.state == 1) {
                i++;
            }
        }
        return i;
    }

    /// Slots left out of three after the locked ones.
    public int freeSlots() {
        // Can go negative if more than three elements are in state 1.
        return 3 - countLocked();
    }

    /// X position for a given free slot index
    public float slotX(int slotIdx) {
        // Slots are 70 wide from x 10; slot 0 centers at 45, slot 1 at 115, slot 2 at 185.
        return 10 + 70 * (slotIdx + 0.5f);
    }

    /// Max row occupied in this cubicle
    public final int maxRow() {
        // Starts at 0, so an empty cubicle or one with only negative rows reports row 0.
        int max = 0;
        for (final Object o : this.elements) {
            ElementActor ea = (ElementActor) o;
            if (ea.info.posX > max) {
                max = ea.info.posX;
            }
        }
        return max;
    }

    /// Determines whether this cubicle can accept a dropped element:
    /// not while the game or the cubicle is locked, covered, overlaid
    /// or has an unopened switch; otherwise the subclass decides.
    public final boolean canAccept() {
        // Every blocking condition is checked before the subclass hook hasRoom.
        if (this.screen.getGameData().locked
                || this.locked
                || this.topActor != null
                || this.overlay != null
                || this.hasPending()) {
            return false;
        }
        return hasRoom();
    }

    public boolean hasRoom() {
        // Base cubicles never accept; subclasses opt in by overriding.
        return false;
    }

    /// Creates a reference to the slot a source element would go to; none by default.
    public ActorRef createTarget(ElementActor source) {
        return null;
    }

    /// Columns (0-2) still empty in the highest occupied row
    public final ArrayList freeColumns() {
        ArrayList list = new ArrayList<>();
        int max = maxRow();
        // Checks only the highest row; lower rows with gaps are not reported.
        if (findElement(max, 0) == null) {
            list.add(0);
        }
        if (findElement(max, 1) == null) {
            list.add(1);
        }
        if (findElement(max, 2) == null) {
            list.add(2);
        }
        return list;
    }

    // === Shared helpers ===

    public final boolean hasNoElements() {
        return elements.isEmpty();
    }

    public final boolean hasPending() {
        // A switch counts as pending only until it is opened.
        return pending != null && !pending.opened;
    }

    public boolean hasDecor() {
        return (cubicleData.highlighted || cubicleData.layer != 0 || cubicleData.selected);
    }

    /// Remove all elements and clear list.
    public final void clearElements() {
        // Each element's board link is cleared before it leaves the stage, then the list is
        // emptied.
        for (final Object o : this.elements) {
            ((ElementActor) o).board = null;
            ((ElementActor) o).remove();
        }
        this.elements.clear();
    }

    public boolean isInView() {
        Vector2 v = new Vector2();
        localToStageCoordinates(v.set(getWidth() / 2, getHeight() / 2));
        // Tests the cubicle's center point, not its whole bounds.
        return screen.canTouch(v);
    }

    /// True when no tutorial step is running or its step names this cubicle.
    public final boolean isTouchAllowed() {
        LevelItem focus = screen.getGameData().getCurrentStep();
        // Throws if a step exists but names no cubicle.
        return focus == null || focus.title.equals(getName());
    }

    /// Receives a tapped element; overridden by the target cubicles.
    public void onTapped(final ElementActor tapped) {
    }

    /// Places a dragged element in the column under it, swapping with a touchable element there.
    public boolean tryPlace(ElementActor ea) {
        int column = columnOf(ea);
        int row = ea.info.posX;
        ElementActor existing = findElement(row, column);
        if (existing != null) {
            // Dropping onto itself, or onto an element that cannot be touched, fails and leaves
            // positions unchanged.
            if (existing.equals(ea) == false && existing.canTouch()) {
                swapElements(ea, existing);
            } else { // 放置失败的情况
                return false;
            }
        } else {
            moveIntoGroup(ea);
            // The row stays as it was; only the column follows the drop point.
            ea.info.posY = column;
            ea.addAction(Actions.moveTo(ElementActor.getColumnX(ea.info.posY), 0, 0.1f));
        }
        return true;
    }

    /// Move actor into elementGroup, preserving screen position.
    public void moveIntoGroup(ElementActor ea) {
        // Converts via stage coordinates before reparenting so the actor doesn't jump on screen.
        Vector2 v = ea.localToStageCoordinates(new Vector2());
        v = elementGroup.stageToLocalCoordinates(v);
        ea.setPosition(v.x, v.y);
        elementGroup.addActor(ea);
    }

    /// Refreshes the cubicle display; empty by default
    public void refresh() {
    }

    /// The cubicle goes when it has served (an emptied vending or conveyer); the kinds that go
    /// with an animation override it
    public void explode() {
        remove();
    }

    /// A drop can go here: the cubicle is in view and no tutorial step points elsewhere
    public boolean isActiveTarget() {
        return isInView() && isTouchAllowed();
    }
}
