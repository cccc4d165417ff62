package app.cubicle;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.UiBinder;
import app.widgets.SpineActor;

/// Vending machine cubicle — stores elements and shows one at a time.
/// Only the last element is shown; removing one releases the next.
public class VendingCubicle extends Cubicle {

    public final CubicleViews vendingView;
    /** Whether this machine's change animation set inputLocked, so that its end clears it. */
    private boolean holdsLock;

    public VendingCubicle(ElementCubicleInfo cubicleInfo) {
        super(cubicleInfo);
        // Fields are wired by actor names from the bound "vendingCubicle" layout, so bind must run
        // first.
        this.vendingView = new CubicleViews();

        UiBinder.bind(elementGroup, "vendingCubicle");
        Group g = elementGroup;

        vendingView.bind(g);
    }

    @Override
    public final void removeElement(final ElementActor ea) {
        // Removing any element triggers the rotation to show the next stored one.
        elements.remove(ea);
        releaseNext();
    }

    @Override
    public final void refresh() {
        vendingView.numLabel.setText(elements.size());
        if (elements.size() > 0) {
            for (int i = 0; i < elements.size(); i++) {
                ElementActor ea = (ElementActor) elements.get(i);
                // Only the last element is shown; all earlier ones are hidden.
                if (i == elements.size() - 1) { // 最上面的
                    ea.deselect();
                } else {
                    ea.hide();
                }
            }
        }
    }

    /// With two or more elements, plays the "change" animation and then
    /// moves the first element to the end of the list.
    public final void releaseNext() {

        // With fewer than two elements nothing rotates.
        if (elements.size() >= 2) {
            // inputLocked is set during the animation and cleared in the callback, unless something
            // else set it (another machine's animation, or the VIP's continue). A second call before
            // the end replaces the animation, and its callback clears it then.
            if (!screen.getGameData().inputLocked) {
                screen.getGameData().inputLocked = true;
                holdsLock = true;
            }

            // 多个元素，要释放元素
            vendingView.eleGroup.addAction(Actions.alpha(0.0f, 0.1f));

            vendingView.spine.setAnimationOnceWithCallback("change", new Runnable() {
                @Override
                public void run() {
                    // 然后恢复这个元素图片
                    if (!elements.isEmpty()) {
                        // The first element is moved to the end, so it becomes the visible one
                        // after refresh.
                        addElement((ElementActor) elements.remove(0));
                        vendingView.eleGroup.addAction(Actions.alpha(1.0f, 0.1f));
                        refresh();
                    }

                    if (holdsLock) {
                        holdsLock = false;
                        screen.getGameData().inputLocked = false;
                    }
                }
            });
        }
    }

    /// Plays the explode animation, then removes the cubicle.
    public final void explode() {
        vendingView.spine.setAnimationOnceWithCallback("explode", new Runnable() {
            @Override
            public void run() {
                // The cubicle leaves the stage only after the explode animation finishes.
                VendingCubicle.this.remove();
            }
        });
        vendingView.bg.setAnimation("explode", false);
    }

    @Override
    public final void insertElement(final ElementActor ea, int index) {
        ea.board = this;
        elements.add(index, ea);
        // Elements are centered horizontally at the bottom of the element group.
        ea.setPosition(vendingView.eleGroup.getWidth() / 2 - ea.getWidth() / 2, 0);
        vendingView.eleGroup.addActor(ea);
        nameElement(ea);
    }

    @Override
    public final void moveIntoGroup(ElementActor ea) {
        Vector2 v = ea.localToStageCoordinates(new Vector2());
        // Same as the base method, but the target group is the vending element group.
        v = vendingView.eleGroup.stageToLocalCoordinates(v);
        ea.setPosition(v.x, v.y);
        vendingView.eleGroup.addActor(ea);
    }

    /// Has room while it still holds elements.
    @Override
    public final boolean hasRoom() {
        // Accepts only while it still holds elements; an empty machine refuses.
        return !hasNoElements();
    }

    @Override
    public final int countLocked() {
        // Only the top element counts, however many are stored.
        if (elements.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    // 总是只有一个显示的空位
    @Override
    public final int freeSlots() {
        // Always reports no free slot, so nothing is laid out into it.
        return 0;
    }

    @Override
    public final float slotX(int slotIdx) {
        return 115;
    }

    /// Dropped elements go back; nothing is placed here by dragging.
    @Override
    public final boolean tryPlace(ElementActor ea) {
        // The element is sent back and the drop is reported as failed.
        ea.returnToSlot();
        return false;
    }
}
