/*
 * Runs a 32-player match screen. initUI builds slot 0 for the player plus 31 empty slots, starts
 * the dots animation and creates a waiting tip around leftButton, which postProcessUI then
 * attaches. onShow chooses the locked or ready state from the player's next pass level. leftButton
 * enters matching and requests users through MatchCallback, whose slot reveals fill matchedUsers.
 * act shows that count and, at 32, hides the controls and flies all slot users. cupsButton cancels
 * matching. setState uses waitingTip, so initUI has to create it before any setState call.
 */
package app.rank;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.UiBinder;
import app.difficulty.DifficultyConfig;
import app.effect.FlowBox;
import app.player.PlayerProfile;
import app.ui3.StageBinder;
import app.widgets.LabeledButton;
import app.effects.FlyEffectUtil;
import slots.PkSlot;
import slots.OwnPkSlot;
import players.PkUser;
import restful.RestfulServices;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PkPage extends BasePage {
    public final MainScreen mainScreen;
    public final StageBinder widgets;
    /**
     * Counts the re-requests MatchCallback makes after an unusable list; that class stops retrying
     * once this reaches 3.
     */
    public int retryCount;
    /**
     * Users revealed so far. Index 0 is the player's own entry from initUI, and the size drives
     * the count label and the end of matching.
     */
    public final ArrayList matchedUsers;
    /**
     * The 32 slot actors: index 0 is the OwnPkSlot for the player, and 1 to 31 are filled by
     * MatchCallback.
     */
    public ArrayList slots;
    /**
     * tickCount, dotsText and baseText are read and written by DotsAnimation; baseText is the
     * localized matching label.
     */
    public int tickCount;
    public String dotsText;
    public String baseText;
    /**
     * Current screen state, using the codes listed at setState. MatchCallback drops results unless
     * it is 2.
     */
    public int state;
    /**
     * Glow box around leftButton, visible only in state 1.
     */
    public FlowBox waitingTip;
    public static final int DEFAULT_INDEX = 0;

    public PkPage(VScreen parentScreen) {
        super(parentScreen);
        this.widgets = new StageBinder(1);
        this.retryCount = 0;
        this.tickCount = 0;
        this.dotsText = "";
        this.baseText = "";
        // The field is assigned directly, not through setState, because waitingTip and the bound
        // views do not exist yet.
        this.state = 1;
        this.mainScreen = (MainScreen) parentScreen;
        this.baseText = LorroLix.localization.getString("vpk/pk_label_matching");
        this.matchedUsers = new ArrayList();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Refreshed every frame. Beside countLabel's "/32" it reads, for example, "5/32".
        this.widgets.timeLabel.setText(this.matchedUsers.size());
        // The fly effect starts only while matching (state 2) and only once all 32 entries are
        // present, one second later. State 3 then hides the page's controls and keeps the start
        // from being queued again on the next frames.
        if (this.matchedUsers.size() >= 32 && this.state == 2) {
            this.setState(3);
            this.addAction(Actions.delay(1.0F, Actions.run(new Runnable() {
                @Override
                public final void run() {
                    PkPage page = PkPage.this;
                    // Users are gathered in slot order, so the player's own entry comes first in
                    // the list passed to flyTo.
                    ArrayList users = new ArrayList();
                    Iterator iter = page.slots.iterator();

                    while (iter.hasNext()) {
                        PkSlot slot = (PkSlot) iter.next();
                        users.add(slot.user);
                    }

                    FlyEffectUtil.flyTo(users);
                }
            })));
        }

    }

    @Override
    public final void bindListeners() {
        StageBinder binder = this.widgets;
        ((Image) binder.playButton).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                // Switches the main screen to page 1 with the "tab" parameter set to 2.
                VMap param = (new VMap()).set("tab", 2);
                PkPage.this.mainScreen.showPage(1, param);
            }
        });
        ((LabeledButton) binder.leftButton).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                // State 2 is set before the request so that the callback's state check accepts the
                // result.
                PkPage.this.setState(2);
                PkPage parent = PkPage.this;
                // MathUtils.random with int bounds includes both ends, giving a value from 0 to
                // 5000.
                int randomSeed = MathUtils.random(0, 5000);
                RestfulServices.userService.findRandomUsers(32, randomSeed, new MatchCallback(parent));
            }
        });
        ((LabeledButton) binder.cupsButton).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                // cupsButton is visible only in state 2. It returns the page to the ready state and
                // drops the match: pending reveals stop, and only the player's own entry stays.
                PkPage.this.setState(1);
                // The loop starts at 1 so the player's own slot stays visible.
                for (int index = 1; index < PkPage.this.slots.size(); ++index) {
                    PkSlot slot = (PkSlot) PkPage.this.slots.get(index);
                    slot.clearActions();
                    slot.userGroup.setVisible(false);
                }
                // This keeps only index 0. When the list holds just the player's entry, subList(1,
                // 1) is empty and nothing is removed.
                PkPage.this.matchedUsers.subList(1, PkPage.this.matchedUsers.size()).clear();
            }
        });
    }

    @Override
    public final void bindUI() {
        // The XML layout is loaded first because bindViews looks up the actors it creates.
        UiBinder.bind(this, "ui/page/pk_page.xml");
        this.widgets.bindViews(this);
    }

    @Override
    public final void onShow(Map<String, Object> params) {
        this.setVisible(true);
        DifficultyConfig.get();
        PlayerProfile profile = PlayerProfile.getInstance();
        int nextLevel = profile.getNextPassLevel();
        boolean unlocked = false;
        // The threshold matches the level shown in the unlock message. A next pass level of 40
        // gives state 0 (locked), and 41 or more gives state 1.
        if (nextLevel >= 41) {
            unlocked = true;
        }

        if (unlocked) {
            this.setState(1);
        } else {
            this.setState(0);
        }

    }

    // 0: locked, 1: ready to match, 2: matching, 3: everything hidden
    public final void setState(int state) {
        // The value is stored even for unknown codes; the default case then changes no visibility.
        this.state = state;
        StageBinder binder = this.widgets;
        switch (state) {
            case 0:
                this.waitingTip.setVisible(false);
                binder.lockGroup.setVisible(true);
                binder.dayGroup.setVisible(false);
                ((LabeledButton) binder.leftButton).setVisible(false);
                ((LabeledButton) binder.cupsButton).setVisible(false);
                binder.lockInfoLabel.setVisible(true);
                break;
            case 1:
                this.waitingTip.setVisible(true);
                binder.lockGroup.setVisible(true);
                binder.dayGroup.setVisible(false);
                ((LabeledButton) binder.leftButton).setVisible(true);
                ((LabeledButton) binder.cupsButton).setVisible(false);
                break;
            case 2:
                this.waitingTip.setVisible(false);
                binder.lockGroup.setVisible(false);
                binder.dayGroup.setVisible(true);
                ((LabeledButton) binder.leftButton).setVisible(false);
                ((LabeledButton) binder.cupsButton).setVisible(true);
                break;
            case 3:
                this.waitingTip.setVisible(false);
                binder.lockGroup.setVisible(false);
                binder.dayGroup.setVisible(false);
                ((LabeledButton) binder.leftButton).setVisible(false);
                ((LabeledButton) binder.cupsButton).setVisible(false);
                break;
            default:
                break;
        }

    }

    @Override
    public final void initUI() {
        StageBinder binder = this.widgets;
        // Matching has not started, so the count begins at 0 of 32.
        binder.timeLabel.setText(0);
        binder.countLabel.setText("/32");
        // The player's slot and entry are added first so they sit at index 0 in both lists, and
        // matchedUsers starts at size 1.
        PkSlot ownSlot = new OwnPkSlot();
        PkUser ownUser = new PkUser(PlayerProfile.getInstance().playerData.toSocializeUser());
        ownUser.isSelf = true;
        ownSlot.setUser(ownUser);
        this.matchedUsers.add(ownUser);
        this.slots = new ArrayList();
        this.slots.add(ownSlot);

        // Adds 31 empty slots, giving 32 in total to match the 32 users requested.
        for (int index = 1; index < 32; ++index) {
            PkSlot slot = new PkSlot();
            this.slots.add(slot);
        }

        Group group = new Group();
        FlyEffectUtil.arrange(group, 6, 0.0F, 0.0F, (Actor[]) this.slots.toArray(new Actor[0]));
        binder.topGroup.addActor(group);
        ActorUtils.centerInParent(group);
        // Runs DotsAnimation once a second for as long as the page exists.
        this.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0F), Actions.run(new DotsAnimation(this)))));
        binder.lockInfoLabel
                .setText(LorroLix.localization.format("vstring/msg_unlock_level", 41));
        LabeledButton button = (LabeledButton) binder.leftButton;
        // Sizes scale with screen width against a 720 base. At 1080 wide the ratio is 3.0, so the
        // box is 3.6 button-widths wide and 150 tall.
        float ratio = 2.0F * ((float) Gdx.graphics.getWidth() / 720.0F);
        float width = button.getWidth() * 1.2F * ratio;
        float height = 50.0F * ratio;
        FlowBox flow = new FlowBox(button, 200.0F * ratio, width, height);
        // Alignment value 1 is libGDX's center, so the box is centered on the button's center in
        // the button's parent coordinates.
        flow.setPosition(button.getX(1), button.getY(1), 1);
        // With touch disabled, taps pass through the box to the button underneath.
        flow.setTouchable(Touchable.disabled);
        this.waitingTip = flow;
        // Runs after waitingTip is assigned, since setState changes its visibility.
        this.setState(1);
    }

    @Override
    public final void postProcessUI() {
        StageBinder binder = this.widgets;
        ActorUtils.alignToStage(binder.normalGroup, this.getStage(), 2);
        ActorUtils.alignToStage(binder.bottomGroup, this.getStage(), 4);
        Actor center = binder.centerGroup;

        float normalY = binder.normalGroup.getY();

        // center vertically between the top and bottom groups
        center.setY((normalY + binder.bottomGroup.getY(2)) / 2.0F, 1);
        ((LabeledButton) binder.leftButton).getParent().addActor(this.waitingTip);
    }
}
