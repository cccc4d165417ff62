/*
 * Sorts element actors by descending posX; for example, posX 3 comes before posX 1.
 */
package app.cubicle;

import cn.lorrolix.triple.entity.ElementActor;

import java.util.Comparator;

public final class StackComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      ElementActor actor1 = (ElementActor)a;
      ElementActor actor2 = (ElementActor)b;
      return actor2.info.posX - actor1.info.posX;
   }
}
