/*
 * Runs a countdown screen that draws the remaining time as digit and circle images, with flashes
 * near the end and at zero, and keeps the count going across pause and resume. onResume either
 * starts a fresh count from the set minutes and seconds, or rebuilds the remaining time from rows
 * that onPause saved in two database tables, minus the time spent away. startTimer reads
 * preferences, loads sounds and schedules a CountdownTask every 10 ms against an absolute end
 * time. onPause saves the state, schedules a wake-up alarm and stops the timer; onResume and
 * onDestroy cancel that alarm and clear the tables. Fields such as finishPending, alertedSeconds
 * and maxSeconds make each one-time effect fire once per activity instance.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Random;
import java.util.Timer;

public class TimerCount extends Activity{

    Vibrator vibrator;							// バイブ設定

    /**
     * The four preset buttons; in top mode the one matching set minutes 1, 3, 4 or 5 gets its _on
     * image, both in onCreate and again when a saved count is restored.
     */
    private ImageView bottomSettimeImage1;
    private ImageView bottomSettimeImage2;
    private ImageView bottomSettimeImage3;
    private ImageView bottomSettimeImage4;
    /**
     * Digits 0 and 1 show minutes, 2 and 3 seconds, 4 and 5 hundredths, as updateTimerView fills
     * them.
     */
    private ImageView setTimeDigit0;
    private ImageView setTimeDigit1;
    private ImageView setTimeDigit2;
    private ImageView setTimeDigit3;
    private ImageView setTimeDigit4;
    private ImageView setTimeDigit5;
    private ImageView colonImage;
    private ImageView periodImage;
    /**
     * Shown only when setMinutes is 10 or more.
     */
    private ImageView tensMinCircle;
    private ImageView minuteCircle;
    private ImageView secondCircle;
    ImageView msecCircle;
    /**
     * Flashed by showLimitCircle at each alert threshold.
     */
    private ImageView limitImage;
    private ImageView whiteImage;
    private ImageView pinkImage;
    private ImageView finishStringImage1;
    private ImageView finishStringImage2;
    private ImageView thunderImage;
    private ImageView bottomBackImage;

    /**
     * Non-null only from scheduleAlarm in onPause until onResume or onDestroy cancels it and
     * resets it to null.
     */
    private PendingIntent alarmIntent;

    /**
     * A new daemon Timer is made on each startTimer, because stopTimer cancels it and a cancelled
     * Timer cannot be reused.
     */
    Timer countTimer;

    Timer alternateTimer;						// タイマータスク

    private EntryDbHelper dbHelper;

    /**
     * Created in startTimer, which runs from onResume, so it is bound to the main thread's looper.
     */
    Handler handler;

    /**
     * Recreated in each startTimer and released in stopTimer, so it can only be used between those
     * two calls.
     */
    SoundPool soundPool;

    /**
     * True when a restored count had already run out while paused; updateTimerView then skips the
     * alert vibration and sound.
     */
    boolean timeUp;

    int counter = 0;

    /**
     * Read from the SETTTIME_MIN extra, and replaced by the saved START_TIME when a paused count
     * is restored.
     */
    int setMinutes;

    int setSeconds;

    int completeSetting;

    /**
     * A value of 1 silences the threshold vibration and sound; the default is 2.
     */
    int alertSetting;

    /**
     * Remaining seconds in the last minute at which an alert fires; the first entry, 30, also
     * sizes the BitSet below.
     */
    private Integer[] alertThresholds = {30, 25, 20, 15, 10, 5, 4, 3, 2, 1, 0};

    /**
     * Indexed by threshold second; a bit is set when its alert fires, so each threshold alerts
     * once per activity instance.
     */
    private BitSet alertedSeconds = new BitSet(alertThresholds[0]);

    /**
     * Cleared the first time 0:00 is drawn, so the completion flashes and strings run only once.
     */
    private boolean finishPending = true;

    /**
     * Comes from the TOP_FLG extra or a saved START_TYPE of 1; it picks the theme in onCreate and
     * the preset button highlight.
     */
    private boolean topFlag;

    boolean active = true;

    /**
     * The first thunder point is 29 seconds with tenths 9. checkThunder lowers both after each
     * flash.
     */
    private int maxSeconds = 29;

    /**
     * Tested against tenths on its own, separately from maxSeconds, so a flash needs both seconds
     * at most maxSeconds and tenths at most maxTenths.
     */
    private int maxTenths = 9;

    PowerManager.WakeLock wakeLock;

    int[] soundIds = new int[2];

    /**
     * True from startTimer until stopTimer; onPause saves state and stops only while it is true.
     */
    boolean running = false;

    /**
     * Set on the first fresh start. A later resume with no saved rows then takes the restore
     * branch, where stop_date 0 yields a negative rest, so the timer restarts at zero with timeUp
     * set.
     */
    private boolean started = false;

    /**
     * Remaining milliseconds; onPause saves it and scheduleAlarm uses it as the alarm delay.
     */
    long restMillis = 0;

    AdView adView;
    LinearLayout adLayout;

    /** Rotates the millisecond circle by one step (3.6 degrees) from the given position */
    void rotateMsecCircle(int nowSec) {
        // Each step is 3.6 degrees, so 100 steps make a full turn; for example nowSec 25 rotates
        // from 90 to 93.6 degrees.
        int nextSec = nowSec + 1;
        float nowSechead = nowSec * 3.6f;
        float nextSechead = nextSec * 3.6f;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // The pivot is absolute, at 122 scaled pixels on both axes from the view's top-left
        // corner, converted with scaledDensity.
        RotateAnimation rotate = new RotateAnimation(
                nowSechead,
                nextSechead,
                (122.0f * metrics.scaledDensity),
                (122.0f * metrics.scaledDensity));

        rotate.setDuration(1000);
        // Keeping the final angle lets the next call continue from where this one ended.
        rotate.setFillAfter(true);
        rotate.setInterpolator(
                TimerCount.this
                , android.R.anim.linear_interpolator);
        msecCircle.startAnimation(rotate);
    }

    /** Shows a thunder flash when the remaining time reaches the next randomly chosen point, then picks the next point */
    final void checkThunder(int minutes, int seconds, int hundredths) {

        // Local copies, because a flash below rewrites both fields with the next point.
        int limitSeconds = maxSeconds;
        int limitTenths = maxTenths;
        // For example 45 hundredths give 4 tenths.
        int tenths = hundredths/10;

        // Thunder runs only in the last 30 seconds; at 0 seconds neither band matches. A point
        // drawn below 10 seconds hands over to the lower band: at 10.50 s the next point falls
        // between 5.70 and 9.70 s.
        if (minutes == 0)
            if (10<=seconds && seconds<30) {
                if(limitSeconds>=seconds) {
                    if(limitTenths>=tenths) {
                        showThunderFlash();
                        // From 10 to 29 seconds the next point is drawn from a 400-wide window
                        // ending 80 below the current time, in seconds and hundredths. For
                        // example, 20 seconds and 45 hundredths give wk1 = 1965 and wk2 = 1565.
                        // A draw of 1742 then sets maxSeconds = 17 and maxTenths = 4.
                        float wk1 = seconds * 100 + hundredths - 80;
                        float wk2 = wk1 - 400 ;
                        // Math.random() times 401, floored, gives 0 to 400, so the draw is a whole
                        // number of hundredths from wk2 to wk1 inclusive.
                        float random = (float)Math.floor(Math.random() * (wk1 -wk2 +1)) + wk2;
                        maxSeconds = (int)(random / 100);
                        maxTenths = (int)((random % 100) / 10);
                    }
                }
            }else if (1<=seconds && seconds<10){
                if (limitSeconds>=seconds) {
                    // At one second the flash waits until the tenths exceed 5, so only 1.6 to
                    // 1.99 s count.
                    if(seconds==1){
                        if(5<tenths && limitTenths>=tenths){
                            showThunderFlash();
                            // Below 10 seconds the window is 100 wide and ends 50 below now. For
                            // example, 3.20 s gives wk1 = 270 and wk2 = 170, so the next point falls
                            // between 1.7 s and 2.7 s.
                            float wk1 = seconds * 100 + hundredths - 50;
                            float wk2 = wk1 - 100 ;
                            // Here the factor is 101, so the draw lies from wk2 to wk1 inclusive,
                            // 0 to 100 above wk2.
                            float random = (float)Math.floor(Math.random() * (wk1 -wk2 +1)) + wk2;
                            maxSeconds = (int)(random / 100);
                            maxTenths = (int)((random % 100) / 10);

                        }
                    }
                    else if(limitTenths>=tenths){
                        showThunderFlash();
                        float wk1 = seconds * 100 + hundredths - 50;
                        float wk2 = wk1 - 100 ;
                        float random = (float)Math.floor(Math.random() * (wk1 -wk2 +1)) + wk2;
                        maxSeconds = (int)(random / 100);
                        maxTenths = (int)((random % 100) / 10);
                    }
                }
            }
    }

    /** Timer-view control processing */
    final void updateTimerView(int presetMinutes, int minutes, int seconds, int hundredths) {
        // For example seconds 27 split into 2 and 7, hundredths 45 into 4 and 5.
        int secTens,secOnes,centiTens,centiOnes;
        secTens=seconds/10;
        secOnes=seconds%10;
        centiTens=hundredths/10;
        centiOnes=hundredths%10;
        String minuteCircleFileName = "min";
        String num1 = "0";
        String num2 = String.valueOf(minutes);
        // The circle name set depends on the preset minutes, not on the minutes still left.
        if(setMinutes<10){
            tensMinCircle.setVisibility(View.GONE);
            minuteCircleFileName = "min";
        }else{
            tensMinCircle.setVisibility(View.VISIBLE);
            minuteCircleFileName = "min1";
        }
        // For example 12 minutes give num1 "1" and num2 "2"; below 10, num1 stays "0" and num2 is
        // the single digit.
        if(10<=minutes){
            num1 = String.valueOf(minutes).substring(0,1);
            num2 = String.valueOf(minutes).substring(1,2);
        }
        // Caps the preset part of the minute circle name at 9, so a 12-minute preset uses names
        // with 9.
        if(10<=presetMinutes){
            presetMinutes = 9;
        }
        // Less than 30 seconds remaining: switch to the "_l_" images

        if(minutes==0 && seconds<30){
            if(minutes==0 && seconds==0 && finishPending == true){
                finishPending = false;
                // Red overlay, white flash, then both completion strings fade in, all within one
                // call.
                showPinkFlash();
                showWhiteFlash();
                showFinishStringTwo();
                showFinishStringOne();

            }
            setTimeDigit0.setImageResource(getResources().getIdentifier("num_main_b_l_" + "0"
                    , "drawable", getPackageName()));

            setTimeDigit1.setImageResource(getResources().getIdentifier("num_main_b_l_" + num2
                    , "drawable", getPackageName()));

            setTimeDigit2.setImageResource(getResources().getIdentifier("num_main_b_l_" + secTens
                    , "drawable", getPackageName()));

            setTimeDigit3.setImageResource(getResources().getIdentifier("num_main_b_l_" +secOnes
                    , "drawable", getPackageName()));

            setTimeDigit4.setImageResource(getResources().getIdentifier("num_main_s_l_" + centiTens
                    , "drawable", getPackageName()));

            setTimeDigit5.setImageResource(getResources().getIdentifier("num_main_s_l_" + centiOnes
                    , "drawable", getPackageName()));

            if(tensMinCircle.getVisibility()==View.VISIBLE){
                tensMinCircle.setImageResource(getResources().getIdentifier("sircle_min2_9_" + num1
                        , "drawable", getPackageName()));
            }

            // For example preset 3 with 2 minutes left builds "sircle_min_3_2".
            minuteCircle.setImageResource(getResources().getIdentifier("sircle_" + minuteCircleFileName + "_" + presetMinutes + "_" +  num2
                    , "drawable", getPackageName()));

            secondCircle.setImageResource(getResources().getIdentifier("sircle_sec_l_" + seconds
                    , "drawable", getPackageName()));

            colonImage.setImageResource(R.drawable.num_main_colon_l);

            periodImage.setImageResource(R.drawable.num_main_dot_l);

            msecCircle.setImageResource(R.drawable.sircle_msec_l);
        }
        else {
            setTimeDigit0.setImageResource(getResources().getIdentifier("num_main_b_n_" + num1
                    , "drawable", getPackageName()));

            setTimeDigit1.setImageResource(getResources().getIdentifier("num_main_b_n_" + num2
                    , "drawable", getPackageName()));

            setTimeDigit2.setImageResource(getResources().getIdentifier("num_main_b_n_" + secTens
                    , "drawable", getPackageName()));

            setTimeDigit3.setImageResource(getResources().getIdentifier("num_main_b_n_" + secOnes
                    , "drawable", getPackageName()));

            setTimeDigit4.setImageResource(getResources().getIdentifier("num_main_s_n_" + centiTens
                    , "drawable", getPackageName()));

            setTimeDigit5.setImageResource(getResources().getIdentifier("num_main_s_n_" + centiOnes
                    , "drawable", getPackageName()));

            if(tensMinCircle.getVisibility()==View.VISIBLE){
                tensMinCircle.setImageResource(getResources().getIdentifier("sircle_min2_9_" + num1
                        , "drawable", getPackageName()));
            }
            if(topFlag==true) {
                // In the top mode, during the last second before the minute digit falls one below
                // presetMinutes, the minute circle shows presetMinutes for both name parts.
                if((presetMinutes-1)==minutes && seconds>58){
                    // For example preset 3 at 2:59 builds "sircle_min_3_3" instead of
                    // "sircle_min_3_2".
                    minuteCircle.setImageResource(getResources().getIdentifier("sircle_" + minuteCircleFileName + "_" + presetMinutes + "_" +  presetMinutes
                            , "drawable", getPackageName()));
                }else{
                    minuteCircle.setImageResource(getResources().getIdentifier("sircle_" + minuteCircleFileName + "_" + presetMinutes + "_" +  num2
                            , "drawable", getPackageName()));
                }
            }else{
                minuteCircle.setImageResource(getResources().getIdentifier("sircle_" + minuteCircleFileName + "_" + presetMinutes + "_" +  num2
                        , "drawable", getPackageName()));
            }
            secondCircle.setImageResource(getResources().getIdentifier("sircle_sec_n_" + seconds
                    , "drawable", getPackageName()));
        }
        // When the display shows a second, the count has just passed the second above it, so the
        // threshold is tested at seconds + 1. A threshold of 0 is therefore never reached here,
        // because seconds + 1 is at least 1. The vibration and sound are skipped when alertSetting
        // is 1 or the time was already up on resume.
        if (minutes == 0 && Arrays.asList(alertThresholds).contains(seconds + 1) && !alertedSeconds.get(seconds + 1)){
            // The bit is set first, so later 10 ms ticks within the same displayed second do not
            // fire the alert again.
            alertedSeconds.set(seconds + 1, true);
            showLimitCircle();
            if(alertSetting != 1 && timeUp == false){
                Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(500);
                // Plays the slot 0 sound once at 0.9 volume on both channels, with no loop and
                // normal rate.
                soundPool.play(soundIds[0], 0.9f, 0.9f, 0, 0, 1f);
            }
        }
    }

    /** start timer */
    private void startTimer(long startMillis) {
        running = true;

        // The volume keys then adjust the music stream, which the sound pool below plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The screen stays on until stopTimer clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Preferences are read again on each start, so changes take effect from the next start or
        // resume.
        completeSetting = preferences.getInt("Complete_setting",2);

        alertSetting = preferences.getInt("alert_setting",2);

        int musicSetting = preferences.getInt("Complete_music",0);

        // Up to two sounds can play at the same time on the music stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // Slot 0 holds the per-threshold alert sound and slot 1 the completion sound. Any
        // musicSetting outside 0 to 6 falls through to alarm_7.
        soundIds[0] = soundPool.load(this, R.raw.sircle, 1);
        if(musicSetting == 0){
            soundIds[1] = soundPool.load(this, R.raw.alarm_0, 1);
        }else if(musicSetting == 1){
            soundIds[1] = soundPool.load(this, R.raw.alarm_1, 1);
        }else if(musicSetting == 2){
            soundIds[1] = soundPool.load(this, R.raw.alarm_2, 1);
        }else if(musicSetting == 3){
            soundIds[1] = soundPool.load(this, R.raw.alarm_3, 1);
        }else if(musicSetting == 4){
            soundIds[1] = soundPool.load(this, R.raw.alarm_4, 1);
        }else if(musicSetting == 5){
            soundIds[1] = soundPool.load(this, R.raw.alarm_5, 1);
        }else if(musicSetting == 6){
            soundIds[1] = soundPool.load(this, R.raw.alarm_6, 1);
        }else{
            soundIds[1] = soundPool.load(this, R.raw.alarm_7, 1);
        }

        // An absolute wall-clock end; for example startMillis 180000 sets the end three minutes
        // from now.
        long endTime = System.currentTimeMillis() + startMillis;

        handler = new Handler();

        countTimer = new Timer(true);
        // First run after 1 ms, then every 10 ms, matching the hundredths shown on screen.
        countTimer.schedule(new CountdownTask(this, endTime, musicSetting), 1, 10);

    }

    /** alarm schedule */
    private void scheduleAlarm() {
        Intent intent = new Intent(this, AlarmReceiver.class);

        // Request code 0 and flags 0 target AlarmReceiver.
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the moment the remaining time would reach zero, even with
        // this screen gone.
        am.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + restMillis,alarmIntent);
    }

    /** Stops the timer */
    final void stopTimer() {
        // Needs a prior startTimer, since soundPool and countTimer are created there.
        soundPool.stop(soundIds[1]);
        soundPool.release();
        countTimer.cancel();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        running = false;
    }

    /** Red flashing processing of the set-time field */
    public void showLimitCircle() {
        // Fades from opaque to clear over 400 ms; fillAfter keeps it hidden until the next alert.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.sircle_limit);
        limitImage.setImageBitmap(bitmap);
        AlphaAnimation alAni = new AlphaAnimation(1, 0);  				// animation Setting (1 -> 0)
        alAni.setDuration(400);
        alAni.setFillAfter(true);
        limitImage.startAnimation(alAni);
    }

    /** Flashing processing (background white) of the complete timer */
    public void showWhiteFlash() {
        // The overlay is GONE from onCreate, so it is made visible before the 1-second white
        // fade-out.
        whiteImage.setVisibility(View.VISIBLE);
        whiteImage.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.spacer2);
        whiteImage.setImageBitmap(bitmap);
        AlphaAnimation alAni = new AlphaAnimation(1, 0);  				// animation Setting (1 -> 0)
        alAni.setDuration(1000);
        alAni.setFillAfter(true);
        whiteImage.startAnimation(alAni);
    }

    /** Flashing processing (red background) of the complete timer */
    public void showPinkFlash() {
        // Fades in to half opacity and stays; this overlay is also the tap target that onCreate
        // wires to TimerStopListener.
        pinkImage.setVisibility(View.VISIBLE);
        pinkImage.setBackgroundColor(Color.RED);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.spacer2);
        pinkImage.setImageBitmap(bitmap);
        AlphaAnimation alAni = new AlphaAnimation(0, 0.5f);  			// animation Setting (0 -> 0.5)
        alAni.setDuration(1000);
        alAni.setFillAfter(true);
        pinkImage.startAnimation(alAni);
    }

    /** Fade-in processing of the complete timer (second complete string) */
    public void showFinishStringTwo() {
        // Fades in over one second and, with fillAfter, stays shown.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.bg_complete_string2);
        finishStringImage2.setImageBitmap(bitmap);
        AlphaAnimation alAni = new AlphaAnimation(0, 1);  				// animation Setting (0 -> 1)
        alAni.setDuration(1000);
        alAni.setFillAfter(true);
        finishStringImage2.startAnimation(alAni);
    }

    /** Fade-in processing of the complete timer (first complete string) */
    public void showFinishStringOne() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.bg_complete_string1);
        finishStringImage1.setImageBitmap(bitmap);
        AlphaAnimation alAni = new AlphaAnimation(0, 1);  				// animation Setting (0 -> 1)
        alAni.setDuration(1000);
        alAni.setFillAfter(true);
        finishStringImage1.startAnimation(alAni);
    }

    /** Flashes a randomly chosen thunder image */
    public void showThunderFlash() {
        Bitmap bitmap = null;
        Resources res = getResources();
        Random random = new Random();
        // nextInt(4) gives 0 to 3, and each value has a case, so a bitmap is chosen on every call.
        int id = random.nextInt(4);
        switch (id) {
            case 0:
                bitmap = BitmapFactory.decodeResource(res,R.drawable.thunder_1);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(res,R.drawable.thunder_2);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(res,R.drawable.thunder_3);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(res,R.drawable.thunder_4);
                break;
        }
        thunderImage.setImageBitmap(bitmap);
        AlphaAnimation alAni = new AlphaAnimation(1, 0);  				// animation Setting (1 -> 0)
        alAni.setDuration(400);
        alAni.setFillAfter(true);
        thunderImage.startAnimation(alAni);
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        timeUp = false;
        Intent intent = getIntent();
        setMinutes = intent.getIntExtra("SETTTIME_MIN", 0);
        setSeconds = intent.getIntExtra("SETTTIME_SEC", 0);
        topFlag = intent.getBooleanExtra("TOP_FLG", false);

        // setTheme must come before super.onCreate and setContentView for the theme to apply.
        if(topFlag == false){
            this.setTheme(R.style.TopTheme2);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.timer);

        //google広告↓
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        adLayout = (LinearLayout)findViewById(R.id.layout_ad);
        // The banner is added into the layout_ad container, then a default request loads it.
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        //google広告↑

        //バイブ設定にする
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Connect the image views
        bottomSettimeImage1 = (ImageView) findViewById(R.id.TimerBottomSettimeImage_1);
        bottomSettimeImage2 = (ImageView) findViewById(R.id.TimerBottomSettimeImage_2);
        bottomSettimeImage3 = (ImageView) findViewById(R.id.TimerBottomSettimeImage_3);
        bottomSettimeImage4 = (ImageView) findViewById(R.id.TimerBottomSettimeImage_4);
        setTimeDigit0 = (ImageView) findViewById(R.id.TimerSetTime0);
        setTimeDigit1 = (ImageView) findViewById(R.id.TimerSetTime1);
        setTimeDigit2 = (ImageView) findViewById(R.id.TimerSetTime2);
        setTimeDigit3 = (ImageView) findViewById(R.id.TimerSetTime3);
        setTimeDigit4 = (ImageView) findViewById(R.id.TimerSetTime4);
        setTimeDigit5 = (ImageView) findViewById(R.id.TimerSetTime5);
        colonImage = (ImageView) findViewById(R.id.TimerSetColon);
        periodImage = (ImageView) findViewById(R.id.TimerSetPeriod);
        tensMinCircle = (ImageView) findViewById(R.id.TimerSetCircle0);
        minuteCircle = (ImageView) findViewById(R.id.TimerSetCircle1);
        secondCircle = (ImageView) findViewById(R.id.TimerSetCircle2);
        msecCircle = (ImageView) findViewById(R.id.TimerSetCircle3);
        limitImage = (ImageView) findViewById(R.id.LimitCircle);
        whiteImage = (ImageView) findViewById(R.id.TimerWhiteImage);
        pinkImage = (ImageView) findViewById(R.id.TimerPinkImage);
        finishStringImage1 = (ImageView) findViewById(R.id.TimerFinishStringImage1);
        finishStringImage2 = (ImageView) findViewById(R.id.TimerFinishStringImage2);
        // Both completion overlays stay hidden until the count reaches zero.
        whiteImage.setVisibility(View.GONE);
        pinkImage.setVisibility(View.GONE);
        thunderImage = (ImageView) findViewById(R.id.TimerThunderImage);
        bottomBackImage = (ImageView) findViewById(R.id.TimerBottomBackImage);
        if(topFlag == true){
            if(setMinutes == 1){
                bottomSettimeImage1.setImageResource(R.drawable.btn_settime_1_on);
            }else if(setMinutes == 3){
                bottomSettimeImage2.setImageResource(R.drawable.btn_settime_2_on);
            }else if(setMinutes == 4){
                bottomSettimeImage3.setImageResource(R.drawable.btn_settime_3_on);
            }else if(setMinutes == 5){
                bottomSettimeImage4.setImageResource(R.drawable.btn_settime_4_on);
            }
        }
        // The timer is not started here; onResume starts it.
        bottomBackImage.setOnClickListener(new TimerToTopListener(this));
        bottomBackImage.setOnTouchListener(new TimerButtonTouchListener(this));
        pinkImage.setOnClickListener(new TimerStopListener(this));
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending alarm and the notification with id R.string.app_name, then deletes
        // the saved rows so the next launch starts fresh.
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (alarmIntent != null) {
            AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
            am.cancel(alarmIntent);
            alarmIntent = null;
        }

        nm.cancel(R.string.app_name);
        //DBに保存されたデータを削除する
        SQLiteDatabase db = null;
        dbHelper = EntryDbHelper.getInstance(getBaseContext());
        if(dbHelper!=null){
            db = dbHelper.getWritableDatabase();
            db.delete("START_TIME_TBL", null, null);
            db.delete("STOP_TIME_TBL", null, null);
        }
        db.close();
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();

        // Only a running count is saved, so pausing after stopTimer saves nothing.
        if(running){

            // DBに保存する処理
            SQLiteDatabase db = null;
            dbHelper = EntryDbHelper.getInstance(getBaseContext());
            if(dbHelper!=null){
                db = dbHelper.getWritableDatabase();
                // Clearing first keeps at most one row in each table.
                db.delete("START_TIME_TBL", null, null);
                db.delete("STOP_TIME_TBL", null, null);
                ContentValues values = new ContentValues();
                values.put("START_TIME", setMinutes);
                if(topFlag == true){
                    // START_TYPE 1 marks top mode and 0 the other mode; onResume reads it back as
                    // topFlag.
                    values.put("START_TYPE", 1);
                } else {
                    values.put("START_TYPE", 0);
                }
                db.insert("START_TIME_TBL", null, values);
                ContentValues values2 = new ContentValues();
                // Both values are stored as strings and parsed back with Long.parseLong in
                // onResume.
                values2.put("STOP_DATE",  String.valueOf(System.currentTimeMillis()));
                values2.put("STOP_REST_TIME", String.valueOf(restMillis));
                db.insert("STOP_TIME_TBL", null, values2);
            }
            db.close();
            // The alarm uses restMillis before stopTimer releases the sounds and cancels the
            // count.
            scheduleAlarm();
            stopTimer();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
        // The screen is back, so the wake-up alarm scheduled in onPause is no longer needed.
        if (alarmIntent != null) {
            AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
            am.cancel(alarmIntent);
            alarmIntent = null;
        }
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(R.string.app_name);
        // Zeros mean nothing was saved; stop_date 0 selects the fresh-start branch below.
        long stop_date = 0;
        long stop_rest_time = 0;
        long restTime = 0;
        int start_time = 0;
        int start_type = 0;
        // Read the state saved in onPause, if any
        SQLiteDatabase db = null;
        dbHelper = EntryDbHelper.getInstance(getBaseContext());
        if(dbHelper!=null){
            db = dbHelper.getReadableDatabase();
            Cursor c = db.query("START_TIME_TBL", new String[]{"START_TIME", "START_TYPE"}, null, null, null, null, null);
            // The saved set minutes and mode are taken back; if several rows exist, the last one read wins.
            while (c.moveToNext()) {
                start_time = c.getInt(0);
                start_type = c.getInt(1);
                setMinutes = start_time;
                topFlag = start_type == 1;

            }
            c.close();

            Cursor c2 = db.query("STOP_TIME_TBL", new String[]{"STOP_DATE", "STOP_REST_TIME"}, null, null, null, null, null);
            while (c2.moveToNext()) {
                // With several rows, the last one read wins, as for the start table.
                stop_date = Long.parseLong(c2.getString(0));
                stop_rest_time = Long.parseLong(c2.getString(1));
            }
            c2.close();

        }
        db.close();

        if(stop_date==0 && started == false){

            started = true;

            // For example 3 minutes and 0 seconds give 180000 ms.
            startTimer(setMinutes*60*1000+(setSeconds*1000));

        }else{
            // Restores the preset button highlight for a saved top-mode count.
            if(start_type==1){

                if(start_time == 1){
                    bottomSettimeImage1.setImageResource(R.drawable.btn_settime_1_on);
                }else if(start_time == 3){
                    bottomSettimeImage2.setImageResource(R.drawable.btn_settime_2_on);
                }else if(start_time == 4){
                    bottomSettimeImage3.setImageResource(R.drawable.btn_settime_3_on);
                }else if(start_time == 5){
                    bottomSettimeImage4.setImageResource(R.drawable.btn_settime_4_on);
                }
            }
            // Remaining time minus the time spent while paused
            restTime = stop_rest_time - (System.currentTimeMillis() - stop_date);
            timeUp = false;
            // For example 95000 ms saved and 30000 ms away gives 65000; 120000 ms away gives
            // -25000, clamped to 0 with timeUp set, so alerts stay silent.
            if(restTime<=0){
                timeUp = true;
                restTime = 0;
            }

            // The restart computes a new end time from the current clock.
            startTimer(restTime);
        }
        // Clearing the rows stops a later resume without a pause from reusing them.
        if(dbHelper!=null){
            db = dbHelper.getWritableDatabase();
            db.delete("START_TIME_TBL", null, null);
            db.delete("STOP_TIME_TBL", null, null);
            db.close();
        }

    }
}
