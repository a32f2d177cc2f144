/*
 * Pairs a left title with right-side strings; both getters return empty values instead of null.
 */
package com.fm.mxemail.model.bean

class Entity {

    var leftTitle: String? = null
        get() = field ?: ""

    var rightDatas: List<String>? = null
        get() = field ?: ArrayList()
}
