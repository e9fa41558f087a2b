/*
 * Applies the image source chosen in Detail's dialog. It stores the checked radio button in
 * imageSourceRadio, calls pickImage for galleryRadio and captureImage otherwise, then dismisses
 * the dialog.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

/*
 * 画像選択ダイアログの適用ボタンのリスナークラス
 * 	用途 : 選択されたラジオボタンに応じて処理を振り分け、ダイアログを閉じる。
 */
class DetailApplyListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final Detail detail;
	// ダイアログの参照
	final AlertDialog dialog;

	DetailApplyListener(Detail detail, AlertDialog dialog)
	{
		this.detail = detail;
		this.dialog =dialog;
	}

	@Override
	public void onClick(View view)
	{
		// 選択されたものによって、メソッドを振り分ける
		// ラジオボタングループでチェックされたラジオボタンを取得
		detail.imageSourceRadio = (RadioButton)detail.imageDialogView.findViewById(detail.selectRadioGroup.getCheckedRadioButtonId());

		// 選択されたラジオボタンが galleryRadio の場合
		if( detail.imageSourceRadio == detail.galleryRadio ) {
			detail.pickImage();
		// それ以外の場合
		} else{
			// This branch also covers an empty selection: the checked id is then -1, findViewById
			// returns null, and null does not equal galleryRadio.
			detail.captureImage();
		}
		// ダイアログの破棄
		dialog.dismiss();
	}
}
