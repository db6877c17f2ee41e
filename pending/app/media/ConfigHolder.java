package app.media;

import android.os.RemoteException;

import callback.CompletionListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.internal.client.zzfe;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.ads.zzbhu;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzg;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

// props holds the config Properties or the object the callbacks below act on
public final class ConfigHolder implements zzbhu, Continuation, CompletionListener
{
    /**
     * Created lazily by getInstance().
     */
    public static ConfigHolder instance;
    public final int kind;
    public Object props;

    public ConfigHolder()
    {
        kind = 0;
    }

    public ConfigHolder(int kind, Object props)
    {
        this.kind = kind;
        this.props = props;
    }
    
    /**
     * Synchronized so concurrent first calls build a single instance. props stays null if
     * config.properties could not be read.
     */
    public synchronized static ConfigHolder getInstance(){
    	if(instance==null){
    		instance = new ConfigHolder();
    		instance.props = loadProperties(Gdx.files.internal("config.properties"));
    	}
        return instance;
    }

    /**
     * Reads as UTF-8, not the ISO-8859-1 that Properties.load(InputStream) assumes. Any failure is
     * logged and gives null.
     */
    public static Properties loadProperties(FileHandle fh)
    {
        Properties props = null;
        try {
            props = new Properties();
            InputStream is = fh.read();
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            props.load(isr);
        } catch (Exception e) {
            LogUtil.logErrorWithException("read() - error,fh=" + fh.path() + ",e=" + e.getMessage(), e);
            props = null;
        }
        return props;
    }

	/**
	 * Requires props to be a Properties. Absent keys give null.
	 */
	public String getProperty(String key)
	{
		return (String) ((Properties) props).get(key);
	}

    /**
     * Rethrows the task's failure so the chained task fails too. On success, props must be a
     * ListenerHolder.
     */
    @Override
    public Object then(Task task) throws Exception
    {
        AtomicInteger counter = zzch.j;
        if (!task.isSuccessful())
        {
            throw task.getException();
        }
        return new zzg(((ListenerHolder) props).getListenerKey());
    }

    @Override
    public String toString()
    {
        // Kind 3 expects props to be a String and shows it in angle brackets.
        switch (kind)
        {
            case 3:
                return "<" + (String) props + ">";
            default:
                return super.toString();
        }
    }

    /**
     * trySetResult ignores an already-completed source instead of throwing.
     */
    @Override
    public void onComplete()
    {
        ((TaskCompletionSource) props).trySetResult(null);
    }

    /**
     * props must be a NativeAdView. Only zzfe content or null reaches the delegate; other
     * MediaContent is just logged. RemoteException is logged, not thrown.
     */
    @Override
    public void zza(MediaContent content)
    {
        zzbim delegate = ((NativeAdView) props).b;
        if (delegate != null)
        {
            try
            {
                if (content instanceof zzfe)
                {
                    delegate.zzdI(((zzfe) content).zzc());
                } else if (content == null)
                {
                    delegate.zzdI(null);
                } else
                {
                    zzo.zzd("Use MediaContent provided by NativeAd.getMediaContent");
                }
            } catch (RemoteException e)
            {
                zzo.zzg("Unable to call setMediaContent on delegate", e);
            }
        }
    }
}
