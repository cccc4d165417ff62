/*
 * Base class for dialogs laid out from a page config. buildUI runs bindUI and then initUI, and
 * subclasses supply the config path.
 */
package cn.lorrolix.frame;

import app.core.UiBinder;

/**
 * EUI自动布局的UI
 */
public abstract class EUIDialog extends BaseDialog {

    /**
     * The no-arg form passes true as the modal argument of BaseDialog.
     */
    public EUIDialog() {
        super(true);
    }

    /**
     * 绑定UI，参考 UiBinder.bind()
     */
    public void bindUI() {
        UiBinder.bind(this, getPageConfigPath());
    }

    /**
     * 构建UI
     */
    @Override
    public void buildUI() {
        // initUI runs after bindUI, so an override of initUI sees whatever binding has done.
        bindUI();
        initUI();
    }

    /**
     * 初始化一些UI
     */
    public void initUI() { }

    public abstract String getPageConfigPath();

    public EUIDialog(boolean modal) {
        super(modal);
    }

}
