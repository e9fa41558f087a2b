/*
 * Plain data holder for one list row, read by NoodleListAdapter and CustomItemClickListener.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.graphics.Bitmap;

public class NoodleItem {
	public String id;
	public Bitmap thumbnail;
	public String name;
	public String time;
}
