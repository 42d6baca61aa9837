/*
 * Holds the four dot images of the dots_indicator layout, whose root must be a FrameLayout, unlike
 * the LinearLayout roots elsewhere. inflate creates the layout detached and hands it to bind. bind
 * finds each dot or throws a NullPointerException naming the first dot it could not find.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import soltevik.factory.pwas.R;

public final class DotsIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dotFour;

  @NonNull
  public final ImageView dotOne;

  @NonNull
  public final ImageView dotThree;

  @NonNull
  public final ImageView dotTwo;

  /**
   * The parameter order is four, one, three, two, matching the order bind looks the dots up in.
   */
  private DotsIndicatorBinding(@NonNull FrameLayout rootView, @NonNull ImageView dotFour,
      @NonNull ImageView dotOne, @NonNull ImageView dotThree, @NonNull ImageView dotTwo) {
    this.rootView = rootView;
    this.dotFour = dotFour;
    this.dotOne = dotOne;
    this.dotThree = dotThree;
    this.dotTwo = dotTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; addView below attaches when
    // asked.
    View root = inflater.inflate(R.layout.dots_indicator, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotsIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dot_four, dot_one, dot_three, dot_two, so if dot_one and dot_four are both
    // missing, the message names dot_four.
    missingId: {
      id = R.id.dot_four;
      ImageView dotFour = rootView.findViewById(id);
      if (dotFour == null) {
        break missingId;
      }

      id = R.id.dot_one;
      ImageView dotOne = rootView.findViewById(id);
      if (dotOne == null) {
        break missingId;
      }

      id = R.id.dot_three;
      ImageView dotThree = rootView.findViewById(id);
      if (dotThree == null) {
        break missingId;
      }

      id = R.id.dot_two;
      ImageView dotTwo = rootView.findViewById(id);
      if (dotTwo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException.
      return new DotsIndicatorBinding((FrameLayout) rootView, dotFour, dotOne, dotThree, dotTwo);
    }
    // id still holds the ID of the dot that was not found, which getResourceName turns into its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
