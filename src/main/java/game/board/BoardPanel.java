/*
 * Top bar for road levels: it keeps the level's road grid, hides the star group, and adds a
 * RoadView sized by the grid's matchLength to the binder's primary group. LevelScreen2 raises that
 * view's count by one on each board change.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui3.ScreenBinder;

import app.game.state.GameLevelHost;

import app.ui2.TopBar;

import app.core.ActorUtils;
import app.core.UiBinder;

import app.widgets.RoadView;

import cn.lorrolix.triple.entity.BoardGrid;

public final class BoardPanel extends TopBar {
  public RoadView roadView;
  public final ScreenBinder binder = new ScreenBinder(3);
  public final BoardGrid model;

  public BoardPanel(GameLevelHost levelHost) {
    super(levelHost);
    // Read once at construction; initUI later takes matchLength from this same grid object.
    this.model = state.levelData.grid;
  }

  @Override
  public final void initUI() {
    super.initUI();
    ((Group)this.ui.starGroup).setVisible(false);
    ScreenBinder binder = this.binder;
    binder.bindViews(this);
    RoadView roadView = new RoadView(this.model.matchLength);
    this.roadView = roadView;
    binder.primaryGroup.addActor(roadView);
    ActorUtils.centerOrigin(this.roadView);
  }

  @Override
  public final void bindUI() {
    UiBinder.bind(this, "roadTopView");
  }
}
