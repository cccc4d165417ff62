package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Actors of the merge page (ui/page/merge_page.xml), filled by the page: its panel groups, the
 * room group and the next, previous and book buttons.
 */
public final class AdLoaderFactory {
    public Group self;

    public Group adConfig;
    public Group context;

    public Group adRequestSize;

    public Group adUnitId;
    public Group contextProvider;

    public Group sizeProvider;
    public Group loaderProvider;
    public Actor requestProvider;
    public Actor signalProvider;
    public Actor loaderSupplier;

    public AdLoaderFactory() {
    }
}
