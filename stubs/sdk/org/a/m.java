// Stand-in for the image filter set ("sierra" filter, obfuscated name).
package org.a;

import android.content.Context;

public class m extends s {

    public m(Context context) {
    }
}
