/*
 * Immutable pair of an emoji's bracketed name, as it appears in text, and the character string
 * drawn in its place.
 */
package com.ixnolia.yxcloud.common.widget.emoji;

/**
 * 自定义表情：名称(如"[微笑]")和显示的字符
 */
public class EmojiBean {

    private String name;

    private String code;

    public EmojiBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
