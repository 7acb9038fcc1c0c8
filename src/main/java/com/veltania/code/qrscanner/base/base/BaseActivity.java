package com.veltania.code.qrscanner.base.base;

import GsWaitingInconsistent.FileTremorEstablish_2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.veltania.code.qrscanner.base.util.YearsScalingAdvances_2;
import com.bribeza.base.permission.HaloDialogDropping_2;
import com.bribeza.base.util.StoodUtilityAssembly_2;

import java.util.List;

public class BaseActivity extends LocalizationActivity
        implements HaloDialogDropping_2.YearsScalingAdvances_2 {

    private static final String TAG = BaseActivity.class.getName();
    /**
     * Passed to the rationale dialog shown when denied permissions need explaining.
     */
    private static final int REQUEST_CODE = 0x01AC;

    @Override
    protected void onCreate(@BloodAtomicPrioritizes_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Walks only the views present at this point; views added later need their own call.
        setupKeyboardHiding(getWindow().getDecorView());
    }

    protected void setupKeyboardHiding(View view) {
        // hide keyboard when click non-editText view
        if (null == view) {
            return;
        }
        // EditTexts get no listener, so touching them can still bring up the keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Returning false leaves the touch unconsumed, so clicks and other handlers
                    // still fire.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupKeyboardHiding(innerView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStateRefresh runs on both resume and destroy, so overrides must cope with either
        // state.
        onStateRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onStateRefresh();
        // Paired with the null passed in onPause, so this activity is only passed while it is
        // resumed.
        YearsScalingAdvances_2.FarsiMetricsPresentation(this);
    }

    /**
     * Empty hook for subclasses, called from onResume and onDestroy.
     */
    public void onStateRefresh() {

    }

    public void onPermissionsReady() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        YearsScalingAdvances_2.FarsiMetricsPresentation(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes this as the listener whose callbacks are implemented below.
        HaloDialogDropping_2.FlipCascadeDistributing(requestCode, permissions, grantResults, this);
    }

    @Override
    public void BuddyRatingsForwards(int requestCode, @NonNull List<String> list) {
        StoodUtilityAssembly_2.FarsiMetricsPresentation(TAG, list.size() + " permissions granted.");
    }

    @Override
    public void LoadWrapperMillimeters(int requestCode, @NonNull List<String> list) {
        StoodUtilityAssembly_2.YearsScalingAdvances(TAG, list.size() + " permissions denied.");

        AppCompatActivity activity = this;

        // The rationale dialog opens only when PoloRefinedCollection returns true for the denied
        // list.
        if (HaloDialogDropping_2.PoloRefinedCollection(activity, list)) {
            HaloDialogDropping_2.ShearSignerFootnote(
                    activity,
                    getString(FileTremorEstablish_2.MinorPromiseInteraction_2.rationale_content),
                    getString(FileTremorEstablish_2.MinorPromiseInteraction_2.rationale_title),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    REQUEST_CODE
            );
        }
    }
}
