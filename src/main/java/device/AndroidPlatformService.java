package device;

import android.content.Context;
import android.content.pm.PackageManager;

import services.PlatformService;

/** The phone's device facts: the app's context (for system services) and its version name. */
public class AndroidPlatformService implements PlatformService {
	public final Context context;

	public AndroidPlatformService(Context context) {
		this.context = context;
	}

	@Override
	public String getVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
