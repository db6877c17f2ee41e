/*
 * Handles the reply to a random-user match request for a party page. A reply of exactly 32 users
 * fills the page's head slots on the render thread, each with a staggered flip animation. Any
 * other size retries with a new random offset, up to a limit. A failed request, or running out of
 * retries, shows the no-network dialog on the render thread.
 */
package app.shop;

import app.dialog.NoNetworkDialog;
import app.api.ApiConfig;
import app.api.Callback;
import app.rank.RankEntry;
import app.rank.view.PartyPageViews;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import rank.PlayerHeadActor;

import java.util.List;

public final class RandomUsersCallback implements Callback {
    public final PartyPage page;

    public RandomUsersCallback(PartyPage page) {
        this.page = page;
    }

    @Override
    public final void callback(Callback.CallbackData data) {
        if (data.success) {
            final List users = (List) data.data;
            // Only a list of exactly 32 counts as a full match. A null list, or any other size,
            // takes the retry path.
            if (users != null && users.size() == 32) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public final void run() {
                        PartyPage target = RandomUsersCallback.this.page;

                        // Slot i takes user i-1, so slots 1 to 31 are filled from users 0 to 30.
                        // For example, slot 3 shows user 2 and gets 3 * 0.1 + 2.0 = 2.3 as its
                        // flip argument.
                        for (int slot = 1; slot < users.size(); ++slot) {
                            SocializeUser user = (SocializeUser) users.get(slot - 1);
                            PlayerHeadActor head = target.slots.get(slot);
                            RankEntry entry = new RankEntry(user);
                            head.bindData(entry);
                            head.playFlipAnimation(slot * 0.1F + 2.0F, new com.google.android.gms.ads.internal.util.k_2(1, target, entry));
                        }
                    }
                });
            } else {
                PartyPage target = this.page;
                // Retries only while matchCount is below 3. Each retry increments it, so from 0 at
                // most three retries run before the dialog.
                if (target.matchCount < 3) {
                    // retry the match with a new random offset
                    PartyPageViews views = target.ui;
                    views.normalGroup.setVisible(false);
                    views.matchingGroup.setVisible(true);
                    target.matching = true;
                    views.cancel.setVisible(true);
                    // The offset is drawn from 0 to 1000 inclusive. A fresh callback on the same
                    // page handles the next reply.
                    int offset = MathUtils.random(0, 1000);
                    ApiConfig.userService.findRandomUsers(32, offset, new RandomUsersCallback(target));
                    ++target.matchCount;
                } else {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public final void run() {
                            new NoNetworkDialog().build();
                        }
                    });
                }
            }
        } else {
            // The request failed, so no retry is tried and the dialog is shown.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    new NoNetworkDialog().build();
                }
            });
        }
    }
}
