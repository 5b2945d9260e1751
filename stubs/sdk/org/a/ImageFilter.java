// Stand-in for the image filter set (base filter); rendered by gpuimage.FilterRenderer.
package org.a;

public abstract class ImageFilter {
}
