/*
 * Positive-button handler for CustomAddListener's limit dialog that does nothing; AlertDialog
 * dismisses itself after the button is pressed.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	// 外部クラスのデータ参照
	final CustomAddListener parent;

	DialogDismissListener(CustomAddListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 処理なし
	}
}
