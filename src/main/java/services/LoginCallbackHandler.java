package services;

/** Login service of the platform (LorroLix.loginService). */
public interface LoginCallbackHandler extends LoginResultHandler {
}
