// Stand-in for the support RenderScript Allocation: a 2D buffer of ARGB pixels kept in Java.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

public class Allocation {
    final Type type;
    final int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        this.pixels = new int[type.width * type.height];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        Allocation allocation = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
        bitmap.getPixels(allocation.pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return allocation;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    /**
     * Writes the pixels into the bitmap, which must be of this size; like the real one it also
     * fills a decoded (immutable) bitmap.
     */
    public void copyTo(Bitmap bitmap) {
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
    }

    /** The pixels are Java memory, which the collector frees; nothing is held beyond them. */
    public void destroy() {
    }
}
