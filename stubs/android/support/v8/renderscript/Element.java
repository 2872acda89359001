// Stand-in for the support RenderScript Element: names the pixel format, here always 8-bit RGBA.
package android.support.v8.renderscript;

public class Element {
    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
