package com.eldenix.codeless.util;

import com.eldenix.codeless.config.AppSecrets;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * md5 摘要，以及上报请求体的加密。
 * encrypt：AES-128/CBC/PKCS5Padding，密钥为 SHA-256(AppSecrets.APP_SECRET) 的前 16 字节，
 * 每次随机 16 字节 IV；输出为 Base64(IV + 密文)，只含 ASCII 字符，可按字节写出。
 * 服务端用同一密钥取出前 16 字节作 IV 解密即可。
 */
public class CryptoUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    // 小写十六进制的 md5
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(text.getBytes(UTF8));
            byte[] out = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return new String(Base642.encodeToChars(out));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(AppSecrets.APP_SECRET.getBytes(UTF8));
        byte[] key = new byte[16];
        System.arraycopy(digest, 0, key, 0, 16);
        return key;
    }
}
