package app.util;

import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;

import e.b.a.c.y;
import e.b.a.c.z;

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

    public static String decrypt(String result) {
        Pair<String, String> rsaKeyPair = null;
        try {
            rsaKeyPair = RsaSignUtils.generateRsaKeyPair(1024);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        final String privateKey = rsaKeyPair.second;

        String data = new String(
                z.a(result.getBytes(),
                        base64Decode(privateKey.getBytes()), 1024,
                        "RSA/ECB/PKCS1Padding"));
        Log.v("AppRSAUtilsDecrypt==", data);
        data = new String(
                z.a(result.getBytes(),
                        base64Decode(privateKey.getBytes()), 1024,
                        "RSA/ECB/PKCS1Padding"));
        return data;
    }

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

        for (String key : arrayList) {
            sign.append(treeMap.get(key));
        }
        sign.append("YOUR_SIGN_SALT");
        params.put("sign", z.d(sign.toString().getBytes()));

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
        String data = new String(
                z.d(JSON.toJSONString(params).getBytes(),
                        base64Decode(publicKey.getBytes()), 1024,
                        "RSA/ECB/PKCS1Padding"));
        return data;
    }

    public static Pair<String, String> generateRsaKeyPair(int keysize) throws NoSuchAlgorithmException {
        if (keysize == 1024) {
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDcH/LeTCSkwIf7zlzyunpYCjs9nZZsQVLBJH1vJxgWP3sHn07okYKv3j/rIpPyt5qMADi3jtqIIk18ETkmpmHSZ4fEFgPCJNP+9mljF6nNwkuQdGF4A0eDd7+RNo7/MlYmtPYpufteTSoNWwz91BywUToz7RCLZi+d5/3g7LjjVwIDAQAB";
            String privateKey = "YOUR_RSA_PRIVATE_KEY";
            return Pair.create(publicKey, privateKey);
        }

        if (keysize == 2048) {
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDcH/LeTCSkwIf7zlzyunpYCjs9nZZsQVLBJH1vJxgWP3sHn07okYKv3j/rIpPyt5qMADi3jtqIIk18ETkmpmHSZ4fEFgPCJNP+9mljF6nNwkuQdGF4A0eDd7+RNo7/MlYmtPYpufteTSoNWwz91BywUToz7RCLZi+d5/3g7LjjVwIDAQAB";
            String privateKey = "YOUR_RSA_PRIVATE_KEY";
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

        return Pair.create(y.c(publicKeyBytes), y.c(privateKeyBytes));
    }

    // 将 BASE64 编码的字符串 s 进行解码
    public static byte[] base64Decode(byte[] s) {
        return y.a(s);
    }
}
