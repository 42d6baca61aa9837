// Stand-in for the one class of the old com.android.support library that MaterialBetterSpinner
// calls (that library is not served here); it hands on to the framework.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
