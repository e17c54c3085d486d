/*
 * Robolectric unit tests that call framework helpers directly, each checking one rule. The rules
 * covered are the signature string, what ServiceClient.request accepts and what it leaves on the
 * caller's object, resolving config references per merchant, parsing ID numbers, and shrinking a
 * large JPEG. The request test talks to the gateway that AppTestCase provides. StampProbe lets
 * that test see the order number stamped on the copy that was actually sent.
 */
package com.dorrafen.www.frameworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrafen.www.frameworks.libs.openapi.GatewayConfig;
import com.dorrafen.www.frameworks.libs.sign.SignUtil;
import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.frameworks.utils.ConfigParser;
import com.dorrafen.www.frameworks.utils.IdCardParser;
import com.dorrafen.www.frameworks.utils.ImageCompressor;
import com.dorrafen.www.paymentcenter.entities.QueryTradeInfoParams;
import com.ralrelia.jewelryshop.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The payment centre's framework rules: signing, the request's copy and order number, gateway settings, ID numbers, image scaling. */
public class FrameworkRulesTest extends AppTestCase {

    @Test
    public void signDropsKeyAndFilesSortsAndAppendsTheKey() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("service", "pay");
        params.put("amount", "1.50");
        params.put("secretKey", "should-not-sign");
        params.put("file1", "a.jpg");
        params.put("file4", "b.jpg");
        params.put("orderNo", "42");

        // The expected string shows the rule. secretKey, file1 and file4 are left out, the rest is
        // sorted by name and joined as name=value with &, and the key is appended with no
        // separator before hashing.
        String expected = md5("amount=1.50&orderNo=42&service=paymy-key");
        assertEquals(expected, SignUtil.sign(params, "my-key"));
    }

    @Test
    public void requestSendsANumberedCopyAndRefusesOtherParams() {
        Map<String, String> map = new HashMap<>();
        map.put("tradeNo", "T-none");
        String reply = ServiceClient.request("queryTradeInfo", map).toBlocking().first();
        // The gateway checked the signature and looked the trade up.
        assertTrue(reply, reply.contains("TRADE_NOT_EXIST"));
        // The caller's map gets no orderNo, so the number must be stamped on a copy.
        assertFalse(map.containsKey("orderNo"));

        StampProbe probe = new StampProbe();
        probe.setTradeNo("T-none");
        long before = System.currentTimeMillis();
        ServiceClient.request("queryTradeInfo", probe).toBlocking().first();
        // The probe likewise keeps a null orderNo even though setOrderNo ran exactly once. The
        // recorded list is shared with the copy, which is how the stamp becomes visible at all.
        assertEquals(null, probe.getOrderNo());
        assertEquals(1, probe.stamped.size());
        String orderNo = probe.stamped.get(0);
        // Five fixed characters, then 20 digits. Characters 5 to 21 form a yyyyMMddHHmmssSSS time,
        // parsed next; the last three digits are not checked.
        assertTrue(orderNo, orderNo.matches("00001\\d{20}"));
        long at = parseTime(orderNo.substring(5, 22));
        // The stamped time must lie within one second on either side of the call, which leaves
        // room for clock granularity.
        assertTrue(orderNo, at >= before - 1000 && at <= System.currentTimeMillis() + 1000);

        // A string, a list and null must each be refused with IllegalArgumentException rather than
        // sent.
        for (Object bad : new Object[]{"tradeNo=1", new ArrayList<String>(), null}) {
            try {
                ServiceClient.request("queryTradeInfo", bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expectedError) {
                // refused
            }
        }
    }

    @Test
    public void eachMerchantsReferencesResolveOnItsOwnCopyOfTheConfig() {
        GatewayConfig config = new GatewayConfig();
        config.setUrl("#gatewayUrl");
        config.setVersion("#version");
        config.setParams(new HashMap<String, String>());
        Map<String, String> first = new HashMap<>();
        first.put("gatewayUrl", "http://first/gateway");
        first.put("version", "1.0");
        Map<String, String> second = new HashMap<>();
        second.put("gatewayUrl", "http://second/gateway");
        second.put("version", "2.0");

        // The same config holding "#name" values is resolved twice. The second result must carry
        // the second map's values, which shows the first call left the config's references in
        // place.
        assertEquals("http://first/gateway", ConfigParser.resolveRequest(config, first).getUrl());
        GatewayConfig resolved = ConfigParser.resolveRequest(config, second);
        assertEquals("http://second/gateway", resolved.getUrl());
        assertEquals("2.0", resolved.getVersion());
    }

    @Test
    public void idCardGivesGenderAndProvinceAndRejectsOtherForms() {
        // Covers the 18-character form with a lower-case x check character, then the 15-character
        // form.
        IdCardParser.Info woman = IdCardParser.parse("11010519491231002x");
        assertEquals("北京市", woman.getAddress());
        assertEquals(IdCardParser.FEMALE, woman.getGender());
        IdCardParser.Info old = IdCardParser.parse("440524800101001");
        assertEquals("广东省", old.getAddress());
        assertEquals(IdCardParser.MALE, old.getGender());
        assertEquals(IdCardParser.MALE, IdCardParser.parse("320102198001010017").getGender());

        // The rejected inputs are null, empty, 16 characters, an upper-case Y as check character,
        // and a letter inside the 15-character form.
        for (String bad : new String[]{null, "", "1101051949123100", "11010519491231002Y", "44052480010100A"}) {
            try {
                IdCardParser.parse(bad);
                fail("parsed " + bad);
            } catch (IllegalArgumentException expectedError) {
                // refused
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void largeImageIsScaledByTheLargerRatioAndRewrittenUnderTheLimit() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        int width = 960;
        int height = 3200;
        int[] pixels = new int[width * height];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Random opaque colours from a fixed seed make an image JPEG cannot shrink much. The
            // file therefore starts above the 100 KB limit, and the run is repeatable.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap photo = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(file.length() > 100 * 1024);

        ImageCompressor.compressImage(file);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        // max(960 / 480, 3200 / 800) = 4
        assertEquals(240, bounds.outWidth);
        // 960 / 4 = 240 and 3200 / 4 = 800: both sides are divided by the same ratio, so the
        // aspect ratio is kept.
        assertEquals(800, bounds.outHeight);
        assertTrue("size " + file.length(), file.length() <= 100 * 1024);
        file.delete();
    }

    /** A request object that notes the order number stamped on it (the list is shared by its copies). */
    static class StampProbe extends QueryTradeInfoParams {
        final List<String> stamped = new ArrayList<>();

        @Override
        public void setOrderNo(String orderNo) {
            // Records every stamped number, then sets it as usual.
            stamped.add(orderNo);
            super.setOrderNo(orderNo);
        }
    }

    private static long parseTime(String stamp) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(stamp).getTime();
        } catch (java.text.ParseException e) {
            // A malformed stamp fails the test instead of being skipped.
            throw new AssertionError(stamp, e);
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x left-pads with zeros, so a digest with leading zero bytes still gives 32 hex
        // characters.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
