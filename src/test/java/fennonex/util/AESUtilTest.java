/*
 * Checks that AESUtil round-trips a short signed decimal with its KEY: the sealed text differs
 * from the input and decrypts back to it.
 */
package fennonex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilTest {

    @Test
    public void encryptThenDecryptGivesTheValueBack() throws Exception {
        String sealed = AESUtil.aesEncrypt("-0.2", AESUtil.KEY);
        assertNotEquals("-0.2", sealed);
        assertEquals("-0.2", AESUtil.aesDecrypt(sealed, AESUtil.KEY));
    }
}
