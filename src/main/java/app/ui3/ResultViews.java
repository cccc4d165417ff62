/*
 * Passive holder of three Labels and four Images; outside code assigns and reads them, and nothing
 * here binds them.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ResultViews {
    public Label countLabel;
    public Label titleLabel;
    public Label valueLabel;
    public Image imageA;
    public Image imageB;
    public Image imageC;
    public Image imageD;
}
