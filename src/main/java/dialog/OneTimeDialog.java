package dialog;

import cn.lorrolix.frame.EUIDialog;

/**
 * A message shown once, after the twentieth level is passed; its close button goes on.
 */
public final class OneTimeDialog extends EUIDialog {
    @Override
    public String getPageConfigPath() {
        // The page layout this dialog is built from.
        return "ui/dialog/common/one_time_dialog.xml";
    }
}
