// Stand-in for the image filter set ("brannan" filter, obfuscated name).
package org.a;

import android.content.Context;

public class c extends s {

    public c(Context context) {
    }
}
