/*
 * Loading dialog laid out from buy_loading_dialog.xml. initUI only looks up the spine actor, and
 * the dialog binds no listeners of its own.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import app.util.DifficultyTable;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class BuyLoadingDialog extends EUIDialog {
   public final DifficultyTable ui = new DifficultyTable();

   public final String getPageConfigPath() {
      return "ui/dialog/common/buy_loading_dialog.xml";
   }

   public final void initUI() {
      SpineActor spine = (SpineActor)this.findActor("spine");
   }
}
