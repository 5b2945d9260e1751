// Stand-in for the image filter set ("nashville" filter).
package org.a;

import android.content.Context;

public class FilterNashville extends ImageFilter {

    public FilterNashville(Context context) {
    }
}
