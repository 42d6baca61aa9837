/*
 * Holds typed references to the views of the activity_tag_edit_config_esp layout: a back button
 * image, a main layout, a result message, an RSSI-low spinner and a title. Both inflate overloads
 * inflate the layout detached and pass the root to bind. bind finds each view under that root and
 * builds the holder, or throws naming the first view it could not find. The fields are final and
 * set once by the private constructor.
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

public final class ActivityTagEditConfigEspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView messageResult;

  @NonNull
  public final MaterialBetterSpinner rssiLowSpinner;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ActivityTagEditConfigEspBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout mainLayout,
      @NonNull TextView messageResult, @NonNull MaterialBetterSpinner rssiLowSpinner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.mainLayout = mainLayout;
    this.messageResult = messageResult;
    this.rssiLowSpinner = rssiLowSpinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityTagEditConfigEspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagEditConfigEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so bind always works on the layout's own top view, whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.activity_tag_edit_config_esp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagEditConfigEspBinding bind(@NonNull View rootView) {
    // Looks views up in the order back_btn, mainLayout, messageResult, rssi_low_spinner, title;
    // the first null ends the search.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it names the view that failed rather than an
      // earlier one.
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

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityTagEditConfigEspBinding((LinearLayout) rootView, backBtn, mainLayout,
          messageResult, rssiLowSpinner, title);
    }
    // Resolves the failing ID to its package:type/entry name for the exception text; e.g. a
    // missing rssi_low_spinner gives a message naming rssi_low_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
