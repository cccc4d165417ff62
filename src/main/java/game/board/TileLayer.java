/*
 * Builds the road level's cubicles from the level's spawn points, decorating each from its info
 * with linked elements, a covering top actor, a switch and a hidden overlay. Cubicles marked
 * selected are held in pendingActors without joining the group; all others are stacked at the
 * road's start cell, kept in actors and added as children. addSlot places a later cubicle at the
 * same start cell.
 */
package game.board;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;

import app.cubicle.Cubicle;
import app.game.factory.ElementFactory;
import app.game.state.CoveringActor;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.game.state.Sprite;
import app.game.state.SwitchActor;
import app.board.BoardGroup;

import cn.lorrolix.triple.entity.BoardGrid;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementInfo;

public final class TileLayer extends BoardGroup {
  public TileLayer(GameLevelHost levelHost) {
    super(levelHost);
  }

  @Override
  public final void buildBoard() {
    GameBoard board = this.level;
    Iterator cubicleIterator = board.levelData.spawnPoints.iterator();

    while(cubicleIterator.hasNext()) {
      ElementCubicleInfo info = (ElementCubicleInfo)cubicleIterator.next();
      Cubicle cubicle = this.createActor(info);
      GameLevelHost level = this.game;
      cubicle.screen = level;
      Iterator linkIterator = ((ArrayList<ElementInfo>)info.links).iterator();

      while(linkIterator.hasNext()) {
        ElementInfo elementInfo = (ElementInfo)linkIterator.next();
        ElementActor element = ElementFactory.createElement(elementInfo);
        element.game = level;
        element.model = level.getGameData();
        cubicle.addElement(element);
      }

      // Any non-null type, whatever its value, gives the cubicle a covering top actor.
      if (info.type != null) {
        cubicle.setTopActor(new CoveringActor());
      }

      String subType = info.subType;
      if (subType != null) {
        // switchOpen opens, switchClose closes and switchRandom picks either; any other non-null
        // subType still adds a switch, closed.
        boolean open = false;
        if ("switchOpen".equals(subType)) {
          open = true;
        } else if ("switchClose".equals(subType)) {
          open = false;
        } else if ("switchRandom".equals(subType)) {
          open = MathUtils.randomBoolean();
        }

        SwitchActor switchActor = new SwitchActor(open);
        // The switch is kept as the cubicle's pending actor and sits at the horizontal middle of
        // its front group.
        cubicle.pending = switchActor;
        GameLevelHost screen = cubicle.screen;
        screen.getGameData();
        switchActor.setPosition(cubicle.getWidth() / 2.0F, 0.0F);
        cubicle.frontGroup.addActor(switchActor);
      }

      if (info.hidden) {
        cubicle.setOverlay(new Sprite());
      }

      cubicle.refresh();
      if (info.selected) {
        this.pendingActors.add(cubicle);
      } else {
        BoardGrid road = board.levelData.grid;
        float x = (float)road.startPoint.x * 230.0F;
        int y = road.startPoint.y;
        cubicle.setPosition(x, (float)y * 160.0F);
        this.actors.add(cubicle);
        this.addActor(cubicle);
      }
    }

  }

  @Override
  public final void addSlot(Cubicle cubicle) {
    BoardGrid road = this.level.levelData.grid;
    float x = (float)road.startPoint.x * 230.0F;
    int y = road.startPoint.y;
    // Unlike buildBoard, this does not add the cubicle to the actors list.
    cubicle.setPosition(x, (float)y * 160.0F);
    this.addActor(cubicle);
  }
}
