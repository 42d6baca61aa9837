/*
 * Gives typed access to the views of the activity_non_tag_edit_config_esp layout: a back button, a
 * main layout, message and title texts, and two MaterialBetterSpinner widgets. Inflating goes
 * through either inflate overload into bind. bind looks each id up in turn and either throws a
 * NullPointerException naming the first absent one or passes every view to the private
 * constructor. Afterwards, getRoot returns the LinearLayout root for display.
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

public final class ActivityNonTagEditConfigEspBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; its LinearLayout type is enforced by the cast in bind.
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
  public final TextView title;

  private ActivityNonTagEditConfigEspBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout mainLayout,
      @NonNull TextView messageResult, @NonNull MaterialBetterSpinner rangeHighSpinner,
      @NonNull MaterialBetterSpinner rangeLowSpinner, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.mainLayout = mainLayout;
    this.messageResult = messageResult;
    this.rangeHighSpinner = rangeHighSpinner;
    this.rangeLowSpinner = rangeLowSpinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNonTagEditConfigEspBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNonTagEditConfigEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root as the return value; attachToParent true
    // then adds it manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_non_tag_edit_config_esp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNonTagEditConfigEspBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // The check order runs back_btn, mainLayout, messageResult, the two spinners and then title;
    // only the first missing id in that order is reported.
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityNonTagEditConfigEspBinding((LinearLayout) rootView, backBtn, mainLayout,
          messageResult, rangeHighSpinner, rangeLowSpinner, title);
    }
    // Converts the int id into its resource name for the message, for example one ending in
    // id/range_low_spinner when only that spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
