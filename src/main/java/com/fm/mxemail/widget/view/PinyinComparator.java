package com.fm.mxemail.widget.view;

import java.util.Comparator;

/**
 * Orders contacts by index letter A to Z with "#" (names not starting with a letter) last, and
 * by the pinyin of the name within a letter.
 */
public class PinyinComparator implements Comparator<ContactSortModel> {

    @Override
    public int compare(ContactSortModel o1, ContactSortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (!l1.equals(l2)) {
            if (l1.equals("#")) {
                return 1;
            }
            if (l2.equals("#")) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        String p1 = o1.getName() == null ? "" : PinyinUtils.getPingYin(o1.getName());
        String p2 = o2.getName() == null ? "" : PinyinUtils.getPingYin(o2.getName());
        return p1.compareToIgnoreCase(p2);
    }
}
