package services;

/** Sharing of the platform (LorroLix.shareService). */
public interface ShareService {
}
