package app.guide;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;

import app.level2.GuideDefinition;
import app.player.PlayerProfile;
import model.GuideStep;

/**
 * Shows a guide of guides.xml over the current screen, one step after another: each step frames
 * its actors in the overlay until its event is done. A guide shows once: its seq is saved as the
 * player's guideSeq when it ends, and guides up to that seq are passed over.
 */
public final class GuideOverlay {
	/**
	 * A checker name is appended to this package to give its class name.
	 */
	public static final String CHECKER_PACKAGE = "cn.lorrolix.common.guide.checkers.";
	private static GuideOverlay instance;

	public Group overlay = new Group();
	public Stage stage;
	public GuideDefinition guide;
	public int stepIndex;
	public Runnable callback;

	public static synchronized GuideOverlay getInstance() {
		if (instance == null) {
			instance = new GuideOverlay();
		}
		return instance;
	}

	/**
	 * Shows the guide of the given type over root's stage, then runs callback; with no such guide,
	 * one already done, or a checker that says no, runs callback at once.
	 */
	public void showGuide(String type, Group root, Runnable callback) {
		GuideDefinition guide = GuideRepository.getInstance().guidesByType.get(type);
		// A guide counts as done when its type is at or below the saved guideSeq. The checker runs
		// last, so afterCheck never runs for a guide skipped for another reason.
		if (guide == null || guide.type <= PlayerProfile.getInstance().playerData.guideSeq.get() || !passesChecker(guide.name)) {
			if (callback != null) {
				callback.run();
			}
			return;
		}
		this.stage = root.getStage();
		this.guide = guide;
		this.callback = callback;
		stepIndex = 0;
		showStep();
	}

	private static boolean passesChecker(String name) {
		if (name == null) {
			return true;
		}
		try {
			BaseChecker checker = (BaseChecker) Class.forName(CHECKER_PACKAGE + name).getDeclaredConstructor().newInstance();
			if (!checker.check()) {
				return false;
			}
			checker.afterCheck();
			return true;
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Shows the current step after its delay, with touch off until it is set up; past the last step ends the guide. */
	public void showStep() {
		// A guide with no steps ends at once and is still saved as done.
		if (stepIndex >= guide.entries.size()) {
			finish();
			return;
		}
		GuideStep step = (GuideStep) guide.entries.get(stepIndex);
		VScreen screen = GameHolder.getScreen();
		if (screen != null) {
			// Touch stays off until the delayed step is set up, so no tap lands in between.
			screen.setCanTouch(false);
		}
		// Actions.delay counts in seconds.
		stage.addAction(Actions.delay(step.delay, Actions.run(new GuideShowTask(this, guide, step, new GuideCompletion(this)))));
	}

	/** Removes the overlay, saves the guide as done and runs the callback. */
	public void finish() {
		overlay.remove();
		// Flushed at once, so the guide stays done after a restart.
		PlayerProfile.getInstance().playerData.guideSeq.set(guide.type).flush();
		Runnable next = callback;
		// Cleared before it runs, so a second finish can't run it again. The callback may also
		// start another guide, which sets a new callback.
		callback = null;
		if (next != null) {
			next.run();
		}
	}

	/** The four pieces of the stage around the frame: left, right, below and above it. */
	public static List<Rectangle> frameAround(Rectangle frame) {
		Stage stage = GameHolder.getStage();
		float width = stage.getWidth();
		float height = stage.getHeight();
		float right = frame.x + frame.width;
		float top = frame.y + frame.height;
		List<Rectangle> pieces = new ArrayList<Rectangle>();
		// Stage 720x1280, frame (100,200,50,60): left (0,0,100,1280), right (150,0,570,1280),
		// below (100,0,50,200), above (100,260,50,1020). The side pieces take the full height, so
		// no two overlap.
		pieces.add(new Rectangle(0, 0, frame.x, height));
		pieces.add(new Rectangle(right, 0, width - right, height));
		pieces.add(new Rectangle(frame.x, 0, frame.width, frame.y));
		pieces.add(new Rectangle(frame.x, top, frame.width, height - top));
		return pieces;
	}

	/** The actor of that name on the current screen, or null. */
	public static Actor findTarget(String name) {
		// Searches the whole stage tree and returns the first actor with that name.
		return name == null ? null : GameHolder.getStage().getRoot().findActor(name);
	}

	/** Ends the current step: the overlay goes and the next step shows. */
	public static class GuideCompletion implements Runnable {
		public final GuideOverlay owner;

		public GuideCompletion(GuideOverlay owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// The old frame goes before the next step builds its own.
			owner.overlay.remove();
			owner.stepIndex++;
			owner.showStep();
		}
	}
}
