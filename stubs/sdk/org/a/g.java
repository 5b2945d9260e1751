// Stand-in for the image filter set ("inkwell" filter, obfuscated name).
package org.a;

import android.content.Context;

public class g extends s {

    public g(Context context) {
    }
}
