/*
 * Rebuilds the sound command queue on each reset, disposing the previous queue first and starting
 * the new queue's play thread; dispose releases the current queue and ignores any errors.
 */
package app.asset;

import app.resource.Resettable;
import app.sound.SoundCommandQueue;
import app.sound.SoundManager;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public final class GameLoader implements Resettable {
    public SoundCommandQueue loader;

    @Override
    public final void reset() {
        if (this.loader != null) this.loader.dispose();
        SoundCommandQueue queue = new SoundCommandQueue();
        queue.lock = new Object();
        queue.pending = new Array(32);
        queue.ready = new Array(32);
        queue.running = true;
        SoundManager soundManager = new SoundManager();
        soundManager.soundCache = new HashMap();
        soundManager.frameCounts = new HashMap();
        queue.manager = soundManager;
        // The thread is started only after every field is set, so it sees a fully built queue.
        queue.new SoundPlayThread().start();
        this.loader = queue;
    }

    @Override
    public final void dispose() {
        try {
            // Any exception is swallowed, including the one thrown when reset was never called and
            // loader is still null.
            this.loader.dispose();
        } catch (Exception unused) {
        }
    }
}
