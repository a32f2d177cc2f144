package com.fm.mxemail.model.bean

import java.util.ArrayList

/**
 * Does not extend BaseBean, unlike the other beans; counts default to 0 and text fields to null.
 */
class BaseDataBean {
    var id = 0
    var dictCode = 0////字典编码
    var dictName: String? =null     //字典名称
    var sortOrder = 0   //排序 sort_order
    var moduleCode: String? =null  //模块编码
    var alias: String? =null   //别名
    var dictItems: ArrayList<DictItemBean>? =null   //字典项信息
}
