// Stand-in for the image filter set ("1977" filter, obfuscated name).
package org.a;

import android.content.Context;

public class a extends s {

    public a(Context context) {
    }
}
