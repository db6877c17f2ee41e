package services;

/** Takes the activity results (onActivityResult) that belong to a sign-in. */
public interface LoginResultHandler {
	boolean handleResult(int requestCode, int resultCode, Object data);
}
