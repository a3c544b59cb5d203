/*
 * Static string and logging helpers: concatenation variants, StringBuilders preset with a capacity
 * and initial parts, a linear scaling formula, and Log wrappers. None of them keeps state.
 */
package app.textutil;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for building strings, logging and creating builders.
 */
public class TextHelper {

    /**
     * A linear map. For example, scale(5, 1, 2, 3) = (5-1)*2+3 = 11.
     */
    public static float scale(float value, float subtrahend, float factor, float addend) {
        return (value - subtrahend) * factor + addend;
    }

    /**
     * String.valueOf turns null into "null", so addLength(null, 2) returns 6 instead of throwing.
     */
    public static int addLength(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    /**
     * Java string concatenation writes a null argument as "null", here and in the other concat
     * helpers.
     */
    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's own builder, so sb still holds the added text after the call
     * returns.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * capacity only sizes the initial buffer; the builder grows if the four parts are longer.
     */
    public static StringBuilder newBuilderWithFour(int capacity, String first, String second, String third,
            String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Message and value are joined with no separator. For example, ("count=", 3) logs "count=3" at
     * warning level under tag.
     */
    public static void logWarning(int capacity, String message, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(message).append(value).toString());
    }

    /**
     * The fragment is appended through its toString, and the whole builder is logged at debug
     * level.
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static String buildMessage(int capacity, String message, int value) {
        return new StringBuilder(capacity).append(message).append(value).toString();
    }

    public static String buildLongMessage(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String text, Object value) {
        return text + value;
    }

    /**
     * Shows text in the view; a null text leaves it empty.
     */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
