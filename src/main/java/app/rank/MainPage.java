package app.rank;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.UiBinder;
import app.effects.FlyEffectUtil;
import app.help.BuyEnergyDialog;
import app.homeui.LevelButton;
import app.homeui.MergeButton;
import app.homeui.RewardProgressBar;
import app.hud.item.PkScoreItem;
import app.hud.item.StarItem;
import app.lottery2.LotteryDialog;
import app.menu.LotteryButton;
import app.menu.MenuButton;
import app.menu.MoreGamesPanel;
import app.menu.OncePackButton;
import app.menu.PonyRaceButton;
import app.menu.RemoveAdsButton;
import app.menu.TrophyButton;
import app.menu.VipButton;
import app.merge2.MergeProgress;
import app.player.PlayerProfile;
import app.ui3.MainPageUi;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.screens.MainScreen;
import merge.MergePage;
import ponyrace.PonyRaceManager;
import ponyraceui.PonyRaceResultDialog;
import ponyraceui.PonyRaceStartDialog;
import shop.BuyCoinDialog;
import shop.BuyOncePackDialog;
import shop.BuyRemoveAdsDialog;
import shop.VipDialog;
import ui.promo.MoreGamesDialog;

/**
 * The hub's home page: the island board of the merge mode in the middle, the HUD counters on top,
 * the side buttons left and right, and the level button, the merge button and the reward progress
 * bar at the bottom. busy is true while the board is in merge mode.
 */
public final class MainPage extends BasePage {
    public final MainScreen mainScreen;
    public final MainPageUi ui = new MainPageUi();
    /**
     * Null until initUI; rebuildBoard replaces it.
     */
    public MergePage board;
    /**
     * Read by rebuildBoard so that a board built during merge mode enters merge mode at once.
     */
    public boolean busy;

    public Tab0ButtonListener coinItem;
    public Tab1ButtonListener cashItem;
    public ButtonClickListener energyItem;
    public StarItem starItem;
    public PkScoreItem pkScoreItem;

    public LevelButton levelButton;
    public MergeButton mergeButton;
    public RewardProgressBar rewardProgressBar;

    public LotteryButton lotteryButton;
    public OncePackButton oncePackButton;
    public RemoveAdsButton removeAdsButton;
    public VipButton vipButton;
    public TrophyButton trophyButton;
    public PonyRaceButton ponyRaceButton;
    public MoreGamesPanel moreGamesPanel;

    public MainPage(MainScreen mainScreen) {
        super(mainScreen);
        this.mainScreen = mainScreen;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/page/main_page.xml");
        // The layout is bound first; ui.bindActors then takes its actors from this page.
        ui.bindActors(this);
    }

    @Override
    public void initUI() {
        coinItem = new Tab0ButtonListener(this);
        cashItem = new Tab1ButtonListener(this);
        energyItem = new ButtonClickListener(this);
        starItem = new StarItem();
        pkScoreItem = new PkScoreItem();
        FlyEffectUtil.arrange(ui.topPanel, 3, 64, 20, coinItem, cashItem, energyItem, starItem, pkScoreItem);

        lotteryButton = new LotteryButton();
        oncePackButton = new OncePackButton();
        removeAdsButton = new RemoveAdsButton();
        vipButton = new VipButton();
        FlyEffectUtil.arrange(ui.leftPanel, 1, 0, 10, lotteryButton, oncePackButton, removeAdsButton, vipButton);
        trophyButton = new TrophyButton();
        ponyRaceButton = new PonyRaceButton();
        moreGamesPanel = new MoreGamesPanel();
        FlyEffectUtil.arrange(ui.rightPanel, 1, 0, 10, trophyButton, ponyRaceButton, moreGamesPanel);

        rewardProgressBar = new RewardProgressBar();
        levelButton = new LevelButton();
        mergeButton = new MergeButton();
        ui.bottomPanel.addActor(rewardProgressBar);
        ui.bottomPanel.addActor(levelButton);
        ui.bottomPanel.addActor(mergeButton);
        // The progress bar sits above the level button, both centred. The merge button sits in the
        // bottom-right corner, 20 in from the edge.
        rewardProgressBar.setPosition(ui.bottomPanel.getWidth() / 2, 200, Align.bottom);
        levelButton.setPosition(ui.bottomPanel.getWidth() / 2, 60, Align.bottom);
        mergeButton.setPosition(ui.bottomPanel.getWidth() - 20, 60, Align.bottomRight);

        // The newest island is the one shown on the home page.
        rebuildBoard(MergeProgress.getInstance().getProduceSeq());
    }

    @Override
    public void postProcessUI() {
        ActorUtils.alignToStage(ui.topPanel, stage, Align.top);
        ActorUtils.alignToStage(ui.leftPanel, stage, Align.left);
        ActorUtils.alignToStage(ui.rightPanel, stage, Align.right);
        ActorUtils.alignToStage(ui.bottomPanel, stage, Align.bottom);
        // mergeGroup is pinned to the top-left corner, not to a single edge.
        ActorUtils.alignToStage(ui.mergeGroup, stage, Align.top | Align.left);
        // The first board gets its layout here. Later boards get it in rebuildBoard, because by
        // then the page has a parent.
        board.postProcessUI();
    }

