/*
 * Plays one animation once on a SpineActor, optionally with a skin. When that animation completes,
 * it runs the caller's callback and then removes the actor from its parent.
 */
package app.widgets;

import app.core.StringUtils;

public final class SpineOneShotActor extends SpineActor {
    public SpineOneShotActor(String skeleton, float scale, String skin, String animation, Runnable onComplete) {
        super(skeleton, scale);

        // A null or empty skin keeps the skeleton's current skin.
        if (StringUtils.isNotEmpty(skin)) {
            setSkin(skin);
        }

        // 播放动画也一并设置监听器
        setAnimationOnceWithCallback(animation, new Runnable() {
            @Override
            public void run() {
                // 优先执行外部回调
                if (onComplete != null) {
                    onComplete.run();
                }
                // 然后再移除自己
                remove();
            }
        });
    }

}
