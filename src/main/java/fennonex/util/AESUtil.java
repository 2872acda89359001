/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, passing the ciphertext
 * around as Base64 text; main round-trips two sample values under KEY. The key string's UTF-8
 * bytes are used as the raw key, so it must encode to 16, 24 or 32 bytes.
 */
package fennonex.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * Its 16 UTF-8 bytes select AES-128.
     */
    public static final String KEY = "AES_KEY_16_BYTES";

    public static void main(String[] args) throws Exception  {
        System.out.println("加密：" + AESUtil.aesEncrypt("9",AESUtil.KEY));
        System.out.println("解密：" + AESUtil.aesDecrypt(AESUtil.aesEncrypt("9",AESUtil.KEY),AESUtil.KEY));
        System.out.println("加密：" + AESUtil.aesEncrypt("-0.2",AESUtil.KEY));
        System.out.println("解密：" + AESUtil.aesDecrypt(AESUtil.aesEncrypt("-0.2",AESUtil.KEY),AESUtil.KEY));

    }


    /**
     * 加密
     */
    public static String aesEncrypt(String value, String key)throws Exception {
        if (value == null || key == null){
            return null;
        }

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] raw = key.getBytes("utf-8");
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        // Padding fills out whole 16-byte blocks: "9" becomes one block, which Base64 writes as 24
        // characters, kept on one line by NO_WRAP.
        byte[] encrypted = cipher.doFinal(value.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 解密
     */
    public static String aesDecrypt(String value, String key)throws Exception {
        if (value == null || key == null){
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] raw = key.getBytes("utf-8");
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // DEFAULT decoding accepts line breaks as well as the single-line output of aesEncrypt;
        // with a wrong key or damaged data, doFinal typically rejects the padding and the
        // exception goes to the caller.
        byte[] encrypted1 = Base64.decode(value, Base64.DEFAULT);
        byte[] original = cipher.doFinal(encrypted1);
        return new String(original, "utf-8");
    }

}
