// Stand-in for the image filter set ("hefe" filter).
package org.a;

import android.content.Context;

public class FilterHefe extends ImageFilter {

    public FilterHefe(Context context) {
    }
}
