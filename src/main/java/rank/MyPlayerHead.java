/*
 * Player head that uses the "MyHead" layout and whose showName does nothing, so the name label
 * keeps the layout's text. getLayoutName runs inside the superclass constructor, so it must stay a
 * constant.
 */
package rank;

import cn.lorrolix.restful.entity.SocializeUser;

public final class MyPlayerHead extends PlayerHeadActor {
    @Override // rank.PlayerHeadActor
    public final String getLayoutName() {
        return "MyHead";
    }

    @Override // rank.PlayerHeadActor
    public final void showName(SocializeUser socializeUser) {
    }
}
