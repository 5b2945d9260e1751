// Stand-in for the image filter set ("brannan" filter).
package org.a;

import android.content.Context;

public class FilterBrannan extends ImageFilter {

    public FilterBrannan(Context context) {
    }
}
