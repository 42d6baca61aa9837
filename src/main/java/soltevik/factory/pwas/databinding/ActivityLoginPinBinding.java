/*
 * Binds the activity_login_pin layout, whose root is a RelativeLayout, to typed fields. Two of
 * those fields are bindings for nested layouts, not plain views. The inflate overloads inflate the
 * tree and delegate to bind. bind looks up each id in order, wraps the dots indicator and num pad
 * containers with their own binding classes, and throws a NullPointerException naming the first
 * missing id. Callers use getRoot for the screen and reach the inner views through the nested
 * binding fields.
 */
package soltevik.factory.pwas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import soltevik.factory.pwas.R;

public final class ActivityLoginPinBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circularImageView;

  /**
   * A nested binding for the container view, created by DotsIndicatorBinding.bind in this class's
   * bind, not the raw container view.
   */
  @NonNull
  public final DotsIndicatorBinding dotsIndicatorContainer;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final NumPadLayoutBinding numPadContainer;

  private ActivityLoginPinBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView circularImageView, @NonNull DotsIndicatorBinding dotsIndicatorContainer,
      @NonNull TextView messageTextview, @NonNull TextView nameTextview,
      @NonNull NumPadLayoutBinding numPadContainer) {
    this.rootView = rootView;
    this.circularImageView = circularImageView;
    this.dotsIndicatorContainer = dotsIndicatorContainer;
    this.messageTextview = messageTextview;
    this.nameTextview = nameTextview;
    this.numPadContainer = numPadContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.circular_image_view;
      ImageView circularImageView = rootView.findViewById(id);
      if (circularImageView == null) {
        break missingId;
      }

      id = R.id.dots_indicator_container;
      // Found as a plain View because it is only needed as input to the nested binding's bind
      // call.
      View dotsIndicatorContainer = rootView.findViewById(id);
      if (dotsIndicatorContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces ahead of
      // later missing ids such as name_textview.
      DotsIndicatorBinding binding_dotsIndicatorContainer = DotsIndicatorBinding.bind(dotsIndicatorContainer);

      id = R.id.message_textview;
      TextView messageTextview = rootView.findViewById(id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = rootView.findViewById(id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.num_pad_container;
      View numPadContainer = rootView.findViewById(id);
      if (numPadContainer == null) {
        break missingId;
      }
      // Same pattern as the dots indicator: the raw container is replaced by its
      // NumPadLayoutBinding before construction.
      NumPadLayoutBinding binding_numPadContainer = NumPadLayoutBinding.bind(numPadContainer);

      // Requires the root to be a RelativeLayout; the constructor receives the nested bindings,
      // not the container views.
      return new ActivityLoginPinBinding((RelativeLayout) rootView, circularImageView,
          binding_dotsIndicatorContainer, messageTextview, nameTextview, binding_numPadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
