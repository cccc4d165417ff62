package listener;

import cn.lorrolix.ui.actors.TabButton;
import cn.lorrolix.ui.actors.TabGroup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Selects its tab in its group when the tab is clicked; TabGroup.layoutButtons adds one to every
 * button.
 */
public final class TabClickListener extends ClickListener {

    public final TabGroup group;
    public final TabButton button;

    public TabClickListener(TabGroup group, TabButton button) {
        this.group = group;
        this.button = button;
    }

    /**
     * Every click selects the button, including one that is already selected.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        group.selectButton(button);
    }
}
