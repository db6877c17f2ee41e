/*
 * Home tab button; it keeps the empty base refresh, so refresh leaves both tags hidden.
 */
package app.mainmenu;

public final class HomeMenuBtn extends MainMenuBtn {
    public HomeMenuBtn(String s, String s1) {
        super(s, s1);
    }
}
