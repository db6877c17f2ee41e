/*
 * Callback chosen by an int code: 0 syncs stars, as saveLevelAndExit passes it to submitUser2, and
 * any other code opens the main page with 3.
 */
package game.dialog;

public final class CodeRunnable implements Runnable {

    public final int code;

    public CodeRunnable(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                app.daily.UserSync.syncStars();
                break;
            default:
                app.param.AppHelper.goToMainPage(3);
                break;
        }
    }
}
