package com.fm.mxemail.views.workbench.view

import com.fm.mxemail.model.bean.PersonnelBean

/**
 * Orders people by their initial (sortLetters) for the A-Z list; "#" (no letter) goes last.
 */
class PersonnelComparator : Comparator<PersonnelBean> {
    override fun compare(o1: PersonnelBean, o2: PersonnelBean): Int {
        val s1 = o1.sortLetters ?: "#"
        val s2 = o2.sortLetters ?: "#"
        return when {
            s1 == s2 -> 0
            s1 == "#" -> 1
            s2 == "#" -> -1
            else -> s1.compareTo(s2)
        }
    }
}
