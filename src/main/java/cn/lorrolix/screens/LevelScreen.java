/*
 * Shows a scrollable list of numbered level buttons, 1 to 1840, and starts the tapped level
 * through FlyEffectUtil. initScreenUIs binds the layout, sets the title, builds one LevelHead per
 * level inside a new group wrapped in a ScrollPane, then scrolls to a target level. The target
 * comes from the positionLevel context value or, when that is not positive, from the player's next
 * unpassed level. Each head is named after its number so the scroll step can find it by name.
 */
package cn.lorrolix.screens;

import app.effects.FlyEffectUtil;

import app.player.PlayerProfile;

import app.ui3.LabelImagePair;
import screenui.LevelScreenUI;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.UiBinder;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关卡主界面，中央有一个滚动条，用来选择去某一关游戏
 * 
 */
public class LevelScreen extends VScreen {

	public static final String key_positionLevel = "positionLevel";
	
	LevelScreenUI ui;
	
	int positionLevel;

	ScrollPane pane;
	
	Group contentGroup;
	
	List<LevelHead> headList;
	
	Color color;
	
	public LevelScreen(VGame game) {
		super(game);
		// One shared tint, applied to every level head's background image.
		color = new Color(56 / 255f, 193 / 255f, 118 / 255f, 1f);
		ui = new LevelScreenUI();
		headList = new ArrayList<LevelHead>();
	}
	
	private void addListener(final LevelHead head) {
		// The head is captured final so each listener starts its own level number.
		head.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				Integer level = head.level;
				goLevel(level);
			}
		});
	}
	
	private void positionY() {
		int passLevel = PlayerProfile.getInstance().getNextPassLevel();
		int level = positionLevel;
		//未指定关卡时定位到下一关，最多到最后一关
		if (level <= 0) {
			// Example: a next pass level of 12 gives 13; 1840 gives 1841, which exceeds the cap,
			// so 1840 is used.
			passLevel++;
			level = 1840;
			if (passLevel <= 1840) {
				level = passLevel;
			}
		}
		final Actor actor = contentGroup.findActor("level" + level);
		Vector2 v;
		// A missing head, such as for a level above 1840, makes the scroll target y 0.
		if (actor == null) {
			v = new Vector2(0, 0);
		}else{
			v = actor.localToAscendantCoordinates(contentGroup, new Vector2(0, 0));
		}
		// The scroll offset is the head's y inside contentGroup minus half the stage height, plus
		// 100.
		final float dY = v.y - stage.getHeight() / 2 + 100;
		// The scroll is queued as a 0.05 s delayed action on the pane, so it runs on a later stage
		// act rather than during setup.
		pane.addAction(Actions.delay(0.05f, Actions.run(new Runnable() {
			@Override
			public void run() {
				pane.scrollTo(0, dY, stage.getWidth(),stage.getHeight());
				
			}
		})));
	}

	
	@Override
	public void bindListeners() {
		this.ui.back.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				goBack();
			}
		});
	}

	public int getLevels(){
		return 1840;
	}
	

	/** Back to the hub's home page. */
	public void goBack() {
		FlyEffectUtil.openScreen(2);
	}

	public void goLevel(int level) {
		FlyEffectUtil.startLevel(level);
	}
	
	public void initLevels(){
		int levels = getLevels();
		for (int i = 1; i <= levels; i++) {
			LevelHead head = new LevelHead(i); 
			headList.add(head);
			head.setBgColor(color);
			addListener(head);
		}
		contentGroup = new Group();
		// FlyEffectUtil.arrange sets out the heads inside contentGroup; its resulting width then
		// sizes the pane, whose height comes from the layout's contentGroup.
		FlyEffectUtil.arrange(contentGroup, 10, 0, 0, headList.toArray(new Actor[0]));

		pane = new ScrollPane(contentGroup);
		pane.setSize(contentGroup.getWidth(), ui.contentGroup.getHeight());
		ui.contentGroup.addActor(pane);
		ActorUtils.centerInParent(pane);
	}

	@Override
	public void initProperties(){
		// initLevels only appends to headList, so it is emptied here so that heads from an earlier
		// setup are not kept.
		headList.clear();
	}
	
	@Override
	public void initScreenUIs() {
		bindUI("ui/screen/level_screen.xml");
		Group root = stage.getRoot();
		ui.title = (Label) root.findActor("title");
		ui.contentGroup = (Group) root.findActor("contentGroup");
		ui.back = (ImageButton) root.findActor("back");
		
		// Order matters: the ui fields must be bound before initLevels adds the pane to
		// ui.contentGroup, and positionY needs the pane and contentGroup built by initLevels.
		initTitle();
		
		initLevels();

		positionY();
	}

	public void initTitle(){
		ui.title.setText("Triple Levels");
	}

	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		if(contextMap == null){
			return;
		}
		if(contextMap.containsKey(key_positionLevel)){
			// 1 is passed as the default to VUtil.getIntValue; when the key is absent,
			// positionLevel keeps its current value.
			positionLevel=VUtil.getIntValue(contextMap, key_positionLevel, 1);
		}
	}
	
	public class LevelHead extends Group {
		
		LabelImagePair ui=new LabelImagePair();
		
		int level;
		
		public LevelHead(int level) {
			this.level = level;
			bindUI();
			initUI();
			// This name is what positionY looks up with findActor.
			setName("level" + level);
		}
		
		private void bindUI() {
			UiBinder.bind(this, "levelHead");
		}
		
		private void initUI() {
			ui.titleLabel=(Label) findActor("numLabel");
			ui.iconImage=(Image) findActor("currSelectBg");
			
			ui.titleLabel.setText(level);
		}
		
		public void setBgColor(Color color) {
			ui.iconImage.setColor(color);
		}
		
	}

}
