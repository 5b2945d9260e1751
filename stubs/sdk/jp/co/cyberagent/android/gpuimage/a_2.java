// Stand-in for the GPUImage renderer (obfuscated name): no GPU work, a filter gives a copy of the
// source bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public final class a_2 {

    private a_2() {
    }

    public static Bitmap a(Context context, org.a.s filter, Bitmap src) {
        Bitmap.Config config = src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888;
        return src.copy(config, true);
    }
}
