// Stand-in for the image filter set ("normal" filter).
package org.a;

import android.content.Context;

public class FilterNormal extends ImageFilter {

    public FilterNormal(Context context) {
    }
}
