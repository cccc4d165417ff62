/*
 * Fills two Image fields from a scene2d Group by actor name. Variant 0 uses "img" and "img2",
 * while every other variant uses "off" and "on", so there firstImage holds the off state and
 * secondImage the on state.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ImagePairBinder {
    public final int variant;

    public ImagePairBinder(int variant) {
        this.variant = variant;
    }

    public Image firstImage;
    public Image secondImage;

    /**
     * Call this after the group's children exist; a name that is not found leaves its field null.
     */
    public final void bindViews(Group group) {
        switch (variant) {
            case 0:
                firstImage = (Image) group.findActor("img");
                secondImage = (Image) group.findActor("img2");
                break;
            default:
                firstImage = (Image) group.findActor("off");
                secondImage = (Image) group.findActor("on");
                break;
        }
    }

}
