package services;

/** Facebook event logger of the platform (LorroLix.fBLogger). */
public interface FBLogger {
}
