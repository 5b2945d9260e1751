// Stand-in for the image filter set ("inkwell" filter).
package org.a;

import android.content.Context;

public class FilterInkwell extends ImageFilter {

    public FilterInkwell(Context context) {
    }
}
