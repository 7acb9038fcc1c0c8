/*
 * Ties the popup_result_get_more layout to typed references for eighteen required children under a
 * ConstraintLayout root: six ImageViews, six YoloTextViews and six TextViews. The inflate
 * overloads create the tree and defer to bind. bind resolves every child by id in declaration
 * order and throws on the first one absent. Otherwise it builds a holder of final references that
 * callers read directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class PopupResultGetMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Six ImageView fields come first, then six YoloTextViews with a space prefix, then six
   * TextViews; bind and the constructor keep this same order.
   */
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final YoloTextView spaceCollect;

  @NonNull
  public final YoloTextView spaceCopy;

  @NonNull
  public final YoloTextView spaceFaq;

  @NonNull
  public final YoloTextView spaceNote;

  @NonNull
  public final YoloTextView spaceSave;

  @NonNull
  public final YoloTextView spaceShare;

  @NonNull
  public final TextView txtCollect;

  @NonNull
  public final TextView txtCopy;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtFaq;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtShare;

  /**
   * Parameter order must match the argument list in bind exactly; with six parameters of each
   * type, a swap inside a group compiles but attaches views to the wrong fields.
   */
  private PopupResultGetMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivCopy, @NonNull ImageView ivEdit,
      @NonNull ImageView ivFaq, @NonNull ImageView ivSave, @NonNull ImageView ivShare,
      @NonNull YoloTextView spaceCollect, @NonNull YoloTextView spaceCopy,
      @NonNull YoloTextView spaceFaq, @NonNull YoloTextView spaceNote,
      @NonNull YoloTextView spaceSave, @NonNull YoloTextView spaceShare,
      @NonNull TextView txtCollect, @NonNull TextView txtCopy, @NonNull TextView txtEdit,
      @NonNull TextView txtFaq, @NonNull TextView txtSave, @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.ivFaq = ivFaq;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.spaceCollect = spaceCollect;
    this.spaceCopy = spaceCopy;
    this.spaceFaq = spaceFaq;
    this.spaceNote = spaceNote;
    this.spaceSave = spaceSave;
    this.spaceShare = spaceShare;
    this.txtCollect = txtCollect;
    this.txtCopy = txtCopy;
    this.txtEdit = txtEdit;
    this.txtFaq = txtFaq;
    this.txtSave = txtSave;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupResultGetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupResultGetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the popup root, not parent;
    // attaching is done separately so bind always sees the layout root.
    View root = inflater.inflate(R.layout.popup_result_get_more, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupResultGetMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path with id still set.
    missingId: {
      // Worked case: if iv_copy and txt_save are both absent, the search passes iv_collect, stops
      // at iv_copy and reports only that name; txt_save is never checked.
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // A child with this id that is not a YoloTextView fails the generic assignment with
      // ClassCastException, not with the missing-view message.
      id = R.id.space_collect;
      YoloTextView spaceCollect = ViewBindings.findChildViewById(rootView, id);
      if (spaceCollect == null) {
        break missingId;
      }

      id = R.id.space_copy;
      YoloTextView spaceCopy = ViewBindings.findChildViewById(rootView, id);
      if (spaceCopy == null) {
        break missingId;
      }

      id = R.id.space_faq;
      YoloTextView spaceFaq = ViewBindings.findChildViewById(rootView, id);
      if (spaceFaq == null) {
        break missingId;
      }

      id = R.id.space_note;
      YoloTextView spaceNote = ViewBindings.findChildViewById(rootView, id);
      if (spaceNote == null) {
        break missingId;
      }

      id = R.id.space_save;
      YoloTextView spaceSave = ViewBindings.findChildViewById(rootView, id);
      if (spaceSave == null) {
        break missingId;
      }

      id = R.id.space_share;
      YoloTextView spaceShare = ViewBindings.findChildViewById(rootView, id);
      if (spaceShare == null) {
        break missingId;
      }

      id = R.id.txt_collect;
      TextView txtCollect = ViewBindings.findChildViewById(rootView, id);
      if (txtCollect == null) {
        break missingId;
      }

      id = R.id.txt_copy;
      TextView txtCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtCopy == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txt_faq;
      TextView txtFaq = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq == null) {
        break missingId;
      }

      id = R.id.txt_save;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new PopupResultGetMoreBinding((ConstraintLayout) rootView, ivCollect, ivCopy, ivEdit,
          ivFaq, ivSave, ivShare, spaceCollect, spaceCopy, spaceFaq, spaceNote, spaceSave,
          spaceShare, txtCollect, txtCopy, txtEdit, txtFaq, txtSave, txtShare);
    }
    // getResourceName turns the numeric id into its full resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
