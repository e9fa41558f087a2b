package jp.co.obrivo.cupNoodlesTimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a test: Robolectric is the phone. It starts the launcher activity as Android
 * would, lets each screen run, follows every screen the app opens in turn, prints each one's name
 * and texts, and saves a picture of the last one to target/start-screen.png.
 * Run it with: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/**
	 * Runs the start through JUnit so the Robolectric runner sets up the Android environment. The
	 * exit code is 1 on any failure.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = null;
		// Each screen's started intent becomes the next screen. The loop ends with the first
		// screen that starts nothing within the wait.
		while (next != null) {
			Class<? extends Activity> type =
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			screen = Robolectric.buildActivity(type, next).setup().get();
			System.out.println("== " + type.getSimpleName());
			printTexts(screen.getWindow().getDecorView());
			next = null;
			// Up to five seconds of the app's own time for the screen to open the next one.
			for (int i = 0; i < 50 && next == null; i++) {
				// The short real sleep gives work from other threads time to reach the main looper
				// before the clock moves.
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(screen).getNextStartedActivity();
			}
		}
		View root = screen.getWindow().getDecorView();
		// The decor view must already be laid out. NATIVE graphics mode makes the drawing produce
		// real pixels.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture of the last screen: " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A hidden view ends the walk, so texts inside hidden groups are not printed either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
