/*
 * Stacks every element at one horizontal centre inside the basket group and shows a count label.
 * Only the last element in the list is left active. Dropping onto it always fails, so elements
 * arrive only through insertElement.
 */
package app.cubicle;

import app.core.UiBinder;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

public class BasketCubicle extends Cubicle {
   public final CubicleViews basketWidgets = new CubicleViews();

   public BasketCubicle(ElementCubicleInfo info) {
      super(info);
      UiBinder.bind(this.elementGroup, "basketCubicle");
      this.basketWidgets.bind(this.elementGroup);
   }

   @Override
   public final void removeElement(ElementActor actor) {
      this.elements.remove(actor);
      this.refresh();
   }

   @Override
   public final void refresh() {
      // The label is set before the visibility pass, so removeElement, which calls refresh, keeps
      // the count in step.
      this.basketWidgets.numLabel.setText(this.elements.size());
      if(this.elements.size() > 0) {
         for(int i = 0; i < this.elements.size(); ++i) {
            ElementActor actor = (ElementActor)this.elements.get(i);
            // Only the last index calls deselect; all earlier ones are hidden. With 3 elements,
            // indices 0 and 1 hide and index 2 is deselected.
            if(i == this.elements.size() - 1) {
               actor.deselect();
            } else {
               actor.hide();
            }
         }
      }

   }

   @Override
   public final void insertElement(ElementActor actor, int pos) {
      actor.board = this;
      this.elements.add(pos, actor);
      Group host = this.basketWidgets.eleGroup;
      // Centres the actor in the host; a 200-wide host and an 80-wide actor give x = 60, with y at
      // the bottom.
      actor.setPosition(host.getWidth() / 2.0F - actor.getWidth() / 2.0F, 0.0F);
      host.addActor(actor);
      this.nameElement(actor);
   }

   @Override
   public final void moveIntoGroup(ElementActor actor) {
      Vector2 pos = actor.localToStageCoordinates(new Vector2());
      Group host = this.basketWidgets.eleGroup;
      pos = host.stageToLocalCoordinates(pos);
      actor.setPosition(pos.x, pos.y);
      host.addActor(actor);
   }

   @Override
   public final boolean tryPlace(ElementActor actor) {
      // Every drop is rejected: the actor goes back to its slot and false is returned.
      actor.returnToSlot();
      return false;
   }

   @Override
   public final boolean hasRoom() {
      // Reports room only while at least one element is held, so an empty basket reports none.
      return !this.hasNoElements();
   }

   @Override
   public final float slotX(int col) {
      return 115.0F;
   }

   @Override
   public final int countLocked() {
      // Counts as one locked element whenever the list is non-empty, whatever its size.
      return this.elements.size() > 0?1:0;
   }

   @Override
   public final int freeSlots() {
      return 0;
   }
}
