// Stand-in for the image filter set ("earlybird" filter, obfuscated name).
package org.a;

import android.content.Context;

public class d extends s {

    public d(Context context) {
    }
}
