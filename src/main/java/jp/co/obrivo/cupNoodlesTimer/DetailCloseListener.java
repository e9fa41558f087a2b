/*
 * Dismisses Detail's image-source dialog, then sets that dialog window's soft input mode so the
 * keyboard is always visible.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

/*
 * 画像選択ダイアログのクローズボタンのリスナークラス
 */
class DetailCloseListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final Detail detail;
	// ダイアログの参照
	final AlertDialog dialog;

	DetailCloseListener(Detail detail, AlertDialog dialog)
	{
		this.detail = detail;
		this.dialog =dialog;
	}

	@Override
	public void onClick(View view)
	{
		// ダイアログの破棄
		dialog.dismiss();
		// ソフトキーボードを常に表示するモードに設定
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
