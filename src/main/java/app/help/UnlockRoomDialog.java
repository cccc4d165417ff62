/*
 * Dialog showing the thumbnail for an island being unlocked, with a close button that plays a
 * click sound and hides the dialog, passing onClose to hide.
 */
package app.help;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.widgets.LabeledButton;

public final class UnlockRoomDialog extends EUIDialog {

    public Runnable onClose;
    public LabeledButton closeButton;
    public Image thumbnail;
    public final int islandIndex;

    public UnlockRoomDialog(int islandIndex) {
        super();
        this.islandIndex = islandIndex;
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/merge/unlock_new_room_dialog.xml";
    }

    @Override
    public void bindListeners() {
        // closeButton is assigned in initUI, so this relies on initUI having run first.
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                hide(onClose);
            }
        });

    }

    @Override
    public void initUI() {
        closeButton = findActor("close");
        thumbnail = findActor("thumbnail");

        // The index is appended directly, so index 3 loads mergeThumbnail/island3.
        String path = "mergeThumbnail/island" + islandIndex;
        thumbnail.setDrawable(ActorUtils.drawableOf(path));
    }
}
