package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 采购出入库单  货品信息 物料清单列表子类
 */
class NewBillGoodCategoryBean : BaseBean() {

    var catgId = "" //ID
    var catgCode = "" //物料分类编码
    var catgName = "" //物料分类名称
    var enCatgName = "" //物料分类英文名称
    var parCatgId = "" //上级分类ID
    var catgLevel = "" //树形层级号
    var thirdId = ""
    /**
     * Starts as an empty list and is never null; an empty list means the category has no children.
     */
    var childCategory = arrayListOf<GoodsChildCategory>()

    /**
     * Inner class, so creating one needs an enclosing NewBillGoodCategoryBean; it repeats the
     * outer fields so the tree can nest to any depth.
     */
    inner class GoodsChildCategory : BaseBean() {
        var catgId = "" //ID
        var catgCode = "" //物料分类编码
        var catgName = "" //物料分类名称
        var enCatgName = "" //物料分类英文名称
        var parCatgId = "" //上级分类ID
        var catgLevel = "" //树形层级号
        var thirdId = ""
        var childCategory = arrayListOf<GoodsChildCategory>()

    }
}
