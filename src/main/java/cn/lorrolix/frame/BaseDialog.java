package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;

/**
 * A dialog on a stage: build(stage) makes its UI (initProperties, buildUI, bindCommonListeners,
 * bindListeners, postProcessUI), centres it and shows it. A modal dialog lays a dim mask over the
 * stage that takes every touch outside the dialog. The actor named "close" hides the dialog and
 * then runs closeCallback.
 */
public abstract class BaseDialog extends Group {
	/**
	 * A single texture shared by every dialog's mask, made on the first modal build.
	 */
	private static Texture maskTexture;

	public final boolean modal;
	public Stage stage;
	public Actor close;
	public Runnable closeCallback;
	public Image layerMask;

	public BaseDialog(boolean modal) {
		this.modal = modal;
	}

	public BaseDialog build(Stage stage) {
		this.stage = stage;
		// The mask is made first, so that a dialog can bind a listener to it, and laid under the
		// dialog when it is added.
		if (modal) {
			if (maskTexture == null) {
				Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
				pixmap.setColor(Color.WHITE);
				pixmap.fill();
				maskTexture = new Texture(pixmap);
				pixmap.dispose();
			}
			layerMask = new Image(maskTexture);
			// White tinted black at 60% alpha gives the dim.
			layerMask.setColor(0, 0, 0, 0.6f);
			layerMask.setSize(stage.getWidth(), stage.getHeight());
			// Touchable, so touches outside the dialog stop at the mask and don't reach the actors
			// under it.
			layerMask.setTouchable(Touchable.enabled);
		}
		initProperties();
		buildUI();
		bindCommonListeners();
		bindListeners();
		// Centred by the size buildUI set; a size changed later is not re-centred.
		setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
		if (layerMask != null) {
			// Added before the dialog, so it is drawn under it.
			stage.addActor(layerMask);
		}
		stage.addActor(this);
		// On the stage already, so that postProcessUI can align actors to the stage's edges.
		postProcessUI();
		show();
		return this;
	}

	public void initProperties() {
	}

	public void buildUI() {
	}

	public void bindCommonListeners() {
		// Only a layout with an actor named "close" gets the close behaviour.
		close = findActor("close");
		if (close != null) {
			close.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioPlayer.playSound("common/sound.button.click");
					hide(closeCallback);
				}
			});
		}
	}

	public void bindListeners() {
	}

	public void postProcessUI() {
	}

	/**
	 * Pops the dialog in from a smaller scale.
	 */
	public void show() {
		// The origin sits at the centre so the scale grows from the middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setScale(0.8f);
		// From 0.8 to full size in 0.15 seconds.
		addAction(Actions.scaleTo(1, 1, 0.15f));
	}

	/**
	 * Removes the dialog and its mask, then runs the callback, if any.
	 */
	public void hide(Runnable callback) {
		// The callback runs only after the dialog and its mask are gone.
		remove();
		if (callback != null) {
			callback.run();
		}
	}

	/**
	 * The dialog leaves the stage with its mask, however it is removed (SelectRoomDialog's own hide
	 * calls remove() itself).
	 */
	@Override
	public boolean remove() {
		if (layerMask != null) {
			layerMask.remove();
		}
		return super.remove();
	}

	/**
	 * Runs the action when the actor is clicked.
	 */
	public void bindClickListener(Actor actor, final Runnable action) {
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				action.run();
			}
		});
	}

	public void setCloseCallback(Runnable closeCallback) {
		this.closeCallback = closeCallback;
	}

	public void setCanTouch(boolean canTouch) {
		// Affects the dialog alone; the mask still takes touches.
		setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
	}
}
