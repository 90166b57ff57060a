/*
 * Wraps a pair of AES ciphers that share one ASCII key, to turn strings into Base64 ciphertext and
 * back. The one-argument constructor uses the provider's default AES mode with no IV. The
 * two-argument constructor uses CBC with PKCS5 padding and an IV given as colon-separated hex
 * bytes. That constructor initializes only the encrypting cipher, so de() works only after
 * initDe(String) with the other side's getAls() text, or initDe() on the same object.
 */
package nn.util;

import android.util.Base64;
import android.util.Log;

import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class encoder
{
	private String mKey = null;
	private Cipher mEncipher = null;
	private Cipher mDecipher = null;
	private SecretKey mSeedKey = null;
	private SecretKey mSeedKeyDe = null;
	private AlgorithmParameters mParam = null;
	private byte[] mParamData = null;

	private String mMethod = "AES";

	private Exception mErr = null;

	//생성자
	public encoder(String key)
	{
		mKey = key;

		try
		{
			mEncipher = Cipher.getInstance(mMethod);
			mDecipher = Cipher.getInstance(mMethod);
			// The key's ASCII bytes must be 16, 24 or 32 long for AES; otherwise init throws, both
			// ciphers stay null, and en and de return null.
			mSeedKey = new SecretKeySpec(mKey.getBytes("US-ASCII"), mMethod);
			mSeedKeyDe = new SecretKeySpec(mKey.getBytes("US-ASCII"), mMethod);

			mEncipher.init(Cipher.ENCRYPT_MODE, mSeedKey);
			mDecipher.init(Cipher.DECRYPT_MODE, mSeedKeyDe);
		}
		catch(Exception e)
		{
			mEncipher = null;
			mDecipher = null;
		}
	}
	public encoder(String key, String encData)
	{
		mKey = key;

		try
		{
			// For example, "00:1F:A0" becomes the bytes 0x00, 0x1F, 0xA0; a CBC IV must be 16
			// bytes.
			String encChars[] = encData.split(":");
			mParamData = new byte[encChars.length];
			for(int i = 0; i < encChars.length; i++)
				mParamData[i] = (byte) Integer.parseInt(encChars[i], 16);

			mEncipher = Cipher.getInstance(mMethod + "/CBC/PKCS5Padding");
			mDecipher = Cipher.getInstance(mMethod + "/CBC/PKCS5Padding");
			mSeedKey = new SecretKeySpec(mKey.getBytes("US-ASCII"), mMethod);
			mSeedKeyDe = new SecretKeySpec(mKey.getBytes("US-ASCII"), mMethod);

			IvParameterSpec paramSpec = new IvParameterSpec(mParamData);
			mEncipher.init(Cipher.ENCRYPT_MODE, mSeedKey, paramSpec);

			// mParamData is replaced by the cipher's encoded parameters, not the raw IV bytes;
			// this is the form AlgorithmParameters.init(byte[]) expects in initDe.
			mParam = mEncipher.getParameters();
			mParamData = mParam.getEncoded();
		}
		catch(Exception e)
		{
			Log.e("encoder", e.toString());
		}
	}

	public String en(String text)
	{
		try
		{
			if(mEncipher != null)
				return Base64.encodeToString(mEncipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
		}
		catch(Exception e){}
		return null;
	}

	public String de(String text)
	{
		try
		{
			if(mDecipher != null)
			{
				byte[] cipherText = Base64.decode(text, Base64.DEFAULT);
				return new String(mDecipher.doFinal(cipherText), "UTF-8");
			}
		}
		catch(Exception e)
		{
			// The failure is kept in mErr; the caller only sees null.
			mErr = e;
		}
		return null;
	}

	public String getAls()
	{
		String ret = null;
		if(mParamData != null)
		{
			ret = "";
			for(int i = 0; i < mParamData.length; i++)
				ret += ((ret != "") ? ":" : "") + (String.format("%02X", mParamData[i]));
		}
		return ret;
	}

	public boolean initDe()
	{
		boolean result = false;
		try
		{
			AlgorithmParameters als = AlgorithmParameters.getInstance(mMethod);
			als.init(mParamData);
			// Relies on the parameters produced by the CBC constructor; after the one-argument
			// constructor mParamData is null, init throws, and false is returned.
			mDecipher.init(Cipher.DECRYPT_MODE, mSeedKeyDe, als);
			result = true;
		}
		catch(Exception e){}
		return result;
	}

	public boolean initDe(String encData)
	{
		boolean result = false;
		try
		{
			String encChars[] = encData.split(":");
			byte[] deParamData = new byte[encChars.length];
			for(int i = 0; i < encChars.length; i++)
				deParamData[i] = (byte) Integer.parseInt(encChars[i], 16);

			AlgorithmParameters als = AlgorithmParameters.getInstance(mMethod);
			als.init(deParamData);
			mDecipher.init(Cipher.DECRYPT_MODE, mSeedKeyDe, als);
			result = true;
		}
		catch(Exception e){}
		return result;
	}

	public boolean equalEncData(String encData)
	{
		boolean result = false;
		String encChars[] = encData.split(":");
		for(int i = 0; i < encChars.length && i < mParamData.length; i++)
		{
			if(mParamData[i] == (byte) Integer.parseInt(encChars[i], 16))
				continue;
			else
				return result;
		}
		// Bytes are compared up to the shorter length and the lengths must also match, so a prefix
		// of the parameters does not count as equal.
		result = encChars.length == mParamData.length;
		return result;
	}
}
