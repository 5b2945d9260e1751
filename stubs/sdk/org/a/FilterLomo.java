// Stand-in for the image filter set ("lomo" filter).
package org.a;

import android.content.Context;

public class FilterLomo extends ImageFilter {

    public FilterLomo(Context context) {
    }
}
