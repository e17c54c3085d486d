package com.dorrafen.www.frameworks.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the region and the gender out of a Chinese resident ID number (身份证号).
 */
public final class IdCardParser {

    public static final String MALE = "MALE";
    public static final String FEMALE = "FEMALE";

    /**
     * The first two digits of the number name the province-level region.
     */
    private static final Map<String, String> REGIONS = new HashMap<String, String>();

    static {
        REGIONS.put("11", "北京市");
        REGIONS.put("12", "天津市");
        REGIONS.put("13", "河北省");
        REGIONS.put("14", "山西省");
        REGIONS.put("15", "内蒙古自治区");
        REGIONS.put("21", "辽宁省");
        REGIONS.put("22", "吉林省");
        REGIONS.put("23", "黑龙江省");
        REGIONS.put("31", "上海市");
        REGIONS.put("32", "江苏省");
        REGIONS.put("33", "浙江省");
        REGIONS.put("34", "安徽省");
        REGIONS.put("35", "福建省");
        REGIONS.put("36", "江西省");
        REGIONS.put("37", "山东省");
        REGIONS.put("41", "河南省");
        REGIONS.put("42", "湖北省");
        REGIONS.put("43", "湖南省");
        REGIONS.put("44", "广东省");
        REGIONS.put("45", "广西壮族自治区");
        REGIONS.put("46", "海南省");
        REGIONS.put("50", "重庆市");
        REGIONS.put("51", "四川省");
        REGIONS.put("52", "贵州省");
        REGIONS.put("53", "云南省");
        REGIONS.put("54", "西藏自治区");
        REGIONS.put("61", "陕西省");
        REGIONS.put("62", "甘肃省");
        REGIONS.put("63", "青海省");
        REGIONS.put("64", "宁夏回族自治区");
        REGIONS.put("65", "新疆维吾尔自治区");
        REGIONS.put("71", "台湾省");
        REGIONS.put("81", "香港特别行政区");
        REGIONS.put("82", "澳门特别行政区");
    }

    /**
     * What the number tells: the region name (empty for an unknown region code) and the gender,
     * MALE or FEMALE.
     */
    public static final class Info {
        private final String address;
        private final String gender;

        Info(String address, String gender) {
            this.address = address;
            this.gender = gender;
        }

        public String getAddress() {
            return address;
        }

        public String getGender() {
            return gender;
        }
    }

    /**
     * Parses an 18-digit number (the last character may be X or x) or an old 15-digit one. The
     * sequence digit (the 17th of 18, the 15th of 15) is odd for a man and even for a woman. The
     * check character is not verified.
     *
     * @throws IllegalArgumentException for null or a number of another form
     */
    public static Info parse(String certNo) {
        if (certNo == null) {
            throw new IllegalArgumentException("ID number is null");
        }
        String no = certNo.trim().toUpperCase();
        int genderIndex;
        if (no.matches("\\d{17}[\\dX]")) {
            genderIndex = 16;
        } else if (no.matches("\\d{15}")) {
            genderIndex = 14;
        } else {
            throw new IllegalArgumentException("not an ID number: " + certNo);
        }
        String region = REGIONS.get(no.substring(0, 2));
        String gender = (no.charAt(genderIndex) - '0') % 2 == 1 ? MALE : FEMALE;
        return new Info(region == null ? "" : region, gender);
    }
}
