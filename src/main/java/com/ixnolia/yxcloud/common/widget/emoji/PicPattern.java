/*
 * Supplies a shared pattern for <img>...</img> blocks. DOTALL lets the content span lines, and the
 * lazy .*? keeps two blocks from merging into one match.
 */
package com.ixnolia.yxcloud.common.widget.emoji;

import java.util.regex.Pattern;

/**
 * 日志内容中的图片：&lt;img&gt;{图片json}&lt;/img&gt;，group(1)为图片json
 */
public class PicPattern {

    private static final Pattern PATTERN = Pattern.compile("<img>(.*?)</img>", Pattern.DOTALL);

    public Pattern getPattern() {
        return PATTERN;
    }
}
