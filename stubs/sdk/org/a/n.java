// Stand-in for the image filter set ("sutro" filter, obfuscated name).
package org.a;

import android.content.Context;

public class n extends s {

    public n(Context context) {
    }
}
