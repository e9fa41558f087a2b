/*
 * Toggles the detail screen between showing and editing one entry. The first click swaps the name
 * and time labels for edit fields. A later click saves, but only if nameValid is true and the time
 * text matches Detail.TIME_FORM: it writes the name, the time and any new image bytes to the
 * Entry_Tbl row whose _id is tradeId, then restores the labels and updates the title and the
 * stored minutes and seconds. Otherwise it shows an error dialog. The nameValid flag is set by
 * TradeNameConfirmListener, and the time field is filled by TimeConfirmListener.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

class EditToggleListener implements OnClickListener{
	final String tradeId;
	final Detail detail;
	EditToggleListener(Detail detail, final String tradeId){
		this.detail = detail;
		this.tradeId =tradeId;
	}
	public void onClick(View v){
		// Entering edit mode only changes widgets; nothing is written to the database until a
		// later click passes both checks.
		if(!detail.editMode){
			detail.editMode = true;
			//トグルボタンのイメージを決定ボタンに更新
			detail.updateButton.setImageResource(R.drawable.btn_nav_custom_complete);
			
			//画像編集のメッセージを表示
			detail.noticeStr.setImageResource(R.drawable.txt_register_landscape);
			//画像の透明度を0に設定し、表示させない
			detail.tradeImage.setAlpha(0);
			
			//商品名の文字列をEditTextに映す
			detail.tradeNameEdit = (EditText)detail.findViewById(R.id.DetailTradeName);
			detail.tradeNameEdit.setFocusable(true);
			detail.tradeNameEdit.setText(detail.tradeNameText.getText());
			detail.tradeNameEdit.setVisibility(View.VISIBLE);
			// The label is hidden with GONE so the edit field takes its place in the layout rather
			// than sitting beside it.
			detail.tradeNameText.setVisibility(View.GONE);
			detail.nameCover.setVisibility(View.INVISIBLE);

			//時間の文字列をEditTextに映す
			detail.selectTimeEdit = (EditText)detail.findViewById(R.id.DetailSelectTime);
			detail.selectTimeEdit.setFocusable(true);
			detail.selectTimeEdit.setText(detail.selectTimeText.getText());
			detail.selectTimeEdit.setVisibility(View.VISIBLE);
			detail.selectTimeText.setVisibility(View.GONE);
			detail.timeCover.setVisibility(View.INVISIBLE);
		}else if(detail.nameValid == true && detail.selectTimeEdit.getText().toString().matches(Detail.TIME_FORM)){
			//DB接続
			detail.dbHelper =EntryDbHelper.getInstance(detail.getBaseContext());
			// This branch runs only after nameValid is true and the time matches Detail.TIME_FORM.
			SQLiteDatabase db = null;
			if(detail.dbHelper != null){
				db =detail.dbHelper.getWritableDatabase();
			}
			
			// If no helper or writable database is obtained, nothing is saved, edit mode stays on
			// and no message is shown.
			if(db != null){
				//DB更新
				ContentValues values = new ContentValues();
				detail.tradeNameEdit = (EditText)detail.findViewById(R.id.DetailTradeName);
				String update_name = detail.tradeNameEdit.getText().toString();
				detail.selectTimeEdit = (EditText)detail.findViewById(R.id.DetailSelectTime);
				String update_time = detail.selectTimeEdit.getText().toString();
				values.put("trade_name", update_name);
				values.put("select_time", update_time);

				//画像リソースを変更する場合とそうでない場合
				if(detail.imageBytes == null){
					//画像に変更なし
					db.update("Entry_Tbl", values, "_id = ?", new String[]{tradeId});

				}else{ 
					//画像に変更あり
					values.put("trade_image",detail.imageBytes);
					// The image column is written only when imageBytes is non-null, so an
					// unchanged picture keeps its stored value.
					db.update("Entry_Tbl", values, "_id = ?", new String[]{tradeId});
				}
				// The database is closed right after the single update, before any widget is
				// touched.
				db.close();
				
				//状態フラグを元に戻す
				detail.editMode = false;
				//トグルボタンを編集ボタンに更新
				detail.updateButton.setImageResource(R.drawable.btn_nav_edit);
				// A name longer than 7 characters is cut for the title, e.g. "abcdefghij" becomes
				// "abcdefg..."; the full name is still what was stored.
				if(update_name.length()>7){
					update_name = update_name.substring(0,7) + "...";
				}
				//商品名を表示
				detail.titleText.setText(update_name);
				//画像編集用メッセージを非表示
				detail.noticeStr.setImageResource(0);
				//画像のalpha値を255に戻し、商品画像が表示されるようにする
				detail.tradeImage.setAlpha(255);
				//時間の文字列を切り離し
				String[] select_time = update_time.split(":");
				// Text written by TimeConfirmListener looks like "03:30", which splits into
				// minutes 3 and seconds 30.
				detail.selectMinutes = Integer.parseInt(select_time[0]);
				detail.selectSeconds = Integer.parseInt(select_time[1]);
				
				//商品名の文字列を有効表示
				detail.tradeNameEdit = (EditText)detail.findViewById(R.id.DetailTradeName);
				detail.tradeNameEdit.setFocusable(false);
				detail.tradeNameEdit.setVisibility(View.GONE);
				// The label takes its text back from the edit field, so it shows exactly what was
				// saved.
				detail.tradeNameText.setText(detail.tradeNameEdit.getText());
				detail.tradeNameText.setVisibility(View.VISIBLE);
				detail.nameCover.setVisibility(View.VISIBLE);
				
				//時間の文字列を有効表示
				detail.selectTimeEdit = (EditText)detail.findViewById(R.id.DetailSelectTime);
				detail.selectTimeEdit.setFocusable(false);
				detail.selectTimeEdit.setVisibility(View.GONE);
				detail.selectTimeText.setText(detail.selectTimeEdit.getText());
				detail.selectTimeText.setVisibility(View.VISIBLE);
				detail.timeCover.setVisibility(View.VISIBLE);
			}
		}else{
			// Reached when the name is not valid or the time text fails Detail.TIME_FORM; edit
			// mode stays on so the user can correct it.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(detail);
        	alertDialogBuilder.setTitle(detail.getResources().getText(R.string.edit_err_notice_str));
        	// A valid name leaves a typed time that is not "mm:ss" as the reason.
        	alertDialogBuilder.setMessage(detail.getResources().getText(detail.nameValid ? R.string.edit_err3_str : R.string.edit_err1_str));
        	alertDialogBuilder.setPositiveButton("OK",new EmptyDialogClickListener(this));
    	
        	AlertDialog alertDialog = alertDialogBuilder.create();
        	alertDialog.show();
		}				
	}
}
