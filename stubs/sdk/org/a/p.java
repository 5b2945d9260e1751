// Stand-in for the image filter set ("valencia" filter, obfuscated name).
package org.a;

import android.content.Context;

public class p extends s {

    public p(Context context) {
    }
}
