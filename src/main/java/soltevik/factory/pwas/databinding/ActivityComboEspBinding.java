/*
 * Holds typed references to the views of the activity_combo_esp layout: two ImageViews for going
 * back and editing the config table, plus text views for the range, rssi, serial number and title
 * values. The inflate overloads create the tree and delegate to bind. bind resolves each id in a
 * fixed order and either throws on the first missing one or builds the instance through the
 * private constructor. After that, getRoot supplies the view to show, and the public fields are
 * used directly.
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

public final class ActivityComboEspBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind guarantees it is a LinearLayout by casting before
   * construction.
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
  public final TextView rssiLowTv;

  @NonNull
  public final TextView serialNumberTv;

  @NonNull
  public final TextView title;

  private ActivityComboEspBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView editConfigTable, @NonNull TextView rangeHighTv,
      @NonNull TextView rangeLowTv, @NonNull TextView rssiLowTv,
      @NonNull TextView serialNumberTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.editConfigTable = editConfigTable;
    this.rangeHighTv = rangeHighTv;
    this.rangeLowTv = rangeLowTv;
    this.rssiLowTv = rssiLowTv;
    this.serialNumberTv = serialNumberTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComboEspBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attachment, so layout params come only from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComboEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the root itself; when attachToParent is
    // true, the root is added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_combo_esp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComboEspBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Lookups run from back_btn to title, so when several views are absent only the first one in
    // this order is reported.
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

      id = R.id.rssi_low_tv;
      TextView rssiLowTv = rootView.findViewById(id);
      if (rssiLowTv == null) {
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

      // All seven lookups succeeded by this point; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityComboEspBinding((LinearLayout) rootView, backBtn, editConfigTable,
          rangeHighTv, rangeLowTv, rssiLowTv, serialNumberTv, title);
    }
    // Resolves the failing int id to a readable resource name, such as one ending in
    // id/rssi_low_tv, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
