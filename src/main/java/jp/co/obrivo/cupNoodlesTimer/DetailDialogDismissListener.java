/*
 * Click listener for a view inside one of Detail's dialogs; each click only dismisses the
 * AlertDialog it was built with.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;

class DetailDialogDismissListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final Detail detail;
	// ダイアログの参照
	final AlertDialog dialog;

	DetailDialogDismissListener(Detail detail, AlertDialog dialog)
	{
		this.detail = detail;
		this.dialog = dialog;
		}

	@Override
	public void onClick(View view)
	{
		// ダイアログの破棄
		dialog.dismiss();
	}
}
