package merge;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

import app.catalog.ProducerCatalogInfo;
import app.effects.FlyEffectUtil;
import app.merge.MergeContext;
import app.merge.MergeRoom;
import app.ui.merge.Producer;

/**
 * The producer row: one Producer per producer line of the room's config, at the highest level the
 * room has reached on that line.
 */
public final class ProducerBoard extends Group {
    public final MergeRoom tracker;
    public final List<Producer> producers = new ArrayList<>();

    public ProducerBoard(MergeContext context) {
        this.tracker = context.room;
        for (ProducerCatalogInfo line : tracker.roomConfig.producerCatalogs) {
            // Each producer starts at the highest item the room has reached on that line.
            Producer producer = new Producer(context, tracker.mergeHelper.maxItem(line));
            producers.add(producer);
        }
        // Producers are laid out once, in the order of the room's producer lines; the list is
        // copied into an array for this.
        FlyEffectUtil.arrange(this, producers.size(), 10f, 0f, producers.toArray(new Producer[0]));
    }
}
