// Stand-in for the image filter set ("walden" filter, obfuscated name).
package org.a;

import android.content.Context;

public class q extends s {

    public q(Context context) {
    }
}
