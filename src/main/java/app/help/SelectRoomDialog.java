/*
 * Room picker shown over the main page. initUI fills a vertically scrolling table with a
 * coming-soon minimap at the top, then rooms 7 down to 1, each with a RoomClickListener, and
 * schedules a scroll. postProcessUI fits the content group between the top and bottom bars and
 * sizes the pane to it. show fades the dialog in, and hide removes it before running the callback.
 */
package app.help;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.core.ActorUtils;

import app.rank.MainPage;

import app.ui.merge.RoomMinimap;

import app.ui.merge.RoomMinimapComingSoon;

import app.ui3.BottomContentTopViews;

public final class SelectRoomDialog extends EUIDialog {
	public final MainPage parentScreen;

	public final BottomContentTopViews ui = new BottomContentTopViews(1);
  public int selectedLevel;
	public ScrollPane scrollPane;
	public final Stage stage;

	public SelectRoomDialog(MainPage parentScreen) {
		this.parentScreen = parentScreen;
		stage = parentScreen.getStage();
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/merge/select_room_dialog.xml";
	}

	@Override
	public void initUI() {
		ui.bindActors(this);
		Table contentTable = new Table();
		scrollPane = new ScrollPane(contentTable);
		// Horizontal scrolling is disabled and vertical is kept, so the list moves only up and
		// down.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSmoothScrolling(false);
		ui.contentGroup.addActor(scrollPane);

		RoomMinimapComingSoon comingMinimap = new RoomMinimapComingSoon();
		contentTable.row();
		contentTable.add(comingMinimap);


		// Rooms are added in descending order, so room 7 sits just under the coming-soon entry and
		// room 1 ends up at the bottom.
		for (int roomId = 7; roomId > 0; roomId--) {
			RoomMinimap roomMinimap = new RoomMinimap(roomId);
			roomMinimap.getHeight();
			contentTable.row();
			contentTable.add(roomMinimap);
			roomMinimap.addListener(new RoomClickListener(this, roomMinimap));
		}

		// An unset selection defaults to room 1, which RoomClickListener compares against the
		// tapped room.
		if (selectedLevel == 0) {
			selectedLevel = 1;
		}

		ScrollPane pane = scrollPane;

		float baseY = 0;

		float y = baseY - pane.getHeight() / 2;

		// The scroll is deferred by 0.1 s because ScrollToRunnable reads the pane's size when it
		// runs, and postProcessUI sizes the pane only after initUI.
		pane.addAction(Actions.delay(0.1f, Actions.run(new ScrollToRunnable(pane, y))));
	}

	@Override
	public void postProcessUI() {
		// The alignment measures against the stage, so the dialog joins it first (build adds it
		// again on top of its mask).
		stage.addActor(this);
		ActorUtils.alignToStage(ui.topGroup, stage, Align.top);
		ActorUtils.alignToStage(ui.bottomGroup, stage, Align.bottom);
		// Content height is the gap between the bottom bar's top edge and the top bar's y. For
		// example, a top bar at 1200 and a bottom bar top at 150 give 1050, placed at y 150.
		ui.contentGroup.setHeight(ui.topGroup.getY() - ui.bottomGroup.getY(Align.top));
		ui.contentGroup.setY(ui.bottomGroup.getY(Align.top));
		// The pane must be sized after the content group, since it copies that group's final width
		// and height.
		scrollPane.setSize(ui.contentGroup.getWidth(), ui.contentGroup.getHeight());
	}

	@Override
	public void show() {
		this.setColor(Color.CLEAR);
		// The colour is cleared first so the 0.2 s alpha action fades in from fully transparent.
		addAction(Actions.alpha(1f, 0.2f));
	}

	@Override
	public void hide(Runnable callback) {
		// hide removes the dialog at once with no fade, and runs any callback only after removal.
		remove();
		if (callback != null) {
			callback.run();
		}
	}
}
