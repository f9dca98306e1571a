package com.eldenix.codeless.util;

/**
 * Standard alphabet with '=' padding and no line breaks.
 */
public class Base642 {
	/**
	 * An array of chracters corresponding to a 6-bit integer.
	 */
	private static char[] ENCODE_TABLE = new char[64];

	static {
		char ch;
		int pos = 0;
		for (ch = 'A'; ch <= 'Z'; ch++) {
			ENCODE_TABLE[pos++] = ch;
		}
		for (ch = 'a'; ch <= 'z'; ch++) {
			ENCODE_TABLE[pos++] = ch;
		}
		for (ch = '0'; ch <= '9'; ch++) {
			ENCODE_TABLE[pos++] = ch;
		}
		ENCODE_TABLE[pos++] = '+';
		ENCODE_TABLE[pos++] = '/';
	}

	/**
	 * ASCII 字符 --> 对应的 6位二进制数
	 * An array of bytes corresponding to a ASCII chracter. Each byte is a
	 * value between 0 and 63 (6 bits) or -1.
	 */
	private static byte[] DECODE_TABLE = new byte[128];

	static {
		// Every non-alphabet ASCII char maps to -1, which the decoder rejects.
		for (int i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = -1;
		}
		for (int i = 0; i < 64; i++) {
			DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
		}
	}

	/**
	 * Encodes a binary string to a base 64 encoded string.
	 *
	 * @param str a string to encode.
	 * @return a String that holds base 64 encoded characters.
	 */
	public static String encodeToString(String str) {
		// getBytes uses the platform default charset.
		return new String(Base642.encodeToChars(str.getBytes()));
	}

	public static char[] encodeToChars(byte[] data) {
		return encodeChars(data, data.length);
	}

	/**
	 * 这个方法集成了base64编码的全部算法
	 * 三个字节的二进制数据，正好是24位，均等的分成四组，每组6位
	 */
	public static char[] encodeChars(byte[] data, int dataLen) {
		// newLength counts meaningful chars. For 4 bytes, newLength = 6 and groupNum = 2, so 8
		// chars are written with the last two as '='. For 5 bytes newLength = 7, so one '='.
		int newLength = (dataLen * 4 + 2) / 3;
		int groupNum = (dataLen + 2) / 3;
		char[] cipherBuf = new char[4 * groupNum];

		int dataPos = 0;
		int cursor = 0;
		int b0, b1, b2;
		int t0, t1, t2, t3;
		while (dataPos < dataLen) {
			//传过来的字节数组
			b0 = data[dataPos++] & 0xFF;
			// Missing bytes count as 0, so the pad bits in t1/t2 are zero.
			b1 = (dataPos < dataLen) ? (data[dataPos++] & 0xFF) : 0;
			b2 = (dataPos < dataLen) ? (data[dataPos++] & 0xFF) : 0;

			// 向右移动2个位（低2位溢出，高位自动补0）　组合成6位的二进制数，(a >>>= 2)
			t0 = b0 >>> 2;
			// b0这8位，的低2位，向左移动4个位，再把b1的8位向右移动4个位，然后或操作　t1 为6位二进制数
			t1 = ((b0 & 0x03) << 4) | (b1 >>> 4);
			t2 = ((b1 & 0x0F) << 2) | (b2 >>> 6);
			//b2 & 0111111  这个运算是前两位溢出，取后6位二进制数
			t3 = b2 & 0x3F;

			//t0 每次把对应的6位二进制数转换成原始ASCII可见字符数组的索引
			cipherBuf[cursor++] = ENCODE_TABLE[t0];
			cipherBuf[cursor++] = ENCODE_TABLE[t1];
			//三元判断式 ? : ; 相当于if(){} else {}
			cipherBuf[cursor] = (cursor < newLength) ? ENCODE_TABLE[t2] : '=';
			cursor++;
			cipherBuf[cursor] = (cursor < newLength) ? ENCODE_TABLE[t3] : '=';
			cursor++;
		}
		return cipherBuf;
	}

	/**
	 * Decodes a base 64 encoded string to a binary string.
	 *
	 * @param str a string to decode.
	 * @return a String that holds decoded byte sequence.
	 */
	public static String decodeToString(String str) {
		return new String(decodeToBytes(str));
	}

	public static byte[] decodeToBytes(String str) {
		return decodeChars(str.toCharArray());
	}

	/**
	 * 四个Base64字符，正好可以转换成三个字节
	 */
	public static byte[] decodeChars(char[] cipherBuf) {
		//编码字符ASCII数组的长度
		int dataLen = cipherBuf.length;
		// Input must be padded to a multiple of 4; unpadded Base64 is rejected.
		if (dataLen % 4 != 0) {
			throw new IllegalArgumentException(
					"Length of Base64 encoded input string is not a multiple of 4.");
		}
		// 计算补位
		//去掉末尾的 =
		while (dataLen > 0 && cipherBuf[dataLen - 1] == '=') {
			dataLen--;
		}
		//末尾的'='是填补的，不表达真实数据，所以按去掉补位后的长度计算实际byte数据长度
		int byteLen = (dataLen * 3) / 4;
		byte[] data = new byte[byteLen];
		int cipherPos = 0;
		int dataPos = 0;
		char c0, c1, c2, c3;
		int b0, b1, b2, b3;
		while (cipherPos < dataLen) {
			// Inline decode four chars into three bytes.
			c0 = cipherBuf[cipherPos++];
			c1 = cipherBuf[cipherPos++];
			// 'A' decodes to 0 and stands in for stripped padding.
			c2 = (cipherPos < dataLen) ? cipherBuf[cipherPos++] : 'A';
			c3 = (cipherPos < dataLen) ? cipherBuf[cipherPos++] : 'A';

			//ASCII是0~127位
			if (c0 > 127 || c1 > 127 || c2 > 127 || c3 > 127) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}

			// 根据DecodeTable 获取对应的6位二进制数
			b0 = DECODE_TABLE[c0];
			b1 = DECODE_TABLE[c1];
			b2 = DECODE_TABLE[c2];
			b3 = DECODE_TABLE[c3];

			if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}

			//这段运算就是把四个6bit数据 组合成3个8bit数据
			//为什么是0xf和0x3，因为：2^4=16,16-1=15得到二进制数是1111，2^2=4,4-1=3得到二进制数是0011
			byte a, b, c;
			a = (byte) (b0 << 2 | b1 >>> 4);
			b = (byte) ((b1 & 0x0f) << 4 | b2 >>> 2);
			c = (byte) ((b2 & 0x03) << 6 | b3);

			//数据交给数组
			data[dataPos++] = a;
			// Bytes produced only by padding are dropped.
			if (dataPos < byteLen) {
				data[dataPos++] = b;
			}
			if (dataPos < byteLen) {
				data[dataPos++] = c;
			}
		}
		return data;
	}
}
