/*
 * Supplies the fixed table of custom emoji as a new list of EmojiBean, each pairing a bracketed
 * name with the characters drawn for it.
 */
package com.ixnolia.yxcloud.common.widget.emoji;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表情列表，最后一项为删除键
 */
public class EmojiInstanceUtils {

    /**
     * 51 name and character pairs kept in display order, with the delete key as the final pair.
     * Every name has 1 to 4 characters between its brackets, which EmojiPattern.PATTERN requires
     * before a name can be found in text.
     */
    private static final String[][] EMOJIS = {
            {"[微笑]", "🙂"}, {"[撇嘴]", "😟"}, {"[色]", "😍"}, {"[发呆]", "😳"}, {"[得意]", "😎"},
            {"[流泪]", "😭"}, {"[害羞]", "😊"}, {"[闭嘴]", "🤐"}, {"[睡]", "😴"}, {"[大哭]", "😫"},
            {"[尴尬]", "😅"}, {"[发怒]", "😡"}, {"[调皮]", "😜"}, {"[呲牙]", "😁"}, {"[惊讶]", "😮"},
            {"[难过]", "🙁"}, {"[酷]", "🤓"}, {"[冷汗]", "😓"}, {"[抓狂]", "😖"}, {"[吐]", "😷"},
            {"[偷笑]", "😆"}, {"[可爱]", "☺"}, {"[白眼]", "🙄"}, {"[傲慢]", "😏"}, {"[困]", "😑"},
            {"[惊恐]", "😱"}, {"[流汗]", "😰"}, {"[憨笑]", "😄"}, {"[疑问]", "🤔"}, {"[嘘]", "😶"},
            {"[晕]", "😵"}, {"[衰]", "😩"}, {"[再见]", "👋"}, {"[擦汗]", "😥"}, {"[鼓掌]", "👏"},
            {"[坏笑]", "😈"}, {"[哈欠]", "😪"}, {"[委屈]", "😔"}, {"[亲亲]", "😘"}, {"[可怜]", "😢"},
            {"[强]", "👍"}, {"[弱]", "👎"}, {"[握手]", "🤝"}, {"[胜利]", "✌"}, {"[抱拳]", "🙏"},
            {"[OK]", "👌"}, {"[爱心]", "❤"}, {"[心碎]", "💔"}, {"[玫瑰]", "🌹"}, {"[蛋糕]", "🎂"},
            {"[删除]", "⌫"}
    };

    public static List<EmojiBean> getEmojiList(Context context) {
        List<EmojiBean> emojiBeans = new ArrayList<>();
        for (String[] emoji : EMOJIS) {
            emojiBeans.add(new EmojiBean(emoji[0], emoji[1]));
        }
        return emojiBeans;
    }
}
