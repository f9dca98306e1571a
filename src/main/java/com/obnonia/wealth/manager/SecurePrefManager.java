package com.obnonia.wealth.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密存储管理器：用户名、密码等以AES加密后存入SharedPreferences。
 * 密钥在首次使用时随机生成，保存在应用私有的另一份SharedPreferences中。
 */
public class SecurePrefManager {
    private static final String PREF_NAME = "ql_secure_pref";
    private static final String KEY_PREF_NAME = "ql_secure_key";
    private static final String KEY_NAME = "k";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SecurePrefManager mInstance;
    private SharedPreferences mPref;
    private SecretKeySpec mKey;

    private SecurePrefManager() {
    }

    public static synchronized SecurePrefManager getInstance() {
        if (mInstance == null) {
            mInstance = new SecurePrefManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mPref = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences keyPref = app.getSharedPreferences(KEY_PREF_NAME, Context.MODE_PRIVATE);
        String encodedKey = keyPref.getString(KEY_NAME, null);
        byte[] key;
        if (encodedKey == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            keyPref.edit().putString(KEY_NAME, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        } else {
            key = Base64.decode(encodedKey, Base64.NO_WRAP);
        }
        mKey = new SecretKeySpec(key, "AES");
    }

    /**
     * 加密保存，value为null时删除该项
     */
    public void putString(String key, String value) {
        if (mPref == null) {
            return;
        }
        if (value == null) {
            mPref.edit().remove(key).apply();
            return;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(value.getBytes(UTF8));
            byte[] out = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            mPref.edit().putString(key, Base64.encodeToString(out, Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /**
     * 读取并解密，没有保存或无法解密时返回空串
     */
    public String getString(String key) {
        if (mPref == null) {
            return "";
        }
        String stored = mPref.getString(key, null);
        if (stored == null) {
            return "";
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), UTF8);
        } catch (Exception e) {
            return "";
        }
    }
}
