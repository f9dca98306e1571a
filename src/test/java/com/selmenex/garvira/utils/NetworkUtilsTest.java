package com.selmenex.garvira.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    /** Every host request carries the channel, platform, system and app version and a timestamp, beside its own fields. */
    @Test
    public void publicParametersAreAddedToTheRequest() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> param = new HashMap<>();
        param.put("mid", "42");
        long before = System.currentTimeMillis();

        HashMap<String, String> result = NetworkUtils.addPublicParameters(context, param);

        assertSame(param, result);
        assertEquals("42", result.get("mid"));
        assertEquals("3", result.get("channel"));
        assertEquals("2", result.get("appPlatformId"));
        assertEquals(AppUtils.getVersionName(context), result.get("appVersion"));
        assertTrue(result.containsKey("clientSysVersion"));
        assertTrue(Long.parseLong(result.get("timestamp")) >= before);
    }

    /** The sign is the MD5 of the sorted non-empty fields plus the salt; the sign field itself and empty values do not count. */
    @Test
    public void signCoversSortedNonEmptyFieldsAndTheSalt() throws Exception {
        HashMap<String, String> param = new HashMap<>();
        param.put("b", "2");
        param.put("a", "1");
        param.put("empty", "");
        String sign = NetworkUtils.generateSign(param);

        assertEquals(md5("a=1&b=2&key=YOUR_SIGN_KEY"), sign);

        param.put("sign", sign);
        assertEquals(sign, NetworkUtils.generateSign(param));

        param.put("b", "3");
        assertNotEquals(sign, NetworkUtils.generateSign(param));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
