/*
 * Wraps the views of the activity_combo_edit_config_esp layout in typed final fields, so callers
 * reach each view without repeating lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds every required child by id and fails with a NullPointerException
 * naming the first id it cannot find. Otherwise it hands all the views to the private constructor.
 * Callers then use getRoot as the screen's root, along with the public fields for the back button,
 * the message and title texts and three MaterialBetterSpinner widgets.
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

public final class ActivityComboEditConfigEspBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed LinearLayout because bind casts the root to
   * that type.
   */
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

  private ActivityComboEditConfigEspBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout mainLayout,
      @NonNull TextView messageResult, @NonNull MaterialBetterSpinner rangeHighSpinner,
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

  @NonNull
  public static ActivityComboEditConfigEspBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComboEditConfigEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root and not the parent; a given parent still supplies the root's layout params.
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_combo_edit_config_esp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComboEditConfigEspBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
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

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityComboEditConfigEspBinding((LinearLayout) rootView, backBtn, mainLayout,
          messageResult, rangeHighSpinner, rangeLowSpinner, rssiLowSpinner, title);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, if
    // back_btn is found but mainLayout is not, id still holds R.id.mainLayout and the message ends
    // in id/mainLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
