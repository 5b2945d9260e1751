// Stand-in for the image filter set ("nashville" filter, obfuscated name).
package org.a;

import android.content.Context;

public class j extends s {

    public j(Context context) {
    }
}
