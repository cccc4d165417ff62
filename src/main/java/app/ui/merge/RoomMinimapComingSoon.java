/*
 * Builds the placeholder chapter card: it binds the layout through ItemViews and labels it with
 * the localized chapter word followed by 8.
 */
package app.ui.merge;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLix;

import app.ui3.ItemViews;

import app.core.UiBinder;

public final class RoomMinimapComingSoon extends Group {
    public RoomMinimapComingSoon() {
        ItemViews views = new ItemViews(1);
        UiBinder.bind(this, "roomMinimapCominSoon");
        views.bindActors(this);
        views.nameLabel.setText(LorroLix.localization.getString("vstring/menu_chapter") + " " + 8);
    }
}
