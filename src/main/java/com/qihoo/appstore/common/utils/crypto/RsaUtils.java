/*
 * Turns a Base64-encoded X.509 public key into an RSA PublicKey and uses it to decrypt Base64 text
 * with RSA/ECB/PKCS1Padding into a String. setPublicKey must run before decrypt, since decrypt
 * reads the key from the shared publicKey field. Both instance methods catch their failures, print
 * the stack trace and carry on instead of throwing.
 */
package com.qihoo.appstore.common.utils.crypto;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {

    /**
     * Null until setPublicKey succeeds; a failed parse leaves the previous value in place.
     */
    public PublicKey publicKey;

    public RsaUtils() {

    }

    /**
     * 设置publicKey
     *
     * @param publicKeyString Base64编码的公钥字符串
     */
    public void setPublicKey(String publicKeyString) {
        try {
            publicKey = RsaUtils.parsePublicKey(publicKeyString);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 从字符串中加载公钥
     *
     * @param publicKeyStr 公钥数据字符串
     * @throws Exception 加载公钥时产生的异常
     */
    public static PublicKey parsePublicKey(String publicKeyStr) throws Exception {
        // The Base64 text is decoded to the encoded key bytes that X509EncodedKeySpec wraps, and
        // the RSA KeyFactory then builds the key from them.
        byte[] buffer = decodeBase64(publicKeyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }


    /**
     * 解密
     *
     * @param encryStr 将要解密的数据
     * @return str 解密后的数据
     */
    public String decrypt(String encryStr) {
        Cipher cipher;
        String decryptedString = null;
        try {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Decrypting with the public key recovers data that was encrypted with the matching
            // private key.
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            byte[] data = decodeBase64(encryStr);
            byte[] buffer = cipher.doFinal(data);
            // The bytes are turned into text with the platform default charset.
            decryptedString = new String(buffer);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally discards any exception from the try block, checked or not, so
            // every failure yields null.
            return decryptedString;
        }
    }


    public static byte[] decodeBase64(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

}
