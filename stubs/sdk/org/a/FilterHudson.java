// Stand-in for the image filter set ("hudson" filter).
package org.a;

import android.content.Context;

public class FilterHudson extends ImageFilter {

    public FilterHudson(Context context) {
    }
}
