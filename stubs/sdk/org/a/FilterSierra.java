// Stand-in for the image filter set ("sierra" filter).
package org.a;

import android.content.Context;

public class FilterSierra extends ImageFilter {

    public FilterSierra(Context context) {
    }
}
