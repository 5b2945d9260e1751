// Stand-in for the image filter set ("amaro" filter).
package org.a;

import android.content.Context;

public class FilterAmaro extends ImageFilter {

    public FilterAmaro(Context context) {
    }
}
