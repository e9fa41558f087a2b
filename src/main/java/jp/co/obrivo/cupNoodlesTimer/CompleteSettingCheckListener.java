/*
 * Stores the complete-music checkbox state under "Complete_setting", then shows or hides the music
 * selection label and layout to match, so the picker is visible only while the box is checked.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class CompleteSettingCheckListener implements View.OnClickListener {
	final Setting setting;

	CompleteSettingCheckListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		// This uses the same encoding as the alert setting: checked is 0 and unchecked is 1. GONE
		// also removes the hidden rows from the layout.
		if (this.setting.completeMusicCheckBox.isChecked()) {
			SharedPreferences completeMusicSetting = PreferenceManager.getDefaultSharedPreferences(this.setting);
			completeMusicSetting.edit().putInt("Complete_setting", 0).commit();
			this.setting.selectMusicLabel.setVisibility(View.VISIBLE);
			this.setting.selectMusicLayout.setVisibility(View.VISIBLE);
		} else {
			SharedPreferences completeMusicSetting = PreferenceManager.getDefaultSharedPreferences(this.setting);
			completeMusicSetting.edit().putInt("Complete_setting", 1).commit();
			this.setting.selectMusicLabel.setVisibility(View.GONE);
			this.setting.selectMusicLayout.setVisibility(View.GONE);
		}

	}
}
