package com.obnonia.net;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 包体加解密：AES-128，CTR 模式，密文与明文等长（解密可在原缓冲区进行，PackageSize 不变）。
 * 密钥取 key 的前 16 字节：认证/行情/预警包用 HQ_DEFAULT_KEY，交易连接先用 DEFAULT_KEY 发出随机数，
 * 之后双方用 GetKeyFromRandData 由随机数得出会话密钥。
 */
public class CDataEncrypt {

    public static final int KEY_LEN = 16;

    // 交易连接（146,0）的临时密钥
    public static final byte[] DEFAULT_KEY = {
            (byte) 0x83, (byte) 0xcb, 0x07, 0x74, 0x5c, 0x4f, (byte) 0xba, (byte) 0xae,
            0x7e, (byte) 0xcf, 0x13, (byte) 0xc4, (byte) 0xc1, 0x22, 0x7f, (byte) 0xce, 0};
    // 认证、行情、预警包的密钥
    public static final byte[] HQ_DEFAULT_KEY = {
            (byte) 0xfe, 0x05, (byte) 0xcf, (byte) 0xa7, 0x4e, (byte) 0x83, (byte) 0xea, 0x06,
            (byte) 0xca, 0x69, 0x5c, (byte) 0xa9, (byte) 0xb4, 0x2f, 0x31, (byte) 0xc5, 0};

    private static final byte[] IV = new byte[16];

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] RAND_CHARS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

    /**
     * 加密 src[soffset, soffset+slen) 到 dst[doffset]，返回密文长度（等于 slen）；
     * dst 放不下或出错返回负数。src 与 dst 可以是同一区域。
     */
    public static int Encrypt(byte[] src, int soffset, int slen, byte[] dst, int doffset, int dmax, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, src, soffset, slen, dst, doffset, dmax, key);
    }

    // Encrypt 的逆运算，返回明文长度，出错返回负数
    public static int Decrypt(byte[] src, int soffset, int slen, byte[] dst, int doffset, int dmax, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, src, soffset, slen, dst, doffset, dmax, key);
    }

    private static int crypt(int mode, byte[] src, int soffset, int slen, byte[] dst, int doffset, int dmax, byte[] key) {
        if (slen < 0 || slen > dmax || key == null || key.length < KEY_LEN
                || soffset < 0 || soffset + slen > src.length || doffset < 0 || doffset + slen > dst.length) {
            return -1;
        }
        if (slen == 0) {
            return 0;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, 0, KEY_LEN, "AES"), new IvParameterSpec(IV));
            byte[] in = new byte[slen];
            System.arraycopy(src, soffset, in, 0, slen);
            return cipher.doFinal(in, 0, slen, dst, doffset);
        } catch (Exception e) {
            return -2;
        }
    }

    // 生成 len 个随机字符（字母和数字，不含 '\0'，可作字符串字段发送）
    public static void CreateRandData(byte[] buf, int len) {
        for (int i = 0; i < len; i++) {
            buf[i] = (byte) RAND_CHARS[RANDOM.nextInt(RAND_CHARS.length)];
        }
    }

    // 由随机数 rand[0, len) 得出 keylen（至多 32）字节的密钥：SHA-256 摘要的前 keylen 字节
    public static void GetKeyFromRandData(byte[] rand, int len, byte[] key, int keylen) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(rand, 0, Math.min(len, rand.length));
            byte[] digest = md.digest();
            System.arraycopy(digest, 0, key, 0, Math.min(keylen, digest.length));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
