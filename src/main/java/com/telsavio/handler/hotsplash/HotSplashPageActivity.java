/*
 * Shows a short splash screen with rotating loading messages while it polls for an ad, then moves
 * to the next screen and finishes itself. startSplashActivity launches it from the Application
 * with two boolean extras. openNextScreen later reads those extras to choose between the
 * running-hint dialog and one of two ad calls for the "ad_scenes_hot_splash" scene. Polling runs
 * once per second on the handler from FileTremorEstablish_2.FarsiMetricsPresentation(). It starts
 * in setupLifecycleObserver, restarts on every resume, and stops on pause and destroy. Message
 * rotation is a separate chain on a Handler created in onCreate's thread.
 */
package com.telsavio.handler.hotsplash;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.OrSharingLocalizations_2;
import androidx.lifecycle.SoftSecondsInterlace_2;
import androidx.lifecycle.StoreLegibleAccessory_2;

import com.telsavio.handler.ShearSignerFootnote_2;
import com.telsavio.handler.handler.OwnerPatternInterpolate_2;

public class HotSplashPageActivity extends AppCompatActivity {

    private static final long TEXT_ROTATE_INTERVAL_MILLIS = 4000L;

    // Ticks once per second; leaves the splash after 4 ticks, or from the 2nd tick on once the ad is ready.
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: if the ad is ready from the start, tick 1 reposts and tick 2 leaves, about
            // two seconds after polling begins; if it is never ready, tick 4 leaves after about
            // four seconds.
            tickCount += 1;
            if (tickCount >= 4) {
                com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation().removeCallbacks(this);
                openNextScreen();
                return;
            }
            // The ad counts as ready only when both OwnerPatternInterpolate_2 checks pass; the
            // first one takes the application context.
            boolean adLoadedOk = false;
            if (OwnerPatternInterpolate_2.IosRespondLyricist(getApplicationContext())) {
                if (OwnerPatternInterpolate_2.PostOwningTransparency()) {
                    adLoadedOk = true;
                }
            }
            if (tickCount >= 2 && adLoadedOk) {
                com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation().removeCallbacks(this);
                openNextScreen();
                return;
            }
            if (tickCount < 4) {
                // Reposting itself keeps exactly one pending tick, so the rate stays at one per
                // second.
                com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation().postDelayed(this, (long) 1000L);
            }
        }
    };

    /**
     * This counter is never reset on resume, so ticks counted before a pause still count toward
     * the four-tick limit.
     */
    private int tickCount = 0;
    /**
     * messageIndex only moves forward and never wraps, so rotation stops after the last message
     * stays on screen.
     */
    private int messageIndex = 0;
    private String[] messages;

    private TextSwitcher loadingSwitcher;

    /**
     * Shows messages[messageIndex] and schedules the next step, forming a chain that walks the
     * array once; any exception is caught and printed rather than ending the activity.
     */
    private void showCurrentMessage() {
        try {
            if (loadingSwitcher == null) {
                return;
            }
            loadingSwitcher.setText(messages[messageIndex]);
            scheduleNextMessage();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is an Application and not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
     * start an activity; launch failures are printed and swallowed.
     */
    public static void startSplashActivity(Application application, boolean showDialog, boolean showAdLoading) {
        try {
            Intent intent = new Intent(application.getApplicationContext(), HotSplashPageActivity.class);
            intent.putExtra(SplashState.NEED_SHOW_RUNNING_DIALOG_KEY, showDialog);
            intent.putExtra(SplashState.NEED_SHOW_AD_LOADING_KEY, showAdLoading);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // A layout id above 0 from ShearSignerFootnote_2 overrides the bundled activity_splash
        // layout.
        int layoutId = ShearSignerFootnote_2.FarsiMetricsPresentation;
        if (layoutId > 0) {
            setContentView(layoutId);
        } else {
            setContentView(com.telsavio.handler.HaloDialogDropping_2.SoftSecondsInterlace_2.activity_splash);
        }
        loadingSwitcher = findViewById(com.telsavio.handler.HaloDialogDropping_2.BuddyRatingsForwards_2.tv_sw_loading_info);
        if (loadingSwitcher != null) {
            // The two built-in messages are used when no configured array is set or the configured
            // array is empty. messages stays null if the layout has no switcher, but
            // showCurrentMessage returns before reading it.
            if (ShearSignerFootnote_2.FileTremorEstablish != null && ShearSignerFootnote_2.FileTremorEstablish.length != 0) {
                messages = ShearSignerFootnote_2.FileTremorEstablish;
            } else {
                messages = new String[]{"Detecting server signal", "Detecting server speed"};
            }
            // The factory must be installed before the first setText, because the switcher creates
            // the TextViews it animates between from this factory.
            loadingSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView tv = new TextView(HotSplashPageActivity.this.getApplicationContext());
                    // The text size in dp comes from config when it is above 0 and defaults to 20
                    // otherwise. Text color is applied only when a color resource id above 0 is
                    // configured.
                    if (ShearSignerFootnote_2.HaloDialogDropping > 0) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ShearSignerFootnote_2.HaloDialogDropping);
                    } else {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    }
                    if (ShearSignerFootnote_2.ShearSignerFootnote > 0) {
                        tv.setTextColor(HotSplashPageActivity.this.getResources().getColor(ShearSignerFootnote_2.ShearSignerFootnote));
                    }
                    tv.setGravity(49);
                    return tv;
                }
            });
        }
        showCurrentMessage();
        setupLifecycleObserver();
    }

    /**
     * This empty override ignores back presses, so the splash can be left only through
     * openNextScreen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Both extras default to false when absent. The dialog wins when both are set, and the
     * transition animation is disabled. finish() removes the splash so it does not stay in the
     * back stack.
     */
    private void openNextScreen() {
        boolean showDialog = false;
        boolean showAdLoading = false;
        if (getIntent() != null) {
            showDialog = getIntent().getBooleanExtra(SplashState.NEED_SHOW_RUNNING_DIALOG_KEY, false);
            showAdLoading = getIntent().getBooleanExtra(SplashState.NEED_SHOW_AD_LOADING_KEY, false);
        }
        overridePendingTransition(0, 0);
        if (showDialog) {
            VpnRunningHintDialogActivity.startDialog(getApplication());
        } else if (showAdLoading) {
            OwnerPatternInterpolate_2.NormSharpenAchieved(this, "ad_scenes_hot_splash", null);
        } else {
            OwnerPatternInterpolate_2.LoadWrapperMillimeters(this, "ad_scenes_hot_splash", null);
        }
        finish();
    }

    /**
     * Removing before posting keeps at most one pending poll, so the call from onCreate and the
     * one from the first onResume do not double the tick rate.
     */
    private void restartPolling() {
        com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation().removeCallbacks(pollRunnable);
        com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation().postDelayed(pollRunnable, 1000L);
    }

    private void setupLifecycleObserver() {
        // The observer forwards each lifecycle event to the matching StoreLegibleAccessory_2
        // method and also ties polling to resume, pause and destroy.
        getLifecycle().YearsScalingAdvances(new SoftSecondsInterlace_2() {
            @Override
            public void onStart(OrSharingLocalizations_2 localizations) {
                StoreLegibleAccessory_2.HaloDialogDropping(this, localizations);
            }

            @Override
            public void QuotaOptionDestination(OrSharingLocalizations_2 localizations) {
                StoreLegibleAccessory_2.FarsiMetricsPresentation(this, localizations);
            }

            @Override
            public void onStop(OrSharingLocalizations_2 localizations) {
                StoreLegibleAccessory_2.ShearSignerFootnote(this, localizations);
            }

            @Override
            public void onResume(@NonNull OrSharingLocalizations_2 localizations) {
                StoreLegibleAccessory_2.OwnerPatternInterpolate(this, localizations);
                restartPolling();
            }

            @Override
            public void onPause(@NonNull OrSharingLocalizations_2 localizations) {
                StoreLegibleAccessory_2.YearsScalingAdvances(this, localizations);
                stopPolling();
            }

            @Override
            public void onDestroy(@NonNull OrSharingLocalizations_2 localizations) {
                StoreLegibleAccessory_2.FileTremorEstablish(this, localizations);
                stopPolling();
            }
        });
        restartPolling();
    }

    private void stopPolling() {
        com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation().removeCallbacks(pollRunnable);
    }

    /**
     * Each step increments messageIndex before it shows anything. Example: with two messages,
     * index 0 shows at once, index 1 after 1500 ms, and index 2 ends the chain.
     */
    private void scheduleNextMessage() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageIndex++;
                    if (messages != null) {
                        if (messageIndex >= messages.length) {
                            return;
                        }
                        showCurrentMessage();
                    }
                }
            }, 1500L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
