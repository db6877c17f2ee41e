package app.listener;

import com.google.android.gms.ads.internal.client.zzex;

/**
 * The ad-SDK kind of ActionTask (src/main/java/app/listener/ActionTask.java), waiting here for the
 * SDK type it uses; it goes back into ActionTask once that compiles.
 */
public final class ActionTaskWaiting implements Runnable
{
    public final int type;
    public final Object payload;

    public ActionTaskWaiting(int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch(type) {
            case 13:
                zzex zzexVar = (zzex) payload;
                // c() runs while holding the lock on i.
                synchronized (zzexVar.i) {
                    zzexVar.c();
                    return;
                }
        }
    }
}
