package services;

/** Remote config of the platform (LorroLix.remoteConfigService). */
public interface RemoteConfigService {
	String getStringParam(String key);
}
