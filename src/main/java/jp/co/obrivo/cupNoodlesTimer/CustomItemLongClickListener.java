/*
 * On a long press of a list item in the Custom screen, builds a delete confirmation dialog from a
 * title layout and a contents layout, then wires its two image buttons: cancel dismisses the
 * dialog, and confirm passes the parent, position and dialog to DeleteEntryListener.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class CustomItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final Custom custom;

	CustomItemLongClickListener(Custom custom) {
		this.custom = custom;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this.custom);
		LayoutInflater inflater = LayoutInflater.from(this.custom);
		this.custom.customDialogView = inflater.inflate(R.layout.dialog_title_custom_delete, null);
		deleteDialog.setCustomTitle(this.custom.customDialogView);
		// customDialogView is reassigned to the contents view, so the button lookups below search
		// the dialog body, not the title.
		this.custom.customDialogView = inflater.inflate(R.layout.dialog_contents_image_delete, null);
		deleteDialog.setView(this.custom.customDialogView);
		this.custom.positiveButton = (ImageView)this.custom.customDialogView.findViewById(R.id.positiveButton);
		this.custom.negativeButton = (ImageView)this.custom.customDialogView.findViewById(R.id.negativeButton);
		AlertDialog deleteDialogShow = deleteDialog.create();
		deleteDialogShow.show();
		this.custom.negativeButton.setOnClickListener(new CustomDeleteCancelClickListener(this, deleteDialogShow));
		this.custom.positiveButton.setOnClickListener(new DeleteEntryListener(this, parent, position, deleteDialogShow));
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
