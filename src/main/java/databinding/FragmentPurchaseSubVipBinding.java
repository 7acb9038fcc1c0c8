/*
 * Wraps the subscription purchase layout, exposing its back button, two lists, privacy text and
 * top bar as typed fields. inflate builds the view tree and passes its root to bind, which
 * resolves the five children in a fixed order. The first missing one ends the search and its id
 * goes into the thrown message. The binding keeps only these references and adds no behavior to
 * them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.LoopRecyclerView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for fragment_purchase_sub_vip: the plans list, the looping feature strip and the
 * privacy link.
 */
public final class FragmentPurchaseSubVipBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it gets to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LoopRecyclerView loopRecycler;

  @NonNull
  public final YoloTextView privacyPolicyButton;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final RecyclerView vipRecycler;

  /**
   * Private, so bind is the single entry point and every field here is non-null once an instance
   * exists.
   */
  private FragmentPurchaseSubVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LoopRecyclerView loopRecycler,
      @NonNull YoloTextView privacyPolicyButton, @NonNull ConstraintLayout topBar,
      @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loopRecycler = loopRecycler;
    this.privacyPolicyButton = privacyPolicyButton;
    this.topBar = topBar;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseSubVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseSubVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand when asked; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_purchase_sub_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseSubVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loop_recycler;
      // The cast to LoopRecyclerView is checked at runtime, so the layout must declare this id on
      // that class or a subclass, not on a plain RecyclerView.
      LoopRecyclerView loopRecycler = (LoopRecyclerView) ViewBindings.findChildViewById(
          rootView, id);
      if (loopRecycler == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      YoloTextView privacyPolicyButton = (YoloTextView) ViewBindings.findChildViewById(
          rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      // Descendants at any depth are searched, so the order of these lookups follows no nesting
      // and only decides which missing id gets reported first.
      id = R.id.top_bar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vip_recycler;
      RecyclerView vipRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      return new FragmentPurchaseSubVipBinding((ConstraintLayout) rootView, backButton,
          loopRecycler, privacyPolicyButton, topBar, vipRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
