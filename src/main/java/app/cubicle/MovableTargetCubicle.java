package app.cubicle;

import cn.lorrolix.triple.entity.ActorRef;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.core.ActorUtils;
import app.core.UiBinder;
import app.game.element.CrystalBallElement;
import app.widgets.SpineActor;

import board.TileColumn;

/// Target cubicle that collects up to three elements of one fixed type;
/// a crystal ball also counts.
///   - 1 type image at top
///   - 1 "0/3" count label
///   - spine with animations ele1/ele2/ele3, idle1/2/3, collect1/2/3
public final class MovableTargetCubicle extends Cubicle {
    
    public final CubicleViews view;
    public final ElementType type;

    public int index;  // slot index among movable targets

    public boolean busy;

    public TileColumn dropper;

    public MovableTargetCubicle(ElementCubicleInfo cubicleInfo, ElementType type) {
        super(cubicleInfo);
        this.view = new CubicleViews();
        this.type = type;

        // Binding must run before attachTo so the view can find the bound actors in elementGroup.
        UiBinder.bind(elementGroup, "movableTargetCubicle");
        view.bind(elementGroup);
        ((Image) view.image).setDrawable(ActorUtils.drawableOf(type.imageName));
        ((Label) view.label).setText("0/3");
    }

    @Override
    public final void updateName() {
        // index is 0 while the super constructor runs, so the name is "mtec_0" until updateName is
        // called again.
        setName("mtec_" + index);
    }

    /// Accepts elements of this target's type or a crystal ball,
    /// while the target isn't full.
    public final boolean canAcceptElement(final ElementActor ea) {
        // Fullness wins: even a crystal ball is refused at three elements.
        if (isFull()) {
            return false;
        }
        if (ea.info.type == type) {
            return true;
        }
        if (ea instanceof CrystalBallElement) {
            return true;
        }
        return false;
    }

    /// Is this cubicle full (3 elements)?
    public final boolean isFull() {
        // Only exactly 3 counts as full; nothing here prevents a fourth insert.
        return elements.size() == 3;
    }

    @Override
    public final void insertElement(final ElementActor ea, int index) {
        ea.board = this;
        elements.add(index, ea);
        nameElement(ea);
        // Collected elements can no longer be dragged out.
        ea.setTouchable(Touchable.disabled);
    }

    @Override
    public final float slotX(int slotIdx) {
        // Slots 0 and 1 sit at the column borders 80 and 150; any other index is centered at 115.
        if (slotIdx == 0) {
            return 80f;
        } else if (slotIdx == 1) {
            return 150f;
        } else {
            return 115;
        }
    }

    @Override
    public final ActorRef createTarget(ElementActor source) {
        // The target slot is the next free list index.
        return new ActorRef(this, elements.size(), false);
    }

    /// Visible while the cubicle's center Y lies within the dropper background's height.
    @Override
    public final boolean isInView() {
        // Uses the Y coordinate relative to the parent; dropper must be set or this throws.
        return getY(Align.center) >= 0 && getY(Align.center) < dropper.background.getHeight();
    }

    /// Collects the tapped element, updates the count label and plays the collect animation.
    /// A crystal ball also removes one element of this type from the board.
    @Override
    public final void onTapped(final ElementActor ea) {
        ea.setVisible(false);

        // Index is taken before adding, so the first element gets posY 0.
        int index = elements.size();

        ea.info.posX = 0;
        ea.info.posY = index;

        addElement(ea);
        
        // update count label
        ((Label) view.label).setText(elements.size() + "/3");

        String eleSlot;
        String collectSlot;
        String idleSlot;
        // Size 1 and any unexpected size fall back to the first slot animation.
        if(elements.size()==2){
            eleSlot = "ele2";
            collectSlot = "collect2";
            idleSlot = "idle2";
        } else if(elements.size()==3){
            eleSlot = "ele3";
            collectSlot = "collect3";
            idleSlot = "idle3";
        } else {
            eleSlot = "ele1";
            collectSlot = "collect1";
            idleSlot = "idle1";
        }
        
        // === 水晶球特殊处理 ===
        if (ea instanceof CrystalBallElement && type!=null) {
            screen.getGameData().animator.removeOneOfType(type);
        }
        
        ((SpineActor) view.spine).setSlotImage(eleSlot, type.imageName);
        ((SpineActor) view.spine).setAnimationWithOptions(collectSlot, false, false, null);
        ((SpineActor) view.spine).playAnimationSimple(idleSlot, true);
    }
}
