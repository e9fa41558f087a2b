/*
 * Saves the Setting screen's alert checkbox state to default shared preferences under
 * "alert_setting" on each click.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class AlertSettingCheckListener implements View.OnClickListener {
	final Setting setting;

	AlertSettingCheckListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		// A checked box stores 0 and an unchecked box stores 1; commit() writes synchronously
		// before onClick returns.
		if (this.setting.alertMusicCheckBox.isChecked()) {
			SharedPreferences alertMusicSetting = PreferenceManager.getDefaultSharedPreferences(this.setting);
			alertMusicSetting.edit().putInt("alert_setting", 0).commit();
		} else {
			SharedPreferences alertMusicSetting = PreferenceManager.getDefaultSharedPreferences(this.setting);
			alertMusicSetting.edit().putInt("alert_setting", 1).commit();
		}

	}
}
