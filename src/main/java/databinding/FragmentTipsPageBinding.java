/*
 * Binds the tips page layout, whose root is a LinearLayout, to two text views, a card and a
 * ViewPager2. inflate builds the layout unattached, optionally adds it to the parent and calls
 * bind. bind checks count, curr, next and viewPager in that order and throws a
 * NullPointerException naming the first one it cannot find; only when all four exist does it build
 * the holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentTipsPageBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView count;

  @NonNull
  public final YoloTextView curr;

  @NonNull
  public final CardView next;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTipsPageBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView count,
      @NonNull YoloTextView curr, @NonNull CardView next, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.count = count;
    this.curr = curr;
    this.next = next;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipsPageBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // attachToParent is never handed to the inflater; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tips_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id tracks the current lookup so that the code after this block can name the missing view;
    // success returns from inside.
    missingId: {
      id = R.id.count;
      YoloTextView count = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.curr;
      YoloTextView curr = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (curr == null) {
        break missingId;
      }

      id = R.id.next;
      // A view with this ID that is not a CardView throws ClassCastException rather than the
      // missing-view error.
      CardView next = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Checked last, so if curr and viewPager are both absent the message names curr.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentTipsPageBinding((LinearLayout) rootView, count, curr, next, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
