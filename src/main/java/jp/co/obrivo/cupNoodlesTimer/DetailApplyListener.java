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
		detail.selectedRadio = (RadioButton)detail.rootView.findViewById(detail.radioGroup.getCheckedRadioButtonId());

		// 選択されたラジオボタンが originalRadio の場合
		if( detail.selectedRadio == detail.originalRadio ) {
			// Comparing by reference works because both come from the same view tree.
			detail.keepOriginalRadio();
		// それ以外の場合
		} else{
			detail.applySelectedRadio();
		}
		// ダイアログの破棄
		dialog.dismiss();
	}
}
