/*
 * Abstract base for pager adapters: subclasses report the page count and match views to objects,
 * and observers attach through dataSetObservable.
 */
package paging;

import android.database.DataSetObservable;

public abstract class PagerAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract boolean isViewFromObject();

    public abstract int getCount();

    public final void synchronizeData() {
        synchronized (this) {
            return;
        }
    }
}
