// Stand-in for the image filter set ("walden" filter).
package org.a;

import android.content.Context;

public class FilterWalden extends ImageFilter {

    public FilterWalden(Context context) {
    }
}
