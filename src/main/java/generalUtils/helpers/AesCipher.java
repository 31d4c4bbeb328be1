package generalUtils.helpers;

import com.evvenix.AdConfig;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused", "ResultOfMethodCallIgnored"})
public class AesCipher {
	private Cipher cipher;// Cache the cipher
	private SecretKeySpec key;

	private static AesCipher instance;

	// The singleton keeps the first key, and later calls with another key get the same instance.
	// It returns null if construction fails, and the next call retries.
	public static AesCipher getInstance(byte[] key) {
		try {
			if (instance == null)
				instance = new AesCipher(key);
			return instance;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static AesCipher getDefaultInstance() {
		return getInstance(AdConfig.getCachedBytes());
	}

	public AesCipher(byte[] key) throws Exception {
		if (key == null) { // no key given: use the MD5 digest of an empty string
			key = "".getBytes("UTF-8");
			MessageDigest sha = MessageDigest.getInstance("MD5");
			key = sha.digest(key);
			this.key = new SecretKeySpec(key, "AES");

			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		}
		else {
			this.key = new SecretKeySpec(key, "AES");
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		}
	}

	public AesCipher() throws Exception {
		byte[] key = "".getBytes("UTF-8");
		MessageDigest sha = MessageDigest.getInstance("MD5");
		key = sha.digest(key);
		this.key = new SecretKeySpec(key, "AES");
		this.key = new SecretKeySpec(new byte[16], "AES"); //Instead of MD5 thing
		cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	}

	// DECRYPT - input is the raw ciphered bytes. The one cached cipher serves every loader
	// thread, one call at a time.
	public synchronized byte[] decrypt(byte[] encrypted) throws Exception {
		// Null input gives null output.
		if (encrypted == null) return null;
		// It is re-initialised on every call so each doFinal starts from a fresh state.
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] plainBytes = cipher.doFinal(encrypted);
		return plainBytes;
	}
}
