/*
 * Checks BaseInterceptor.sortMap and the backend's check of it. Keys are joined in String order as
 * key then value, with null written as "null"; the result is wrapped in RELEASE_SIGN on both sides
 * and hashed to 32 lowercase MD5 hex digits. The backend then accepts a correctly signed sendCode
 * and refuses one whose signed field changed after signing.
 */
package com.download.lucky.happy.fancy.network;

import com.download.lucky.happy.fancy.login.netWork.AccountApi;
import com.download.lucky.happy.fancy.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseInterceptorTest {

    @Test
    public void sortMapSignsSortedKeysBetweenTheSecretAndTheServerAcceptsIt() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", 1);
        params.put("B", null);
        // String order puts "B" before "a" and "b", because upper-case letters have lower codes,
        // giving "Bnulla1b2".
        String text = BaseInterceptor.RELEASE_SIGN + "Bnulla1b2" + BaseInterceptor.RELEASE_SIGN;
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x keeps leading zeros so the digest is always 32 digits.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), BaseInterceptor.sortMap(params));

        BackendServer backend = BackendServer.start();
        try {
            Map<String, Object> codeMap = new HashMap<>();
            codeMap.put("mobile", "13800000001");
            codeMap.put("timestampMs", System.currentTimeMillis());
            codeMap.put("version", "v1.0");
            codeMap.put("sign", BaseInterceptor.sortMap(codeMap));
            // targetAction is put after the sign is computed, so it is not part of the signed
            // text.
            codeMap.put("targetAction", 2);
            AccountApi api = NetManager.getInstance().getApi(AccountApi.class);
            assertEquals(0, api.sendCode(codeMap).blockingFirst().getCode());

            // Changing a signed field after signing makes the sign mismatch, and the backend
            // answers "签名错误".
            codeMap.put("version", "v2.0");
            BaseResponse<?> refused = api.sendCode(codeMap).blockingFirst();
            assertEquals("签名错误", refused.getMessage());
        } finally {
            backend.stop();
        }
    }
}
