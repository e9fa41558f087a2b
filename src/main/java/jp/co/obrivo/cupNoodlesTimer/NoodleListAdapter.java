/*
 * Builds each row of the noodle list from a NoodleItem. It inflates the custom_listview layout and
 * shows the item's thumbnail, or the placeholder drawable when the thumbnail is null. It then
 * fills in the name and time texts.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class NoodleListAdapter extends ArrayAdapter {

	private LayoutInflater inflater;

	public NoodleListAdapter(final Context context, final int textViewResourceId, final List objects) {
		super(context, textViewResourceId, objects);
		// The inflater is fetched once from the context and reused for every row.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// The cast means the list must hold only NoodleItem objects; a fresh row view is then
		// inflated on every call, ignoring any recycled convertView.
		NoodleItem noodleItem = (NoodleItem) getItem(position);

		/* 1つ1つのレイアウトとなるcustom_listview.xmlをinflate */
		convertView = this.inflater.inflate(R.layout.custom_listview, null);

		/* custom_listview.xmlの各Viewにセットする操作 */
		/* noodleItemクラスから、imageをとりだしセット */
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		if (noodleItem.thumbnail == null) {
			imageView.setImageDrawable(convertView.getResources().getDrawable(
					R.drawable.noodle_dammy));
		} else {
			imageView.setImageBitmap(noodleItem.thumbnail);
		}

		/* noodleItemクラスから、nameをとりだしセット */
		TextView textView = (TextView) convertView.findViewById(R.id.name);
		textView.setText(noodleItem.name);

		/* noodleItemクラスから、timeをとりだしセット */
		textView = (TextView) convertView.findViewById(R.id.time);
		textView.setText(noodleItem.time);

		return convertView;
	}

}
