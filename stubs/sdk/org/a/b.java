// Stand-in for the image filter set ("amaro" filter, obfuscated name).
package org.a;

import android.content.Context;

public class b extends s {

    public b(Context context) {
    }
}
