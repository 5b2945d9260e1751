// Stand-in for the image filter set (base filter, obfuscated name); rendered by gpuimage.a_2.
package org.a;

public abstract class s {
}
