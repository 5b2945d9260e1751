// Stand-in for the image filter set ("valencia" filter).
package org.a;

import android.content.Context;

public class FilterValencia extends ImageFilter {

    public FilterValencia(Context context) {
    }
}
