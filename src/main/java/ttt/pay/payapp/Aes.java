/*
 * Offers a static MD5 hex digest and an AES encryptor on an instance; both turn their strings into
 * UTF-8 bytes first.
 */
package ttt.pay.payapp;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 카드 정보 암호화: AES(ECB, PKCS5 padding) 후 Base64
 */
public class Aes
{
	/**
	 * @return 32자리 소문자 16진수 md5 해시
	 */
	public static String md5(String s) throws Exception
	{
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : d)
			sb.append(String.format("%02x", b));
		return sb.toString();
	}
	
	/**
	 * @param key 16자리 키
	 * @return 암호문, 실패하면 null
	 */
	public String encrypt(String plain, String key)
	{
		try
		{
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The key bytes set the AES key size, so 16 bytes gives AES-128; a length other than
			// 16, 24 or 32 bytes makes init throw, and the method then returns null.
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			// NO_WRAP keeps the Base64 text on one line with no line breaks.
			return Base64.encodeToString(c.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
