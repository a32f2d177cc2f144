/*
 * Plain data holder for one goods row: a BOM-linked material id, key_id and its field list.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 采购出入库单  货品信息 物料清单列表子类
 */
class NewBillGoodsBean : BaseBean() {

    var linkBomId: String = "" //与BOM物料清单关联的物料id
    var key_id: String = ""
    /**
     * Starts as an empty list.
     */
    var fieldList = arrayListOf<CustomAddListBean.ViewFieldList>()

}
