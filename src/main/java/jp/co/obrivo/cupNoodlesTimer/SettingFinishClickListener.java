package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns RESULT_OK with an empty intent. The settings are already saved by the other
 * listeners.
 */
class SettingFinishClickListener implements View.OnClickListener {
	final Setting setting;

	SettingFinishClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent result = new Intent();
		this.setting.setResult(Activity.RESULT_OK, result);
		this.setting.finish();
	}
}
