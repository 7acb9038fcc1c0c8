package com.telsavio.telsavio.ad.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.QuotaOptionDestination_2;
import com.bumptech.glide.request.target.PoloRefinedCollection_2;
import com.telsavio.telsavio.FileTremorEstablish_2;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;
import com.telsavio.telsavio.util.FlipCascadeDistributing_2;
import com.telsavio.telsavio.util.ShearSignerFootnote_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class  TelsaVioAdActivity extends AppCompatActivity implements View.OnClickListener {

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
     * Waits 500 ms so both views have normally been measured; before layout their widths read as
     * 0. The view's x runs from minus half its width to the container width minus half its width,
     * so its centre sweeps from edge to edge. For example, width 40 in a 300 container goes from
     * -20 to 280. Each pass takes 2000 ms and repeats without end.
     */
    private void startSweepAnimation(final View animatedView, final View containerView) {
        ShearSignerFootnote_2.FarsiMetricsPresentation().postDelayed(new Runnable() {
            @Override public void run() {
                final int animatedWidth = animatedView.getMeasuredWidth();
                int       containerWidth = containerView.getMeasuredWidth();

                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", -animatedWidth / 2, containerWidth - animatedWidth / 2);
                ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holder);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animation) {
                        float translationX = (float) animation.getAnimatedValue("translationX");
                        animatedView.setX(translationX);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationStart(Animator a) {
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

    /**
     * finish() does not stop onCreate, which goes on to call inflateAdLayout. That is why
     * layoutIds is filled before the bean checks that may finish the activity.
     */
    private void loadPushBean() {
        if (getIntent() == null) {
            finish();
            return;
        }

        initLayoutIds();

        pushBean  = (TelsaVioSplashPushBean) getIntent().getSerializableExtra(com.telsavio.telsavio.ad.platform.telsavio.YearsScalingAdvances_2.FirstBiotinContinuous);

        if (pushBean == null || pushBean.getTelsaVioPushBean() == null) {
            finish();
            return;
        }

        // The key from platform id and cid is built the same way here and in onClick.
        com.telsavio.telsavio.ad.platform.telsavio.ShearSignerFootnote_2.YearsScalingAdvances().IosRespondLyricist(
                com.telsavio.telsavio.ad.platform.telsavio.ShearSignerFootnote_2.YearsScalingAdvances().StoreLegibleAccessory(pushBean.getPlatformId(), pushBean.getTelsaVioPushBean().getCid())
        );

        // The show is reported only after the bean and its inner push bean are known to be
        // present.
        adTracker = com.telsavio.telsavio.ad.platform.telsavio.ShearSignerFootnote_2.YearsScalingAdvances().FileTremorEstablish();
        if (adTracker != null) {
            adTracker.QuotaOptionDestination(pushBean.getAdCacheId(), pushBean.getPlatformType(), pushBean.getTelsaVioPushBean().getCid());
        }

    }

    private List<Integer> layoutIds;
    private int selectedLayoutIndex;
    private RevTargetEntitled.YearsScalingAdvances_2 adTracker;
    
    private String sizeCode;

    private void bindContent() {
        
        if (pushBean == null || pushBean.getTelsaVioPushBean() == null) {
            finish();
            return;
        }
        String url = "";
        int margin = 0;
        // The cases must match the order in initLayoutIds. Index 1 uses the full image and size
        // code "h"; 0 and 2 use the mid image and "m", with 0 getting the wider 16dp margin. An
        // index without a case leaves url empty, margin 0 and sizeCode null.
        switch (selectedLayoutIndex) {
            case 0 :
                url    = pushBean.getTelsaVioPushBean().getMidImgUrl();
                margin = (int)getResources().getDimension(FileTremorEstablish_2.ShearSignerFootnote_2.dimen_16dp);
                sizeCode = "m";
                break;
            case 1 :
                margin = (int)getResources().getDimension(FileTremorEstablish_2.ShearSignerFootnote_2.dimen_11dp);
                url    = pushBean.getTelsaVioPushBean().getImgUrl();
                sizeCode = "h";
                break;
            case 2 :
                margin = (int)getResources().getDimension(FileTremorEstablish_2.ShearSignerFootnote_2.dimen_11dp);
                url    = pushBean.getTelsaVioPushBean().getMidImgUrl();
                sizeCode = "m";
                break;
        }
        
        FlipCascadeDistributing_2.AirBarrierResponder(this, logoView, pushBean.getTelsaVioPushBean().getLogoUrl(), margin);
        
        FlipCascadeDistributing_2.PostOwningTransparency(this, mainImageView, url, FileTremorEstablish_2.ButQueuedCapitalize_2.app_push_default, new QuotaOptionDestination_2() {
            @Override public boolean OwnerPatternInterpolate(Object model, Object target, PoloRefinedCollection_2 resource, DataSource dataSource, boolean isFirstResource) {
                // Runs on a successful load. On failure the placeholder stays visible and the main
                // image is not made visible here.
                placeholderImage.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
                return false;
            }

            @Override public boolean YearsScalingAdvances(@BloodAtomicPrioritizes_2 GlideException e, Object model, PoloRefinedCollection_2 target, boolean isFirstResource) {
                return false;
            }
        });
        
        titleView.setText(pushBean.getTelsaVioPushBean().getPushTitle());
        
        subtitleView.setText(pushBean.getTelsaVioPushBean().getPushDesc());

        actionButton.setText(pushBean.getTelsaVioPushBean().getBtnDesc());

        rateView.setText(pushBean.getTelsaVioPushBean().getAppRate());
    }

    private void inflateAdLayout() {

        // nextInt(size) keeps the index within layoutIds, each layout equally likely.
        selectedLayoutIndex = new Random().nextInt(layoutIds.size());
        // With a null parent the root's own layout attributes are not applied; addView then gives
        // it default parameters.
        View layoutView = LayoutInflater.from(getApplicationContext()).inflate(layoutIds.get(selectedLayoutIndex), null);

        ViewGroup layoutViewContainer = findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.fl_full_ad_container);
        layoutViewContainer.removeAllViews();
        layoutViewContainer.addView(layoutView);

        placeholderImage = layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_placeholder_img);
        mainImageView    = layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_main_img);
        logoView         = layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_logo);
        titleView        = layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_title);
        subtitleView     = layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_subtitle);

        View lightView   = layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.encourage_light);
        actionButton     = layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_action_btn);
        rateView         = layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.tv_app_rate);

        // finish() does not return from this method, so listeners are still wired; bindContent
        // checks the bean again.
        if (pushBean == null) finish();

        mainImageView.setOnClickListener(this);

        actionButton.setOnClickListener(this);

        layoutView.findViewById(FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_close_btn).setOnClickListener(this);

        startSweepAnimation(lightView, (View) lightView.getParent());

        applyButtonBackground();
    }

    private void applyButtonBackground() {
        // -1 means no custom background is set, leaving the layout's own.
        if (com.telsavio.telsavio.init.OwnerPatternInterpolate_2.FileTremorEstablish() != -1) {
            actionButton.setBackgroundResource(com.telsavio.telsavio.init.OwnerPatternInterpolate_2.FileTremorEstablish());
        }
    }

    private void initLayoutIds() {
        layoutIds = new ArrayList<>();
        layoutIds.add(0, FileTremorEstablish_2.SoftSecondsInterlace_2.telsavio_full_view_1);
        layoutIds.add(1, FileTremorEstablish_2.SoftSecondsInterlace_2.telsavio_full_view_2);
        layoutIds.add(2, FileTremorEstablish_2.SoftSecondsInterlace_2.telsavio_full_view_3);
    }

    /**
     * The image and the button report a click with 1 and 2 respectively, then run the same open
     * step with the chosen size code. Any exception is ignored so the activity finishes on either
     * click.
     */
    @Override public void onClick(View v) {
        int vId = v.getId();
        if (vId == FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_main_img) {
            try {
                if (adTracker != null) {
                    adTracker.HaloDialogDropping(pushBean.getAdCacheId(), pushBean.getPlatformType(), pushBean.getTelsaVioPushBean().getCid(), 1);
                }

                com.telsavio.telsavio.ad.platform.telsavio.ShearSignerFootnote_2.YearsScalingAdvances().PhotoSlashedTranslates(
                        com.telsavio.telsavio.ad.platform.telsavio.ShearSignerFootnote_2.YearsScalingAdvances().StoreLegibleAccessory(pushBean.getPlatformId(), pushBean.getTelsaVioPushBean().getCid())
                );

                com.telsavio.telsavio.ad.platform.telsavio.OwnerPatternInterpolate_2.BuddyRatingsForwards(
                        this,
                        pushBean.getTelsaVioPushBean(),
                        com.telsavio.telsavio.ad.platform.telsavio.OwnerPatternInterpolate_2.FarsiMetricsPresentation(
                                "_interstitial_img",
                                pushBean.getTelsaVioPushBean().cid,
                                "size={" + sizeCode + "}"
                        )
                );
            } catch (Exception ignored) {

            }

            finish();
        } else if (vId == FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_action_btn) {
            try {
                if (adTracker != null) {
                    adTracker.HaloDialogDropping(pushBean.getAdCacheId(), pushBean.getPlatformType(), pushBean.getTelsaVioPushBean().getCid(), 2);
                }

                com.telsavio.telsavio.ad.platform.telsavio.ShearSignerFootnote_2.YearsScalingAdvances().PhotoSlashedTranslates(
                        com.telsavio.telsavio.ad.platform.telsavio.ShearSignerFootnote_2.YearsScalingAdvances().StoreLegibleAccessory(pushBean.getPlatformId(), pushBean.getTelsaVioPushBean().getCid())
                );

                com.telsavio.telsavio.ad.platform.telsavio.OwnerPatternInterpolate_2.BuddyRatingsForwards(
                        this,
                        pushBean.getTelsaVioPushBean(),
                        com.telsavio.telsavio.ad.platform.telsavio.OwnerPatternInterpolate_2.FarsiMetricsPresentation(
                                "_interstitial_img",
                                pushBean.getTelsaVioPushBean().cid,
                                "size={" + sizeCode + "}"
                        )
                );
            } catch (Exception ignored) {

            }

            finish();
        } else if (vId == FileTremorEstablish_2.BuddyRatingsForwards_2.app_push_close_btn) {
            finish();
        }
    }

    /**
     * Order matters: the content view supplies the container used by inflateAdLayout, loadPushBean
     * fills layoutIds, and bindContent needs the views found during inflation.
     */
    @Override protected void onCreate(@BloodAtomicPrioritizes_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FileTremorEstablish_2.SoftSecondsInterlace_2.telsavio_ad_activity);

        loadPushBean();

        inflateAdLayout();

        bindContent();

        startTime = System.currentTimeMillis();

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        
        // Without a bean nothing was reported on show, so no close is reported either.
        if (pushBean == null) return;

        if (adTracker != null) {
            adTracker.ShearSignerFootnote(pushBean.getAdCacheId(), pushBean.getPlatformType(), pushBean.getTelsaVioPushBean().getCid() + selectedLayoutIndex);
        }

    }

}
