/*
 * Groups a goods category's attributes into four lists that share one element type, each list
 * starting empty.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class GoodsCategoryAttrBean : BaseBean() {
    var categoryAttr = ArrayList<CategoryAttrList>()
    var describeAttr = ArrayList<CategoryAttrList>()
    var skuAttr = ArrayList<CategoryAttrList>()
    var specificationAttr = ArrayList<CategoryAttrList>()

    /**
     * As an inner class, each CategoryAttrList keeps a reference to its outer
     * GoodsCategoryAttrBean, so creating one needs an outer instance.
     */
    inner class CategoryAttrList : BaseBean() {
        var attrId: String? = ""
        var attrName: String? = ""
        var attrType: String? = ""
        var catgId: String? = ""
        var controlId: String? = ""
        var controlType: Int? = 0
        var defaultValue: String? = ""
        var dictCode: String? = ""
        var isNotNull: Int? = 0
        var isUse: Int? = 0
        var orderNo: Int? = 0
    }
}
