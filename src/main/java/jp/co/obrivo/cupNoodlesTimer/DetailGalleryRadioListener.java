/*
 * On a click, checks galleryRadio in Detail's selectRadioGroup, which unchecks the group's other
 * buttons.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class DetailGalleryRadioListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final Detail detail;

	DetailGalleryRadioListener(Detail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View view)
	{
		detail.selectRadioGroup.check(R.id.galleryRadio);
	}
}
