/*
 * Holds two tables of two-digit uppercase hex strings, one byte each, keyed by a number suffix. In
 * the haha series the value falls from FF at suffix 0 to 03 at suffix 99, roughly 255 × (100 − N)
 * / 100 rounded, and haha100 is 00. The hahaha series follows the same curve in steps of 5 but
 * drops the fraction instead of rounding. The fields are plain static strings with no lookup
 * method, so choosing a step means naming its field.
 */
package com.download.lucky.happy.fancy.constants;

public class AlphaConstants {

    /**
     * Declared ahead of haha0 but holds the bottom of the range: suffix 100 gives 00, the lowest
     * byte.
     */
    public static String haha100 = "00";

    public static String haha0 = "FF";
    public static String haha1 = "FC";
    public static String haha2 = "FA";
    public static String haha3 = "F7";
    public static String haha4 = "F5";
    public static String haha5 = "F2";
    public static String haha6 = "F0";
    public static String haha7 = "ED";
    public static String haha8 = "EB";
    public static String haha9 = "E8";

    /**
     * Worked value: suffix 10 gives 255 × 90 / 100 = 229.5, which rounds to 230, hex E6.
     */
    public static String haha10 = "E6";
    public static String haha11 = "E3";
    public static String haha12 = "E0";
    public static String haha13 = "DE";
    public static String haha14 = "DB";
    public static String haha15 = "D9";
    public static String haha16 = "D6";
    public static String haha17 = "D4";
    public static String haha18 = "D1";
    public static String haha19 = "CF";

    public static String haha20 = "CC";
    public static String haha21 = "C9";
    public static String haha22 = "C7";
    public static String haha23 = "C4";
    public static String haha24 = "C2";
    public static String haha25 = "BF";
    public static String haha26 = "BD";
    public static String haha27 = "BA";
    public static String haha28 = "B8";
    public static String haha29 = "B5";

    public static String haha30 = "B3";
    public static String haha31 = "B0";
    public static String haha32 = "AD";
    public static String haha33 = "AB";
    public static String haha34 = "A8";
    public static String haha35 = "A6";
    public static String haha36 = "A3";
    public static String haha37 = "A1";
    public static String haha38 = "9E";
    public static String haha39 = "9C";

    public static String haha40 = "99";
    public static String haha41 = "96";
    public static String haha42 = "94";
    public static String haha43 = "91";
    public static String haha44 = "8F";
    public static String haha45 = "8C";
    public static String haha46 = "8A";
    public static String haha47 = "87";
    public static String haha48 = "85";
    public static String haha49 = "82";

    /**
     * Suffix 50 gives 127.5, which rounds up to 128, hex 80; compare hahaha50 below, which holds
     * 7F.
     */
    public static String haha50 = "80";
    public static String haha51 = "7D";
    public static String haha52 = "7A";
    public static String haha53 = "78";
    public static String haha54 = "75";
    public static String haha55 = "73";
    public static String haha56 = "70";
    public static String haha57 = "6E";
    public static String haha58 = "6B";
    public static String haha59 = "69";

    public static String haha60 = "66";
    public static String haha61 = "63";
    public static String haha62 = "61";
    public static String haha63 = "5E";
    public static String haha64 = "5C";
    public static String haha65 = "59";
    public static String haha66 = "57";
    public static String haha67 = "54";
    public static String haha68 = "52";
    public static String haha69 = "4F";

    public static String haha70 = "4D";
    public static String haha71 = "4A";
    public static String haha72 = "47";
    public static String haha73 = "45";
    public static String haha74 = "42";
    public static String haha75 = "40";
    public static String haha76 = "3D";
    public static String haha77 = "3B";
    public static String haha78 = "38";
    public static String haha79 = "36";

    public static String haha80 = "33";
    public static String haha81 = "30";
    public static String haha82 = "2E";
    public static String haha83 = "2B";
    public static String haha84 = "29";
    public static String haha85 = "26";
    public static String haha86 = "24";
    public static String haha87 = "21";
    public static String haha88 = "1E";
    public static String haha89 = "1C";

    /**
     * Near the low end the steps get small: haha90 is 1A (26) and haha99 is 03 (3).
     */
    public static String haha90 = "1A";
    public static String haha91 = "17";
    public static String haha92 = "14";
    public static String haha93 = "12";
    public static String haha94 = "0F";
    public static String haha95 = "0D";
    public static String haha96 = "0A";
    public static String haha97 = "07";
    public static String haha98 = "05";
    public static String haha99 = "03";

    /**
     * Same value as haha100; the hahaha series repeats both ends, with 00 here and FF at hahaha00.
     */
    public static String hahaha100 = "00";

    /**
     * Suffixes go in steps of 5, giving 20 levels from FF down to 0C plus 00; an in-between level
     * such as 12 has no field in this series.
     */
    public static String hahaha00 = "FF";
    public static String hahaha05 = "F2";
    public static String hahaha10 = "E5";
    public static String hahaha15 = "D8";
    public static String hahaha20 = "CC";
    public static String hahaha25 = "BF";
    public static String hahaha30 = "B2";
    public static String hahaha35 = "A5";
    public static String hahaha40 = "99";
    public static String hahaha45 = "8C";

    /**
     * Suffix 50 gives 127.5, truncated to 127, hex 7F, which is one below haha50; likewise
     * hahaha10 is 229.5 truncated to 229, E5, where haha10 holds E6.
     */
    public static String hahaha50 = "7F";
    public static String hahaha55 = "72";
    public static String hahaha60 = "66";
    public static String hahaha65 = "59";
    public static String hahaha70 = "4C";
    public static String hahaha75 = "3F";
    public static String hahaha80 = "33";
    public static String hahaha85 = "26";
    public static String hahaha90 = "19";
    public static String hahaha95 = "0C";

}
