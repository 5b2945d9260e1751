// Stand-in for the image filter set ("rise" filter).
package org.a;

import android.content.Context;

public class FilterRise extends ImageFilter {

    public FilterRise(Context context) {
    }
}
