/*
 * Holds typed references to the views of the activity_tag_esp layout: a back button image, an
 * edit-config image, range-low and serial-number texts, and a title. inflate creates the layout
 * detached and calls bind. bind resolves every view under that root or throws a
 * NullPointerException naming the first missing one.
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

public final class ActivityTagEspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView editConfigTable;

  @NonNull
  public final TextView rangeLowTv;

  @NonNull
  public final TextView serialNumberTv;

  @NonNull
  public final TextView title;

  /**
   * Takes views already checked for null by bind; it is private, so bind is the only way to obtain
   * an instance.
   */
  private ActivityTagEspBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView editConfigTable, @NonNull TextView rangeLowTv,
      @NonNull TextView serialNumberTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.editConfigTable = editConfigTable;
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
  public static ActivityTagEspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent without
    // adding it there yet.
    View root = inflater.inflate(R.layout.activity_tag_esp, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagEspBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back_btn and title also appear in other layouts; findViewById searches only rootView and
      // its descendants, so these lookups find this layout's views.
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

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActivityTagEspBinding((LinearLayout) rootView, backBtn, editConfigTable,
          rangeLowTv, serialNumberTv, title);
    }
    // id holds the last ID tried, which is the missing one, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
