/*
 * Keeps elements in one list and rebuilds per-column queues from it, keyed by posY, with each
 * queue ordered highest posX first. refresh rebuilds the queues and then sets visibility. The
 * front of a column is deselected when its row is at or above maxRow and selected otherwise. The
 * second is selected only when the front's state is 1, and anything deeper is hidden. New elements
 * pick a column as the conveyer does: columnOf if that column is free in the maxRow row, otherwise
 * the only free column, otherwise the nearer of the first two.
 */
package app.cubicle;

import cn.lorrolix.triple.entity.ActorRef;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StackCubicle extends Cubicle {
   /**
    * Only keys 0 to 2 exist, so elements whose posY falls outside that range never enter a queue
    * and are skipped by refresh.
    */
   public final HashMap<Integer, List<ElementActor>> columnQueues;

   public StackCubicle(ElementCubicleInfo info) {
      super(info);
      this.columnQueues = new HashMap();
      for(int i = 0; i < 3; ++i) {
         this.columnQueues.put(i, new ArrayList());
      }
   }

   @Override
   public void refresh() {
      int unlockedRow;
      if(this.elements != null && this.elements.size() > 0) {
         unlockedRow = this.maxRow();
         // The queues are rebuilt on every refresh, so the passes below always see the current
         // element list.
         this.sortColumns();
         for(List<ElementActor> elements : this.columnQueues.values()) {
            if(elements.size() > 0) {
               ElementActor element = elements.get(0);
               // With unlockedRow 2, a front element with posX 3 is deselected and one with posX 1
               // is selected.
               if(element.info.posX >= unlockedRow) {
                  element.deselect();
               } else {
                  element.select();
               }
            }
         }

         for(List<ElementActor> elements : this.columnQueues.values()) {
            if(elements.size() > 1) {
               ElementActor front = elements.get(0);
               ElementActor behind = elements.get(1);
               // This pass reads the state left by the first pass, so the two passes must stay in
               // this order.
               if(front.state == 1) {
                  behind.select();
               } else {
                  behind.hide();
               }
            }
         }

         for(List<ElementActor> elements : this.columnQueues.values()) {
            if(elements.size() > 2) {
               // From the third element down, everything is hidden.
               for(int i = 2; i < elements.size(); ++i) {
                  elements.get(i).hide();
               }
            }
         }

         return;
      }

   }

   public final int chooseColumn(ElementActor element) {
      // The preferred column comes from the base class columnOf, not from screen position.
      int preferredColumn = this.columnOf(element);
      ArrayList<Integer> freeSlots = new ArrayList();
      int unlockedRow = this.maxRow();
      if(this.findElement(unlockedRow, 0) == null) {
         freeSlots.add(0);
      }

      if(this.findElement(unlockedRow, 1) == null) {
         freeSlots.add(1);
      }

      if(this.findElement(unlockedRow, 2) == null) {
         freeSlots.add(2);
      }

      if(freeSlots.contains(preferredColumn)) {
         return preferredColumn;
      } else if(freeSlots.size() == 1) {
         return (Integer)freeSlots.get(0);
      } else if(freeSlots.size() >= 2) {
         // The centre x is computed only when there is a tie to break. Slot centres are col × 70 +
         // 35, compared with a +10 offset; x = 100 with columns 0 and 2 free gives 75 against 65,
         // so column 2 wins.
         Vector2 coord = element.localToStageCoordinates(new Vector2(element.getWidth() / 2.0F, element.getHeight() / 2.0F));
         coord = this.stageToLocalCoordinates(new Vector2(coord));
         int col1 = freeSlots.get(0);
         int col2 = freeSlots.get(1);
         float cubX = (float)col1 * 70.0F + 35.0F;
         float cubX1 = (float)col2 * 70.0F + 35.0F;
         float distance1 = Math.abs(coord.x - cubX + 10.0F);
         float distance2 = Math.abs(coord.x - cubX1 + 10.0F);
         return distance1 < distance2?col1:col2;
      } else {
         // With no column free in the current row, column 0 is returned.
         return 0;
      }
   }

   public final void sortColumns() {
      for(List<ElementActor> elements : this.columnQueues.values()) {
         // Every queue is cleared first, so elements that have been removed or have moved do not
         // linger.
         elements.clear();
      }

      for(ElementActor element : this.elements) {
         List<ElementActor> elements = this.columnQueues.get(element.info.posY);
         if(elements != null) {
            elements.add(element);
         }
      }

      StackComparator comparator = new StackComparator();

      for(List<ElementActor> elements : this.columnQueues.values()) {
         // After sorting, index 0 of each queue holds the element with the largest posX, which
         // refresh treats as the front.
         Collections.sort(elements, comparator);
      }

   }

   @Override
   public final void insertElement(ElementActor actor, int pos) {
      if(pos < 0) {
         // A negative position is clamped to 0, which inserts at the head of the list.
         pos = 0;
      }

      actor.board = this;
      this.elements.add(pos, actor);
      this.elementGroup.addActor(actor);
      actor.setPosition(ElementActor.getColumnX(actor.info.posY), 0.0F);
      this.nameElement(actor);
   }

   @Override
   public final boolean hasRoom() {
      // Always reports room, however many elements are held.
      return true;
   }

   @Override
   public final ActorRef createTarget(ElementActor actor) {
      int column = this.chooseColumn(actor);
      return new ActorRef(this, column, false);
   }

   @Override
   public final void onTapped(ElementActor actor) {
      // The actor's row and column are written before addElement. Its prior position, mapped into
      // local space, is restored so the 0.2 s slide to the column x starts from there.
      int row = this.maxRow();
      actor.info.posX = row;
      int column = this.chooseColumn(actor);
      actor.info.posY = column;
      Vector2 pos = this.stageToLocalCoordinates(actor.localToStageCoordinates(new Vector2()));
      this.addElement(actor);
      actor.setPosition(pos.x, pos.y);
      actor.addAction(Actions.moveTo(ElementActor.getColumnX(column), 0.0F, 0.2F));
   }
}
