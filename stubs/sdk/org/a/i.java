// Stand-in for the image filter set ("lordkelvin" filter, obfuscated name).
package org.a;

import android.content.Context;

public class i extends s {

    public i(Context context) {
    }
}
