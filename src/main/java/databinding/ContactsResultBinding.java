/*
 * Gives typed access to the single list view of the contacts result layout. inflate builds the
 * layout and passes its root to bind, which finds the list by id and wraps it together with the
 * root; if the list is missing, bind throws a NullPointerException naming the id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.qr.code.scanner.reader.R;

public final class ContactsResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContactsResult;

  private ContactsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContactsResult) {
    this.rootView = rootView;
    this.rvContactsResult = rvContactsResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so attaching happens only
    // below when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsResultBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_contacts_result;
      RecyclerView rvContactsResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContactsResult == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ContactsResultBinding((ConstraintLayout) rootView, rvContactsResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of rv_contacts_result, the only id checked here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
