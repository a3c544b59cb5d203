// Stands in for the androidx.databinding adapters' TextViewBindingAdapter, which no registry here
// serves.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * How a binding writes android:text.
 */
public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows the same characters (null counts as empty). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (TextUtils.equals(text == null ? "" : text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
