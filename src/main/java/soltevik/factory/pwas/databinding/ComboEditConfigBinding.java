/*
 * Holds typed references to the views of the combo_edit_config layout: a back image, a main
 * layout, a result message, three spinners for range high, range low and RSSI low, and a title.
 * Both inflate overloads inflate the layout detached and pass its root to bind. bind checks each
 * view in turn and builds the holder, or throws a NullPointerException naming the first one not
 * found.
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

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import soltevik.factory.pwas.R;

public final class ComboEditConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView messageResult;

  @NonNull
  public final MaterialBetterSpinner rangeHighSpinner;

  @NonNull
  public final MaterialBetterSpinner rangeLowSpinner;

  @NonNull
  public final MaterialBetterSpinner rssiLowSpinner;

  @NonNull
  public final TextView title;

  /**
   * Private constructor; each argument has already been null-checked by bind.
   */
  private ComboEditConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout mainLayout, @NonNull TextView messageResult,
      @NonNull MaterialBetterSpinner rangeHighSpinner,
      @NonNull MaterialBetterSpinner rangeLowSpinner, @NonNull MaterialBetterSpinner rssiLowSpinner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.mainLayout = mainLayout;
    this.messageResult = messageResult;
    this.rangeHighSpinner = rangeHighSpinner;
    this.rangeLowSpinner = rangeLowSpinner;
    this.rssiLowSpinner = rssiLowSpinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static ComboEditConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboEditConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's return value is the layout's own root because attachToRoot is false, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.combo_edit_config, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; this line is reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboEditConfigBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.messageResult;
      TextView messageResult = rootView.findViewById(id);
      if (messageResult == null) {
        break missingId;
      }

      // The three spinners are found separately by distinct IDs; e.g. if range_low_spinner is
      // absent while range_high_spinner is present, the break happens here on the second spinner.
      id = R.id.range_high_spinner;
      MaterialBetterSpinner rangeHighSpinner = rootView.findViewById(id);
      if (rangeHighSpinner == null) {
        break missingId;
      }

      id = R.id.range_low_spinner;
      MaterialBetterSpinner rangeLowSpinner = rootView.findViewById(id);
      if (rangeLowSpinner == null) {
        break missingId;
      }

      id = R.id.rssi_low_spinner;
      MaterialBetterSpinner rssiLowSpinner = rootView.findViewById(id);
      if (rssiLowSpinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ComboEditConfigBinding((LinearLayout) rootView, backBtn, mainLayout, messageResult,
          rangeHighSpinner, rangeLowSpinner, rssiLowSpinner, title);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
