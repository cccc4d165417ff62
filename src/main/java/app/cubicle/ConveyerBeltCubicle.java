/*
 * Holds elements in three columns inside the conveyer group. chooseColumn maps an actor's centre
 * to column 0, 1 or 2 and steers away from columns already filled in the row given by maxRow.
 * createTarget and onTapped both go through chooseColumn. onTapped also writes the chosen row and
 * column into the actor's info before addElement, then slides the actor to that column. explode
 * runs the explode animation on both bg and spine, and only bg's callback removes the cubicle.
 */
package app.cubicle;

import app.core.UiBinder;
import app.widgets.SpineActor;

import cn.lorrolix.triple.entity.ActorRef;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;

public class ConveyerBeltCubicle extends Cubicle {
   public final CubicleViews conveyerWidgets = new CubicleViews();

   public ConveyerBeltCubicle(ElementCubicleInfo info) {
      super(info);
      UiBinder.bind(this.elementGroup, "conveyerBeltCubicle");
      this.conveyerWidgets.bind(this.elementGroup);
   }

   @Override
   public final void swapElements(ElementActor a, ElementActor b) {
      // The indices come from each actor's own board list but are applied to this cubicle's list,
      // and then the base class swap runs.
      int indexA = a.board.elements.indexOf(a);
      int indexB = b.board.elements.indexOf(b);
      Collections.swap(this.elements, indexA, indexB);
      super.swapElements(a, b);
   }

   @Override
   public final void refresh() {
      if(this.elements != null && this.elements.size() > 0) {
         for(ElementActor element : this.elements) {
            // Elements in columns 0 to 2 are deselected; any with a larger posY are hidden.
            if(element.info.posY <= 2) {
               element.deselect();
            } else {
               element.hide();
            }
         }

      }
   }

   public final int chooseColumn(ElementActor element) {
      // The actor's centre, not its corner, is converted through stage coordinates into this
      // cubicle's local space.
      Vector2 coord = element.localToStageCoordinates(new Vector2(element.getWidth() / 2.0F, element.getHeight() / 2.0F));
      coord = this.stageToLocalCoordinates(new Vector2(coord));
      int preferred = 0;
      // The x bands are: under 80 gives column 0, 80 to just under 150 gives column 1, and 150 or
      // more gives column 2; for example, x = 120 prefers column 1.
      if(coord.x >= 80.0F && coord.x < 150.0F) {
         preferred = 1;
      } else if(coord.x >= 150.0F) {
         preferred = 2;
      }

      // Starts with all three columns and removes each one already occupied in the current maxRow
      // row.
      ArrayList<Integer> freeSlots = new ArrayList();
      freeSlots.add(Integer.valueOf(0));
      freeSlots.add(Integer.valueOf(1));
      freeSlots.add(Integer.valueOf(2));
      int currentRow = this.maxRow();
      if(this.findElement(currentRow, 0) != null) {
         freeSlots.remove(Integer.valueOf(0));
      }

      if(this.findElement(currentRow, 1) != null) {
         freeSlots.remove(Integer.valueOf(1));
      }

      if(this.findElement(currentRow, 2) != null) {
         freeSlots.remove(Integer.valueOf(2));
      }

      if(freeSlots.contains(Integer.valueOf(preferred))) {
         return preferred;
      } else if(freeSlots.size() == 1) {
         return ((Integer)freeSlots.get(0)).intValue();
      } else {
         // Here the preferred column is taken, so the choice is the nearer of the first two free
         // columns. Slot centres are col × 70 + 35. With x = 100 and columns 0 and 2 free: |100 −
         // 35 + 10| = 75 and |100 − 175 + 10| = 65, so column 2 wins.
         int col1 = ((Integer)freeSlots.get(0)).intValue();
         int col2 = ((Integer)freeSlots.get(1)).intValue();
         float cubX = (float)col1 * 70.0F + 35.0F;
         float cubX1 = (float)col2 * 70.0F + 35.0F;
         float distance1 = Math.abs(coord.x - cubX + 10.0F);
         float distance2 = Math.abs(coord.x - cubX1 + 10.0F);
         return distance1 < distance2?col1:col2;
      }
   }

   @Override
   public final void explode() {
      // the cubicle removes itself once the belt's explode animation has finished
      this.conveyerWidgets.bg.setAnimationOnceWithCallback("explode", new Runnable() {
         @Override
         public final void run() {
            ConveyerBeltCubicle.this.remove();
         }
      });
      // The spine animation plays once alongside bg; removal depends only on the bg callback.
      this.conveyerWidgets.spine.setAnimation("explode", false);
   }

   @Override
   public final void insertElement(ElementActor actor, int pos) {
      actor.board = this;
      this.elements.add(pos, actor);
      this.conveyerWidgets.eleGroup.addActor(actor);
      // The x position comes from the column stored in posY; y is always 0.
      actor.setPosition(ElementActor.getColumnX(actor.info.posY), 0.0F);
      this.nameElement(actor);
   }

   @Override
   public final void moveIntoGroup(ElementActor actor) {
      Vector2 pos = actor.localToStageCoordinates(new Vector2());
      Group host = this.conveyerWidgets.eleGroup;
      pos = host.stageToLocalCoordinates(pos);
      actor.setPosition(pos.x, pos.y);
      host.addActor(actor);
   }

   @Override
   public final boolean hasRoom() {
      return !this.hasNoElements();
   }

   @Override
   public final ActorRef createTarget(ElementActor actor) {
      int column = this.chooseColumn(actor);
      return new ActorRef(this, column, false);
   }

   @Override
   public final void onTapped(ElementActor actor) {
      // The row is always maxRow, and the column comes from chooseColumn; both are stored in info
      // before the element is added.
      int row = this.maxRow();
      actor.info.posX = row;
      int column = this.chooseColumn(actor);
      actor.info.posY = column;
      // The actor's current spot is captured in this cubicle's coordinates before addElement and
      // restored afterwards, so the 0.2 s moveTo starts from where the actor was.
      Vector2 pos = this.stageToLocalCoordinates(actor.localToStageCoordinates(new Vector2()));
      this.addElement(actor);
      actor.setPosition(pos.x, pos.y);
      actor.addAction(Actions.moveTo(ElementActor.getColumnX(column), 0.0F, 0.2F));
   }
}
