/*
 * On a click, checks radio2 in Setting's radioGroup, which unchecks any other button in the group.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class SettingRadio2Listener implements View.OnClickListener
{
	final Setting setting;

	SettingRadio2Listener(Setting setting)
	{
		this.setting = setting;
	}

	@Override
	public void onClick(View view)
	{
		setting.radioGroup.check(R.id.radio2);
	}
}