    @Override
    public void bindListeners() {
        levelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                // With no callback, the next level starts at once.
                openLevel(null);
            }
        });
        // One listener is shared by the merge button and the toggle button, so both enter merge
        // mode the same way.
        ClickListener goMerge = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                mainScreen.goMerge();
            }
        };
        mergeButton.addListener(goMerge);
        ui.toggleButton.addListener(goMerge);

        onClickShow(lotteryButton, new DialogOpener() {
            public BaseDialog open() {
                return new LotteryDialog().build(stage);
            }
        });
        onClickShow(oncePackButton, new DialogOpener() {
            public BaseDialog open() {
                return new BuyOncePackDialog().build(stage);
            }
        });
        onClickShow(removeAdsButton, new DialogOpener() {
            public BaseDialog open() {
                return new BuyRemoveAdsDialog().build(stage);
            }
        });
        onClickShow(vipButton, new DialogOpener() {
            public BaseDialog open() {
                return new VipDialog(0).build(stage);
            }
        });
        onClickShow(moreGamesPanel, new DialogOpener() {
            public BaseDialog open() {
                return new MoreGamesDialog().build(stage);
            }
        });
        onClickShow(ponyRaceButton, new DialogOpener() {
            public BaseDialog open() {
                // The same dialogs as the startup chain: the start before the race has begun, then
                // the race's standing.
                if (!PonyRaceManager.getInstance().isStarted()) {
                    return new PonyRaceStartDialog().build(stage);
                }
                return new PonyRaceResultDialog(false).build(stage);
            }
        });
        trophyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This button plays no click sound, unlike the others.
                mainScreen.showCupsDialog();
            }
        });
    }

    @Override
    public void onShow(java.util.Map<String, Object> params) {
        super.onShow(params);
        // Every show redraws the page, so values changed while it was hidden are picked up.
        refreshAll();
    }

    /**
     * Builds the page of island n in place of the current board. In merge mode the new board is
     * brought into merge mode at once.
     */
    public void rebuildBoard(int n) {
        // board is null on the first call from initUI.
        if (board != null) {
            // The old board leaves before the new one is added, so boardGroup holds only one
            // board.
            board.remove();
        }
        board = new MergePage(n, this);
        ui.boardGroup.addActor(board);
        // The first board is pinned to the stage edges with the page, once it is on the stage.
        if (getParent() != null) {
            board.postProcessUI();
        }
        // In merge mode, goMerge runs again so the new board enters it too.
        if (busy) {
            mainScreen.goMerge();
        }
    }

    /**
     * Starts the player's next level; callback (may be null) runs first.
     */
    public void openLevel(Runnable callback) {
        // callback runs before the level starts, never after it.
        if (callback != null) {
            callback.run();
        }
        // Always the player's next level to pass, whatever was tapped.
        FlyEffectUtil.startLevel(PlayerProfile.getInstance().getNextPassLevel());
    }

    /**
     * The coin (0) or cash (1) shop as a dialog, for merge mode where the bottom bar with the shop
     * page is hidden.
     */
    public void showLevelDialog(int tab) {
        BaseDialog dialog = new BuyCoinDialog(tab).build(stage);
        // Closing the dialog runs an InvokeRefreshRunnable on this page.
        dialog.setCloseCallback(new InvokeRefreshRunnable(this));
    }

    /**
     * The energy offer: 30 energy for 10 coins. The dialog only checks the coins; buying charges
     * them and adds the energy here.
     */
    public void showRewardDialog() {
        // The cast relies on build returning the same BuyEnergyDialog.
        BuyEnergyDialog dialog = (BuyEnergyDialog) new BuyEnergyDialog().build(stage);
        dialog.successCallback = new Runnable() {
            @Override
            public void run() {
                // 10 coins out and 30 energy in, then the counters are re-read.
                PlayerProfile.getInstance().playerData.coins.increase(-10);
                PlayerProfile.getInstance().playerData.energy.increase(30);
                stopHandlers();
            }
        };
    }

    /**
     * Re-reads the HUD counters from the saved player data, after a reward or a purchase.
     */
    public void stopHandlers() {
        // Only the five counters are re-read; buttons and the progress bar are left to refreshAll.
        coinItem.refresh();
        cashItem.refresh();
        energyItem.refresh();
        starItem.refresh();
        pkScoreItem.refresh();
    }

    /**
     * Redraws the whole page from the saved state: the counters, the buttons and the progress bar.
     */
    public void refreshAll() {
        stopHandlers();
        levelButton.refresh();
        mergeButton.refresh();
        rewardProgressBar.refresh();
        // moreGamesPanel is not in this array, so it is refreshed on its own after the loop.
        for (MenuButton button : new MenuButton[] {lotteryButton, oncePackButton, removeAdsButton, vipButton, trophyButton, ponyRaceButton}) {
            button.refresh();
        }
        moreGamesPanel.refresh();
    }

    private void onClickShow(Actor button, final DialogOpener opener) {
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Every dialog opened this way gets the same close callback on this page, with
                // null as its second argument.
                opener.open().setCloseCallback(new RunThenCallback(MainPage.this, null));
            }
        });
    }

    /**
     * Builds and shows a dialog and returns it, so that its close callback can be set.
     */
    private interface DialogOpener {
        BaseDialog open();
    }
}
