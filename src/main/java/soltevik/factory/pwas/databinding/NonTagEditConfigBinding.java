/*
 * Holds typed references to six views of the non_tag_edit_config layout: two MaterialBetterSpinner
 * fields from an external library, a nested LinearLayout, text views and an image. Inflate builds
 * the tree and passes its root to bind. Bind resolves each id once, in order, and returns the
 * binding only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class NonTagEditConfigBinding implements ViewBinding {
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

  private NonTagEditConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout mainLayout, @NonNull TextView messageResult,
      @NonNull MaterialBetterSpinner rangeHighSpinner, @NonNull MaterialBetterSpinner rangeLowSpinner,
      @NonNull TextView title) {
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
  public static NonTagEditConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonTagEditConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the return value is always the inflated root; the
    // optional attach follows as a separate addView.
    View root = inflater.inflate(R.layout.non_tag_edit_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonTagEditConfigBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break jumps past the return to the throw with id still set to the lookup that failed. For
    // example, a missing messageResult leaves id equal to R.id.messageResult.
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
      // A view with this id that is not a MaterialBetterSpinner fails with ClassCastException at
      // this assignment, since findViewById's generic result is cast here.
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

      // Casting rootView throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new NonTagEditConfigBinding((LinearLayout) rootView, backBtn, mainLayout,
          messageResult, rangeHighSpinner, rangeLowSpinner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
