/*
 * Base for the app's screens. It fixes portrait orientation and hides the soft keyboard when a
 * non-text view is touched. onResume records the activity in ActivityHolder and onPause clears it.
 * onResume and onDestroy both call the onStateRefresh hook for subclasses. Permission results are
 * split into granted and denied lists, and a permanently denied permission brings up a dialog that
 * leads to the app's settings page.
 */
package com.veltania.code.qrscanner.base.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.veltania.code.qrscanner.base.util.ActivityHolder;
import com.veltania.qr.code.scanner.reader.R;
import com.blankj.utilcode.util.PermissionUtils;
import com.bribeza.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends LocalizationActivity {

    private static final String TAG = BaseActivity.class.getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Starting from the decor view, the window root, reaches every view present at onCreate;
        // views added later get no listener.
        setupKeyboardHiding(getWindow().getDecorView());
    }

    protected void setupKeyboardHiding(View view) {
        // hide keyboard when click non-editText view
        if (null == view) {
            return;
        }
        if (!(view instanceof EditText)) {
            // This replaces any touch listener the view already had.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Returning false leaves the touch unconsumed, so clicks and scrolls still
                    // reach the view.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Containers get the listener too, so a touch on empty space in a layout also hides
            // the keyboard.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupKeyboardHiding(innerView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses get the same refresh hook on destroy as on resume.
        onStateRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onStateRefresh();
        // ActivityHolder holds the foreground activity only while it is resumed; onPause sets it
        // back to null.
        ActivityHolder.setActivity(this);
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onStateRefresh() {

    }

    public void onPermissionsReady() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing on pause means ActivityHolder does not keep a reference to a screen that is no
        // longer in front.
        ActivityHolder.setActivity(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Splits the answer into the granted and denied lists for the callbacks below.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // The loop is bounded by both arrays. An interrupted request with empty arrays calls
        // neither callback.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
            else denied.add(permissions[i]);
        }
        // Both callbacks can run for one request, granted first, when the answers are mixed.
        if (!granted.isEmpty()) onPermissionsGranted(requestCode, granted);
        if (!denied.isEmpty()) onPermissionsDenied(requestCode, denied);
    }

    /**
     * The default only logs; subclasses override it to act on the permissions.
     */
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        LogUtil.INSTANCE.d(TAG, list.size() + " permissions granted.");
    }

    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        LogUtil.INSTANCE.d(TAG, list.size() + " permissions denied.");

        AppCompatActivity activity = this;

        // The rationale dialog opens only when a denied permission can no longer be asked for
        // (denied for good); OK leads to the app's system settings page.
        if (isPermanentlyDenied(activity, list)) {
            new AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.rationale_content))
                    .setTitle(getString(R.string.rationale_title))
                    .setPositiveButton(getString(android.R.string.ok),
                            (dialog, which) -> PermissionUtils.launchAppDetailsSettings())
                    .setNegativeButton(getString(android.R.string.cancel), null)
                    .show();
        }
    }

    /**
     * Returns true if any permission in the list has no rationale to show. For example, camera
     * with rationale false and storage with rationale true gives true.
     */
    private static boolean isPermanentlyDenied(AppCompatActivity activity, List<String> list) {
        for (String permission : list) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) return true;
        }
        return false;
    }
}
