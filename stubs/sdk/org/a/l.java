// Stand-in for the image filter set ("rise" filter, obfuscated name).
package org.a;

import android.content.Context;

public class l extends s {

    public l(Context context) {
    }
}
