/*
 * Static target cell that takes the type of the first element it collects and holds up to three.
 * canAcceptElement decides whether an empty target may begin a type, using counts from the board
 * and from the other static targets in the condition's slot area. onTapped stores the element,
 * picks a random type when a crystal ball arrives untyped, and drives the spine's slot image and
 * collect and idle animations. busy and targetType are shared with StaticTargetResetTask, which
 * clears both.
 */
package app.cubicle;

import cn.lorrolix.triple.entity.ActorRef;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.game.StaticBoardState;
import level.TargetTracker;

import app.board3.BoardHelper;
import app.core.UiBinder;
import app.game.element.CrystalBallElement;

/// Static target cubicle — takes its type from the first element it collects
/// and holds up to three elements of that type.
public final class StaticTargetCubicle extends Cubicle {

    public final CubicleViews view;
    
    public int index;   // slot index among static targets
    
    public ElementType targetType;  // the element type this target is collecting
    
    /**
     * Checked before anything else in canAcceptElement; StaticTargetResetTask sets it back to
     * false along with targetType.
     */
    public boolean busy;  // while true, nothing is accepted

    public StaticTargetCubicle( ElementCubicleInfo cubicleInfo ) {
        super(cubicleInfo);
        this.view = new CubicleViews();

        UiBinder.bind(elementGroup, "staticTargetCubicle");
        view.bind(elementGroup);
    }

    @Override
    public final void updateName() {
        setName("stec_" + index);
    }

    /// 静态目标可接受的元素类型有两种：
    ///  - 球（eleCrystalBall） — 任意
    ///  - 能够消除对应的元素
    public final boolean canAcceptElement(final ElementActor ea) {
        if(busy){
            return false;
        }
        // This check comes before isFull, so a crystal ball is accepted even when the target
        // already holds three.
        if(ea.info.type == ElementType.eleCrystalBall){
            return true;
        }
        // An empty target may start a type only while fewer targets collect it than the board's
        // count of that type needs.
        if(hasNoElements()){
            // 统计棋盘上同类型的数量，决定“最多需要数量”
            BoardHelper boardHelper = screen.getGameData().animator;
            ElementType type = ea.info.type;
            int count=0;
            for( Cubicle cubicle: boardHelper.board.cells ){
                for( ElementActor e: (ArrayList<ElementActor>)cubicle.elements ){
                    if(e.info.type == type){
                        count ++;
                    }
                }
            }
            // Rounds count/3 up: 7 gives 6/3+1 = 3, 3 gives 1, and 0 gives -1/3+1 = 1 because Java
            // integer division truncates toward zero.
            int maxCount = (count-1)/3 + 1; // 每三个需要一个目标框
            // 统计已在收集该类型的目标框数量
            int freeCount=0;
            // Assumes the screen's condition is a StaticBoardState; any other condition makes this
            // cast throw ClassCastException.
            TargetTracker targetInfo = ((StaticBoardState) screen.getCondition()).slotArea;
            for(StaticTargetCubicle cubicle: (ArrayList<StaticTargetCubicle>) targetInfo.cubicles){
                if(cubicle.targetType!=null && type == cubicle.targetType){
                    // Counts the targets already typed to this element type: with 7 on the board
                    // and 2 such targets, 3 > 2, so the element is accepted.
                    freeCount++;
                }
            }
            return maxCount > freeCount;
        } else {
            if(isFull()){
                return false;
            } else {
                // Once the target holds elements, only its own type is accepted.
                if(targetType!=null && targetType == ea.info.type){
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /// Is this cubicle full (3 elements)?
    public final boolean isFull() {
        return elements.size() == 3;
    }

    @Override
    public final void insertElement(final ElementActor ea, int index) {
        ea.board = this;
        elements.add(index, ea);
        nameElement(ea);
        // Collected elements stop receiving touch input.
        ea.setTouchable(Touchable.disabled);
    }

    @Override
    public final float slotX(int slotIdx) {
        if (slotIdx == 0) {
            return 80f;
        } else if (slotIdx == 1) {
            return 150f;
        } else {
            // Slots 0 and 1 sit at x 80 and 150. Any other index gets 115, half the 230 cubicle
            // width.
            return 115;
        }
    }

    @Override
    public final ActorRef createTarget(ElementActor source) {
        // Points at index elements.size(), the slot after those already held.
        return new ActorRef(this, elements.size(), false);
    }

    /// 点击元素 — 进入目标框
    /// 注意，如果是球类型，则在棋盘上至少有三个的基础类型中随机选择一个作为目标元素类型
    @Override
    public final void onTapped(final ElementActor ea) {
        ea.setVisible(false);

        int index = elements.size();
        ea.info.posX = 0;
        // The slot order is recorded in posY, using the count taken before the insert.
        ea.info.posY = index;

        addElement(ea);

        String eleSlot;
        String collectSlot;
        String idleSlot;
        // Spine names follow the count after insertion: 2 and 3 get their own names, and 1 or any
        // other count gets the first set.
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
        if( ea instanceof CrystalBallElement ){
            // An untyped target picks a random basic type that has at least three on the board.
            // With counts A:4 and B:2, only A is a choice.
            if(targetType == null){
                BoardHelper boardHelper = screen.getGameData().animator;
                HashMap<ElementType, List<ElementActor>> typeToElements = new HashMap();
                for( Cubicle cubicle: boardHelper.board.cells ){
                    for( ElementActor e: (ArrayList<ElementActor>)cubicle.elements ){
                        if(e.info.type.isBasic()){
                            List<ElementActor> eles = typeToElements.get(e.info.type);
                            if(eles == null){
                                eles = new ArrayList();
                                typeToElements.put(e.info.type, eles);
                            }
                            eles.add(e);
                        }
                    }
                }

                ArrayList<ElementType> availableTypes = new ArrayList();
                // HashMap iteration order is unspecified, so the order of availableTypes is not
                // fixed.
                for( ElementType type: typeToElements.keySet() ){
                    List<ElementActor> eles = typeToElements.get(type);
                    if(eles!=null && eles.size()>=3){  // 棋盘上至少有三个
                        availableTypes.add(type);
                    }
                }

                if( availableTypes.size()>0 ){
                    // Both bounds are inclusive, so every index can be chosen.
                    int nRand = MathUtils.random( 0, availableTypes.size()-1 );
                    targetType = availableTypes.get(nRand);
                } else {
                    // With no such type the target stays untyped, and no slot image is set
                    // below.
                    targetType = null;
                }
            }
            // 移除掉一个待消除的同类型元素
            if(targetType!=null){
                // Uses targetType, so a ball that reaches an already typed target removes one
                // element of that type.
                screen.getGameData().animator.removeOneOfType(targetType);
            }
        } else { // 非水晶球，就是一般元素
            // A plain element only sets the type of an untyped target. A typed target keeps its
            // type.
            if(targetType == null ){
                // 设置元素类型
                targetType = ea.info.type;
            }
        }
        
        // With no type, the slot image is left unchanged, but the collect and idle animations
        // still play.
        if(targetType != null){
            view.spine.setSlotImage(eleSlot, targetType.imageName);
        }
        view.spine.setAnimationWithOptions(collectSlot, false, false, null);
        view.spine.playAnimationSimple(idleSlot, true );
    }
}
