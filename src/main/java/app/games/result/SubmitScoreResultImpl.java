/*
 * Score-submission result that parses a ScoreSubmissionData out of the DataHolder. The holder is
 * closed in a finally, even when parsing throws.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

public final class SubmitScoreResultImpl extends DataHolderStatusResult implements Leaderboards.SubmitScoreResult {
    public final ScoreSubmissionData scoreData;

    public SubmitScoreResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        // The superclass constructor has already turned the status code into a Status, so closing
        // the holder afterwards leaves getStatus unchanged.
        try {
            this.scoreData = new ScoreSubmissionData(dataHolder);
        } finally {
            dataHolder.close();
        }
    }

    @Override
    public final ScoreSubmissionData getScoreData() {
        return this.scoreData;
    }
}
