/*
 * Walks the source tree recursively and encrypts each .json file with one AES cipher. Each result
 * is written under the output tree with the extension removed, and the tool then prints how many
 * files it wrote. The key comes from a static method looked up by reflection, so this build step
 * has no compile-time dependency on that class.
 */
package lessons;

import java.io.File;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Build step (run by pom.xml after compile): encrypts every JSON source under the lessons folder into
 * the assets folder, at the same relative path without ".json", in the format FileUtils reads with
 * AesCipher.getDefaultInstance(): AES/ECB/PKCS5Padding keyed with AdConfig.getCachedBytes() of the
 * compiled app. When the app's AdConfig is not compiled yet, it says so and writes nothing.
 */
public class EncryptLessons {
    /**
     * args[0] is the source root and args[1] the output root; a missing argument ends in an
     * exception before anything is written.
     */
    public static void main(String[] args) throws Exception {
        File src = new File(args[0]);
        File out = new File(args[1]);
        byte[] key;
        try {
            key = (byte[]) Class.forName("com.evvenix.AdConfig").getMethod("getCachedBytes").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            System.out.println("[lessons] AdConfig is not compiled (" + e + "): lesson assets not written");
            return;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        int count = encryptTree(src, src, out, cipher);
        System.out.println("[lessons] " + count + " lesson files encrypted into " + out);
    }

    private static int encryptTree(File root, File dir, File out, Cipher cipher) throws Exception {
        int count = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable directory, which counts here as
        // zero files.
        if (files == null) return 0;
        for (File f : files) {
            if (f.isDirectory()) {
                count += encryptTree(root, f, out, cipher);
            } else if (f.getName().endsWith(".json")) {
                String rel = root.toPath().relativize(f.toPath()).toString();
                // Example: root src and file src/a/b.json give the relative path a/b.json, written
                // as out/a/b.
                File target = new File(out, rel.substring(0, rel.length() - ".json".length()));
                // The target's folders are created first, since Files.write does not create
                // missing parents.
                target.getParentFile().mkdirs();
                // The one cipher is reused for every file; doFinal resets it to its initialised
                // state, so each file is padded and encrypted on its own.
                Files.write(target.toPath(), cipher.doFinal(Files.readAllBytes(f.toPath())));
                count++;
            }
        }
        return count;
    }
}
