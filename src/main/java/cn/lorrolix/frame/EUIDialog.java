/*
 * Abstract dialog whose buildUI first copies a UI group from the path that the subclass returns
 * onto itself, and then runs the initUI hook. The no-argument constructor makes it modal.
 */
package cn.lorrolix.frame;

import app.media.GroupCopier;

/**EUI弹出窗口*/
public abstract class EUIDialog extends BaseDialog {

	public EUIDialog() {
		super(true);
	}

	public EUIDialog(boolean modal) {
		super(modal);
	}
	
	public EUIDialog(boolean modal, boolean silent) {
		super(modal, silent);
	}
	
	/**获取UI的路径*/
	public abstract String getPageConfigPath();
	
	/**按配置路径绑定UI*/
	public void bindUI() {
		GroupCopier.copyGroupFromSource(this, getPageConfigPath());
	}

	@Override
	public void buildUI() {
		bindUI();
		initUI();
	}

	/**初始化UI，子类可按需重写此方法*/
	public void initUI() {

	}

}
