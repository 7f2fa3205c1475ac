/*
 * Holds the regex that finds candidate emoji names in text, and builds once the map from each name
 * to its display characters, shared by every caller.
 */
package com.ixnolia.yxcloud.common.widget.emoji;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 自定义表情的匹配规则：初始化"[名称]"到显示字符的对照表
 */
public class EmojiPattern {

    /**
     * Matches '[', then 1 to 4 non-bracket characters, then ']'. For example, "[OK]" matches, but
     * "[]" and a five-character name do not.
     */
    static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    private static Map<String, String> emojiMap;

    public EmojiPattern(Context context) {
        init(context);
    }

    /**
     * Synchronized so that concurrent first calls build the map only once; the map is published
     * only after it is filled.
     */
    static synchronized Map<String, String> init(Context context) {
        if (emojiMap == null) {
            List<EmojiBean> emojiList = EmojiInstanceUtils.getEmojiList(context);
            Map<String, String> map = new HashMap<>();
            for (EmojiBean emojiBean : emojiList) {
                map.put(emojiBean.getName(), emojiBean.getCode());
            }
            emojiMap = map;
        }
        return emojiMap;
    }
}
