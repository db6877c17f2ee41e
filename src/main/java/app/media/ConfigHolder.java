/*
 * Keeps a lazily created, process-wide holder whose props field holds the Properties read from the
 * internal file config.properties. getInstance creates and loads it on first call, and getProperty
 * reads keys from it. kind selects how toString renders props.
 */
package app.media;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

// props holds the config Properties
public final class ConfigHolder
{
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
     * Being synchronized, concurrent first calls create and load the holder once; a failed load
     * leaves props null and is not retried.
     */
    public synchronized static ConfigHolder getInstance(){
    	if(instance==null){
    		instance = new ConfigHolder();
    		instance.props = loadProperties(Gdx.files.internal("config.properties"));
    	}
        return instance;
    }

    /**
     * Reads the file as UTF-8. Any exception is logged through LogUtil and yields null, and the
     * stream is closed in every case.
     */
    public static Properties loadProperties(FileHandle fh)
    {
        Properties props = null;
        InputStream is = null;
        try {
            props = new Properties();
            is = fh.read();
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            props.load(isr);
        } catch (Exception e) {
            LogUtil.logErrorWithException("read() - error,fh=" + fh.path() + ",e=" + e.getMessage(), e);
            props = null;
        } finally {
            StreamUtils.closeQuietly(is);
        }
        return props;
    }

	public String getProperty(String key)
	{
		// Casts props to Properties, so when props is null after a failed load this throws
		// NullPointerException; missing keys return null.
		return (String) ((Properties) props).get(key);
	}

    @Override
    public String toString()
    {
        // Kind 3 expects props to be a String and wraps it in angle brackets; every other kind,
        // including the default 0, uses Object.toString.
        switch (kind)
        {
            case 3:
                return "<" + (String) props + ">";
            default:
                return super.toString();
        }
    }
}
