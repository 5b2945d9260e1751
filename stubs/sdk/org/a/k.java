// Stand-in for the image filter set ("normal" filter, obfuscated name).
package org.a;

import android.content.Context;

public class k extends s {

    public k(Context context) {
    }
}
