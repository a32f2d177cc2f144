package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 采购出入库单  筛选
 */
class NewBillScreenBean : BaseBean() {

    var code = "" //0 成功   1 失败
    var data = arrayListOf<NewBillScreenList>()

    /**
     * Inner class, so building one needs an enclosing NewBillScreenBean, and the same holds for
     * its nested classes.
     */
    inner class NewBillScreenList : BaseBean() {
        var fieldId = ""//字段id
        var fieldName = ""  //字段名称
        var realFieldName = ""  //中文名称
        var enFieldCaption = "" //英文名称
        var cnFieldCaption = "" //字段名称
        var controlTypeId = ""  //控件类型
        var operatorList = arrayListOf<OperatorList>()//操作符id集合、
        var screenTime = arrayListOf<BodyBean>()
        var selectName = ""//选中控件默认值名称
        // Declared as a read-only Map over a LinkedHashMap: it keeps insertion order, but callers
        // must assign a new map rather than add entries.
        var itemMap: MutableMap<String, String> = linkedMapOf()//选择管理带入map
        var dictCode = ""  //字典code
        var startDate = ""//开始日期
        var endDate = ""//结束日期
        var controlId = "" //控件id
        // Always set to an instance, so callers read its fields without a null check.
        var controlDataConfigDTO = ControlDataConfigDTO()
        var itemValue = arrayListOf<String>()//控件默认值

        inner class ControlDataConfigDTO : BaseBean() {
            var controlTypeId = ""//inputType：0:文本 1:多文本 2:整数 3:小数 4:金额 5:日期 6:日期时间 7:多组织选择 8:多善款人选择 9:字典多选 10:单选 11选择审批中的业务分组数据61 12选择分支 13 单关联 14 多关联15 单选择成员16 下拉多选17 单审批中的业务分组18 级联19 级联模糊查询20 组件输入

            var sourceField = ""//sourceIdField：意向id字段名
            var displayField = ""//displayField：中文名称
            var displayEnField = ""//displayEnField：英文名
        }

        inner class OperatorList : BaseBean() {
            var id = ""//操作符id
            var comparator = ""
        }
    }
}
