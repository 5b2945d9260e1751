// Stand-in for the image filter set ("earlybird" filter).
package org.a;

import android.content.Context;

public class FilterEarlybird extends ImageFilter {

    public FilterEarlybird(Context context) {
    }
}
