/*
 * When a call succeeds with a non-empty user list, the users become RankedEntry messages on the
 * libGDX render thread. While shields stays above zero, each user taken becomes a level 1 message
 * and uses up one shield. Every remaining user becomes a level 2 or level 3 message by coin flip,
 * and level 3 messages get a random value in timestamp. Each message takes the next consecutive id
 * from maxMsgId and a random duration between lastDamagedTime and now. All messages are saved
 * through owner.saveMessage, then the next free id is stored and prefs flushed.
 */
package app.battle;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import app.audio.ButtonSound;
import app.media.LogUtil;
import app.api.Callback;
import app.time.TimeUtil;
import game.merge.RankedEntry;
import preferences.IntPreference;
import preferences.LongPreference;

/**
 * The owner supplies both the shared state preferences that are read and updated and the prefs
 * object flushed at the end.
 */
public final class FindAttackUsersCallback implements Callback {
    public final MergeHelper owner;
    public FindAttackUsersCallback(MergeHelper owner) { this.owner = owner; }
    @Override
    public final void callback(Callback.CallbackData e) {
        // A failed call, a null list or an empty list saves nothing and leaves every preference
        // unchanged.
        if(e.success) {
            final List users = (List) e.data;
            if (users != null && !users.isEmpty()) {
                // Gdx.app.postRunnable runs the block on the rendering thread before a later
                // frame, so all preference writes happen there rather than on the thread
                // delivering the callback.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public final void run() {
                        MergeHelper merge = owner;
                        LogUtil.logDebug("_findAttackUsers() - users=" + users.size());
                        ArrayList<RankedEntry> messages = new ArrayList<>();
                        // Ids continue from maxMsgId and rise by one per message. The final
                        // value is written back below.
                        int priority = ((IntPreference) merge.state.maxMsgId).value;
                        // Level 1 messages are made only while shields is above zero, each
                        // using up one. Users left over fall to the loop below.
                        while (((IntPreference)merge.state.shields).value > 0 && !users.isEmpty()) {
                            // Taking from the front empties the shared list as it goes, so the
                            // second loop sees only users this loop did not use, and the caller's
                            // list ends empty.
                            SocializeUser user = (SocializeUser) users.remove(0);
                            RankedEntry message = new RankedEntry();
                            message.priority = priority++;
                            message.level = 1;
                            message.name = user.getDisplayName();
                            message.label = user.getHeadPicFileName();
                            message.timestamp = 0;

                            long begin = ((LongPreference) merge.state.lastDamagedTime).value;
                            long end = TimeUtil.now();
                            // A zero lastDamagedTime widens the window to 48 hours before now: 24
                            // * 2 * 60 * 60 * 1000 = 172,800,000 ms, which fits in int before
                            // widening to long.
                            if(begin == 0) {
                                begin = end - 24 * 2 * 60 * 60 * 1000;
                            }
                            // duration holds a moment picked uniformly between begin and end, not
                            // a length of time.
                            message.duration = MathUtils.random(begin, end);
                            message.visible = message.enabled = false;

                            messages.add(message);
                            ((IntPreference) merge.state.shields).subtract(1);
                        }

                        while (!users.isEmpty()) {
                            SocializeUser user = (SocializeUser) users.remove(0);
                            RankedEntry message = new RankedEntry();
                            message.priority = priority++;

                            // Even odds between the two kinds. Level 2 carries a zero timestamp,
                            // and level 3 carries a random amount.
                            if(MathUtils.randomBoolean()) {
                                message.level = 2;
                                message.timestamp = 0;
                            } else {
                                message.level = 3;
                                long begin = 50;
                                long end = 500;
                                // Integer division then multiplication rounds each converted bound
                                // down to a multiple of ten. For example, a converted value of 137
                                // becomes 130.
                                begin = ButtonSound.convertCash(begin) / 10 * 10;
                                end = ButtonSound.convertCash(end) / 10 * 10;
                                message.timestamp = MathUtils.random(begin, end);
                            }
                            message.name = user.getDisplayName();
                            message.label = user.getHeadPicFileName();
                            long begin = ((LongPreference) merge.state.lastDamagedTime).value;
                            long end = TimeUtil.now();
                            if(begin == 0) {
                                begin = end - 24 * 2 * 60 * 60 * 1000;
                            }
                            message.duration = MathUtils.random(begin, end);
                            message.visible = message.enabled = false;

                            messages.add(message);
                        }

                        // Messages are saved only after both loops finish, in ascending id order.
                        for (RankedEntry entry : messages) {
                            merge.saveMessage(entry);
                        }

                        //update next id
                        ((IntPreference) merge.state.maxMsgId).setValue(priority);
                        // Ids run from the old maxMsgId upward. For example, a stored 40 and three
                        // users give ids 40, 41 and 42, and 43 is written back.
                        merge.prefs.flush();
                    }
                });
            }
        }
    }
}
