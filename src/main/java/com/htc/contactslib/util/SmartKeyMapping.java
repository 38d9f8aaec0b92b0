/*
 * Lowercases the letters of three alphabets in a string by code-point arithmetic, and maps
 * accented Greek capital and small letters to their plain small forms; every other character
 * passes through unchanged. The named constants give the inclusive bounds of each range, and
 * transformLowerCase tests each character against them.
 */
package com.htc.contactslib.util;

public class SmartKeyMapping {

    /**
     * In each pair the UBOUND/UPBOUND constant holds the smaller code point and the
     * LBOUND/LOWBOUND constant the larger one, so a character is in range when UBOUND <= ch <=
     * LBOUND.
     */
    public static final int UPBOUND_NUMBER = 0x30;
    public static final int LOWBOUND_NUMBER = 0x39;

    public static final int UBOUND_UPPERCASE_EN_US = 0x41;
    public static final int LBOUND_UPPERCASE_EN_US = 0x5A;
    public static final int UBOUND_LOWERCASE_EN_US = 0x61;
    public static final int LBOUND_LOWERCASE_EN_US = 0x7A;

    public static final int UBOUND_UPPERCASE_EN_GR = 0x391;
    public static final int LBOUND_UPPERCASE_EN_GR = 0x3A9;
    public static final int UBOUND_LOWERCASE_EN_GR = 0x3b1;
    public static final int LBOUND_LOWERCASE_EN_GR = 0x3c9;

    public static final int UBOUND_UPPERCASE_RU_RU = 0x410;
    public static final int LBOUND_UPPERCASE_RU_RU = 0x42F;
    public static final int UBOUND_LOWERCASE_RU_RU = 0x430;
    public static final int LBOUND_LOWERCASE_RU_RU = 0x44F;

    public static String transformLowerCase(String s){
        if(s==null || s.length() <= 0){
            return s;
        }
        int len = s.length();
        String ret = s;
        for(int i = 0; i<len; i++){
            char ch = ret.charAt(i);
            if( (UBOUND_UPPERCASE_EN_US <= ch && ch <= LBOUND_UPPERCASE_EN_US) ||
                (UBOUND_UPPERCASE_EN_GR <= ch && ch <= LBOUND_UPPERCASE_EN_GR) ||
                (UBOUND_UPPERCASE_RU_RU <= ch && ch <= LBOUND_UPPERCASE_RU_RU)){
                // Each uppercase range lies 0x20 below its lowercase range, e.g. 0x41 becomes
                // 0x61. String.replace swaps every copy of ch at once, and those copies then fall
                // outside the range. The length never changes, so index i stays valid.
                ret = ret.replace(ch, (char)(ch + 0x20));
            } else {
                //transform accented Greek letters to lowercase without accent
                switch(ch) {
                // The accented capital and the accented small form of a vowel both collapse onto
                // one plain small letter, so matching ignores both case and accent.
                case 0x386: case 0x3ac:
                    ret = ret.replace(ch, (char)(0x3b1));
                    break;
                case 0x388: case 0x3ad:
                    ret = ret.replace(ch, (char)(0x3b5));
                    break;
                case 0x389: case 0x3ae:
                    ret = ret.replace(ch, (char)(0x3b7));
                    break;
                case 0x38a: case 0x3aa: case 0x3af: case 0x390: case 0x3ca:
                    ret = ret.replace(ch, (char)(0x3b9));
                    break;
                case 0x38c: case 0x3cc:
                    ret = ret.replace(ch, (char)(0x3bf));
                    break;
                case 0x38e: case 0x3ab: case 0x3cd: case 0x3b0: case 0x3cb:
                    ret = ret.replace(ch, (char)(0x3c5));
                    break;
                case 0x38f: case 0x3ce:
                    ret = ret.replace(ch, (char)(0x3c9));
                    break;
                }
            }
        }
        return ret;
    }
}
