/*
 * Builds identifiers from the current time. generateId pads a 17-digit millisecond timestamp with
 * random alphabet characters up to 20 characters. generateOrderNo puts a fixed five-character
 * prefix before such a timestamp and appends three random digits. toHex renders the first three
 * bytes of an array as six uppercase hex digits.
 */
package com.dorrafen.www.frameworks.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Id generator.
 *
 */
public class IdGenerator {
	private static final Logger log = new Logger(IdGenerator.class);
    private static String alphabet = "01234567889abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    private static DecimalFormat sequenceFormat = new DecimalFormat("000");

    /**
     * Timestamp padded with random characters to 20 characters
     *
     * @return
     */
    public static String generateId() {
        StringBuffer idBuffer = new StringBuffer();
        // Formats with a copy of the shared SimpleDateFormat, because that class is not
        // thread-safe.
        idBuffer.append(((SimpleDateFormat) timestampFormat.clone()).format(new Date()));

        int current = idBuffer.length();
        int alphabetLength = alphabet.length();
        // The timestamp is 17 characters long, so exactly three random characters are appended.
        while (current < 20) {
            idBuffer.append(alphabet.charAt(new Random().nextInt(alphabetLength)));
            current++;
        }

        return idBuffer.toString();
    }
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'};
    /**
     * 转换字节数组的前3个字节为16进制字串
     * @param b 字节数组
     * @return 16进制字串
     */
    public static String toHex(byte[] b) {
    	   StringBuilder sb = new StringBuilder(6);
           for (int i = 0; i < 3; i++) {
               byte bt = b[i];
               // Shifting and masking with 0x0f picks each nibble even for a negative byte, so
               // 0xAB gives 'A' then 'B'; b needs at least three bytes.
               sb.append(HEX_DIGITS[(bt >>> 4) & 0x0f])
                 .append(HEX_DIGITS[bt & 0x0f]);
           }
           return sb.toString();
    }
    //订单号生成
    public static synchronized String generateOrderNo(){	
    	
            String OrderNo="00001";
            SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String  nowtime=sdf.format(new Date());
            Random rd = new Random();
            // nextInt(999) gives 0 to 998, padded to three digits (7 becomes "007"), so an order
            // number is 5 + 17 + 3 = 25 characters.
            OrderNo =OrderNo+nowtime+sequenceFormat.format(rd.nextInt(999));
            log.debug("orderNo:=======>" + OrderNo);
            return OrderNo;
    }
}
