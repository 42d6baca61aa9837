/*
 * Holds typed references to nine views of the non_tag layout under a LinearLayout root, including
 * a GaugeView from an external library. Inflate builds the tree and hands the root to bind. Bind
 * resolves every child once in a fixed order and builds the instance only if all of them resolve;
 * otherwise it throws a NullPointerException naming the first absent id. All fields are final, so
 * a binding stays tied to the one view tree it was built from.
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

import com.ntt.customgaugeview.library.GaugeView;

import soltevik.factory.pwas.R;

public final class NonTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView currentDistance;

  @NonNull
  public final ImageView editConfigTable;

  @NonNull
  public final GaugeView gaugeView;

  @NonNull
  public final TextView rangeHighTv;

  @NonNull
  public final TextView rangeLowTv;

  @NonNull
  public final TextView serialNumberTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDistance;

  private NonTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView currentDistance, @NonNull ImageView editConfigTable,
      @NonNull GaugeView gaugeView, @NonNull TextView rangeHighTv, @NonNull TextView rangeLowTv,
      @NonNull TextView serialNumberTv, @NonNull TextView title, @NonNull TextView totalDistance) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.currentDistance = currentDistance;
    this.editConfigTable = editConfigTable;
    this.gaugeView = gaugeView;
    this.rangeHighTv = rangeHighTv;
    this.rangeLowTv = rangeLowTv;
    this.serialNumberTv = serialNumberTv;
    this.title = title;
    this.totalDistance = totalDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here; attaching happens below
    // through addView.
    View root = inflater.inflate(R.layout.non_tag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonTagBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null. If current_distance is absent, id is
    // left at R.id.current_distance and the views after it are never searched.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.current_distance;
      TextView currentDistance = rootView.findViewById(id);
      if (currentDistance == null) {
        break missingId;
      }

      id = R.id.editConfigTable;
      ImageView editConfigTable = rootView.findViewById(id);
      if (editConfigTable == null) {
        break missingId;
      }

      id = R.id.gauge_view;
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than returning null.
      GaugeView gaugeView = rootView.findViewById(id);
      if (gaugeView == null) {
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

      id = R.id.total_distance;
      TextView totalDistance = rootView.findViewById(id);
      if (totalDistance == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new NonTagBinding((LinearLayout) rootView, backBtn, currentDistance, editConfigTable,
          gaugeView, rangeHighTv, rangeLowTv, serialNumberTv, title, totalDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
