/*
 * Pony race panel. refresh shows a gain of 1 and the race points out of 15 on both the label and
 * the progress bar. confirm adds 1 to the race count, stamps the current time and saves through
 * PonyRaceManager.
 */
package eventpanel;

import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

import ponyrace.PonyRaceData;
import ponyrace.PonyRaceManager;
import app.widgets.TexturedProgressBar;

public final class EventPanelPony extends EventPanel {

    public TexturedProgressBar progressBar;

    public EventPanelPony() {
        super("EventPanelPony");
    }

    @Override
    public final void refresh() {
        PonyRaceManager manager = PonyRaceManager.getInstance();
        int count = manager.dataSource.load().getPoints();
        this.addNumLabel.setText(1);
        this.numLabel.setText(count + "/15");
        BaseProgressBar bar = this.progressBar;
        bar.maxValue = 15.0F;
        bar.setProgress(count);
    }

    @Override
    public final void confirm() {
        PonyRaceManager manager = PonyRaceManager.getInstance();
        PonyRaceData data = manager.dataSource.load();
        data.count.increase(1);
        data.lastUpdateTime.set(System.currentTimeMillis());
        manager.save();
    }

    @Override
    public final void initUI() {
        // The base lookup runs first, and the bar must be found here because refresh uses it
        // without a check.
        super.initUI();
        this.progressBar = (TexturedProgressBar) this.findActor("progressBar");
    }

}
