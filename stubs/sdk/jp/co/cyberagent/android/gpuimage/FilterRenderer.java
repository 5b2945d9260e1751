// Stand-in for the GPUImage renderer: no GPU work, a filter gives a copy of the
// source bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public final class FilterRenderer {

    private FilterRenderer() {
    }

    public static Bitmap render(Context context, org.a.ImageFilter filter, Bitmap src) {
        Bitmap.Config config = src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888;
        return src.copy(config, true);
    }
}
