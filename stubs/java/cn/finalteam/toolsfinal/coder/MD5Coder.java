// Stand-in for ToolsFinal's MD5Coder (cn.finalteam.toolsfinal.coder), which no registry serves: only what the app calls.
package cn.finalteam.toolsfinal.coder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Coder {

    /** 32 位小写 MD5 */
    public static String getMD5Code(String info) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
