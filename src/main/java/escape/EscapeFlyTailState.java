/*
 * Handles board selections in escape mode. Each selected element adds one to the board bonus and
 * launches a flyTail particle from the element's centre toward the centre of the player's road
 * view. Each board update first pushes escape progress and then runs the base class handling.
 */
package escape;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cn.lorrolix.triple.entity.ElementActor;

import app.booster.BoardController;
import app.game.state.GameLevelHost;
import app.ui3.MenuButtonWidgets;
import app.widgets.EscapeRoadView;

import app.particle.ParticleEffectActor;
import app.particle.ParticleEffects;

public final class EscapeFlyTailState extends BoardController {
    public final EscapeGameScreen screen2;

    public EscapeFlyTailState(GameLevelHost screen) {
        super(screen);
        // screen2 keeps the host typed as EscapeGameScreen for effectLayer, scene and
        // updateProgress, so construction throws ClassCastException for any other host type.
        this.screen2 = (EscapeGameScreen)screen;
    }

    @Override
    public final void onSelect(ElementActor actor) {
        boardState.bonus++;
        // The start point is the element's own centre converted to stage coordinates, which makes
        // it independent of how deeply the element is nested.
        Vector2 start = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2.0F, actor.getHeight() / 2.0F));
        ParticleEffectActor effectActor = new ParticleEffectActor(new ParticleEffects.Effect("flyTail"));
        effectActor.setPosition(start.x, start.y);
        this.screen2.effectLayer.addActor(effectActor);
        // the tail flies to the centre of the player's road view
        MenuButtonWidgets widgets = this.screen2.scene.player.widgets;
        Vector2 end = ((EscapeRoadView)widgets.roadView).localToStageCoordinates(new Vector2(((EscapeRoadView)widgets.roadView).getWidth() / 2.0F, ((EscapeRoadView)widgets.roadView).getHeight() / 2.0F));
        // The effect travels for 0.3 seconds with pow2Out easing, so it starts fast and slows as
        // it nears the road view.
        effectActor.addAction(Actions.sequence(Actions.moveTo(end.x, end.y, 0.3F, Interpolation.pow2Out)));
    }

    @Override
    public final void onBoardUpdate() {
        // Progress is updated with argument 5 before the base class's board update runs.
        this.screen2.updateProgress(5);
        super.onBoardUpdate();
    }
}
