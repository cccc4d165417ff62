/*
 * Contract between the game screen and the code running one level. It hands out board state,
 * rules, stage, board view, condition and dialog state, and exposes lifecycle calls such as load,
 * start, stop, show, hide, render, update and release, with touch input going through canTouch and
 * onTouch.
 */
package app.game.state;

import cn.lorrolix.frame.VMap;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.game.rules.ServerRequestCallback;
import rules.GameRules;
import view.BoardView;

public interface GameLevelHost {
    Vector2 getPosition();
    GameBoard getGameData();
    GameRules getRules();
    Stage getStage();
    void setStep(int step);
    void render(float delta);
    void show();
    void release();
    void hide();
    void load(VMap data, ServerRequestCallback callback);
    ElementCondition getCondition();
    DialogHost getState();
    void clearState();
    void setLevelId(Integer integer);
    boolean canTouch(Vector2 position);
    void onTouch(Vector2 position);
    BoardView getBoard();
    CompletionListener getListener();
    void start();
    void stop();
    void update();
    Group getContent();
    void continueGame(VMap data, Runnable callback);
}
