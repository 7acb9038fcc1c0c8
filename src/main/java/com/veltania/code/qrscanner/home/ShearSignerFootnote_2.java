/*
 * Static helpers for the home screen. They build Intents for HomeActivity tagged with a
 * launch-source extra, or take Intents from the caller, and pass them to start helpers. They also
 * map fragment class names to tab positions and check a stored first-time flag through a storage
 * helper. A day count is computed from Calendar midnight rounding and a 24-hour millisecond
 * constant. Nothing is held per instance; each method uses only its arguments and the static
 * constants.
 */
package com.veltania.code.qrscanner.home;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.veltania.code.qrscanner.base.base.BaseActivity;
import com.veltania.code.qrscanner.constants.OwnerPatternInterpolate_2;
import com.veltania.code.qrscanner.discover.DiscoverFragment;
import com.veltania.code.qrscanner.generate.fragment.GenerateHomeFragment;
import com.veltania.code.qrscanner.history.fragment.HistoryHomeFragment;
import com.veltania.code.qrscanner.scan.fragment.ScanFragment;
import com.veltania.code.qrscanner.setting.SettingFragment;
import com.telsavio.handler.handler.YearsScalingAdvances_2;
import com.bribeza.base.util.FarsiMetricsPresentation_2;

import java.util.Calendar;

public class ShearSignerFootnote_2 {
    /**
     * Extra key under which the launch-source codes below are put into HomeActivity intents.
     */
    public static final String FarsiMetricsPresentation = "home_activity_launch_src";
    public static final int FileTremorEstablish = 1001;
    /**
     * Launch-source values: 6003 is set by QuotaOptionDestination(Context), 6004 by
     * BuddyRatingsForwards and 6005 by FlipCascadeDistributing.
     */
    public static final int YearsScalingAdvances = 6003;
    public static final int OwnerPatternInterpolate = 6004;
    public static final int HaloDialogDropping = 6005;

    /**
     * Milliseconds in 24 hours: 24 * 60 * 60 * 1000 = 86,400,000, used as the divisor in
     * daysBetween.
     */
    public static final long QuotaOptionDestination = 24 * 60 * 60 * 1000L;
    private static final int DEFAULT_VALUE = 1;

    public static void ButQueuedCapitalize(BaseActivity activity) {}
    public static void FileTremorEstablish(Context context) {}
    public static void PhotoSlashedTranslates(FragmentManager fm) {}

    public static void FirstBiotinContinuous(FragmentActivity activity) {
        // The intent is read only when activity is non-null, and the returned Intent is not kept.
        if (activity != null) {
            activity.getIntent();
        }
    }

    public static void BayerBalanceDelivered(Context context, String source) {
        YearsScalingAdvances_2.NullRenewedSuppresses(context, source);
    }

    public static void SoftSecondsInterlace(@NonNull Context context, @NonNull Intent intent) {
        // setFlags replaces every flag already on the caller's Intent with NEW_TASK alone, which a
        // start from a non-Activity context needs.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        com.telsavio.telsavio.util.FarsiMetricsPresentation_2.YearsScalingAdvances(context, intent);
    }

    public static void StoreLegibleAccessory(@NonNull Context context, @NonNull Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        com.telsavio.telsavio.util.FarsiMetricsPresentation_2.YearsScalingAdvances(context, intent);
    }

    public static void BuddyRatingsForwards(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        // Puts 6004 under the launch-source key; unlike the two relaunch methods below, it adds no
        // flags.
        intent.putExtra(ShearSignerFootnote_2.FarsiMetricsPresentation, ShearSignerFootnote_2.OwnerPatternInterpolate);
        FarsiMetricsPresentation_2.YearsScalingAdvances(context, intent);
    }

    public static void PoloRefinedCollection(Context context, FragmentManager fm) {
        // Both arguments are only null-checked, and neither is passed to the storage call.
        if (context == null || fm == null) {
            return;
        }
        com.bribeza.cache.storage.StoreLegibleAccessory_2.PhotoSlashedTranslates(OwnerPatternInterpolate_2.FileTremorEstablish, false);
    }

    public static Boolean FarsiMetricsPresentation() {
        // Reads the flag with true as the second argument. On true it writes FALSE under the same
        // key, so later reads see FALSE and this returns true only once.
        boolean value = com.bribeza.cache.storage.StoreLegibleAccessory_2.PhotoSlashedTranslates("sp_key_create_homepage_is_first", true);
        if (value) {
            com.bribeza.cache.storage.StoreLegibleAccessory_2.RangeSlovakChromatic("sp_key_create_homepage_is_first", Boolean.FALSE);
            return true;
        }
        return false;
    }

    private static long startOfNextDay(long timeStamp) {
        // Calendar.getInstance uses the default time zone, so the midnight computed here is local
        // midnight.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        Calendar next = nextDay(cal);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        return next.getTimeInMillis();
    }

    private static Calendar nextDay(Calendar calendar) {
        // Mutates and returns the same Calendar. Under the default lenient mode, Dec 31 plus one
        // day-of-year rolls over to Jan 1 of the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        return calendar;
    }

    // 1 on the same day, otherwise whole days since the midnight after timeStamp, plus 2
    private static int daysBetween(long timeStamp, long now) {
        // A true result from the helper short-circuits the count to 1.
        if (com.telsavio.telsavio.util.QuotaOptionDestination_2.FlipCascadeDistributing(timeStamp, now)) {
            return 1;
        }
        // Example: timeStamp at 10:00 on day 1 and now at 09:00 on day 3 is 33 h past the next
        // midnight; 33 / 24 truncates to 1, so the result is 3.
        return (int)((now - startOfNextDay(timeStamp)) / (QuotaOptionDestination)) + 1 + 1;
    }

    public static void QuotaOptionDestination(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the existing task, so HomeActivity starts as
        // its new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ShearSignerFootnote_2.FarsiMetricsPresentation, ShearSignerFootnote_2.YearsScalingAdvances);
        FarsiMetricsPresentation_2.YearsScalingAdvances(context, intent);
    }

    public static void FlipCascadeDistributing(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        // Same relaunch as QuotaOptionDestination(Context), but with source 6005.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ShearSignerFootnote_2.FarsiMetricsPresentation, ShearSignerFootnote_2.HaloDialogDropping);
        FarsiMetricsPresentation_2.YearsScalingAdvances(context, intent);
    }

    public static int ShearSignerFootnote(String tab) {
        // Matches on simple class names, so a null or unknown tab falls through to 2, the same
        // index as ScanFragment.
        if (DiscoverFragment.class.getSimpleName().equals(tab)) {
            return 0;
        }
        if (GenerateHomeFragment.class.getSimpleName().equals(tab)) {
            return 1;
        }
        if (ScanFragment.class.getSimpleName().equals(tab)) {
            return 2;
        }
        if (HistoryHomeFragment.class.getSimpleName().equals(tab)) {
            return 3;
        }
        if (SettingFragment.class.getSimpleName().equals(tab)) {
            return 4;
        }

        return 2;
    }

}
