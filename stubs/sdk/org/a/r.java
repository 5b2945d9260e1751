// Stand-in for the image filter set ("xproii" filter, obfuscated name).
package org.a;

import android.content.Context;

public class r extends s {

    public r(Context context) {
    }
}
