// Stand-in for the image filter set ("xproii" filter).
package org.a;

import android.content.Context;

public class FilterXProII extends ImageFilter {

    public FilterXProII(Context context) {
    }
}
