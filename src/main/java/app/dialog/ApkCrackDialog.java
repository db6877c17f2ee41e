/*
 * Dialog built from apk_crack_dialog.xml. initUI stores the actor named "ok" in the holder, and
 * bindListeners attaches ApkCrackOkListener to that actor, so initUI has to run first.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import util.ObjectHolder;

public final class ApkCrackDialog extends EUIDialog {
    public final ObjectHolder ui = new ObjectHolder();

    @Override
    public final void bindListeners() {
        ((TextImageButton) ui.a).addListener(new ApkCrackOkListener());
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/apk_crack_dialog.xml";
    }

    @Override
    public final void initUI() {
        ObjectHolder ui = this.ui;
        ui.getClass();
        ui.a = (TextImageButton) findActor("ok");
    }
}
