// Stand-in for the image filter set ("sutro" filter).
package org.a;

import android.content.Context;

public class FilterSutro extends ImageFilter {

    public FilterSutro(Context context) {
    }
}
