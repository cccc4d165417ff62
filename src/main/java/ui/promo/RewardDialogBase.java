/*
 * Base for dialogs that show a row of item actors inside one container. Subclasses fill items and
 * spacing, then call layoutItems to arrange and place the container, and animateIn to slide it
 * down by its height plus the top inset while fading in. hide blocks touches and runs animateHide,
 * which moves the container back to its layout position and fades it out, before the parent's
 * hide.
 */
package ui.promo;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import app.effects.FlyEffectUtil;
import app.hud.item.CashItem;
import app.hud.item.CoinItem;
import app.hud.item.ItemBase;
import app.hud.item.PkScoreItem;
import app.hud.item.StarItem;
import app.player.PlayerProfile;

/**
 * 对话框公共基类，负责内部项目的布局与动画.
 */
public abstract class RewardDialogBase extends EUIDialog {
	public StarItem infoPanel;
	public PkScoreItem closeButton;
	public CashItem actionBar;
	public CoinItem titleBar;
	public float spacing;

	// 所有的整体容器，内部所有项均加入到该容器中.
	public final Group container = new Group();

	// 内部所有的项目.
	public final ArrayList<Actor> items = new ArrayList<Actor>();

	public RewardDialogBase(boolean showPopupupsoundWhenShow) {
		super(showPopupupsoundWhenShow);
	}

	/** 内部项目的布局. */
	public final void layoutItems() {
		// 排列子控件
		FlyEffectUtil.arrange(container, items.size(), spacing, 0, items.toArray(new Actor[0]));
		// x centres the container horizontally, and y is the top edge of the dialog when centred
		// vertically on the stage; for example, stageHeight 800 and height 400 give y 600.
		container.setPosition(getWidth() / 2 - container.getWidth() / 2,
				(FlyEffectUtil.stageHeight - getHeight()) / 2 + getHeight());
		addActor(container);
	}

	public final void animateIn() {
		// Starts fully transparent so the alpha action in the sequence fades it in as it slides.
		container.setColor(Color.CLEAR);
		container.addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.parallel(Actions.moveBy(0, -container.getHeight() - FlyEffectUtil.topInset, 0.2f, Interpolation.pow2Out),
						Actions.alpha(1, 0.2f, Interpolation.pow2Out))));
	}

	public final void animateHide() {
		container.addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveTo(getWidth() / 2 - container.getWidth() / 2,
								(FlyEffectUtil.stageHeight - getHeight()) / 2 + getHeight(),0.2f, Interpolation.pow2In),
						Actions.alpha(0,0.2f,Interpolation.pow2In))));
	}
	
	/**
	 * 保存设置并刷新所有项目显示.
	 */
	public final void refreshItems(){
		PlayerProfile.getInstance().flushSettings();
		// Every actor in items must be an ItemBase, or the cast throws.
		for(Actor item : items){
			((ItemBase)item).refresh();
		}
	}
	
	@Override
	public void hide(Runnable callback) {
		setCanTouch(false);
		animateHide();
		super.hide(callback);
	}
}
