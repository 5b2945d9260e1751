// Stand-in for the image filter set ("lomo" filter, obfuscated name).
package org.a;

import android.content.Context;

public class h extends s {

    public h(Context context) {
    }
}
