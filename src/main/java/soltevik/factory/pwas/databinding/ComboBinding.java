/*
 * Holds typed references to the eleven child views of the combo layout, among them a GaugeView,
 * several distance, range, RSSI and serial texts, a back image and an edit-config image. inflate
 * creates the layout detached and hands the root to bind. bind looks each child up in a fixed
 * order and either builds the holder or throws, naming the first missing view. getRoot returns the
 * LinearLayout that bind was given.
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

public final class ComboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView currentDistance;

  @NonNull
  public final TextView currentTagDetectionTv;

  @NonNull
  public final ImageView editConfigTable;

  @NonNull
  public final GaugeView gaugeView;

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

  @NonNull
  public final TextView totalDistance;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ComboBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView currentDistance, @NonNull TextView currentTagDetectionTv,
      @NonNull ImageView editConfigTable, @NonNull GaugeView gaugeView,
      @NonNull TextView rangeHighTv, @NonNull TextView rangeLowTv, @NonNull TextView rssiLowTv,
      @NonNull TextView serialNumberTv, @NonNull TextView title, @NonNull TextView totalDistance) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.currentDistance = currentDistance;
    this.currentTagDetectionTv = currentTagDetectionTv;
    this.editConfigTable = editConfigTable;
    this.gaugeView = gaugeView;
    this.rangeHighTv = rangeHighTv;
    this.rangeLowTv = rangeLowTv;
    this.rssiLowTv = rssiLowTv;
    this.serialNumberTv = serialNumberTv;
    this.title = title;
    this.totalDistance = totalDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root then gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached so that root is the layout's own top view; attaching, when asked,
    // happens through addView below.
    View root = inflater.inflate(R.layout.combo, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboBinding bind(@NonNull View rootView) {
    int id;
    // Only one missing view is reported: if both gauge_view and total_distance are absent, the
    // break at gauge_view comes first and the message names gauge_view.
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

      id = R.id.current_tag_detection_tv;
      TextView currentTagDetectionTv = rootView.findViewById(id);
      if (currentTagDetectionTv == null) {
        break missingId;
      }

      id = R.id.editConfigTable;
      ImageView editConfigTable = rootView.findViewById(id);
      if (editConfigTable == null) {
        break missingId;
      }

      id = R.id.gauge_view;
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

      id = R.id.total_distance;
      TextView totalDistance = rootView.findViewById(id);
      if (totalDistance == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when all
      // eleven children were found.
      return new ComboBinding((LinearLayout) rootView, backBtn, currentDistance,
          currentTagDetectionTv, editConfigTable, gaugeView, rangeHighTv, rangeLowTv, rssiLowTv,
          serialNumberTv, title, totalDistance);
    }
    // Turns the numeric ID left in id into its package:type/entry name so the exception says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
