// Stand-in for the image filter set ("toaster" filter).
package org.a;

import android.content.Context;

public class FilterToaster extends ImageFilter {

    public FilterToaster(Context context) {
    }
}
