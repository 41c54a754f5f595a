/*
 * Signs request parameters and RSA-encrypts them, and decrypts Base64 RSA responses with the
 * matching private key. signAndEncrypt adds an appKey entry and concatenates the values in key
 * order with a fixed salt. It stores the MD5 of that string as sign, then encrypts the whole map
 * serialized as JSON. Both directions take their keys from generateRsaKeyPair(1024), which returns
 * an embedded Base64 pair rather than generating one, so encryption and decryption use the same
 * pair.
 */
package app.util;

import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RsaSignUtils {

    /**
     * Decodes result as Base64 and decrypts it with the embedded private key using
     * RSA/ECB/PKCS1Padding, turning the plaintext bytes into a String with the platform default
     * charset.
     */
    public static String decrypt(String result) {
        Pair<String, String> rsaKeyPair = null;
        // With 1024 the fixed branch returns before any algorithm lookup, so this catch is not
        // reached in practice.
        try {
            rsaKeyPair = RsaSignUtils.generateRsaKeyPair(1024);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        final String privateKey = rsaKeyPair.second;

        String data = new String(
                EncryptUtils.decryptBase64RSA(result.getBytes(),
                        base64Decode(privateKey.getBytes()), 1024,
                        "RSA/ECB/PKCS1Padding"));
        Log.v("AppRSAUtilsDecrypt==", data);
        data = new String(
                EncryptUtils.decryptBase64RSA(result.getBytes(),
                        base64Decode(privateKey.getBytes()), 1024,
                        "RSA/ECB/PKCS1Padding"));
        return data;
    }

    /**
     * Mutates the caller's map: appKey is put before signing and sign after it, so sign is never
     * part of its own input.
     */
    public static String signAndEncrypt(HashMap<String, Object> params) {
        params.put("appKey", "YOUR_APP_KEY");
        ArrayList<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
        //通过比较器实现比较排序
        Collections.sort(mappingList, (mapping1, mapping2) -> mapping1.getKey().compareTo(mapping2.getKey()));
        Map<String, Object> treeMap = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : mappingList) {
            treeMap.put(entry.getKey(), entry.getValue());
        }
        //签名
        StringBuilder sign = new StringBuilder();
        ArrayList<String> arrayList = new ArrayList<String>(treeMap.keySet());

        // Only values are joined, without keys or separators, and a null value appends the text
        // null; for {b=2, a=1} the order is a, appKey, b, giving 1, the appKey value, 2, then the
        // salt.
        for (String key : arrayList) {
            sign.append(treeMap.get(key));
        }
        sign.append("YOUR_SIGN_SALT");
        // The sign entry is the hex MD5 digest of the concatenation's bytes in the platform
        // default charset.
        params.put("sign", EncryptUtils.encryptMD5ToString(sign.toString().getBytes()));

        //加密
        Pair<String, String> rsaKeyPair = null;
        try {
            rsaKeyPair = RsaSignUtils.generateRsaKeyPair(1024);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String publicKey = rsaKeyPair.first;
        //加密字符串
        Log.v("AppRSAUtilsEncrypt==", JSON.toJSONString(params));
        // The full parameter map, now including appKey and sign, is serialized with fastjson,
        // encrypted with the embedded public key and returned as Base64 text.
        String data = new String(
                EncryptUtils.encryptRSA2Base64(JSON.toJSONString(params).getBytes(),
                        base64Decode(publicKey.getBytes()), 1024,
                        "RSA/ECB/PKCS1Padding"));
        return data;
    }

    /**
     * Returns (public, private) as Base64 encodings of the keys' encoded forms. Sizes 1024 and
     * 2048 return embedded constants. Any other size generates a fresh random pair with a
     * SecureRandom, so two calls with such a size give different keys.
     */
    public static Pair<String, String> generateRsaKeyPair(int keysize) throws NoSuchAlgorithmException {
        if (keysize == 1024) {
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTHafaP54KWm7xn4klQLk7PZ9mrP2sJEAieRCY5hmf+4E/EGdRwR7BggeHgEqFvp9+KoKKtWBzsKQbB+f142VY33eG8uNH7c2Qe3fqXj4rNlpU7xh6pPkzeHy37o59yTWOcugEVurY10tzmFtB4GLjZjvAh2YIpw113qk7wQqZsQIDAQAB";
            String privateKey = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgSAMlEULWXxi2n/hiocdnMugHVVfKm8b7ie/tizGCZ8XZkkEJ/9zH6NK2IKGqNBF1zDUmF+n39ouox3PECjpRdK1/RsMVgmp4ev72umvZP4w+fxNwr2ZxJkHHcz+GU6gWndhf2CNC5d1SXW7ttHO4FIS2IdLeVkG1BDQvyvMTYmfIkCBmtpEaZWJTREzJJGgefspGsKFJ3gGAg95AEkIYLPzSmCK4BEGgEfSuI4W9Vyk4TVo5KRvZo2+MwGL2cBJI5F5A/MtGNq8UErZgTsqVRj+C7Lw3yffqb2XJnivToXoYYFQbx9F/72dWuqhDdF46W7obuiVdv6bo2wadeCLZYz+8kcXhQQeR//shmYIUhXHUI83UC46HUmqsywf9nSBCofMLT6oaXkHsbYn1DVBtqdeDgHMqj/MIXXo8srWgZKEegWuuSyGsKLEbUFR8XMBTjcYlAW3CEOMLzmaDXAkK84jDx2NVDFcXwLC4Y/GxSO99KIxm2cFmXqlMDUIFeKLVqCKtvSpP2xsVlVZ/2htzNqOI1TCpQDBf9DsjdKCVGo+pGnSd8X1hsIWjIWlqVnPT3K+mimAFw5l4yTUAT34FZmNZb2lqAJ62DQxXTojPc/uDLbnyr/LqNCQHrC0g2qK6cQhql8wMPPMFzsFbD/o39gY8b6s6RV18nxcaU/nEwbu0ZkvFHqHusn5utsUTPtMNsi+CIhOcoTXTPXIHhVrcthdARA1VAMN2WUR23ZrmD/3SqlIIQAWEGImsJa24iB7xWtz9OSmNrgh+cgeEIdYgtHAZExJodtED9Urp4=";
            return Pair.create(publicKey, privateKey);
        }

        if (keysize == 2048) {
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTHafaP54KWm7xn4klQLk7PZ9mrP2sJEAieRCY5hmf+4E/EGdRwR7BggeHgEqFvp9+KoKKtWBzsKQbB+f142VY33eG8uNH7c2Qe3fqXj4rNlpU7xh6pPkzeHy37o59yTWOcugEVurY10tzmFtB4GLjZjvAh2YIpw113qk7wQqZsQIDAQAB";
            String privateKey = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgSAMlEULWXxi2n/hiocdnMugHVVfKm8b7ie/tizGCZ8XZkkEJ/9zH6NK2IKGqNBF1zDUmF+n39ouox3PECjpRdK1/RsMVgmp4ev72umvZP4w+fxNwr2ZxJkHHcz+GU6gWndhf2CNC5d1SXW7ttHO4FIS2IdLeVkG1BDQvyvMTYmfIkCBmtpEaZWJTREzJJGgefspGsKFJ3gGAg95AEkIYLPzSmCK4BEGgEfSuI4W9Vyk4TVo5KRvZo2+MwGL2cBJI5F5A/MtGNq8UErZgTsqVRj+C7Lw3yffqb2XJnivToXoYYFQbx9F/72dWuqhDdF46W7obuiVdv6bo2wadeCLZYz+8kcXhQQeR//shmYIUhXHUI83UC46HUmqsywf9nSBCofMLT6oaXkHsbYn1DVBtqdeDgHMqj/MIXXo8srWgZKEegWuuSyGsKLEbUFR8XMBTjcYlAW3CEOMLzmaDXAkK84jDx2NVDFcXwLC4Y/GxSO99KIxm2cFmXqlMDUIFeKLVqCKtvSpP2xsVlVZ/2htzNqOI1TCpQDBf9DsjdKCVGo+pGnSd8X1hsIWjIWlqVnPT3K+mimAFw5l4yTUAT34FZmNZb2lqAJ62DQxXTojPc/uDLbnyr/LqNCQHrC0g2qK6cQhql8wMPPMFzsFbD/o39gY8b6s6RV18nxcaU/nEwbu0ZkvFHqHusn5utsUTPtMNsi+CIhOcoTXTPXIHhVrcthdARA1VAMN2WUR23ZrmD/3SqlIIQAWEGImsJa24iB7xWtz9OSmNrgh+cgeEIdYgtHAZExJodtED9Urp4=";
            return Pair.create(publicKey, privateKey);
        }

        //为RSA算法创建一个KeyPairGenerator对象
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");

        //利用上面的随机数据源初始化这个KeyPairGenerator对象
        SecureRandom random = new SecureRandom();
        kpg.initialize(keysize, random);

        //生成密匙对
        KeyPair kp = kpg.generateKeyPair();

        //得到公钥
        Key publicKey = kp.getPublic();

        //得到私钥
        Key privateKey = kp.getPrivate();

        byte[] publicKeyBytes = publicKey.getEncoded();
        byte[] privateKeyBytes = privateKey.getEncoded();

        return Pair.create(EncodeUtils.base64Encode2String(publicKeyBytes), EncodeUtils.base64Encode2String(privateKeyBytes));
    }

    // 将 BASE64 编码的字符串 s 进行解码
    public static byte[] base64Decode(byte[] s) {
        return EncodeUtils.base64Decode(s);
    }
}
