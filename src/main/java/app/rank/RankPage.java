/*
 * Shows three paged leaderboards (stars, daily cups, PK score), each in its own scroll pane, with
 * the player's own row pinned below the list. Tab clicks and onShow go through a showXTab method,
 * which switches group visibility and, once 30 s have passed since that tab's last reload, clears
 * its table and asks the rank service for page 1. act asks for the next page once the visible pane
 * is scrolled to the bottom. Each reply is rendered on the render thread by showUserN, which
 * appends rows, advances the page and clears the one isDataLoading flag that all three tabs share,
 * so only one request runs at a time.
 */
package app.rank;

import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.ui.actors.TabGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.GameLog;
import app.core.UiBinder;
import app.data.PlayerData;
import app.player.NumberFormat;
import app.player.PlayerProfile;
import app.ui3.ResultViews;
import restful.ResultCallback;
import restful.RestfulServices;
import ui.tabs.PkScoreTabButton;
import ui.tabs.RankTabButton;
import ui.tabs.TrophyTabButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RankPage extends BasePage {

	public Group topGroup;
	public Group bottomGroup;
	public Group centerGroup;

	public Group tabGroup;
	public Group contentGroup1;
	public Group contentGroup2;
	public Group contentGroup3;
	public Group itemGroup;

	public RankTabButton starTab;
	public TrophyTabButton dailyCupsTab;
	public PkScoreTabButton pkTab;

	public TabGroup tabs;

	public Group myInfoGroup1;
	public MyStarRankLine myStarLine;
	public Group myInfoGroup2;
	public MyDailyCupsRankLine myDailyCupsLine;
	public Group myInfoGroup3;
	public MyPkRankLine myPkLine;

	public Table userTable;
	public Table userTable2;
	public Table userTable3;

	public ScrollPane sp1;
	public ScrollPane sp2;
	public ScrollPane sp3;

	/** 分页大小 */
	public final int pageSize1 = 50;
	/** 当前页 */
	public int pageNum1 = 1;
	/** 是否有下一页 */
	public boolean hasNextPage1 = false;
	/** 缓存排行总数 */
	public int totalCount1 = 0;

	/** 分页大小 */
	public final int pageSize2 = 50;
	/** 当前页 */
	public int pageNum2 = 1;
	/** 是否有下一页 */
	public boolean hasNextPage2 = false;
	/** 缓存排行总数 */
	public int totalCount2 = 0;

	/** 分页大小 */
	public final int pageSize3 = 50;
	/** 当前页 */
	public int pageNum3 = 1;
	/** 是否有下一页 */
	public boolean hasNextPage3 = false;
	/** 缓存排行总数 */
	public int totalCount3 = 0;

	/**
	 * The actor named "loading" in the layout; it is made visible while a rank request is
	 * outstanding.
	 */
	public Image closeIcon;
	public Label noDataLabel;
	/** 是否正在加载数据中 */
	public boolean isDataLoading = false;

	/**
	 * Each holds the reply for its tab between the service callback and showUserN, which sets it
	 * back to null after adding the rows.
	 */
	public List<SocializeUser> userList1;
	public List<SocializeUser> userList2;
	public List<SocializeUser> userList3;

	/**
	 * Index of the visible tab: 0 stars, 1 daily cups, 2 PK. act only pages the pane that matches
	 * it.
	 */
	public int tab = 0;

	public PlayerData playerData;

	/**
	 * Time in ms at which each tab last started a reload. Starting at 0 makes the first show of
	 * every tab reload, since now minus 0 is far above 30 000.
	 */
	public long time1 = 0L;
	public long time2 = 0L;
	public long time3 = 0L;

	public RankPage(VScreen vScreen) {
		super(vScreen);
	}

	/**
	 * Looks up the layout's groups by name; initUI and postProcessUI dereference them, so this has
	 * to run before both.
	 */
	@Override
	public final void bindUI() {
		UiBinder.bind(this, "ui/page/rank_page.xml");

		bottomGroup = (Group)findActor("bottomGroup");

		centerGroup = (Group)findActor("centerGroup");

		contentGroup1 = (Group)findActor("contentGroup1");
		contentGroup2 = (Group)findActor("contentGroup2");
		contentGroup3 = (Group)findActor("contentGroup3");

		itemGroup = (Group)findActor("itemGroup");

		myInfoGroup1 = (Group)findActor("myInfoGroup1");
		myInfoGroup2 = (Group)findActor("myInfoGroup2");
		myInfoGroup3 = (Group)findActor("myInfoGroup3");

		tabGroup = (Group)findActor("tabGroup");
		topGroup = (Group)findActor("topGroup");

		Image bgImage = (Image)findActor("bg");

		closeIcon = (Image)findActor("loading");
		noDataLabel = (Label)findActor("label_no_data");
	}

	/**
	 * Uses the tab buttons created in initUI, which are null until then, so this must run after
	 * initUI. Each click goes through the same showXTab path as onShow.
	 */
	@Override
	public final void bindListeners() {
		starTab.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				showStarTab();
			}
		});
		dailyCupsTab.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				showDailyCupsTab();
			}
		});
		pkTab.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				showPkTab();
			}
		});
	}

	@Override
	public final void initProperties() {
		// Resets paging so a reopened page starts again from page 1.
		pageNum1 = 1;
		totalCount1 = 0;

		pageNum2 = 1;
		totalCount2 = 0;

		pageNum3 = 1;
		totalCount3 = 0;

		isDataLoading = false;

		// playerData must be set before initUI, which builds the three pinned rows from it.
		playerData = PlayerProfile.getInstance().playerData;
	}

	@Override
	public final void initUI() {
		starTab = new RankTabButton();
		dailyCupsTab = new TrophyTabButton();
		pkTab = new PkScoreTabButton();

		tabs = new TabGroup(starTab, dailyCupsTab, pkTab);
		tabs.buttonSpacing = 15;
		tabs.layoutButtons();

		tabGroup.addActor(tabs);
		ActorUtils.centerInParent(tabs);

		// Each ranking is a Table inside a ScrollPane with horizontal scrolling disabled, so rows
		// only scroll vertically.
		userTable = new Table();
		sp1 = new ScrollPane(userTable);
		sp1.setScrollingDisabled(true, false);
		contentGroup1.addActor(sp1);

		userTable2 = new Table();
		sp2 = new ScrollPane(userTable2);
		sp2.setScrollingDisabled(true, false);
		contentGroup2.addActor(sp2);

		userTable3 = new Table();
		sp3 = new ScrollPane(userTable3);
		sp3.setScrollingDisabled(true, false);
		contentGroup3.addActor(sp3);

		// Each pinned row is centred in its info group: x = groupWidth/2 - lineWidth/2, so a
		// 600-wide group and a 500-wide row give x = 50.
		myStarLine = new MyStarRankLine(playerData.toSocializeUser());
		myStarLine.setPosition(myInfoGroup1.getWidth() / 2 - myStarLine.getWidth() / 2,
			myInfoGroup1.getHeight() / 2 - myStarLine.getHeight() / 2);
		myInfoGroup1.addActor(myStarLine);

		myDailyCupsLine = new MyDailyCupsRankLine(playerData.toSocializeUser());
		myDailyCupsLine.setPosition(myInfoGroup2.getWidth() / 2 - myDailyCupsLine.getWidth() / 2,
			myInfoGroup2.getHeight() / 2 - myDailyCupsLine.getHeight() / 2);
		myInfoGroup2.addActor(myDailyCupsLine);

		myPkLine = new MyPkRankLine(playerData.toSocializeUser());
		myPkLine.setPosition(myInfoGroup3.getWidth() / 2 - myPkLine.getWidth() / 2,
			myInfoGroup3.getHeight() / 2 - myPkLine.getHeight() / 2);
		myInfoGroup3.addActor(myPkLine);
	}

	@Override
	public final void postProcessUI() {
		// topGroup is pinned to the top of the stage and bottomGroup to the bottom before
		// centerGroup is sized from their positions.
		ActorUtils.alignToStage(topGroup, stage, Align.top);
		ActorUtils.alignToStage(bottomGroup, stage, Align.bottom);
		// centerGroup fills the gap between them: with topGroup at y 1100 and the top of
		// bottomGroup at 200, it gets height 900 at y 200. The content groups and panes then take
		// that height.
		centerGroup.setHeight(topGroup.getY() - bottomGroup.getY(Align.top));
		centerGroup.setY(bottomGroup.getY(Align.top));

		contentGroup1.setHeight(centerGroup.getHeight());
		contentGroup2.setHeight(centerGroup.getHeight());
		contentGroup3.setHeight(centerGroup.getHeight());

		sp1.setSize(contentGroup1.getWidth(), contentGroup1.getHeight());
		sp2.setSize(contentGroup2.getWidth(), contentGroup2.getHeight());
		sp3.setSize(contentGroup2.getWidth(), contentGroup2.getHeight());

		ActorUtils.centerInParent(sp1);
		ActorUtils.centerInParent(sp2);
		ActorUtils.centerInParent(sp3);
	}

	@Override
	public final void onShow(Map<String, Object> params) {
		this.setVisible(true);

		// The tab param picks the starting tab: 1 shows daily cups, 2 shows PK, and any other
		// value, or a missing map or key, shows stars.
		int _tab = 0;
		if (params != null && params.containsKey("tab")) {
			_tab = VUtil.getIntValue(params, "tab", 0);
		}

		this.tab = _tab;
		if (tab == 1) {
			dailyCupsTab.notifyGroup();
			showDailyCupsTab();
		} else if (tab == 2) {
			pkTab.notifyGroup();
			showPkTab();
		} else {
			starTab.notifyGroup();
			showStarTab();
		}
	}

	public final void showStarTab() {
		contentGroup1.setVisible(true);
		myInfoGroup1.setVisible(true);
		contentGroup2.setVisible(false);
		myInfoGroup2.setVisible(false);
		contentGroup3.setVisible(false);
		myInfoGroup3.setVisible(false);

		tab = 0;
		// A reload runs only when no request is outstanding and 30 s have passed. Table, count and
		// page are reset so ranks restart at 1, and the timestamp is taken when the request
		// starts, not when its reply arrives.
		if (!isDataLoading && isReloadDue(0)) {
			GameLog.debug("reloadData6");
			userTable.clear();
			totalCount1 = 0;
			userList1 = null;
			pageNum1 = 1;
			loadData1(pageNum1, pageSize1);

			time1 = System.currentTimeMillis();
		}
		// The pinned row's position is requested on every show of the tab, even when the list
		// itself isn't reloaded.
		myStarLine.refreshRank();
	}

	public final void showDailyCupsTab() {
		contentGroup1.setVisible(false);
		myInfoGroup1.setVisible(false);
		contentGroup2.setVisible(true);
		myInfoGroup2.setVisible(true);
		contentGroup3.setVisible(false);
		myInfoGroup3.setVisible(false);

		tab = 1;
		// Same reload rule as showStarTab, applied to the daily-cups list and its page state.
		if (!isDataLoading && isReloadDue(1)) {
			GameLog.debug("reloadData2");
			userTable2.clear();
			totalCount2 = 0;
			userList2 = null;
			pageNum2 = 1;
			loadData2(pageNum2, pageSize2);

			time2 = System.currentTimeMillis();
		}
		myDailyCupsLine.refreshRank();
	}

	public final void showPkTab() {
		contentGroup1.setVisible(false);
		myInfoGroup1.setVisible(false);
		contentGroup2.setVisible(false);
		myInfoGroup2.setVisible(false);
		contentGroup3.setVisible(true);
		myInfoGroup3.setVisible(true);

		tab = 2;
		// Same reload rule as showStarTab, applied to the PK list and its page state.
		if (!isDataLoading && isReloadDue(2)) {
			GameLog.debug("reloadData3");
			userTable3.clear();
			totalCount3 = 0;
			userList3 = null;
			pageNum3 = 1;
			loadData3(pageNum3, pageSize3);

			time3 = System.currentTimeMillis();
		}
		myPkLine.refreshRank();
	}

	/**
	 * Picks the tab's start time, with any index other than 1 or 2 using time1, and answers
	 * whether 30 000 ms have passed. Reloaded at 10 000 and shown again at 35 000 gives 25 000 ms,
	 * so false.
	 */
	public final boolean isReloadDue(int tab) {
		long t = time1;
		if (tab == 1) {
			t = time2;
		} else if (tab == 2) {
			t = time3;
		}

		return System.currentTimeMillis() - t >= 1000 * 30;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		//加载更多
		if (!isDataLoading) {
			// A visual scroll percent of exactly 1 means the pane is at its bottom. The tab check
			// stops a hidden pane at its bottom from loading, and the page asked for is the one
			// showUserN advanced after the last reply.
			if (sp1.getVisualScrollPercentY() == 1 && tab == 0) {
				if (!isDataLoading && hasNextPage1) {
					this.loadData1(pageNum1, pageSize1);
				}
			} else if (sp2.getVisualScrollPercentY() == 1 && tab == 1) {
				if (!isDataLoading && hasNextPage2) {
					this.loadData2(pageNum2, pageSize2);
				}
			} else if (sp3.getVisualScrollPercentY() == 1 && tab == 2) {
				if (!isDataLoading && hasNextPage3) {
					this.loadData3(pageNum3, pageSize3);
				}
			}
		}
	}

	public final void loadData1(int pageNum, int pageSize) {
		// The flag is shared by all tabs, so a second call from act or a tab switch is ignored
		// until showUser1 clears it.
		if (isDataLoading) {
			return;
		}

		isDataLoading = true;

		closeIcon.setVisible(true);
		GameLog.debug("loadData1() - pageNum=" + pageNum + ",pageSize=" + pageSize);
		// The VIP flag sent is true only for a logged-in player whose vip value is 1.
		boolean vip = playerData.isLoggedIn() && playerData.vip.get() == 1;
		RestfulServices.userService.getUserTopRank(pageNum, pageSize, vip, "tripleStar", new ResultCallback() {
			@Override
			public void callback(CallbackData result) {
				closeIcon.setVisible(false);
				userList1 = (List<SocializeUser>)result.data;
				// A null payload becomes an empty list, so showUser1 still runs: it adds no rows,
				// sets hasNextPage1 false because 0 < 50, and frees the flag.
				if (userList1 == null) {
					userList1 = new ArrayList<SocializeUser>();
				}

				// Rows are scene2d actors, so building them is posted to the render thread rather
				// than done in the callback.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						//显示用户
						showUser1();
					}
				});
			}
		});
	}

	private void showUser1() {
		// Appends one row per returned user, in reply order.
		for (int i = 1; i <= userList1.size(); i++) {
			SocializeUser user = userList1.get(i - 1);

			// Ranks count from the page start: page 2 with a page size of 50 gives ranks 51 to 100
			// for i from 1 to 50.
			int rank = (pageNum1 - 1) * pageSize1 + i;

			totalCount1++;
			RankLine um = null;
			// A null vip value, or any value other than 1, picks the plain row.
			if (user.getVip() != null && user.getVip() == 1) {//VIP标识
				um = new VipRankLine(rank, user);
			} else {
				um = new RankLine(rank, user);
			}

			userTable.row();
			userTable.add(um);
		}

		//如果返回数据不少于分页大小且总数未达到500，则可加载更多
		hasNextPage1 = userList1.size() >= pageSize1 && totalCount1 < 500;

		GameLog.debug("showUser1 - dataList1.size()=" + userList1.size() + ",hasNext7=" + hasNextPage1);

		// With full pages, page 1 leaves totalCount1 at 50 and hasNextPage1 true; after the tenth
		// page it is 500 and paging stops. pageNum1 is advanced only after the loop, because the
		// rank above reads it.
		userList1 = null;
		pageNum1++;

		closeIcon.setVisible(false);
		// Clearing the flag last lets act ask for the next page on a later frame.
		isDataLoading = false;
	}

	public final void loadData2(int pageNum, int pageSize) {
		if (isDataLoading) {
			return;
		}

		isDataLoading = true;

		closeIcon.setVisible(true);
		GameLog.debug("loadData2() - pageNum=" + pageNum + ",pageSize=" + pageSize);
		boolean vip = playerData.isLoggedIn() && playerData.vip.get() == 1;
		// Same flow as loadData1, asking for the "dailyCups" ranking and rendering it with
		// showUser2.
		RestfulServices.userService.getUserTopRank(pageNum, pageSize, vip, "dailyCups", new ResultCallback() {
			@Override
			public void callback(CallbackData result) {
				closeIcon.setVisible(false);
				userList2 = (List<SocializeUser>)result.data;
				if (userList2 == null) {
					userList2 = new ArrayList<SocializeUser>();
				}

				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						showUser2();
					}
				});
			}
		});
	}

	private void showUser2() {
		for (int i = 1; i <= userList2.size(); i++) {
			SocializeUser user = userList2.get(i - 1);

			// Same rank arithmetic as showUser1, over the daily-cups reply.
			int rank = (pageNum2 - 1) * pageSize2 + i;

			totalCount2++;
			RankLine um = null;
			// VIP users get the VIP layout with the same cup score and trophy icon.
			if (user.getVip() != null && user.getVip() == 1) {//VIP标识
				um = new VipDailyCupsRankLine(rank, user);
			} else {
				um = new DailyCupsRankLine(rank, user);
			}

			userTable2.row();
			userTable2.add(um);
		}

		//如果返回数据不少于分页大小且总数未达到500，则可加载更多
		hasNextPage2 = userList2.size() >= pageSize2 && totalCount2 < 500;

		GameLog.debug("showUser2 - dataList2.size()=" + userList2.size() + ",hasNext2=" + hasNextPage2);

		userList2 = null;
		pageNum2++;

		closeIcon.setVisible(false);
		isDataLoading = false;
	}

	public final void loadData3(int pageNum, int pageSize) {
		if (isDataLoading) {
			return;
		}

		isDataLoading = true;

		closeIcon.setVisible(true);
		GameLog.debug("loadData3() - pageNum=" + pageNum + ",pageSize=" + pageSize);
		boolean vip = playerData.isLoggedIn() && playerData.vip.get() == 1;
		// Same flow as loadData1, asking for the "pkScore" ranking and rendering it with
		// showUser3.
		RestfulServices.userService.getUserTopRank(pageNum, pageSize, vip, "pkScore", new ResultCallback() {
			@Override
			public void callback(CallbackData result) {
				closeIcon.setVisible(false);
				userList3 = (List<SocializeUser>)result.data;
				if (userList3 == null) {
					userList3 = new ArrayList<SocializeUser>();
				}

				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						showUser3();
					}
				});
			}
		});
	}

	private void showUser3() {
		for (int i = 1; i <= userList3.size(); i++) {
			SocializeUser user = userList3.get(i - 1);

			// Same rank arithmetic as showUser1, over the PK reply.
			int rank = (pageNum3 - 1) * pageSize3 + i;

			totalCount3++;
			RankLine um = null;
			// VIP users get the VIP layout with the same PK score and icon.
			if (user.getVip() != null && user.getVip() == 1) {//VIP标识
				um = new VipPkRankLine(rank, user);
			} else {
				um = new PkRankLine(rank, user);
			}

			userTable3.row();
			userTable3.add(um);
		}

		//如果返回数据不少于分页大小且总数未达到500，则可加载更多
		hasNextPage3 = userList3.size() >= pageSize3 && totalCount3 < 500;

		GameLog.debug("showUser3 - dataList3.size()=" + userList3.size() + ",hasNext3=" + hasNextPage3);

		userList3 = null;
		pageNum3++;

		closeIcon.setVisible(false);
		isDataLoading = false;

	}

	/**
	 * VIP star row: only the layout differs, and score and icon come from RankLine.
	 */
	public class VipRankLine extends RankLine {
		public VipRankLine(int rank, SocializeUser user) {
			super(rank, user);
		}

		@Override
		public final void bindUI() {
			UiBinder.bind(this, "leaderboardLineVip");
		}
	}

	/**
	 * Leaderboard row built from a layout, a rank and a user. Subclasses change the layout, score
	 * text, icon and view lookups by overriding the hooks that the constructor calls.
	 */
	public class RankLine extends Group {
		public final ResultViews views = new ResultViews();
		public int rank;
		public final SocializeUser user;

		public RankLine(int rank, SocializeUser user) {
			this.rank = rank;
			this.user = user;

			// The hooks run inside this constructor, before any subclass field initialisers.
			// Fields set in an overridden initUI, as in MyStarRankLine, last only because they
			// have no initialiser. Any exception is printed and leaves the row partly built.
			try {
				bindUI();

				initUI();

				applyCrownAndHighlight();
				//头像
				String headFile = "common/" + user.getHeadPicFileName();
				// The head picture is replaced only when ActorUtils reports a region for the name;
				// otherwise the layout's picture stays.
				if (ActorUtils.hasRegion(headFile)) {
					views.imageB.setDrawable(ActorUtils.drawableOf(headFile));
				}

				fillRow();

				applyIcon();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void bindUI() {
			UiBinder.bind(this, "leaderboardLine");
		}

		/**
		 * Empty for star rows, which keep the layout's icon; cup and PK rows override it.
		 */
		public void applyIcon() {

		}

		/**
		 * Maps layout actors to ResultViews slots: titleLabel shows the score, valueLabel the
		 * rank, countLabel the name, imageA the crown, imageB the head, imageC the score icon and
		 * imageD the highlight.
		 */
		public void initUI() {
			views.titleLabel = (Label)findActor("levelLabel");
			views.valueLabel = (Label)findActor("rankLabel");
			views.countLabel = (Label)findActor("nameLabel");
			views.imageA = (Image)findActor("crownImg");
			views.imageB = (Image)findActor("headImg");
			views.imageC = (Image)findActor("iconImg");
			views.imageD = (Image)findActor("lightBg");
			Image rowBg = (Image)findActor("rowBg");
		}

		public final void applyCrownAndHighlight() {
			// Ranks 1 to 3 show crown1 to crown3 in place of the number. The pinned row's rank 0
			// falls to the else branch, so its number label stays visible.
			if (rank >= 1 && rank <= 3) {
				views.imageA.setVisible(true);
				views.imageA.setDrawable(ActorUtils.drawableOf("leaderboard/crown" + rank));
				views.valueLabel.setVisible(false);
			} else {
				views.imageA.setVisible(false);
				views.valueLabel.setVisible(true);
			}
			// The highlight shows only on the row whose user id equals the player's id.
			if (user.getId() != null && user.getId().equals(playerData.id.get())) {
				views.imageD.setVisible(true);
			} else {
				views.imageD.setVisible(false);
			}
		}

		public final void fillRow() {
			views.countLabel.setEllipsis(true);
			views.countLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
			views.titleLabel.setText(getScoreText());
			// Ranks of 0 or below, as in the pinned row before its position arrives, show "?".
			if (rank <= 0) {
				views.valueLabel.setText("?");
			} else {
				views.valueLabel.setText(String.valueOf(rank));
			}

			adjustRankFontScale();
		}

		/**
		 * Shrinks the rank text by its length: "42" gets 0.95, "123" 0.9, "1234" 0.8, "12345" 0.7
		 * and anything longer 0.6. A single character sets nothing, so the label keeps its current
		 * scale.
		 */
		public final void adjustRankFontScale() {
			int len = views.valueLabel.getText().length();
			if (len == 2) {
				views.valueLabel.setFontScale(0.95f);
			} else if (len == 3) {
				views.valueLabel.setFontScale(0.9f);
			} else if (len == 4) {
				views.valueLabel.setFontScale(0.8f);
			} else if (len == 5) {
				views.valueLabel.setFontScale(0.7f);
			} else if (len > 5) {
				views.valueLabel.setFontScale(0.6f);
			}
		}

		/**
		 * Star rows show the star count, with null shown as 0.
		 */
		public String getScoreText() {
			Long score = user.getStar();
			if (score == null)
				score = 0l;
			return String.valueOf(score);
		}

	}

	/**
	 * Daily-cups row: shows the cup count, with null as 0, and the trophy icon.
	 */
	public final class DailyCupsRankLine extends RankLine {
		public DailyCupsRankLine(int rank, SocializeUser user) {
			super(rank, user);
		}

		@Override
		public final String getScoreText() {
			Integer score = user.getDailyCups();
			if (score == null)
				score = 0;
			return String.valueOf(score);
		}

		@Override
		public final void applyIcon() {
			views.imageC.setDrawable(ActorUtils.drawableOf("leaderboard/iconTrophy"));
		}
	}

	/**
	 * VIP daily-cups row: the VIP layout with the same score and icon as DailyCupsRankLine.
	 */
	public final class VipDailyCupsRankLine extends VipRankLine {
		public VipDailyCupsRankLine(int rank, SocializeUser user) {
			super(rank, user);
		}

		@Override
		public final String getScoreText() {
			Integer score = user.getDailyCups();
			if (score == null)
				score = 0;
			return String.valueOf(score);
		}

		@Override
		public final void applyIcon() {
			views.imageC.setDrawable(ActorUtils.drawableOf("leaderboard/iconTrophy"));
		}
	}

	/**
	 * PK row: shows the PK score, with null as 0, and the PK icon.
	 */
	public final class PkRankLine extends RankLine {
		public PkRankLine(int rank, SocializeUser user) {
			super(rank, user);
		}

		@Override
		public final String getScoreText() {
			Long score = user.getPkScore();
			if (score == null)
				score = 0l;
			return String.valueOf(score);
		}

		@Override
		public final void applyIcon() {
			views.imageC.setDrawable(ActorUtils.drawableOf("leaderboard/iconPKScore"));
		}
	}

	/**
	 * VIP PK row: the VIP layout with the same score and icon as PkRankLine.
	 */
	public final class VipPkRankLine extends VipRankLine {
		public VipPkRankLine(int rank, SocializeUser user) {
			super(rank, user);
		}

		@Override
		public final String getScoreText() {
			Long score = user.getPkScore();
			if (score == null)
				score = 0l;
			return String.valueOf(score);
		}

		@Override
		public final void applyIcon() {
			views.imageC.setDrawable(ActorUtils.drawableOf("leaderboard/iconPKScore"));
		}
	}

	/**
	 * The player's own row, built with rank 0 so it shows "?" until refreshRank fills in the
	 * position. It keeps the star score and adds a login prompt and an edit button.
	 */
	public class MyStarRankLine extends RankLine {
		public Actor editButton;
		public Actor loginGroup;

		public MyStarRankLine(SocializeUser user) {
			super(0, user);
		}

		@Override
		public final void bindUI() {
			UiBinder.bind(this, "leaderboardLineMe");
		}

		@Override
		public final void initUI() {
			super.initUI();

			editButton = this.findActor("edit");
			loginGroup = this.findActor("loginGroup");
			// Login state is read only here, when the row is built: a logged-in player sees the
			// name and edit button, a guest the login group.
			if (playerData.isLoggedIn()) {
				loginGroup.setVisible(false);
				editButton.setVisible(true);
				views.countLabel.setVisible(true);
			} else {
				loginGroup.setVisible(true);
				editButton.setVisible(false);
				views.countLabel.setVisible(false);
			}
			// The login group sends a guest to the menu to log in; the edit button and the name
			// both open the promo dialog.
			loginGroup.addListener(new LoginClickListener(RankPage.this));

			//绑定点击事件-打开弹框
			editButton.addListener(new OpenDialogClickListener(RankPage.this));
			views.countLabel.addListener(new OpenDialogClickListener(RankPage.this));
		}

		public final void refreshRank() {
			// The label is reset first, so no earlier position shows while the request runs or
			// when the player has no score.
			views.valueLabel.setText("?");
			if (!hasRank()) {
				return;
			}
			//加载排名位置
			// Asked by the player's id, which is what the rank route takes: /rank/{table}/{field}
			// DESC/{id} answers the place of that record by the field (UserService logs it as the
			// id; the stand-in server answers so). A score in its place would name another record.
			RestfulServices.userService.getUserRankPosition(user.getId(), getRankType(), new RankPositionCallback(this));
		}

		public boolean hasRank() {
			// A position is asked for only with a numeric id and a positive star count; null or 0
			// stars keep the "?".
			return NumberFormat.isNumeric(user.getId()) && user.getStar() != null && user.getStar() > 0;
		}

		public String getRankType() {
			// Ranking name sent with the position request; each pinned subclass returns its own.
			return "tripleStar";
		}
	}

	/**
	 * Pinned daily-cups row: same login and dialog wiring, with cups as score, as the hasRank test
	 * and as the ranking asked for.
	 */
	public final class MyDailyCupsRankLine extends MyStarRankLine {
		public MyDailyCupsRankLine(SocializeUser user) {
			super(user);
		}

		@Override
		public final String getScoreText() {
			Integer score = user.getDailyCups();
			if (score == null)
				score = 0;
			return String.valueOf(score);
		}

		@Override
		public final void applyIcon() {
			views.imageC.setDrawable(ActorUtils.drawableOf("leaderboard/iconTrophy"));
		}

		@Override
		public final boolean hasRank() {
			return NumberFormat.isNumeric(user.getId()) && user.getDailyCups() != null && user.getDailyCups() > 0;
		}

		@Override
		public final String getRankType() {
			return "dailyCups";
		}
	}

	/**
	 * Pinned PK row: same login and dialog wiring, with the PK score as score, as the hasRank test
	 * and as the ranking asked for.
	 */
	public final class MyPkRankLine extends MyStarRankLine {
		public MyPkRankLine(SocializeUser user) {
			super(user);
		}

		@Override
		public final String getScoreText() {
			Long score = user.getPkScore();
			if (score == null)
				score = 0l;
			return String.valueOf(score);
		}

		@Override
		public final void applyIcon() {
			views.imageC.setDrawable(ActorUtils.drawableOf("leaderboard/iconPKScore"));
		}

		@Override
		public final boolean hasRank() {
			return NumberFormat.isNumeric(user.getId()) && user.getPkScore() != null && user.getPkScore() > 0;
		}

		@Override
		public final String getRankType() {
			return "pkScore";
		}
	}

	/**
	 * Writes the position the server answers into the line's rank label, on the render thread; a
	 * failed request leaves the "?".
	 */
	public static final class RankPositionCallback implements ResultCallback {
		/**
		 * The class is static, so it keeps the row to update in this field.
		 */
		public final MyStarRankLine line;

		public RankPositionCallback(MyStarRankLine line) {
			this.line = line;
		}

		@Override
		public void callback(CallbackData data) {
			// The answer is written as text through String.valueOf, and the font scale is
			// recomputed for its length, so 1234 gets 0.8.
			if (data.success && data.data != null) {
				Gdx.app.postRunnable(() -> {
					line.views.valueLabel.setText(String.valueOf(data.data));
					line.adjustRankFontScale();
				});
			}
		}
	}
}
