package utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of a password with the API's public key (X.509, Base64 text). Unpadded RSA is
 * deterministic, so the API checks a password by encrypting its stored one the same way.
 */
public class RsaEncryptor {

    /** The API's public key for login passwords, as the bind screen also loads it. */
    public static final String LOGIN_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/ucgTqTXbHwGQHl5k+jImN48L\rq/meEm9GIZ/BRWeE7OgavWTVVc/EAe4bJ8DGHdSeIazG8LmsUohuedHx6Q2eYdwa\rMEQWS/G0GKL5U+85GMv4QHK20e6bDy+BdqmNGNNBQUNBnFTca/GqOYMPEhKGuRdj\rYK18MuZzDsk1XU9PhQIDAQAB\r";

    private PublicKey publicKey;

    /** The password RSA-encrypted with the login key, as Base64 text. */
    public static String encryptPassword(String password) throws Exception {
        RsaEncryptor rsa = new RsaEncryptor();
        rsa.loadPublicKey(LOGIN_PUBLIC_KEY);
        byte[] cipher = rsa.encryptBytes(rsa.getPublicKey(), password.getBytes(StandardCharsets.UTF_8));
        return new String(org.bouncycastle.util.encoders.Base64.encode(cipher));
    }

    public void loadPublicKey(String key) throws Exception {
        byte[] der = Base64.decode(key.replaceAll("\\s", ""), Base64.DEFAULT);
        publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public byte[] encryptBytes(PublicKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
