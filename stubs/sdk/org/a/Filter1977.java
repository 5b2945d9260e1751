// Stand-in for the image filter set ("1977" filter).
package org.a;

import android.content.Context;

public class Filter1977 extends ImageFilter {

    public Filter1977(Context context) {
    }
}
