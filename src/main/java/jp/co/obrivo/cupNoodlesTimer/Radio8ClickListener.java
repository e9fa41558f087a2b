/*
 * Checks radio8 in Setting.radioGroup on click, which triggers any checked-change listener set on
 * the group.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class Radio8ClickListener implements View.OnClickListener {
	final Setting setting;

	Radio8ClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		this.setting.radioGroup.check(R.id.radio8);
	}
}
