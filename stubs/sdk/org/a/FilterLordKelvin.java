// Stand-in for the image filter set ("lordkelvin" filter).
package org.a;

import android.content.Context;

public class FilterLordKelvin extends ImageFilter {

    public FilterLordKelvin(Context context) {
    }
}
