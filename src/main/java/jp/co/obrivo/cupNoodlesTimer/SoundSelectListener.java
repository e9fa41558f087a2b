/*
 * Reacts to a change in Setting's sound radio group. It plays a preview of the chosen sound
 * through soundPool, records the sound's index in pendingSound, saves that index under
 * "Complete_music" and shows the matching label image. radio1 to radio7 map to indices 0 to 6, and
 * any other id falls to index 7. Setting must have loaded soundPool and at least eight soundIds
 * before this listener runs.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

class SoundSelectListener implements RadioGroup.OnCheckedChangeListener {
	final Setting setting;

	SoundSelectListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.radio1:
				// The play arguments are left and right volume, priority 0, no loop and normal
				// rate; the returned stream id is ignored.
				this.setting.soundPool.play(this.setting.soundIds[0], 1.0F, 1.0F, 0, 0, 1.0F);
				this.setting.pendingSound = 0;
				break;
			case R.id.radio2:
				this.setting.soundPool.play(this.setting.soundIds[1], 1.0F, 1.0F, 0, 0, 1.0F);
				this.setting.pendingSound = 1;
				break;
			case R.id.radio3:
				this.setting.soundPool.play(this.setting.soundIds[2], 1.0F, 1.0F, 0, 0, 1.0F);
				this.setting.pendingSound = 2;
				break;
			case R.id.radio4:
				this.setting.soundPool.play(this.setting.soundIds[3], 1.0F, 1.0F, 0, 0, 1.0F);
				this.setting.pendingSound = 3;
				break;
			case R.id.radio5:
				this.setting.soundPool.play(this.setting.soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);
				this.setting.pendingSound = 4;
				break;
			case R.id.radio6:
				// radio6 previews at half volume on both channels, unlike the other options.
				this.setting.soundPool.play(this.setting.soundIds[5], 0.5F, 0.5F, 0, 0, 1.0F);
				this.setting.pendingSound = 5;
				break;
			case R.id.radio7:
				this.setting.soundPool.play(this.setting.soundIds[6], 1.0F, 1.0F, 0, 0, 1.0F);
				this.setting.pendingSound = 6;
				break;
			// Any id other than radio1 to radio7 lands here and selects index 7.
			default:
				this.setting.soundPool.play(this.setting.soundIds[7], 1.0F, 1.0F, 0, 0, 1.0F);
				this.setting.pendingSound = 7;
		}

		SharedPreferences completeMusicSetting = PreferenceManager.getDefaultSharedPreferences(this.setting);
		completeMusicSetting.edit().putInt("Complete_music", this.setting.pendingSound).commit();
		// This switch maps the saved index to its label drawable. For example, radio3 gives index
		// 2 and txt_sound_sound3.
		switch (this.setting.pendingSound) {
			case 0:
				this.setting.selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound1);
				break;
			case 1:
				this.setting.selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound2);
				break;
			case 2:
				this.setting.selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound3);
				break;
			case 3:
				this.setting.selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound4);
				break;
			case 4:
				this.setting.selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound5);
				break;
			case 5:
				this.setting.selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound6);
				break;
			case 6:
				this.setting.selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound7);
				break;
			default:
				this.setting.selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound8);
		}

	}
}
