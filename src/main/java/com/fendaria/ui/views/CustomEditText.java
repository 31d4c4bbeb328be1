/*
 * EditText that finishes its hosting activity when Back is pressed before the input method gets
 * the key.
 */
package com.fendaria.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {

    Context context;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so onKeyPreIme can cast it to Activity; the view must be created with an Activity
        // context or that cast throws.
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((Activity) context).finish(); // closing activity
            // Returning true consumes the Back key, so the input method and the base class never
            // see it.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
