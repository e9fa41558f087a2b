/*
 * Stand-in for the support library's notification builder, kept under the shrunk name that
 * AlarmReceiver calls. Each call hands on to android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bb {

	private final Notification.Builder builder;

	public bb(Context context) {
		builder = new Notification.Builder(context);
	}

	/** small icon */
	public bb a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** ticker */
	public bb c(CharSequence ticker) {
		builder.setTicker(ticker);
		return this;
	}

	/** time */
	public bb a(long when) {
		builder.setWhen(when);
		return this;
	}

	/** auto-cancel */
	public bb a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	/** title */
	public bb a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** text */
	public bb b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** content intent */
	public bb a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** builds the notification */
	public Notification a() {
		return builder.build();
	}
}
