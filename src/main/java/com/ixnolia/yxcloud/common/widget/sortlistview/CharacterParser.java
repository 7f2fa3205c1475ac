/*
 * Maps each character to exactly one output character, so the output is as long as the input.
 * ASCII passes through unchanged. A character that encodes to two GB2312 bytes gets a lowercase
 * letter from a table of code ranges; any other character stays as it is.
 */
package com.ixnolia.yxcloud.common.widget.sortlistview;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母。按GB2312一级汉字(按拼音排列)的区位码分界查出首字母，
 * 二级汉字和其它字符原样保留。
 */
public class CharacterParser {

    /**
     * 各拼音首字母第一个汉字的区位码，最后一个是一级汉字的结束
     */
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};

    /**
     * 23 letters against 24 range starts, so letter i covers SEC_POS_VALUES[i] up to but not
     * including SEC_POS_VALUES[i+1], and i+1 stays in bounds.
     */
    private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * 每个汉字换成它的拼音首字母(小写)
     */
    public String getSelling(String chs) {
        StringBuilder builder = new StringBuilder();
        // null gives an empty string.
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            builder.append(firstLetter(chs.charAt(i)));
        }
        return builder.toString();
    }

    private char firstLetter(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // Characters GB2312 cannot encode to two bytes are kept unchanged.
        if (bytes.length != 2) {
            return c;
        }
        // Each byte minus 160 gives one two-digit part: bytes 0xB0 and 0xA1 give 16 * 100 + 1 =
        // 1601, inside the first range, so 'a'.
        int secPosValue = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            if (secPosValue >= SEC_POS_VALUES[i] && secPosValue < SEC_POS_VALUES[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        return c;
    }
}
