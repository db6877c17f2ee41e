package services;

/** Device facts of the platform (LorroLix.platformService). */
public interface PlatformService {
	String getVersion();
}
