/*
 * Handles the result of PkPage's request for 32 random users. A full list fills the page's slots
 * on the render thread, and each slot's delayed reveal adds its user to matchedUsers through
 * AddUserRunnable. A missing or short list triggers a re-request while retries remain. A failure,
 * or running out of retries, shows a PromoDialog on the page's stage.
 */
package app.rank;

import cn.lorrolix.restful.entity.SocializeUser;

import restful.RestfulServices;
import restful.ResultCallback;
import slots.PkSlot;
import players.PkUser;
import ui.promo.PromoDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

public final class MatchCallback implements ResultCallback {
    public final PkPage page;

    public MatchCallback(PkPage page) {
        this.page = page;
    }

    @Override
    public final void callback(ResultCallback.CallbackData result) {
        // A match cancelled while the lookup was pending has left state 2 and takes no result.
        if (this.page.state != 2) {
            return;
        }
        if (result.success) {
            final List users = (List) result.data;
            // Anything other than exactly 32 entries, including null, counts as unusable.
            if (users == null || users.size() != 32) {
                PkPage parent = this.page;
                // retry a few times before giving up
                if (parent.retryCount < 3) {
                    // The state is set to 2 again, and the fresh callback will check it before
                    // accepting the next result.
                    parent.setState(2);
                    int random = MathUtils.random(0, 5000);
                    final MatchCallback callback = new MatchCallback(parent);
                    RestfulServices.userService.findRandomUsers(32, random, callback);
                    parent.retryCount++;
                    return;
                }
                // postRunnable runs the dialog build on the libGDX render thread rather than on
                // the thread that delivered the result.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public final void run() {
                        Actor dialog = MatchCallback.this.page;
                        int i = PkPage.DEFAULT_INDEX;
                        PromoDialog promoDialog = (PromoDialog) (new PromoDialog()).build(dialog.getStage());
                    }
                });
                return;
            }
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    PkPage pk = MatchCallback.this.page;
                    int defaultIndex = PkPage.DEFAULT_INDEX;
                    // With 32 users, i runs from 1 to 31, placing users 0 to 30 into slots 1 to
                    // 31. Slot 0 keeps the player's own entry, so matchedUsers can reach 32.
                    int i = 1;
                    while (true) {
                        if (i < users.size()) {
                            SocializeUser user = (SocializeUser) users.get(i - 1);
                            PkSlot slot = (PkSlot) pk.slots.get(i);
                            PkUser pkUser = new PkUser(user);
                            slot.setUser(pkUser);
                            // Reveals are staggered by a tenth of a second: slot 1 shows at 2.1 s
                            // and slot 31 at 5.1 s.
                            float delay = (float) 2 + (float) i * 0.1F;
                            Runnable addUser = new AddUserRunnable(pk, pkUser);
                            slot.showAfter(delay, addUser);
                            ++i;
                            continue;
                        }

                        return;
                    }

                }
            });
        } else {
            // The request failed outright, so no retry is tried and the dialog is shown directly.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    Actor dialog = MatchCallback.this.page;
                    int i = PkPage.DEFAULT_INDEX;
                    PromoDialog promoDialog = (PromoDialog) (new PromoDialog()).build(dialog.getStage());
                }
            });
        }

    }
}
