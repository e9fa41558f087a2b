/*
 * OK handler for a Setting notice dialog; the body is empty, so pressing OK only closes the
 * dialog.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class SettingNoticeOkListener implements DialogInterface.OnClickListener {
	final Setting setting;

	SettingNoticeOkListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
