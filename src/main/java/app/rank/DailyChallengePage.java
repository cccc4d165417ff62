/*
 * Daily challenge page: a calendar of challenge days for one month at a time. Arrows move between
 * months, a play button starts the selected day, and a cups button opens the main screen's cups
 * dialog. initUI picks which month to show and builds the lock effect. refreshDays rebuilds the
 * DayItem cells from that month's Trophy and picks a default day. Clicks on a cell go through
 * DayItemClickListener to selectDay, which repaints every cell. onShow shows the locked mode until
 * the player's next pass level reaches 31. It also builds a 1000-cash reward dialog while the
 * need_reward_daily flag is set.
 */
package app.rank;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.PreferencesUtil;
import app.core.UiBinder;
import app.player.DailyChallengeManager;
import app.player.PlayerProfile;
import app.player.VersionUtil;
import info.MonthInfo;
import app.ui3.ScreenBinder;
import app.ui3.StageBinder;
import app.widgets.ButtonLike;
import app.widgets.CircleProgressBar;
import app.widgets.ShopLine;
import challenge.ChallengeDay;
import challenge.Trophy;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.reward.RewardType;
import cn.lorrolix.screens.MainScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import reward.RewardEntry;
import ui.promo.RewardDialog;
import app.effects.FlyEffectUtil;
import app.effect.FlowBox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public final class DailyChallengePage extends BasePage {
    /**
     * View bindings filled by bindViews in bindUI; every listener and refresh below reads its
     * widgets, so they are null until bindUI has run.
     */
    public final StageBinder ui = new StageBinder(0);
    /**
     * Trophy for the shown month, taken from weekFor(currentChallenge); it supplies the day list,
     * currentDay and the completed count.
     */
    public Trophy currentWeek;
    /**
     * Lower browsing bound: the fixed start string parsed in initProperties and cut to midnight.
     * The left arrow shows only while currentDate compares after it.
     */
    public Calendar startDate;
    /**
     * Upper browsing bound, today as reported by DailyChallengeManager; the right arrow shows only
     * while currentDate compares before it.
     */
    public Calendar endDate;
    /**
     * Calendar of the shown month; the arrows shift it by one month and refreshDays derives
     * everything else from it.
     */
    public Calendar currentDate;
    /**
     * Day number of the selected cell; 0 means no selection, and then the play button stays
     * hidden.
     */
    public int selectedDay = 0;
    /**
     * Effect built around the play button in initUI, added beside it in postProcessUI, and visible
     * only in unlocked mode 1.
     */
    public FlowBox lockEffect;
    /**
     * DayItem cells of the shown month; every refreshDays replaces this list.
     */
    public ArrayList dayItems;
    /**
     * MonthInfo for currentDate, giving the year, month, day range and days in month that the
     * labels and the play key use.
     */
    public MonthInfo currentChallenge;
    /**
     * Text colour for days that still have time left; activeTextColor marks the selected day and
     * inactiveTextColor the others, and the circle colours reuse these two.
     */
    public final Color completedTextColor = ActorUtils.parseColor("61,68,151,1");
    public final Color activeTextColor = ActorUtils.parseColor("211,132,15,1");
    public final Color inactiveTextColor = Color.WHITE;
    public final Color activeCircleColor = activeTextColor;
    public final Color inactiveCircleColor = inactiveTextColor;

    public DailyChallengePage(VScreen screen) {
        super(screen);
    }

    @Override
    public final void bindListeners() {
        // The arrows move currentDate by one month and rebuild the cells; refreshDays then sets
        // arrow visibility, which keeps browsing between startDate and endDate.
        this.ui.leftButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                DailyChallengePage page = DailyChallengePage.this;
                page.currentDate.add(Calendar.MONTH, -1);
                page.refreshDays();
            }
        });

        this.ui.rightButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                DailyChallengePage page = DailyChallengePage.this;
                page.currentDate.add(Calendar.MONTH, 1);
                page.refreshDays();
            }
        });

        // Play moves the selected day's record key to the end of today's challenge list, saves the
        // list, then starts that day's level.
        this.ui.playButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                DailyChallengeManager manager = DailyChallengeManager.getInstance();
                DailyChallengePage page = DailyChallengePage.this;
                MonthInfo challenge = page.currentChallenge;
                int year = challenge.year;
                int month = challenge.month;
                int selectedDay = page.selectedDay;
                // Reached only with a selected day: every path that shows the play button requires
                // selectedDay > 0, and a hidden actor gets no clicks.
                String key = DailyChallengeManager.getRecordKey(year, month, selectedDay);

                ArrayList<String> list = manager.getTodayChallenges();
                // A missing list is treated as empty, so the first play of the day still saves a
                // one-key list.
                if (list == null) {
                    list = new ArrayList<>();
                }

                // Remove followed by add keeps the key exactly once and last; e.g. [a, k, b]
                // becomes [a, b, k].
                list.remove(key);
                list.add(key);
                manager.saveTodayChallenges(list);

                MonthInfo challenge2 = page.currentChallenge;
                FlyEffectUtil.startDailyLevel(challenge2.year, challenge2.month, page.selectedDay);
            }
        });

        // The cast assumes the page sits on a MainScreen; any other screen throws
        // ClassCastException here.
        this.ui.cupsButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                ((MainScreen) DailyChallengePage.this.screen).showCupsDialog();
            }
        });
    }

    @Override
    public final void bindUI() {
        // Builds the widgets from the layout XML, then binds them into ui. initUI and
        // postProcessUI read ui, so this must run before them.
        UiBinder.bind(this, "ui/page/daily_page.xml");
        this.ui.bindViews(this);
    }

    @Override
    public final void onShow(Map<String, Object> params) {
        setVisible(true);

        // While the pending-reward flag is set, builds a reward dialog of 1000 cash; closing it
        // clears the flag through ClearDailyRewardFlag.
        if (PlayerProfile.getInstance().getSavedBoolean("need_reward_daily", false)) {
            ArrayList rewards = new ArrayList();
            rewards.add(new RewardEntry(RewardType.cash, 1000));

            RewardDialog dialog = (RewardDialog) new RewardDialog().build(this.stage);
            dialog.setRewards(rewards);
            dialog.setCloseCallback(new ClearDailyRewardFlag());
        }

        DailyChallengeManager.getInstance();
        // Unlock threshold matches the level shown in the lock message: e.g. next pass level 30
        // gives lock mode 0, and 31 gives mode 1.
        boolean unlocked = PlayerProfile.getInstance().getNextPassLevel() >= 31;

        if (unlocked) {
            showMode(1);
        } else {
            showMode(0);
        }
    }

    @Override
    public final void initProperties() {
        // currentDate starts at today; initUI later replaces it with the month it picks.
        Calendar currentDate = DailyChallengeManager.today();
        this.currentDate = currentDate;

        DailyChallengeManager.getInstance();
        Calendar parsed = DailyChallengeManager.parseDate("20240101");
        // The start date is truncated to midnight for date comparisons.
        parsed.set(Calendar.HOUR_OF_DAY, 0);
        parsed.set(Calendar.MINUTE, 0);
        parsed.set(Calendar.SECOND, 0);
        parsed.set(Calendar.MILLISECOND, 0);

        this.startDate = parsed;
        this.endDate = DailyChallengeManager.today();
    }

    @Override
    public final void initUI() {
        DailyChallengeManager manager = DailyChallengeManager.getInstance();
        // Local copy of the start bound, used as the floor of the backward month search below.
        Calendar start = DailyChallengeManager.parseDate("20240101");
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        // Fall back to the latest month that still has a playable day.
        Calendar candidate = DailyChallengeManager.parseDate(PreferencesUtil.getString("dailyChallengeDate", null, manager.preferences));
        // Calendar.MONTH is zero-based, so +1 gives the 1-based month that isBlocked takes; the
        // saved dailyChallengeDate is kept unless it is blocked.
        if (manager.isBlocked(candidate.get(Calendar.YEAR), candidate.get(Calendar.MONTH) + 1, candidate.get(Calendar.DAY_OF_MONTH))) {
            // The saved date is blocked, so today becomes the candidate.
            candidate = DailyChallengeManager.today();
            int year = candidate.get(Calendar.YEAR);
            int month = candidate.get(Calendar.MONTH) + 1;
            int day = candidate.get(Calendar.DAY_OF_MONTH);

            if (manager.isBlocked(year, month, day)) {
                boolean allBlocked = true;
                // Today is also blocked, so this scans days 1 through today of the current month;
                // e.g. on day 5, if day 3 is open, today stays the candidate.
                for (int i = 1; i <= day; i++) {
                    if (!manager.isBlocked(year, month, i)) {
                        allBlocked = false;
                        break;
                    }
                }

                // Every day so far this month is blocked. Step back one month at a time while that
                // month is blocked and still compares after start. If the month where the search
                // stops is blocked too, fall back to today.
                if (allBlocked) {
                    candidate.add(Calendar.MONTH, -1);
                    while (manager.isMonthBlocked(candidate.get(Calendar.YEAR), candidate.get(Calendar.MONTH) + 1) && DailyChallengeManager.compareDates(candidate, start) > 0) {
                        candidate.add(Calendar.MONTH, -1);
                    }
                    if (manager.isMonthBlocked(candidate.get(Calendar.YEAR), candidate.get(Calendar.MONTH) + 1)) {
                        candidate = DailyChallengeManager.today();
                    }
                }
            }
        }
        // Overrides the today value set by initProperties.
        this.currentDate = candidate;

        ButtonLike playButton = (ButtonLike) this.ui.playButton;
        // Scale follows screen width against a 720 base, doubled; e.g. a 1080-wide screen gives 2
        // × 1.5 = 3, so the box gets 600, 3.6 × button width and 150.
        float scale = 2.0F * (Gdx.graphics.getWidth() / 720.0F);
        FlowBox flowBox = new FlowBox(playButton, 200.0F * scale, playButton.getWidth() * 1.2F * scale, 50.0F * scale);
        // Align 1 is centre, so the box's centre sits on the play button's centre.
        flowBox.setPosition(playButton.getX(1), playButton.getY(1), 1);
        // Disabled because the effect is later added on top of the play button in the same parent
        // and must not take its touches.
        flowBox.setTouchable(Touchable.disabled);
        this.lockEffect = flowBox;

        this.ui.lockInfoLabel.setText(LorroLix.localization.format("vstring/msg_unlock_level", Integer.valueOf(31)));
        // Starts in unlocked mode; onShow later picks the real mode from the player's level.
        showMode(1);
        refreshDays();
    }

    @Override
    public final void postProcessUI() {
        // Pins topGroup to the stage top and bottomGroup to the bottom. It needs lockEffect from
        // initUI, so initUI must run first.
        ActorUtils.alignToStage(this.ui.topGroup, getStage(), 2);
        ActorUtils.alignToStage(this.ui.bottomGroup, getStage(), 4);

        this.ui.playButton.getParent().addActor(this.lockEffect);
        Actor centerGroup = this.ui.centerGroup;
        float topY = this.ui.topGroup.getY();
        // Centres centerGroup between topGroup's bottom edge and bottomGroup's top edge; e.g. 900
        // and 300 put its centre at 600.
        centerGroup.setY((topY + this.ui.bottomGroup.getY(2)) / 2.0F, 1);
    }

    public final void refreshDays() {
        // Clears the selection first; a day is picked again below only if one qualifies.
        this.selectedDay = 0;

        this.ui.leftButton.setVisible(false);
        this.ui.rightButton.setVisible(false);

        // Both arrows are hidden first. Each reappears only while the month can still move in that
        // direction.
        if (DailyChallengeManager.compareDates(this.currentDate, this.startDate) > 0) {
            this.ui.leftButton.setVisible(true);
        }
        if (DailyChallengeManager.compareDates(this.currentDate, this.endDate) < 0) {
            this.ui.rightButton.setVisible(true);
        }

        this.currentChallenge = VersionUtil.versionForCalendar(this.currentDate);
        this.currentWeek = DailyChallengeManager.getInstance().weekFor(this.currentChallenge);

        Label timeLabel = this.ui.timeLabel;
        MonthInfo challenge = this.currentChallenge;
        timeLabel.setText(challenge.firstDay + " ~ " + challenge.lastDay);

        Label countLabel = this.ui.countLabel;
        // The count reads completed over days in month; e.g. 12 done in a 30-day month gives
        // "12/30".
        StringBuilder sb = new StringBuilder();
        sb.append(this.currentWeek.completedCount());
        sb.append("/");
        sb.append(this.currentChallenge.daysInMonth);
        countLabel.setText(sb.toString());

        // New cells on each call; each cell gets a DayItemClickListener that calls back into
        // selectDay on this page.
        this.dayItems = new ArrayList();

        for (ChallengeDay day : this.currentWeek.days) {
            DayItem item = new DayItem(day);
            this.dayItems.add(item);
            item.addListener(new DayItemClickListener(this, item));
        }

        Trophy week = this.currentWeek;
        // The default selection is the Trophy's currentDay, checked below.
        int selectedDay = week.currentDay;
        ChallengeDay day = week.dayAt(selectedDay);

        // A missing day selects nothing; a locked one falls back to the latest playable day.
        if (day == null) {
            selectedDay = 0;
        } else if (day.isLocked()) {
            Trophy week2 = this.currentWeek;
            int maxDay = 0;
            if (week2.days != null && !week2.days.isEmpty()) {
                // The last entry's dayNumber is the top of the backward search; an empty or null
                // day list gives 0 and no selection.
                maxDay = week2.days.get(week2.days.size() - 1).dayNumber;
            }

            if (maxDay > 0) {
                selectedDay = 0;
                // Walks down to the first day that is due (timeLeft <= 0) and unlocked. E.g. last
                // day 30, with 30 and 29 still timed and 28 open, selects 28. If no day fits,
                // selectedDay stays 0.
                for (int i = maxDay; i >= 1; i--) {
                    ChallengeDay candidate = this.currentWeek.dayAt(i);

                    if (candidate != null && candidate.timeLeft <= 0 && !candidate.isLocked()) {
                        selectedDay = candidate.dayNumber;
                        break;
                    }
                }
            } else {
                selectedDay = 0;
            }
        }

        if (selectedDay > 0) {
            // selectDay stores the day and repaints every cell with the matching one highlighted.
            selectDay(selectedDay);
        }

        Group group = new Group();
        // FlyEffectUtil.arrange places the cells in a new group. That group then replaces the old
        // content and is centred in contentGroup.
        FlyEffectUtil.arrange(group, 7, 0.0F, 0.0F, (Actor[]) this.dayItems.toArray(new DayItem[0]));

        this.ui.contentGroup.clear();
        this.ui.contentGroup.addActor(group);
        ActorUtils.centerInParent(group);

        this.ui.playButton.setVisible(this.selectedDay > 0);
    }

    /**
     * Stores the day and repaints every cell, highlighting only the cell whose dayNumber matches;
     * a day with no matching cell leaves every cell unselected.
     */
    public final void selectDay(int day) {
        this.selectedDay = day;
        for (DayItem item : (ArrayList<DayItem>) this.dayItems) {
            item.updateState(item.challengeDay.dayNumber == this.selectedDay);
        }
    }

    /**
     * Mode 0 shows the lock group and message and hides play and its effect. Mode 1 does the
     * reverse, showing play only with a selected day. Any other mode changes nothing.
     */
    public final void showMode(int mode) {
        if (mode == 0) {
            this.lockEffect.setVisible(false);
            this.ui.normalGroup.setVisible(false);
            this.ui.lockGroup.setVisible(true);
            this.ui.playButton.setVisible(false);
            this.ui.lockInfoLabel.setVisible(true);
        } else if (mode == 1) {
            this.lockEffect.setVisible(true);
            this.ui.normalGroup.setVisible(true);
            this.ui.lockGroup.setVisible(false);
            this.ui.playButton.setVisible(this.selectedDay > 0);
            this.ui.lockInfoLabel.setVisible(false);
        }
    }

    /**
     * One calendar cell for a ChallengeDay: a day-number label, a circular progress bar out of 5,
     * and state images that updateState switches on and off.
     */
    public final class DayItem extends ShopLine {
        public final ChallengeDay challengeDay;
        public CircleProgressBar progressBar;
        public ScreenBinder dayView;

        public DayItem(ChallengeDay challengeDay) {
            this.challengeDay = challengeDay;
            UiBinder.bind(this, "challengeDayItem");
            this.dayView = new ScreenBinder(0);
            this.dayView.bindViews(this);

            ((Label) this.dayView.thirdLabel).setText(challengeDay.dayNumber);

            // The progress bar fills the secondary group and shows progress out of 5; e.g.
            // progress 3 gives a value of 0.6 and the label "3/5".
            TextureAtlas.AtlasRegion region = ActorUtils.findRegion("core/circleProgressBar");
            CircleProgressBar bar = new CircleProgressBar(region);
            this.progressBar = bar;

            bar.setSize(this.dayView.secondaryGroup.getWidth(), this.dayView.secondaryGroup.getHeight());
            this.dayView.secondaryGroup.addActor(bar);
            this.progressBar.setValue(challengeDay.progress * 1.0F / 5.0F, false);
            this.progressBar.setColor(Color.WHITE);

            ((Label) this.dayView.secondaryLabel).setText(challengeDay.progress + "/5");
            // Every cell starts unselected; selectDay repaints it later.
            updateState(false);
        }

        public final void updateState(boolean selected) {
            // Hides every state widget first, so each branch below only turns on what it needs.
            this.dayView.secondaryGroup.setVisible(false);
            ((Image) this.dayView.progressImage).setVisible(false);
            ((Image) this.dayView.iconImage).setVisible(false);
            ((Image) this.dayView.starOrSettingButton).setVisible(false);
            this.dayView.tertiaryGroup.setVisible(false);
            this.dayView.primaryGroup.setVisible(false);

            ChallengeDay day = this.challengeDay;
            // Days with time left keep every state widget hidden and only colour their number.
            if (day.timeLeft > 0) {
                ((Label) this.dayView.thirdLabel).setColor(DailyChallengePage.this.completedTextColor);
                return;
            }

            if (day.timeLeft <= 0) {
                // Locked due days show only the lock image and hide their number.
                if (day.isLocked()) {
                    ((Image) this.dayView.starOrSettingButton).setVisible(true);
                    ((Label) this.dayView.thirdLabel).setVisible(false);
                    ((Image) this.dayView.iconImage).setVisible(false);
                    return;
                }

                // Progress above 0 shows the progress group and progress image.
                boolean hasProgress = day.progress > 0;
                ((Image) this.dayView.iconImage).setVisible(selected);
                this.dayView.secondaryGroup.setVisible(hasProgress);
                ((Image) this.dayView.progressImage).setVisible(hasProgress);

                // Selected cells get active colours, plus the tertiary group when there is
                // progress. Unselected cells show the primary group and inactive colours.
                if (selected) {
                    ((Label) this.dayView.thirdLabel).setColor(DailyChallengePage.this.activeTextColor);
                    this.progressBar.setColor(DailyChallengePage.this.activeCircleColor);

                    if (hasProgress) {
                        this.dayView.tertiaryGroup.setVisible(true);
                        ((Image) this.dayView.progressImage).setColor(ActorUtils.parseColor("255,255,255,0.5"));
                    }
                } else {
                    this.dayView.primaryGroup.setVisible(true);
                    ((Label) this.dayView.thirdLabel).setColor(DailyChallengePage.this.inactiveTextColor);

                    if (hasProgress) {
                        this.progressBar.setColor(DailyChallengePage.this.inactiveCircleColor);
                        ((Image) this.dayView.progressImage).setColor(ActorUtils.parseColor("134,142,153,0.5"));
                    }
                }
            }
        }
    }
}
