/*
 * Board controller for road levels: both the full and the lite rule sets get a RoadFillStep
 * followed by a RoadShiftStep after the base handlers, both built on the same host, and each board
 * change raises the top bar's road view count by one.
 */
package game.board;

import chain.ActionQueue;
import app.booster.BoardController;

import app.game.rules.RoadFillStep;
import app.game.rules.RoadShiftStep;
import app.game.state.GameLevelHost;

import app.widgets.RoadView;

public final class LevelScreen2 extends BoardController {
  public final BoardPanel levelConfig;

  public LevelScreen2(GameLevelHost levelHost) {
    super(levelHost);
    // The host's listener must be a BoardPanel, or construction fails with a ClassCastException.
    this.levelConfig = (BoardPanel)levelHost.getListener();
  }

  @Override
  public final void buildRules() {
    super.buildRules();
    ActionQueue queue = this.actionQueue;
    GameLevelHost host;
    queue.addHandler(new RoadFillStep(host = this.screen));
    queue = this.actionQueue;
    queue.addHandler(new RoadShiftStep(host));
  }

  @Override
  public final void buildLiteRules() {
    super.buildLiteRules();
    ActionQueue queue = this.actionQueue;
    GameLevelHost host;
    queue.addHandler(new RoadFillStep(host = this.screen));
    queue = this.actionQueue;
    queue.addHandler(new RoadShiftStep(host));
  }

  @Override
  public final void onChanged() {
    super.onChanged();
    RoadView roadView = this.levelConfig.roadView;
    roadView.setCount(roadView.count + 1);
  }
}
