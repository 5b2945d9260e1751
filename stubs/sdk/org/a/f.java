// Stand-in for the image filter set ("hudson" filter, obfuscated name).
package org.a;

import android.content.Context;

public class f extends s {

    public f(Context context) {
    }
}
