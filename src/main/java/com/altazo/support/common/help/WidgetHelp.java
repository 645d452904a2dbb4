package com.altazo.support.common.help;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Static helpers for views and the soft keyboard.
 */
public class WidgetHelp {

    /**
     * hide closes the keyboard now, clearFocus takes the focus off the focused view, and
     * stayHidden keeps the window from opening the keyboard by itself (for example when a dialog
     * shows with a focused field). A null activity is ignored.
     */
    public static void closeKeyboard(Activity activity, boolean hide, boolean clearFocus, boolean stayHidden) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (hide) {
            View view = focused != null ? focused : activity.getWindow().getDecorView();
            inputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (clearFocus && focused != null) {
            focused.clearFocus();
        }
        if (stayHidden) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Opens the keyboard for the field; requestFocus first moves the focus to it.
     */
    public static void openKeyboard(Activity activity, EditText editText, boolean requestFocus) {
        if (activity == null) {
            return;
        }
        if (requestFocus) {
            editText.requestFocus();
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The field's text, or "" when it has none.
     */
    public static String getString(EditText editText) {
        return editText.getText() != null ? editText.getText().toString() : TextHelp.EMPTY;
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
