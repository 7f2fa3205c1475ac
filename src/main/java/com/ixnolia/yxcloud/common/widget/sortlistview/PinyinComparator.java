/*
 * Orders models by their sort letters and puts a null or "#" letter after all others. Models with
 * the same letters are then ordered by the first-letter strings of their names.
 */
package com.ixnolia.yxcloud.common.widget.sortlistview;

import java.util.Comparator;

/**
 * 按首字母排序，"#"排在最后，同字母按名字拼音排
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String letters1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String letters2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = "#".equals(letters1);
        boolean other2 = "#".equals(letters2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // Plain string order, so single capital letters sort A to Z.
        int result = letters1.compareTo(letters2);
        if (result != 0) {
            return result;
        }
        CharacterParser parser = CharacterParser.getInstance();
        // A null name gives an empty string, which sorts first.
        return parser.getSelling(o1.getName()).compareTo(parser.getSelling(o2.getName()));
    }
}
