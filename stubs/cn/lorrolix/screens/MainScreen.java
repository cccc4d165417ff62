package cn.lorrolix.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.rank.BasePage;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import ui.promo.CupsDialog;

/**
 * Stand-in for the hub screen (src/main/java/cn/lorrolix/screens/MainScreen.kt), which is being
 * brought into the build on another branch: only the members the pages call, doing what the hub's
 * code does. Delete this file when the real MainScreen is in the build.
 */
public class MainScreen extends VScreen {
	public final List<BasePage> pages = new ArrayList<>();
	public int pageIndex = 2;

	public MainScreen(VGame game) {
		super(game);
	}

	/**
	 * Shows page p and hides the others; extra values join the context map when there is one.
	 */
	public void showPage(int p, Map<String, Object> extraMap) {
		pageIndex = p;
		if (extraMap != null && contextMap != null) {
			contextMap.putAll(extraMap);
		}
		for (int i = 0; i < pages.size(); i++) {
			if (i == p) {
				pages.get(i).onShow(contextMap);
			} else {
				pages.get(i).setVisible(false);
			}
		}
	}

	public void showPage(int p) {
		showPage(p, null);
	}

	public void refreshButtonsState() {
	}

	public void showCupsDialog() {
		new CupsDialog().build(stage);
	}
}
