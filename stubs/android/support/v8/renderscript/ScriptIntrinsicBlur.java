// Stand-in for the support RenderScript ScriptIntrinsicBlur: blurs the input pixels into the output in plain Java.
package android.support.v8.renderscript;

/**
 * Three passes of a box blur of the given radius, each horizontal then vertical, which come close
 * to a Gaussian blur. Every channel, alpha included, is blurred; edges repeat their last pixel.
 */
public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    /**
     * Accepts 0 < radius <= 25, as the framework does.
     */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Lets go of the input. */
    public void destroy() {
        input = null;
    }

    public void forEach(Allocation output) {
        int width = input.type.width;
        int height = input.type.height;
        int r = Math.max(1, Math.round(radius));
        int[] pixels = input.pixels.clone();
        int[] scratch = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, scratch, width, height, r, 1, width);
            boxBlur(scratch, pixels, height, width, r, width, 1);
        }
        System.arraycopy(pixels, 0, output.pixels, 0, pixels.length);
    }

    /**
     * Blurs lines of the given length. Pixel i of line j sits at j * lineStep + i * step, so the
     * same code runs along rows (step 1) and along columns (step width).
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[base + clamp(k, length) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (int) (a / window) << 24 | (int) (red / window) << 16
                        | (int) (green / window) << 8 | (int) (blue / window);
                int leaving = in[base + clamp(i - r, length) * step];
                int entering = in[base + clamp(i + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : index >= length ? length - 1 : index;
    }
}
