/*
 * Posts the completion notification when the alarm broadcast arrives, reading the completion mode
 * and the sound choice from the default shared preferences. The sound choice picks one of eight
 * raw resources for the notification sound, and the mode decides whether sound and vibration are
 * attached at all. Tapping the notification opens TimerCount through a PendingIntent, and
 * auto-cancel removes it from the tray.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

/**
 * アラーム受信時のブロートキャストレシーバークラス<br />
 * ミッションコンプリートのお知らせを行う
 *
 */
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * アラームの受信を行う
	 * 通知を表示し、通知のタップ時にはPendingIntentによりTimerCountを起動する
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		Intent resultsIntent;

		//設定情報の取得
		SharedPreferences settings;
		// The keys "Complete_setting" (default 2) and "Complete_music" (default 0) are read below;
		// the defaults apply until a value has been saved.
		settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		//設定情報から通知設定を取得
		int setting = settings.getInt("Complete_setting", 2);
		//設定情報からサウンド設定を取得
		int musicSetting = settings.getInt("Complete_music", 0);
		
		String setSound = "alarm_0";
		
		//サウンド設定の種類で鳴らす音源を識別する
		if(musicSetting == 0){
			setSound = "alarm_0";
		}else if(musicSetting == 1){
			setSound = "alarm_1";
		}else if(musicSetting == 2){
			setSound = "alarm_2";
		}else if(musicSetting == 3){
			setSound = "alarm_3";
		}else if(musicSetting == 4){
			setSound = "alarm_4";
		}else if(musicSetting == 5){
			setSound = "alarm_5";
		}else if(musicSetting == 6){
			setSound = "alarm_6";
		}else{
			// Any stored value other than 0 to 6, negative or 7 and above, lands here; e.g. a
			// stored 9 plays alarm_7.
			setSound = "alarm_7";
		}
		
		//通知をスタート
		Uri defaultUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + setSound);
		// The sound URI above names a raw resource of this app by its file name, so setSound has
		// to match a file under res/raw.
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// 表示するインテントの指定
		resultsIntent = new Intent(context, TimerCount.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultsIntent, 0);

		// 通知の設定
		/* 通知領域に表示するテキスト */
		String tickerText = "Mission Complete!";
		/* 展開リストに表示するテキスト */
		String contentTitle = "Energy Timer";
		//통지 설정
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.sicon);
		builder.setTicker(tickerText).setWhen(System.currentTimeMillis());
		builder.setAutoCancel(true);
		builder.setContentTitle(contentTitle);
		builder.setContentText(tickerText);
		builder.setContentIntent(contentIntent);

		// Sound and vibration are written onto the built Notification object directly, after the
		// builder has finished; only a mode of 1 leaves both unset.
		Notification notification = builder.getNotification();
		
		//設定が黙る時は音とバイブをセットしない
		if (setting == 1) {
			//黙る
		} else {
			//バイブか音が鳴る場合は音を登録する
			notification.sound = defaultUri;
			
			//alarm_5が鳴る時は短い時間バイブを実行
			if (musicSetting == 5) {
				// The pattern alternates off and on durations in milliseconds: wait 500, vibrate
				// 500, a zero pause and zero buzz, then wait 1000.
				notification.vibrate = new long[] { 500, 500, 0, 0, 1000 };
			} else {
				notification.vibrate = new long[] { 1000, 1000, 0, 0, 1000 };
			}
		}
		// The id is the app_name resource id, so a new alarm replaces the earlier notification
		// instead of adding a second one.
		notificationManager.notify(R.string.app_name, notification);

	}

}
