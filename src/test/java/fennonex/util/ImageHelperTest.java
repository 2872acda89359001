/*
 * Passes 2 to ImageHelper's blur with a 64×64 bitmap, red on the left half and white on the right,
 * under Robolectric's native graphics, which keeps real pixel values, then checks the halved width
 * and how the colours mix.
 */
package fennonex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fennonex.AppTest;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageHelperTest extends AppTest {

    @Test
    public void theBackgroundBlurSoftensAnEdge() {
        Bitmap sharp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                sharp.setPixel(x, y, x < 32 ? Color.RED : Color.WHITE);
            }
        }
        Bitmap blurred = ((BitmapDrawable) ImageHelper.createBlurredImageFromBitmap(
                sharp, RuntimeEnvironment.getApplication(), 2)).getBitmap();
        assertEquals(32, blurred.getWidth());
        int edge = blurred.getPixel(16, 16);
        // Red has green 0 and white has 255, and x 16 of the halved image sits on the old edge at
        // 32, so a blur must give a value strictly in between.
        assertTrue(Integer.toHexString(edge), Color.green(edge) > 40 && Color.green(edge) < 215);
        int left = blurred.getPixel(1, 16);
        assertTrue(Integer.toHexString(left), Color.red(left) > 235 && Color.blue(left) < 20);
        assertTrue(Color.blue(blurred.getPixel(30, 16)) > 235);
    }
}
