package cn.lorrolix.frame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Map;

import app.core.UiBinder;
import app.effects.FlyEffectUtil;

/**
 * A screen of the game. Each show builds a new stage of the stage size and fills it:
 * initProperties, loadResources, initScreenUIs, bindListeners, initAudios. The back and Escape keys
 * call back().
 */
public class VScreen implements Screen {
	protected final VGame game;
	protected VStage stage;
	protected Map<String, Object> contextMap;
	private Batch batch;
	private boolean showBannerBg;
	private final InputMultiplexer input = new InputMultiplexer();

	public VScreen(VGame game) {
		this.game = game;
	}

	public VGame getGame() {
		return game;
	}

	public VStage getStage() {
		return stage;
	}

	public void setContextMap(Map<String, Object> contextMap) {
		this.contextMap = contextMap;
	}

	public Batch initBatch() {
		return new SpriteBatch();
	}

	public void initProperties() {
	}

	public void loadResources() {
	}

	public void initScreenUIs() {
	}

	public void bindListeners() {
	}

	public void initAudios() {
	}

	public void beforeRender(float delta) {
	}

	public void afterRender(float delta) {
	}

	/**
	 * The back or Escape key.
	 */
	public void back() {
	}

	/**
	 * Builds the layout at path on the stage.
	 */
	public void bindUI(String path) {
		UiBinder.bind(stage.getRoot(), path);
	}

	@Override
	public void show() {
		if (batch == null) {
			// One batch is kept across shows; only the stage is rebuilt.
			batch = initBatch();
		}
		if (stage != null) {
			// The stage of an earlier show is disposed before a new one replaces it.
			stage.dispose();
		}
		// Stretched to fill the window at a fixed stage size, so layouts work in stage units, not
		// pixels.
		stage = new VStage(new StretchViewport(FlyEffectUtil.stageWidth, FlyEffectUtil.stageHeight), batch);
		// Cleared so processors from an earlier show don't pile up.
		input.clear();
		// Comes before the stage, so back and Escape reach back() before any actor can take them.
		input.addProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
					back();
					// Returning true stops the key at this screen.
					return true;
				}
				return false;
			}
		});
		input.addProcessor(stage);
		initProperties();
		loadResources();
		initScreenUIs();
		bindListeners();
		initAudios();
		// Input is handed over last, once the UI and listeners exist.
		setInputProcessor();
	}

	/**
	 * Sends the input to this screen's stage and its back key.
	 */
	public void setInputProcessor() {
		Gdx.input.setInputProcessor(input);
	}

	public void clearScreen() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void render(float delta) {
		clearScreen();
		renderWithoutClear(delta);
	}

	/**
	 * Draws the stage over what is already on the screen, then the ad banner's background when it
	 * is shown.
	 */
	public void renderWithoutClear(float delta) {
		// There is nothing to draw before the first show or after dispose.
		if (stage == null) {
			return;
		}
		beforeRender(delta);
		stage.act(delta);
		stage.draw();
		if (showBannerBg && game.bannerBg != null) {
			game.bannerBg.setWidth(stage.getWidth());
			// The banner background is drawn in stage coordinates, over the stage.
			batch.setProjectionMatrix(stage.getCamera().combined);
			batch.begin();
			game.bannerBg.draw(batch, 1);
			batch.end();
		}
		afterRender(delta);
	}

	@Override
	public void resize(int width, int height) {
		if (stage != null) {
			// true centres the camera in the resized viewport.
			stage.getViewport().update(width, height, true);
		}
	}

	/**
	 * A screen that can be touched takes the input; one that can't lets its actors ignore touches.
	 */
	public void setCanTouch(boolean canTouch) {
		if (stage == null) {
			return;
		}
		// childrenOnly keeps the root from taking touches while its children still can.
		stage.getRoot().setTouchable(canTouch ? Touchable.childrenOnly : Touchable.disabled);
		if (canTouch) {
			setInputProcessor();
		} else if (Gdx.input.getInputProcessor() == input) {
			Gdx.input.setInputProcessor(null);
		}
	}

	public boolean isShowBannerBg() {
		return showBannerBg;
	}

	public void setShowBannerBg(boolean showBannerBg) {
		this.showBannerBg = showBannerBg;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// A hidden screen lets go of the input.
		setCanTouch(false);
	}

	@Override
	public void dispose() {
		if (stage != null) {
			stage.dispose();
			stage = null;
		}
	}
}
