// Stand-in for the image filter set ("hefe" filter, obfuscated name).
package org.a;

import android.content.Context;

public class e extends s {

    public e(Context context) {
    }
}
