// Stand-in for a helper the code calls as org.angmarch.views.d (no NiceSpinner API), written from its one call
// site: puts a drawable, sized width x height (dp), on top of a RadioButton.
package org.angmarch.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.RadioButton;

public final class d {
    private d() {
    }

    public static void a(Context context, RadioButton button, int drawableRes, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        float density = context.getResources().getDisplayMetrics().density;
        drawable.setBounds(0, 0, Math.round(width * density), Math.round(height * density));
        button.setCompoundDrawables(null, drawable, null, null);
    }
}
