/*
 * Base scene2d Group for screen pages. It keeps the owning screen and that screen's stage, and
 * gives subclasses empty lifecycle hooks to override. A page stays hidden once it is added to a
 * parent and becomes visible in onShow.
 */
package app.rank;

import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Map;

public class BasePage extends Group {
    public final VScreen screen;
    public final Stage stage;

    public BasePage(VScreen screen) {
        this.screen = screen;
        this.stage = screen.getStage();
    }

    /**
     * Hides the page before postProcessUI runs, so it stays invisible until onShow.
     */
    public void afterAddToParent() {
        setVisible(false);
        postProcessUI();
    }

    public void postProcessUI() {
    }

    public void initProperties() {
    }

    public void initUI() {
    }

    public void bindUI() {
    }

    public void bindListeners() {
    }

    public void onShow(Map<String, Object> params) {
        setVisible(true);
    }

    public void onHide() {
    }
}
