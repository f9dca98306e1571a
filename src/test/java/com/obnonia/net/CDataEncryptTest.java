package com.obnonia.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CDataEncryptTest {

    @Test
    public void sessionKeyFromRandomDataEncryptsBothWays() {
        // the client sends its random data as a string field; the peer derives the same key from it
        byte[] rand = new byte[1025];
        CDataEncrypt.CreateRandData(rand, 1024);
        String asSent = STD.strcpy(rand, 0, 1025);
        assertEquals(1024, asSent.length());

        byte[] clientKey = new byte[17];
        byte[] serverKey = new byte[17];
        CDataEncrypt.GetKeyFromRandData(rand, 1024, clientKey, 16);
        CDataEncrypt.GetKeyFromRandData(asSent.getBytes(), asSent.length(), serverKey, 16);
        assertArrayEquals(clientKey, serverKey);
        assertFalse(Arrays.equals(Arrays.copyOf(CDataEncrypt.DEFAULT_KEY, 16), Arrays.copyOf(clientKey, 16)));

        byte[] plain = "146/1 login, field 2 = trade password".getBytes();
        byte[] buf = new byte[100];
        System.arraycopy(plain, 0, buf, 10, plain.length);
        int n = CDataEncrypt.Encrypt(buf, 10, plain.length, buf, 10, buf.length - 10, clientKey);
        assertEquals(plain.length, n);
        assertFalse(Arrays.equals(plain, Arrays.copyOfRange(buf, 10, 10 + n)));

        byte[] wrong = buf.clone();
        CDataEncrypt.Decrypt(wrong, 10, n, wrong, 10, n, CDataEncrypt.DEFAULT_KEY);
        assertFalse(Arrays.equals(plain, Arrays.copyOfRange(wrong, 10, 10 + n)));

        assertEquals(n, CDataEncrypt.Decrypt(buf, 10, n, buf, 10, n, serverKey));
        assertArrayEquals(plain, Arrays.copyOfRange(buf, 10, 10 + n));
    }

    @Test
    public void tooSmallTargetOrShortKeyIsAnError() {
        byte[] buf = new byte[32];
        assertTrue(CDataEncrypt.Encrypt(buf, 0, 20, buf, 0, 19, CDataEncrypt.HQ_DEFAULT_KEY) < 0);
        assertTrue(CDataEncrypt.Decrypt(buf, 0, 20, buf, 0, 20, new byte[8]) < 0);
    }
}
