/*
 * Shared base for HUD counters. The constructor binds a layout, looks up the label, icon and add
 * button, shows the current value and attaches a click listener. Subclasses supply bindUI,
 * refresh, addAmount and onClick.
 */
package app.hud.item;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.effects.FlyEffectUtil;
import app.widgets.ShopLine;

public abstract class ItemBase extends ShopLine {
	//实际对应的数量
	public long count;
	//显示的数量标签
	public Label countLabel;
	//显示的图标
	public Actor icon;
	//是否允许购买
	public boolean addEnabled;
	//点击后的回调函数
	public Runnable onClickCallback;
	//关闭商店界面/弹出的窗口时的回调函数
	public Runnable closeCallback;

	//子类实现这些方法
	public void refresh() {}

	/**
	 * Centre of the icon, converted from icon-local to stage coordinates.
	 */
	public final Vector2 getIconCenter() {
		return icon.localToStageCoordinates(new Vector2(icon.getWidth() / 2f, icon.getHeight() / 2f));
	}

	public void addAmount(long amount) {}

	public void onClick() {}

	public ItemBase() {
		this(false);
	}

	/**
	 * Order matters here: bindUI must create the children before initUI finds them, and refresh
	 * needs countLabel. These overridden calls run before subclass field initializers.
	 */
	public ItemBase(boolean addEnabled) {
		this.addEnabled = addEnabled;
		bindUI();
		initUI();

		Vector2 offset = new Vector2(FlyEffectUtil.stageWidth / 2f - getWidth() / 2f, FlyEffectUtil.stageHeight - getHeight());
		Vector2 pos = icon.localToAscendantCoordinates(this, new Vector2(icon.getWidth() / 2f, icon.getHeight() / 2f)).add(offset);
		refresh();
		addListener(new ItemClickListener(this));
	}

	/**
	 * 获取UI
	 */
	public abstract void bindUI();

	public void initUI() {
		countLabel = findActor("numLabel");
		icon = findActor("img");
		// The layout must contain an actor named add, or this lookup leaves nothing to hide.
		findActor("add").setVisible(addEnabled);
	}
}
