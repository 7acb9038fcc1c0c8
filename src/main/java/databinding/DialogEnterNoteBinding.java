/*
 * Gives typed fields for the views of the dialog_enter_note layout, whose root is a
 * ConstraintLayout. inflate inflates that layout and passes the root to bind. bind finds each
 * child by ID in a fixed order and uses the root itself as container. It either builds the binding
 * or throws NullPointerException naming the first ID it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class DialogEnterNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView btCancel;

  @NonNull
  public final YoloTextView btEnterNoteOk;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etEnterNote;

  @NonNull
  public final FrameLayout flEditNote;

  @NonNull
  public final YoloTextView tvEnterNoteTitle;

  private DialogEnterNoteBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView btCancel,
      @NonNull YoloTextView btEnterNoteOk, @NonNull ConstraintLayout container,
      @NonNull EditText etEnterNote, @NonNull FrameLayout flEditNote,
      @NonNull YoloTextView tvEnterNoteTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btEnterNoteOk = btEnterNoteOk;
    this.container = container;
    this.etEnterNote = etEnterNote;
    this.flEditNote = flEditNote;
    this.tvEnterNoteTitle = tvEnterNoteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so root is the layout itself and parent
    // only supplies layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_enter_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterNoteBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way; any null result breaks to the throw below with id still set
    // to that view's ID.
    missingId: {
      id = R.id.bt_cancel;
      YoloTextView btCancel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_enter_note_ok;
      YoloTextView btEnterNoteOk = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btEnterNoteOk == null) {
        break missingId;
      }

      // container needs no lookup because it is the root cast to ConstraintLayout; a root of
      // another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_enter_note;
      EditText etEnterNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEnterNote == null) {
        break missingId;
      }

      id = R.id.fl_edit_note;
      FrameLayout flEditNote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEditNote == null) {
        break missingId;
      }

      id = R.id.tv_enter_note_title;
      YoloTextView tvEnterNoteTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnterNoteTitle == null) {
        break missingId;
      }

      return new DialogEnterNoteBinding((ConstraintLayout) rootView, btCancel, btEnterNoteOk,
          container, etEnterNote, flEditNote, tvEnterNoteTitle);
    }
    // Example: a root lacking fl_edit_note passes the earlier lookups and breaks at the
    // FrameLayout lookup, so the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
