/*
 * Base for callbacks that finish a BaseImplementation.ResultHolder. The constructor rejects a null
 * holder, and subclasses pass each Result they build to deliverResult, which sets it on that
 * holder.
 */
package app.games.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;

public class ResultHolderCallback extends zza {
    public final BaseImplementation.ResultHolder holder;

    public ResultHolderCallback(BaseImplementation.ResultHolder resultHolder) {
        // A null holder makes Preconditions.checkNotNull throw here at construction rather than
        // later at delivery.
        this.holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    public final void deliverResult(Result result) {
        this.holder.setResult(result);
    }
}
