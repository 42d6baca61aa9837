/*
 * Holds typed references to the views of the activity_non_tag_esp layout: back and edit-config
 * ImageViews and text views for the range, serial number and title. The inflate overloads create
 * the tree and call bind. bind resolves the ids in a fixed order, throws on the first one not
 * found, and otherwise builds the instance through the private constructor. Callers then show
 * getRoot and write to the text fields directly.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import soltevik.factory.pwas.R;

public final class ActivityNonTagEspBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind's cast ensures a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView editConfigTable;

  @NonNull
  public final TextView rangeHighTv;

  @NonNull
  public final TextView rangeLowTv;

  @NonNull
  public final TextView serialNumberTv;

  @NonNull
  public final TextView title;

  private ActivityNonTagEspBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView editConfigTable, @NonNull TextView rangeHighTv,
      @NonNull TextView rangeLowTv, @NonNull TextView serialNumberTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.editConfigTable = editConfigTable;
    this.rangeHighTv = rangeHighTv;
    this.rangeLowTv = rangeLowTv;
    this.serialNumberTv = serialNumberTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNonTagEspBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNonTagEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_non_tag_esp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNonTagEspBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Missing views are detected in declaration order, so only the earliest absent id appears in
    // the error.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.editConfigTable;
      ImageView editConfigTable = rootView.findViewById(id);
      if (editConfigTable == null) {
        break missingId;
      }

      id = R.id.range_high_tv;
      TextView rangeHighTv = rootView.findViewById(id);
      if (rangeHighTv == null) {
        break missingId;
      }

      id = R.id.range_low_tv;
      TextView rangeLowTv = rootView.findViewById(id);
      if (rangeLowTv == null) {
        break missingId;
      }

      id = R.id.serial_number_tv;
      TextView serialNumberTv = rootView.findViewById(id);
      if (serialNumberTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityNonTagEspBinding((LinearLayout) rootView, backBtn, editConfigTable,
          rangeHighTv, rangeLowTv, serialNumberTv, title);
    }
    // The error names the id by its resource name, for example one ending in id/serial_number_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
