/*
 * Base activity that tints the status bar from AdUiConfig on Android 5.0 and later, forwards pause
 * and resume to one shared listener, and owns at most one progress dialog. Callers show the dialog
 * with showProgressDialog and clear it with dismissProgressDialog, and isProgressDialogShowing
 * reads the same field.
 */
package com.telsavio.telsavio.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telsavio.telsavio.init.AdUiConfig;

public class BaseActivity extends AppCompatActivity {

    /**
     * Read once when the class is initialised, so later changes to AdUiConfig.pauseResumeListener
     * do not reach activities; null turns forwarding off.
     */
    private static PauseResumeListener pauseResumeListener = AdUiConfig.pauseResumeListener;

    private ProgressDialog progressDialog = null;

    public ProgressDialog showProgressDialog(String message, boolean cancelable) {
        // A finishing activity gets no dialog, and the caller receives null.
        if (this.isFinishing())
            return null;
        // Cancels the previous dialog so the field holds only the newest one.
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
        this.progressDialog = ProgressDialog.show(this, null, message, true, cancelable);
        return this.progressDialog;
    }

    public boolean isProgressDialogShowing() {
        return this.progressDialog == null ? false : this.progressDialog.isShowing();
    }

    public void dismissProgressDialog() {
        if (this.progressDialog == null)
            return;
        if (this.progressDialog.isShowing()) {
            // Exceptions from cancel are ignored, and the field is cleared either way.
            try {
                this.progressDialog.cancel();
            } catch (Exception e) {
            }
        }
        this.progressDialog = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 5.0及以上修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(
                    getResources().getColor(AdUiConfig.statusBarColor));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pauseResumeListener != null) pauseResumeListener.onPause();
    }

    @Override
    protected void onResume() {
        // The listener is told before super.onResume, whereas onPause tells it after
        // super.onPause.
        if (pauseResumeListener != null) pauseResumeListener.onResume();
        super.onResume();
    }

    public interface PauseResumeListener {
        void onPause();

        void onResume();
    }
}
