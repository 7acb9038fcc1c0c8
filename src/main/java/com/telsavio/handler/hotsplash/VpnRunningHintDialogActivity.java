/*
 * Shows a full-screen hint whose message and button text depend on the boolean from
 * com.telsavio.handler.OwnerPatternInterpolate_2.FileTremorEstablish(). Both message strings are
 * formatted with the app name string. startDialog launches it from the Application as a new task,
 * and HotSplashPageActivity does this when its show-dialog extra is true. The button calls an
 * OwnerPatternInterpolate_2 method with an empty scene string and then finishes. The empty
 * onBackPressed ignores back presses, so that button is the only way out.
 */
package com.telsavio.handler.hotsplash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsavio.handler.HaloDialogDropping_2;
import com.telsavio.handler.ShearSignerFootnote_2;
import com.telsavio.handler.handler.OwnerPatternInterpolate_2;

public class VpnRunningHintDialogActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A layout id above 0 from ShearSignerFootnote_2 replaces the bundled
        // dialog_vpn_running_hint layout, in the same way as the splash activity.
        int layoutId = ShearSignerFootnote_2.YearsScalingAdvances;
        if (layoutId > 0) {
            setContentView(layoutId);
        } else {
            setContentView(HaloDialogDropping_2.SoftSecondsInterlace_2.dialog_vpn_running_hint);
        }
        setupViews();
    }

    private void setupViews() {
        // Both views are used without null checks, so any replacement layout must contain these
        // two ids or setupViews throws.
        TextView dialogMsg = findViewById(HaloDialogDropping_2.BuddyRatingsForwards_2.dialog_vpn_running_status_start_msg);
        TextView dialogBtn = findViewById(HaloDialogDropping_2.BuddyRatingsForwards_2.dialog_vpn_running_status_start_btn);
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OwnerPatternInterpolate_2.NodesActiveUnrecognized(VpnRunningHintDialogActivity.this, "", null);
                finish();
            }
        });
        boolean vpnConnected = com.telsavio.handler.OwnerPatternInterpolate_2.FileTremorEstablish();
        if (vpnConnected) {
            // The resource string must hold a format placeholder for the app name; without one,
            // String.format returns the text unchanged.
            dialogMsg.setText(String.format(this.getResources().getString(HaloDialogDropping_2.PhotoSlashedTranslates_2.dialog_switch_msg_connected), getResources().getString(HaloDialogDropping_2.PhotoSlashedTranslates_2.app_name_str)));
            dialogBtn.setText(HaloDialogDropping_2.PhotoSlashedTranslates_2.dialog_switch_btn_connected);
        } else {
            dialogMsg.setText(String.format(this.getResources().getString(HaloDialogDropping_2.PhotoSlashedTranslates_2.dialog_switch_msg_stopped), getResources().getString(HaloDialogDropping_2.PhotoSlashedTranslates_2.app_name_str)));
            dialogBtn.setText(HaloDialogDropping_2.PhotoSlashedTranslates_2.dialog_switch_btn_stopped);
        }
    }

    /**
     * The caller passes an Application, so FLAG_ACTIVITY_NEW_TASK is needed to start the activity;
     * any launch exception is printed and swallowed.
     */
    public static void startDialog(Application application) {
        try {
            Intent intent = new Intent(application.getApplicationContext(), VpnRunningHintDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
    }
}
