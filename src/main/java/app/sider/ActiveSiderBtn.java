/*
 * Side-menu button whose refresh always switches its spine to the looping active animation.
 */
package app.sider;

public final class ActiveSiderBtn extends SiderBtn {

    public ActiveSiderBtn(String spinePath, String title) {
        super(spinePath, title);
    }

    @Override
    public final void refresh() {
        activate();
    }

}
