/*
 * Inflates or wraps the export-result layout and hands out typed references to its views, so
 * callers skip repeated id lookups. Both inflate overloads end in bind. bind resolves each of the
 * eleven required child ids in turn and builds the binding only after every one is found. The
 * first missing view aborts with an exception that names its id. All fields are final and assigned
 * once in the private constructor, so the references stay fixed for the life of the binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

/**
 * @noinspection all
 */
public final class ActivityResultExportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final ConstraintLayout clExportContent;

  @NonNull
  public final ImageView ivCsvIcon;

  @NonNull
  public final ImageView ivTxtIcon;

  @NonNull
  public final YoloTextView space;

  @NonNull
  public final YoloTextView spaceCsv;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final View spaceLineTop;

  @NonNull
  public final YoloTextView spaceTxt;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final YoloTextView tvExport;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ActivityResultExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull ConstraintLayout clExportContent,
      @NonNull ImageView ivCsvIcon, @NonNull ImageView ivTxtIcon, @NonNull YoloTextView space,
      @NonNull YoloTextView spaceCsv, @NonNull View spaceLine, @NonNull View spaceLineTop,
      @NonNull YoloTextView spaceTxt, @NonNull YoloTextView title, @NonNull YoloTextView tvExport) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.clExportContent = clExportContent;
    this.ivCsvIcon = ivCsvIcon;
    this.ivTxtIcon = ivTxtIcon;
    this.space = space;
    this.spaceCsv = spaceCsv;
    this.spaceLine = spaceLine;
    this.spaceLineTop = spaceLineTop;
    this.spaceTxt = spaceTxt;
    this.title = title;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not applied against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultExportBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent supply layout params while
    // attachment stays under attachToParent; passing true would make the inflater return the
    // parent instead of the layout root.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_result_export, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultExportBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the code after the labeled block can report
    // which view was absent.
    int id;
    // Each failed lookup breaks out of this block, so the lines after it run only when a view is
    // missing. Lookups run in field order, so if both iv_csv_icon and tv_export were absent, the
    // error names iv_csv_icon.
    missingId: {
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_export_content;
      ConstraintLayout clExportContent = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.cl_export_content);
      if (clExportContent == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_csv_icon;
      ImageView ivCsvIcon = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.iv_csv_icon);
      if (ivCsvIcon == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_txt_icon;
      ImageView ivTxtIcon = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.iv_txt_icon);
      if (ivTxtIcon == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.space;
      YoloTextView space = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.space);
      if (space == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.space_csv;
      YoloTextView spaceCsv = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.space_csv);
      if (spaceCsv == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.space_line;
      View spaceLine = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.space_line);
      if (spaceLine == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.space_line_top;
      View spaceLineTop = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.space_line_top);
      if (spaceLineTop == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.space_txt;
      YoloTextView spaceTxt = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.space_txt);
      if (spaceTxt == null) {
        break missingId;
      }

      // This id comes from a separate library R class; the lookup matches only the integer value,
      // so the view is found only if the layout's title view carries that same value.
      id = com.appsflyer.R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_export;
      YoloTextView tvExport = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.tv_export);
      if (tvExport == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ActivityResultExportBinding((ConstraintLayout) rootView, adViewContainer,
          clExportContent, ivCsvIcon, ivTxtIcon, space, spaceCsv, spaceLine, spaceLineTop, spaceTxt,
          title, tvExport);
    }
    // Converts the numeric id into its full package:type/name resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
