/*
 * Draws the road's arrows under the cubicles: for each cell with a flow it picks a straight or
 * turning arrow from that cell's direction and the incoming cell's direction, then adds one more
 * arrow at the end point. Each cell arrow is 230 by 160, placed at x times 230 and y times 160
 * less 30. A direction pair with no matching texture, or an unknown direction, draws nothing for
 * that cell, and an absent grid or empty flow map draws no arrows at all, the end arrow included.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Iterator;
import java.util.Map;

import app.game.state.GameLevelHost;
import app.board.BaseBoardGroup;
import app.core.ActorUtils;

import cn.lorrolix.triple.entity.BoardGrid;
import cn.lorrolix.triple.entity.MoveFlow;

public final class RoadArrowLayer extends BaseBoardGroup {
  public BoardGrid model;

  public RoadArrowLayer(GameLevelHost levelHost) {
    super(levelHost);
  }

  @Override
  public final void initUI() {
    BoardGrid road = this.level.levelData.grid;
    this.model = road;
    if (road != null) {
      Map<GridPoint2, MoveFlow> cells = road.cells;
      if (cells != null && cells.size() > 0) {
        Iterator<GridPoint2> iterator = this.model.cells.keySet().iterator();

        while(iterator.hasNext()) {
          GridPoint2 point = iterator.next();
          MoveFlow flow = this.model.cells.get(point);
          // A flow holds the point it leads to, so the flow found at this point is the incoming
          // cell's: the arrow turns from that cell's direction into this cell's.
          MoveFlow incomingFlow = this.model.findCellAt(point);
          // flowRight is the default, so LEFT or RIGHT with no incoming cell, or with an incoming
          // cell in the same direction, keeps the plain right arrow.
          String textureName = "triple/flowRight";
          boolean flipped = false;
          if ("UP".equals(flow.direct)) {
            if (incomingFlow != null) {
              String incomingDirect = incomingFlow.direct;
              if ("UP".equals(incomingDirect)) {
                textureName = "triple/flowUp";
              } else if ("LEFT".equals(incomingDirect)) {
                textureName = "triple/flowRightUp";
                // The same right-up art serves both horizontal incoming directions; flipped
                // mirrors it for an incoming LEFT.
                flipped = true;
              } else if ("RIGHT".equals(incomingDirect)) {
                textureName = "triple/flowRightUp";
              } else {
                // UP after DOWN, or after an unknown direction, has no texture.
                textureName = null;
              }
            } else {
              // With no incoming cell, a vertical flow falls back to the straight up arrow; DOWN
              // reuses the up texture as well.
              textureName = "triple/flowUp";
            }
          } else if ("DOWN".equals(flow.direct)) {
            if (incomingFlow == null) {
              textureName = "triple/flowUp";
            } else {
              String incomingDirect = incomingFlow.direct;
              if ("DOWN".equals(incomingDirect)) {
                textureName = "triple/flowUp";
              } else if ("LEFT".equals(incomingDirect)) {
                textureName = "triple/flowRightDown";
                flipped = true;
              } else if ("RIGHT".equals(incomingDirect)) {
                textureName = "triple/flowRightDown";
              } else {
                textureName = null;
              }
            }
          } else if ("LEFT".equals(flow.direct)) {
            if (incomingFlow != null) {
              String incomingDirect = incomingFlow.direct;
              // A LEFT cell entered from UP or DOWN uses the turn textures unflipped, while a
              // RIGHT cell uses the same textures flipped; in both, UP pairs with right-down and
              // DOWN with right-up.
              if ("UP".equals(incomingDirect)) {
                textureName = "triple/flowRightDown";
              } else if ("DOWN".equals(incomingDirect)) {
                textureName = "triple/flowRightUp";
              } else if (!"LEFT".equals(incomingDirect)) {
                textureName = null;
              }
            }
          } else if ("RIGHT".equals(flow.direct)) {
            if (incomingFlow != null) {
              String incomingDirect = incomingFlow.direct;
              if ("UP".equals(incomingDirect)) {
                textureName = "triple/flowRightDown";
                flipped = true;
              } else if ("DOWN".equals(incomingDirect)) {
                textureName = "triple/flowRightUp";
                flipped = true;
              } else if (!"RIGHT".equals(incomingDirect)) {
                textureName = null;
              }
            }
          } else {
            // A missing or unrecognized direction on the cell itself draws nothing.
            textureName = null;
          }

          ArrowSpec spec;
          if (textureName != null) {
            spec = new ArrowSpec();
            spec.textureName = textureName;
            spec.flipped = flipped;
            spec.width = 230.0F;
            spec.height = 160.0F;
          } else {
            spec = null;
          }

          if (spec != null) {
            int x = point.x;
            int y = point.y;
            String name = spec.textureName;
            boolean flip = spec.flipped;
            TextureRegion region = ActorUtils.findRegion(name);
            if (flip) {
              // TextureRegion.flip changes the region's texture coordinates, so a flipped arrow
              // works on its own copy and the shared atlas region stays unflipped for other users.
              region = new TextureRegion(region);
            }

            region.flip(flip, false);
            Actor image = new Image(region);
            image.setSize(spec.width, spec.height);
            // Arrows sit 30 pixels below their cell: the cell at (2, 1) puts one at (460, 130).
            image.setPosition((float)x * 230.0F, (float)y * 160.0F - 30.0F);
            this.addActor(image);
          }
        }

        BoardGrid grid = this.model;
        GridPoint2 endPoint = grid.endPoint;
        // The end cell gets a partial arrow showing the road arriving, sized by the direction
        // findCellAt returns for the end point.
        MoveFlow endFlow = grid.findCellAt(endPoint);
        if (endFlow != null) {
          String direct = endFlow.direct;
          float height = 80.0F;
          float offsetY = 0.0F;
          String name;
          float offsetX;
          float width;
          // Vertical arrivals get a full-width, half-height arrow: UP in the lower half, DOWN in
          // the upper half with offsetY 80.
          if ("UP".equals(direct)) {
            name = "triple/flowUp";
            offsetX = 0.0F;
            width = 230.0F;
          } else if ("DOWN".equals(direct)) {
            name = "triple/flowUp";
            offsetX = 0.0F;
            width = 230.0F;
            offsetY = 80.0F;
          } else {
            // Horizontal arrivals get a half-width, full-height arrow: RIGHT in the left half,
            // LEFT in the right half at offsetX 115, both with the unflipped right texture.
            width = 115.0F;
            if ("LEFT".equals(direct)) {
              offsetX = 115.0F;
              name = "triple/flowRight";
              height = 160.0F;
            } else if (!"RIGHT".equals(direct)) {
              offsetX = 0.0F;
              name = null;
              width = 0.0F;
              height = 0.0F;
            } else {
              offsetX = 0.0F;
              name = "triple/flowRight";
              height = 160.0F;
            }
          }

          if (name != null) {
            Actor arrow = ActorUtils.imageOf(name);
            arrow.setSize(width, height);
            arrow.setPosition((float)endPoint.x * 230.0F + offsetX, (float)endPoint.y * 160.0F - 30.0F + offsetY);
            this.addActor(arrow);
          }
        }

      }
    }
  }

  public final class ArrowSpec {
    public String textureName;
    public float width;
    public float height;
    public boolean flipped;
  }
}
