// Stand-in for the ad SDK's encode util: RSA public-key decryption of data the app server encrypted with its private key.
package com.xiang.yun.encode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;

public class EncodeUtils {

    public static String decryptByPublic(String data) {
        try (InputStream in = EncodeUtils.class.getResourceAsStream("/stubs.properties")) {
            Properties p = new Properties();
            p.load(in);
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(p.getProperty("rsa.public")))));
            byte[] bytes = Base64.getDecoder().decode(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += 128) out.writeBytes(c.doFinal(bytes, i, Math.min(128, bytes.length - i)));
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("cannot decrypt data", e);
        }
    }
}
