package org.brivinex.ninjabeatle;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A HUD text view: bold, with a little room around the text.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        setTypeface(Typeface.DEFAULT_BOLD);
        setPadding(6, 2, 6, 2);
    }
}
