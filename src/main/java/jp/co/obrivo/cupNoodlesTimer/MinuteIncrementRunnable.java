/*
 * One tick of the Detail screen's repeating minute increment: it reads MinuteView from
 * timeDialogView, adds one with wraparound, writes the value back and reposts itself after 100 ms.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.widget.TextView;
import android.widget.TextView.BufferType;

class MinuteIncrementRunnable implements Runnable{
	final MinuteIncrementLongClickListener host;
	MinuteIncrementRunnable(MinuteIncrementLongClickListener host){
		this.host = host;
	}
	public void run(){
		String minute = "00";
		host.detail.minuteView = (TextView)host.detail.timeDialogView.findViewById(R.id.MinuteView);
		CharSequence minute_str = host.detail.minuteView.getText();
		
		if(minute_str.length() == 0){
			minute = "00";
		}else{
			// Examples: "07" becomes 8, then "08"; 99 or more wraps to "00"; a negative value
			// gives "00"; empty text gives "00". Non-numeric text makes parseInt throw.
			int tmp_minute = Integer.parseInt(minute_str.toString().trim().replace("\n",""));
			if(tmp_minute < 0){
				minute = "00";
			}else if(tmp_minute >= 99){
				minute = "00";
			}else{
				minute = String.valueOf(tmp_minute+1);
			}
			if(minute.length() == 1){
				minute = "0" + minute;
			}
		}
		host.detail.minuteView.setText(minute,BufferType.NORMAL);
		host.detail.handler.postDelayed(this,100);
	}
}
