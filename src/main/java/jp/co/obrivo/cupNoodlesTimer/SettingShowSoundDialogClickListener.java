/*
 * showDialog(0) asks the Setting activity for its managed dialog with id 0 and shows it.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class SettingShowSoundDialogClickListener implements View.OnClickListener {
	final Setting setting;

	SettingShowSoundDialogClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		this.setting.showDialog(0);
	}
}
