/*
 * Reads asset files and plain files as text or bytes and turns their JSON into lists or objects
 * with Gson. readList and readObject choose by the cipher argument: with one they read the asset's
 * raw bytes and decrypt them, without one they read it as UTF-8 text. Both paths pass the text
 * through TextSimilarity's JSON extractors before parsing. Read failures come back as null or, for
 * lists, as an empty list rather than as exceptions.
 */
package generalUtils.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alraRix.BaseApplication;
import com.alraRix.utils.DensityUtils;
import com.alraRix.utils.Logger;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class FileUtils {
	//============================================================    FILE UTILS   ================================================================================================
	public static boolean fileExists(String filePath) {
		return DensityUtils.fileExists(filePath);
	}

	public static String getFileName(String path) {
		// Returns the part after the last slash, e.g. "a/b/c.mp3" gives "c.mp3"; with no slash the
		// index is -1 plus 1, so the whole string comes back, and a null or empty path is returned
		// unchanged.
		return (!TextUtils.isEmpty(path)) ? path.substring(TextUtils.lastIndexOf(path, '/') + 1, path.length()) : path;
	}

	//============================================================    FILE INTERNAL STORAGE   ================================================================================================
	public static String readAsset(Context context, String fileName) {
		String result = "";
		try {
			InputStream input = context.getAssets().open(fileName, AssetManager.ACCESS_STREAMING);
			Writer writer = new StringWriter();
			char[] buffer = new char[1024];
			Reader reader = new BufferedReader(
					new InputStreamReader(input, "UTF-8"));
			int n;
			// Copies the stream 1024 characters at a time into the string writer.
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
			result = writer.toString();
			input.close();
		} catch (Exception e) {
			Logger.error("Error filename: " + fileName);
			e.printStackTrace();
			// Any error, such as a missing asset, gives null rather than a partial string.
			return null;
		}

		return result;
	}

	public static <T> ArrayList<T> readList(String fileName, Type type, AesCipher aesCipher) {
		if (aesCipher != null) return decryptReadList(fileName, type, aesCipher);

		// not encrypted data
		String txt = readAsset(BaseApplication.getInstance(), fileName);
		// A missing or unreadable asset becomes an empty list.
		if (txt == null) return new ArrayList<>();

		Gson gson = new Gson();
		return gson.fromJson(TextSimilarity.extractJsonArray(txt), type);
	}

	public static <T> ArrayList<T> decryptReadList(String cipherFileNameInternal, Type type, AesCipher aes) {
		try {
			byte[] cipher = readAssetBytes(BaseApplication.getInstance(), cipherFileNameInternal);

			// If the asset could not be read, the bytes are null, decrypt returns null and
			// building the string fails, so the catch below returns an empty list.
			byte[] plain = aes.decrypt(cipher);
			String txt = new String(plain, "UTF-8");
			Gson gson = new Gson();
			return gson.fromJson(TextSimilarity.extractJsonArray(txt), type);
		}catch (Exception ex) {
			ex.printStackTrace();
			// Any read, decrypt or parse failure yields an empty list.
			return new ArrayList<>();
		}
	}

	public static <T> T decryptReadObject(String cipherFileNameInternal, Class<T> type, AesCipher aes) {
		try {
			byte[] cipher = readAssetBytes(BaseApplication.getInstance(), cipherFileNameInternal);

			byte[] plain = aes.decrypt(cipher);
			String txt = new String(plain, "UTF-8");
			Gson gson = new Gson();
			return gson.fromJson(TextSimilarity.extractJsonObject(txt), type);
		}catch (Exception ex) {
			ex.printStackTrace();
			// Unlike the list form, failure here yields null.
			return null;
		}
	}

	public static <T> T readObject(String fileName, Class<T> type, AesCipher aesCipher) {
		if (aesCipher != null) return decryptReadObject(fileName, type, aesCipher);

		// not encrypted data
		String txt = readAsset(BaseApplication.getInstance(), fileName);
		Gson gson = new Gson();
		return gson.fromJson(TextSimilarity.extractJsonObject(txt), type);
	}

	public static byte[] readAssetBytes(Context context, String fileName) {
		try {
			AssetManager assetManager = context.getAssets();
			InputStream inp = assetManager.open(fileName, AssetManager.ACCESS_STREAMING);
			// The buffer is sized from available(), and readFully fills exactly that many bytes.
			byte[] data = new byte[inp.available()];
			DataInputStream in = new DataInputStream(inp);
			in.readFully(data);
			in.close();
			return data;
		}catch (Exception ex) {
			ex.printStackTrace();
			// Null on any failure, which the decrypting readers then catch.
			return null;
		}
	}

	public static String readFileText(String filePath) {
		File file = new File(filePath);
		// A missing file gives null without opening a stream.
		if (!file.exists()) return null;

		String result = "";
		try {
			FileInputStream input = new FileInputStream(file);
			Writer writer = new StringWriter();
			char[] buffer = new char[1024];
			Reader reader = new BufferedReader(
					new InputStreamReader(input, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
			result = writer.toString();
			input.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	public static <T> ArrayList<T> readListFromFile(String fileName, Type type) {
		String txt = readFileText(fileName);
		// Null text from a missing or unreadable file becomes an empty list; unlike readList, the
		// text goes straight to Gson without extraction.
		if (txt == null) return new ArrayList<>();

		Gson gson = new Gson();
		return gson.fromJson(txt, type);
	}
}
