/*
 * Holds a countdown timer whose interval comes from the board's speed and bonus; refreshInterval
 * restarts the timer and picks a new interval.
 */
package game.timing;

import com.badlogic.gdx.math.MathUtils;

import rankrow.RankingRow;

import app.game.state.GameBoard;

import ranking.PkRankingData;

public final class SpeedCalculator {
  public final RankingRow context;
  public final PkRankingData levelInfo;
  public boolean active;
  public float timer;
  public float interval;

  public SpeedCalculator(RankingRow context, PkRankingData levelInfo) {
    this.active = false;
    this.timer = 0f;
    this.interval = 0f;
    this.context = context;
    this.levelInfo = levelInfo;
  }

  public final void refreshInterval() {
    this.timer = 0f;
    GameBoard board = this.levelInfo;
    float perBonus;
    if (board.speed > 0f && board.bonus >= 3) {
      // bonus / 3 is integer division: speed 6 with bonus 7 gives 6 / 2 = 3, and jitter plus the
      // clamp to 1..12 puts the interval between 2.5 and 4. Speed 0 or bonus under 3 picks a whole
      // number from 5 to 12 instead.
      perBonus = board.speed / (float)(board.bonus / 3);
    } else {
      perBonus = 0f;
    }

    if (perBonus == 0.0F) {
      this.interval = (float)MathUtils.random(5, 12);
    } else {
      this.interval = MathUtils.clamp(perBonus + MathUtils.random(-0.5F, 1.0F), 1.0F, 12.0F);
    }

  }
}
