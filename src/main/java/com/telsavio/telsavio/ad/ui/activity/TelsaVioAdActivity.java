/*
 * Shows a full-screen house ad described by a TelsaVioSplashPushBean passed in the launching
 * intent. onCreate calls loadPushBean, inflateAdLayout and bindContent in that order. loadPushBean
 * fills the layout id list and the bean and reports the show. inflateAdLayout reads that list,
 * picks one of three layouts at random and finds its views. bindContent uses the picked index to
 * fill them. Tapping the main image or the action button reports a click with a different type
 * code, marks the ad clicked, opens the target with a referrer carrying an image size code, and
 * finishes; onDestroy stops the sweep animation and reports the close.
 */
package com.telsavio.telsavio.ad.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioAdManager;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;
import com.telsavio.telsavio.init.AdUiConfig;
import com.veltania.qr.code.scanner.reader.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class  TelsaVioAdActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only in loadPushBean; it stays null when the intent carries no usable bean, and
     * onDestroy then reports nothing.
     */
    private TelsaVioSplashPushBean pushBean;

    private ImageView              placeholderImage;
    private ImageView              mainImageView;
    private ImageView              logoView;
    private TextView               titleView;
    private TextView               subtitleView;
    private TextView               rateView;
    private Button                 actionButton;

    private long startTime;

    /**
     * Kept so onDestroy can cancel the endlessly repeating sweep; it stays null if the activity is
     * destroyed before the 500 ms delay runs.
     */
    private ValueAnimator sweepAnimator;

    /**
     * Waits 500 ms so both views have normally been measured; before layout their widths read as
     * 0. The view's x runs from minus half its width to the container width minus half its width,
     * so its centre sweeps from edge to edge. For example, width 40 in a 300 container goes from
     * -20 to 280. Each pass takes 2000 ms and repeats until onDestroy cancels it.
     */
    private void startSweepAnimation(final View animatedView, final View containerView) {
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override public void run() {
                // The posted runnable can outlive the activity, so it does nothing once the
                // activity is destroyed.
                if (isDestroyed()) return;
                final int animatedWidth = animatedView.getMeasuredWidth();
                int       containerWidth = containerView.getMeasuredWidth();

                // The halving is integer division, so an odd width of 41 in a 300 container gives
                // a range of -20 to 280.
                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", -animatedWidth / 2, containerWidth - animatedWidth / 2);
                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holder);
                sweepAnimator = animator;
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animation) {
                        float translationX = (float) animation.getAnimatedValue("translationX");
                        // setX places the view at an absolute x within its parent, so the animated
                        // value is a position, not an offset from the layout position.
                        animatedView.setX(translationX);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationStart(Animator a) {
                        // The view is made visible only when the sweep starts, whatever visibility
                        // the layout gave it.
                        animatedView.setVisibility(View.VISIBLE);
                    }
                });
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(2000L);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setTarget(animatedView);
                animator.start();
            }
        }, 500L);
    }

    private void loadPushBean() {
        if (getIntent() == null) {
            finish();
            return;
        }

        // layoutIds is built before the bean is checked; inflateAdLayout picks from this list.
        initLayoutIds();

        pushBean  = (TelsaVioSplashPushBean) getIntent().getSerializableExtra(com.telsavio.telsavio.ad.platform.PlatformConstants.KEY_PUSH_BEAN);

        if (pushBean == null || pushBean.getTelsaVioPushBean() == null) {
            finish();
            return;
        }

        // The show is recorded under a key made from the platform id and the campaign id before
        // any view is inflated or image is loaded.
        TelsaVioAdManager.getInstance().markShown(
                TelsaVioAdManager.getInstance().getKey(pushBean.getPlatformId(), pushBean.getTelsaVioPushBean().getCid())
        );

        adTracker = TelsaVioAdManager.getInstance().getShowListener();
        if (adTracker != null) {
            adTracker.onAdShowed(pushBean.getAdCacheId(), pushBean.getPlatformType(), pushBean.getTelsaVioPushBean().getCid());
        }

    }

    /**
     * Indexes 0 to 2 of layoutIds correspond to the cases in bindContent's switch.
     */
    private List<Integer> layoutIds;
    private int selectedLayoutIndex;
    private AdShowListener adTracker;
    
    /**
     * Either "m" or "h", set in bindContent and sent in the click referrer as size={m} or
     * size={h}.
     */
    private String sizeCode;

    private void bindContent() {
        
        if (pushBean == null || pushBean.getTelsaVioPushBean() == null) {
            finish();
            return;
        }
        String url = "";
        int margin = 0;
        // Layout 0 uses the mid image with a 16dp margin, layout 1 the full image with 11dp and
        // code "h", and layout 2 the mid image with 11dp. The index always comes from nextInt(3),
        // so one of these cases always matches.
        switch (selectedLayoutIndex) {
            case 0 :
                url    = pushBean.getTelsaVioPushBean().getMidImgUrl();
                margin = (int)getResources().getDimension(R.dimen.dimen_16dp);
                sizeCode = "m";
                break;
            case 1 :
                margin = (int)getResources().getDimension(R.dimen.dimen_11dp);
                url    = pushBean.getTelsaVioPushBean().getImgUrl();
                sizeCode = "h";
                break;
            case 2 :
                margin = (int)getResources().getDimension(R.dimen.dimen_11dp);
                url    = pushBean.getTelsaVioPushBean().getMidImgUrl();
                sizeCode = "m";
                break;
        }
        
        // The margin is reused as the logo's corner radius; Glide's RoundedCorners requires a
        // radius above zero, so it is kept at least 1 pixel.
        Glide.with(this).load(pushBean.getTelsaVioPushBean().getLogoUrl()).transform(new RoundedCorners(Math.max(margin, 1))).into(logoView);
        
        // On success the separate placeholder image is hidden and the main image shown; on failure
        // both stay as they were. Returning false lets Glide still deliver the result to the
        // target.
        Glide.with(this).load(url).placeholder(R.drawable.app_push_default).listener(new RequestListener<Drawable>() {
            @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                placeholderImage.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
                return false;
            }

            @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(mainImageView);
        
        titleView.setText(pushBean.getTelsaVioPushBean().getPushTitle());
        
        subtitleView.setText(pushBean.getTelsaVioPushBean().getPushDesc());

        actionButton.setText(pushBean.getTelsaVioPushBean().getBtnDesc());

        rateView.setText(pushBean.getTelsaVioPushBean().getAppRate());
    }

    private void inflateAdLayout() {

        // The random index from 0 to 2 is stored so bindContent can choose the matching image and
        // margin.
        selectedLayoutIndex = new Random().nextInt(layoutIds.size());
        // Inflating with a null parent drops the root's XML layout params, so addView gives the
        // view the container's default params.
        View layoutView = LayoutInflater.from(getApplicationContext()).inflate(layoutIds.get(selectedLayoutIndex), null);

        ViewGroup layoutViewContainer = findViewById(R.id.fl_full_ad_container);
        layoutViewContainer.removeAllViews();
        layoutViewContainer.addView(layoutView);

        placeholderImage = layoutView.findViewById(R.id.app_push_placeholder_img);
        mainImageView    = layoutView.findViewById(R.id.app_push_main_img);
        logoView         = layoutView.findViewById(R.id.app_push_logo);
        titleView        = layoutView.findViewById(R.id.app_push_title);
        subtitleView     = layoutView.findViewById(R.id.app_push_subtitle);

        View lightView   = layoutView.findViewById(R.id.encourage_light);
        actionButton     = layoutView.findViewById(R.id.app_push_action_btn);
        rateView         = layoutView.findViewById(R.id.tv_app_rate);

        if (pushBean == null) finish();

        mainImageView.setOnClickListener(this);

        actionButton.setOnClickListener(this);

        layoutView.findViewById(R.id.app_push_close_btn).setOnClickListener(this);

        // The light strip sweeps across its own parent, whose measured width sets the end of the
        // range.
        startSweepAnimation(lightView, (View) lightView.getParent());

        applyButtonBackground();
    }

    private void applyButtonBackground() {
        // A value of -1 means no override, so the layout's own button background is kept.
        if (AdUiConfig.actionButtonBackground != -1) {
            actionButton.setBackgroundResource(AdUiConfig.actionButtonBackground);
        }
    }

    private void initLayoutIds() {
        layoutIds = new ArrayList<>();
        layoutIds.add(0, R.layout.telsavio_full_view_1);
        layoutIds.add(1, R.layout.telsavio_full_view_2);
        layoutIds.add(2, R.layout.telsavio_full_view_3);
    }

    /**
     * Image taps report click type 1 and button taps type 2. Any exception during reporting or
     * opening is ignored, so the activity finishes either way.
     */
    @Override public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.app_push_main_img) {
            try {
                if (adTracker != null) {
                    adTracker.onAdClicked(pushBean.getAdCacheId(), pushBean.getPlatformType(), pushBean.getTelsaVioPushBean().getCid(), 1);
                }

                TelsaVioAdManager.getInstance().markClicked(
                        TelsaVioAdManager.getInstance().getKey(pushBean.getPlatformId(), pushBean.getTelsaVioPushBean().getCid())
                );

                // Both click paths send the same "_interstitial_img" referrer tag; only the size
                // code set by the chosen layout differs.
                TelsaVioAdManager.openApp(
                        this,
                        pushBean.getTelsaVioPushBean(),
                        TelsaVioAdManager.buildReferrer(
                                "_interstitial_img",
                                pushBean.getTelsaVioPushBean().cid,
                                "size={" + sizeCode + "}"
                        )
                );
            } catch (Exception ignored) {

            }

            finish();
        } else if (vId == R.id.app_push_action_btn) {
            try {
                if (adTracker != null) {
                    adTracker.onAdClicked(pushBean.getAdCacheId(), pushBean.getPlatformType(), pushBean.getTelsaVioPushBean().getCid(), 2);
                }

                TelsaVioAdManager.getInstance().markClicked(
                        TelsaVioAdManager.getInstance().getKey(pushBean.getPlatformId(), pushBean.getTelsaVioPushBean().getCid())
                );

                TelsaVioAdManager.openApp(
                        this,
                        pushBean.getTelsaVioPushBean(),
                        TelsaVioAdManager.buildReferrer(
                                "_interstitial_img",
                                pushBean.getTelsaVioPushBean().cid,
                                "size={" + sizeCode + "}"
                        )
                );
            } catch (Exception ignored) {

            }

            finish();
        } else if (vId == R.id.app_push_close_btn) {
            // The close button only finishes; the close itself is reported from onDestroy.
            finish();
        }
    }

    /**
     * Order matters: inflateAdLayout needs layoutIds from loadPushBean, and bindContent needs the
     * views and index chosen by inflateAdLayout.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telsavio_ad_activity);

        loadPushBean();

        inflateAdLayout();

        bindContent();

        startTime = System.currentTimeMillis();

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite repeat; a sweep still waiting on its delay is skipped by
        // the isDestroyed check instead.
        if (sweepAnimator != null) sweepAnimator.cancel();
        
        // Without a bean no show was reported either, so no close is reported.
        if (pushBean == null) return;

        if (adTracker != null) {
            adTracker.onAdClosed(pushBean.getAdCacheId(), pushBean.getPlatformType(), pushBean.getTelsaVioPushBean().getCid());
        }

    }

}
