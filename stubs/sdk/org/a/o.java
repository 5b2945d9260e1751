// Stand-in for the image filter set ("toaster" filter, obfuscated name).
package org.a;

import android.content.Context;

public class o extends s {

    public o(Context context) {
    }
}
