/*
 * Stores text in files as AES ciphertext and reads it back. Both directions get a fresh Cipher
 * from cipher(mode), whose key is the 16-byte MD5 digest of a fixed string, so a file decrypts
 * only with that same key derivation. Errors are printed and turned into false or an empty string
 * instead of being thrown to the caller.
 */
package com.example.android_ksbao_stsq.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 离线试卷内容加密存储（AES），读取时解密
 */
public class EncryptionAndDeciphering {

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest("android_ksbao_stsq".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    /**
     * 加密内容并写入文件，成功返回 true
     */
    public static boolean encryptContentToFile(String content, String path) {
        try {
            File file = new File(path);
            // A path with no parent directory makes getParentFile return null; the exception that
            // follows is caught and reported as false.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8)));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取文件并解密，失败时返回空字符串
     */
    public static String decipherFileTOContent(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is read into one buffer sized from its length. doFinal then strips
            // the PKCS5 padding, so content that encryptContentToFile did not write usually fails
            // the padding check and ends in the empty string.
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes, 0, read), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
