/*
 * Encrypts data with an RSA public key given as a base-64 X.509 string. encryptRsa decodes the key
 * through Base64Util, builds the RSAPublicKey, and passes it to encryptBlocks. encryptBlocks
 * splits the data into cipher-sized chunks and encrypts each one separately. The joined ciphertext
 * is then turned into a string by ByteEncoder.
 */
package com.brivofen.nfc.utils;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import lombok.SneakyThrows;

/**
 * Utility class to encrypt the string with RSA algorithm
 * 
 */
public final class RsaUtils {

    static {
        // Runs once when the class loads. If the platform has no RSA KeyFactory, this only prints
        // the stack trace and class loading goes on, so the failure shows up again in encryptRsa.
        try {
            KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * RSA encryption
     * 
     * @param publicKeyStr
     *            Base64 encoded X.509 public key
     * @param dataBytes
     *            the byte array of data
     * @return encoded string of encrypted data
     */
    @SneakyThrows
    public static String encryptRsa(String publicKeyStr, byte[] dataBytes) {

        try {
            // A malformed key string makes decodeBase64 throw IllegalArgumentException.
            // @SneakyThrows lets this and the checked key-spec exceptions escape without a throws
            // clause.
            byte[] publicKeyByte = Base64Util.decodeBase64(publicKeyStr, 0);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyByte);
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(x509KeySpec);

            byte[] encryptedData = encryptBlocks(publicKey, dataBytes);
            return ByteEncoder.encode(encryptedData);
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * 
     * RSA encryption, encrypted data in fixed long blocks
     */
    private static byte[] encryptBlocks(Key key, byte[] dataBytes) throws Exception {
        
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Each PKCS1 block takes at most blockSize plaintext bytes and yields outputSize
            // ciphertext bytes. outputSize is taken from the cipher for the whole input length.
            int blockSize = cipher.getBlockSize();
            int outputSize = cipher.getOutputSize(dataBytes.length);
            // Ceiling division. For example, with blockSize 117 and 300 bytes: 300/117 is 2
            // remainder 66, so 3 blocks, and message is 3*outputSize long. The loop then encrypts
            // 117, 117 and 66 bytes. Empty data gives 0 blocks and an empty array.
            int blocks = dataBytes.length % blockSize != 0 ? dataBytes.length / blockSize + 1 : dataBytes.length
                    / blockSize;
            byte[] message = new byte[blocks * outputSize];
            for (int i = 0; dataBytes.length - i * blockSize > 0; i++) {
                if (dataBytes.length - i * blockSize > blockSize)
                    cipher.doFinal(dataBytes, i * blockSize, blockSize, message, i * outputSize);
                else
                    cipher.doFinal(dataBytes, i * blockSize, dataBytes.length - i * blockSize, message, i * outputSize);
            }
            return message;
        } catch (Exception e) {
            // Rethrows as a plain Exception that carries only the message of the original.
            throw new Exception(e.getMessage());
        }

    }
}
