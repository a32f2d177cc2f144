package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 排除未分配也是协同人tab的list
 */
class CooperateTabBean : BaseBean() {
    var appName: String = ""//产品名称
    /**
     * Only 120 and 110 are meaningful. The default 0 matches neither.
     */
    var fieldCode: Int = 0//是否存在权限配置120：是 110：否
    var dictCode: Int = 0//权限配置字段
    var funType: Int = 0//功能类型 0：模块管理 1：功能
    var funCode: String = ""//功能编码名称
    /**
     * Elements are typed Any, so each one must be cast before its fields are read.
     */
    var rightOptRelationList: ArrayList<Any> = ArrayList()//权限枚举list
    var appCode: String = ""//产品编码
    var funName: String = ""//功能名称
    var moduleName: String = ""//模块名称
    var parentModuleName: String = ""//父模块名称
    var parentNaviCode: String = ""//菜单编码
    var moduleCode: String = ""//模块编码
}
