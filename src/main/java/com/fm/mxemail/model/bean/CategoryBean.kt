/*
 * Describes one category node, and categoryList nests further CategoryBean nodes to form a tree of
 * any depth.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class CategoryBean : BaseBean() {

    var catgId: Int = 0
    /**
     * Starts empty, so a node with no children reads as an empty list, not null.
     */
    var categoryList:ArrayList<CategoryBean> = arrayListOf()
    var catgCode: String = ""
    var catgName: String = ""
    var catgLevel: Int = 0
    var display: String = ""
    var enCatgName: String = ""
}
