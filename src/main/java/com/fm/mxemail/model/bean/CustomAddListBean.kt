/*
 * Holds the layout of a custom add page as plain mutable data: page-level settings and region ids,
 * a list of blocks that mark which fields each block shows, and a list of full field definitions.
 * Each field definition carries its own dropdown state, conditional-required rule, return-field
 * mappings, control data source settings, social media and website entries, formulas and
 * aggregations. Formulas point to a selector package, which is a three-level tree of packages,
 * groups and items. Every class here extends BaseBean and is declared inner, so creating a nested
 * object in Kotlin needs an instance of the class that encloses it.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import com.fm.mxemail.model.response.FileResponse
import com.google.gson.JsonObject

/**
 * The two lists are kept apart: blockList only records which fields each block shows, while
 * viewFieldList holds the full settings of each field.
 */
class CustomAddListBean : BaseBean() {
    var pageId = 0
    var name = ""
    var isMain = false
    var isClose = false // 默认开启  true  关闭

    var blockList = arrayListOf<BlockList>()

    var viewFieldList = arrayListOf<ViewFieldList>()

    /**
     * The region ids default to an empty string, not null, so callers test for an empty value
     * rather than for null.
     */
    var areaId = ""
    var countryId = ""
    var provinceId = ""
    var cityId = ""
    var townId = ""

    /**
     * Each block belongs to one page and keeps its own ordered list of field entries; showFlag and
     * orderNo default to 0 rather than null.
     */
    inner class BlockList : BaseBean() {
        var cid: String? = null

        // 模块编码
        var moduleCode: String? = null

        // 区块显示名称
        var blockName: String? = null

        // 区块英文名称
        var blockEnName: String? = null

        // 区块是否显示
        var showFlag: Int? = 0

        var orderNo: Int? = 0

        // 区块类型(1:默认区块;2:自定义区块)
        var blockType: String? = null

        var blockId: String? = null

        // 区块对应的字段列表
        var fieldList = arrayListOf<FieldList>()

        /**
         * Only pairs a field id with its visibility inside one block; the field's full settings
         * are kept in ViewFieldList.
         */
        inner class FieldList : BaseBean() {
            // 当前区块字段id
            var fieldId: String? = null
            // 字段是否显示（0隐藏 1显示）
            var showFlag: Int? = 0
        }
    }


    /**
     * Most Int? flags below default to 0, so a flag that is never set reads as 0 rather than null.
     */
    inner class ViewFieldList : BaseBean() {
        // 字段结构id
        var strucId: String? = null

        // 字段id
        var fieldId: String? = null

        // 模块编码/表单编码
        var moduleCode: String? = null

        // 关联的表编码
        var tableCode: String? = null

        // 关联表名
        var tableName: String? = null

        // 表类型
        var tableType: Int? = 0

        // 字段显示名称
        var cnFieldCaption: String? = null

        // 字段英文显示名称
        var enFieldCaption: String? = null

        // 字段名
        var fieldName: String? = null

        // 	数据库字段名
        var realFieldName: String? = null

        //字段狄图类型码
        var fieldType: String? = null
        //内部值
        var inDefaultValue: String? = null
        //外部值  展示值
        var stDefaultValue: String? = null
        //外键对应值
        var defaultValueId: String? = null

        // 字段长度
        var fieldLength: Int? = 0

        //  	字段类别（1系统必填字段2系统非必填字段3其他字段）
        var fieldCategory: Int? = 0

        // 业务类型（0未使用1主数据2单据字段3共享字段）
        var businessType: Int? = 0

        // 占位字段id
        var catgFieldId: Int? = 0

        // 精确度
        var digit: Int? = 0

        // 	进制（0 无进制 1十进制固定 2 区间进制）
        var carryRule: Int? = 0

        // 是否使用
        var isUse: Int? = 0

        // 是否允许配置
        var allowSetFlag: Int? = 0

        // 是否不为空
        var isNotNull: Int? = 0

        //是否是非重复
        var uniqueCheck: Int? = 0

        // 字段组
        var fieldGroup: Int? = 0

        // 编辑状态
        var editState: Int? = 0

        // 	编辑是否显示
        var isEditShow: Int? = 0

        // 	是否允许列表展示
        var isAllowList: Int? = 0

        //	是否允许查询
        var isAllowSearch: Int? = 0

        //	APP是否显示
        var appShow: Int? = 0

        //	是否显示
        var showFlag: Int? = 0

        /**
         * These two flags sit apart from editState and, like it, default to 0.
         */
        var addEditState: Int? = 0

        var editEditState: Int? = 0

        //是否重复字段（0没有重复  1是重复）
        var repeatState: Int? = 0

        //  	疑似重复   状态0没有  1已经查询了（做一个方法去重）
        var suspectedState: Int? = 0

        // 	疑似重复字段数量
        var suspectedCount: Int? = 0

        // 	多值数量
        var multipleCount: Int? = 0

        var id: String? = null

        // 控件ID
        var controlTypeId: String? = null

        // 	冲突后的处理规则
        var fieldConflictId: String? = ""

        // 	字段类别编号
        var dictCode: String? = null

        // 	对应上级筛选字段编号
        var parFilterField: String? = null

        // 	返回字段配置
        var returnFieldList: String? = null

        // 	是否重复字段
        var repeatList: String = ""

        // 	疑似重复字段
        var suspectedList: String = ""

        // 展示字段（可多选）
        var displayField: String? = null


        /**
         * Kotlin's ArrayList is a type alias of java.util.ArrayList, so this list has the same
         * type as the other lists.
         */
        var returnFields: java.util.ArrayList<ReturnFields> = arrayListOf()//字段配置实体类
        /**
         * Declared as val, so the config object cannot be replaced from Kotlin. Its fields stay
         * mutable, and it is built with this field as its outer instance.
         */
        val controlDataConfig = ControlDataConfig()//控件数据源配置
        var files: ArrayList<FileResponse> = arrayListOf()//文件集合
        var socialMedia: ArrayList<SocialMediaList> = arrayListOf()//社交媒体
        /**
         * Has the same element type as socialMedia but is a separate list. Nothing here copies
         * data between the two.
         */
        var allSocialMedia: ArrayList<SocialMediaList> = arrayListOf()//社交媒体
        var websiteList: ArrayList<SocialMediaList> = arrayListOf()//网站
        var formulaList: ArrayList<FormulaList> = arrayListOf()//公式
        var aggregationList: ArrayList<AggregationList> = arrayListOf()//聚合
        var shouldShow: Boolean = false//是否展示字段


        var createDate: String? = null
        var modifyCtId: String? = null
        var modifyDate: String? = null
        /**
         * Each field gets its own condition object at construction, so this property is never null
         * unless it is set to null.
         */
        var conditionRequiredRequest = ConditionRequiredRequest()

        var isFocus = false  //是否聚焦
        // isFocus and isNotNull under the bean names the forms use (focus, notNull)
        var focus: Boolean
            get() = isFocus
            /**
             * A property named isFocus compiles to isFocus() and setFocus(). The focus setter
             * would also compile to setFocus(), so it is renamed to setFocusValue to avoid a JVM
             * signature clash.
             */
            @JvmName("setFocusValue") set(value) { isFocus = value }
        var notNull: Int?
            get() = isNotNull
            /**
             * The same rename is needed here: isNotNull already takes the setter name
             * setNotNull().
             */
            @JvmName("setNotNullValue") set(value) { isNotNull = value }
        var cid: String? = null//数据源id
        // Dropdown filled from the control-data request: its options, the chosen option's id and
        // shown name, and that option's source value as text.
        var dropdownList: ArrayList<DropdownList>? = null
        var dropdownId: String? = null
        var value: String? = null
        var dropdowOriData: String? = null

        /**
         * sourcePnValue is typed Any?, so it keeps whatever value type was parsed for the option.
         */
        inner class DropdownList : BaseBean() {
            var isSelected: Boolean = false
            var dictionaryValueId: String? = null
            var cnName: String? = null
            var enName: String? = null
            var sourcePnValue: Any? = null
        }

        /**
         * conditionValue, conditionFieldId and the related names describe the dropdown that the
         * rule tests. moduleCode and fieldId belong to the field that carries the rule.
         */
        inner class ConditionRequiredRequest : BaseBean() {
            //0：无条件
            //1：下拉值等于XX时，该字段必填
            //2：下拉值不等于XX时，该字段必填
            var conditionRequiredId: String? = null
            var conditionValue: String? = null
            var conditionFieldName: String? = null
            var conditionModuleCode: String? = null
            var conditionFieldId: String? = null
            var moduleCode: String? = null
            var fieldId: String? = null
        }

        /**
         * aggType and aggStrucId default to 0; every other member starts null.
         */
        inner class AggregationList : BaseBean() {
            var id: String? = null
            var moduleCode: String? = null
            var aggFieldId: String? = null
            var aggFieldName: String? = null
            var aggRealFieldName: String? = null
            var aggType: Int? = 0
            var resultFieldId: String? = null
            var resultFieldName: String? = null
            var resultRealFieldName: String? = null
            var aggStrucId: Int? = 0
        }

        /**
         * SelectorPackage is an inner class of the outermost bean, so this initializer builds it
         * with the enclosing CustomAddListBean as its outer instance.
         */
        inner class FormulaList : BaseBean() {
            var id: String? = null
            var fieldId: String? = null
            var expression: String? = null
            var selectorPackage = SelectorPackage()
        }

        /**
         * Repeats the field-level flags for a single entry, including the focus and notNull
         * aliases with the same setter renames.
         */
        inner class SocialMediaList : BaseBean() {
            var defaultValueId: String? = null
            var inDefaultValue: String? = null
            var fieldName: String? = null
            var showFlag: Int? = 0
            var repeatState: Int? = 0
            var repeatList: String = ""
            var isNotNull: Int? = 0
            var addEditState: Int? = 0
            var editEditState: Int? = 0
            var code: String? = ""
            var isFocus: Boolean = false
            var keyId: String? = ""
            var focus: Boolean
                get() = isFocus
                @JvmName("setFocusValue") set(value) { isFocus = value }
            var notNull: Int?
                get() = isNotNull
                @JvmName("setNotNullValue") set(value) { isNotNull = value }
        }

        /**
         * returnFieldType is a non-null Int that defaults to 0, which matches none of the listed
         * types 1 to 3. A value of 0 therefore means the type was never set.
         */
        inner class ReturnFields : BaseBean() {
            //	数据源字段id
            var fieldId: String? = null
            //  多值id
            var multipleValue: String? = null
            //	目标表单id
            var moduleCode: String? = null
            //场景值
            var showInfo: String? = null
            //来源字段名称
            var sourceFieldName: String? = null
            //映射字段名中文
            var targetFieldName: String? = null
            //映射控件id
            var targetFieldControlId: String? = null
            // 映射关系值
            var fieldValue: String? = null
            // 默认值
            var mateValue: String? = null
            // 处理类型（1字段映射， 2读取，3计算）
            var returnFieldType: Int = 0
            //映射来源控件code   为了区别那些控件映射的值  以便后续逻辑的处理
            var targetDictCode = ""
        }

        /**
         * Some names here have other types than elsewhere: orderNo is a String, controlTypeId is
         * an Int? (ViewFieldList uses a String), and mateValue is a JsonObject (ReturnFields uses
         * a String).
         */
        inner class ControlDataConfig : BaseBean() {
            var returnFieldList: String? = null
            var sourceField: String? = null
            var mateField: String? = null
            var displayField: String? = null
            var orderNo: String? = null
            var cnName: String? = null // 名称  中文
            var controlId: String? = null // 控件id  可能是下拉框的
            var id: String? = null //  id
            var enName: String? = null // 名称  英文
            var regex: String? = null // 正则表达式
            var mateValue: JsonObject? = null // 映射关系值
            var displayEnField: String? = null
            var showFormat: String? = null
            var dictFilterField: String? = null
            var sourceFieldId: String? = null
            var category: String? = null
            var controlTypeId: Int? = 0
            /**
             * Defaults to null, unlike controlTypeId above, which defaults to 0.
             */
            var pageNumber: Int? = null // 所在页
        }
    }

    /**
     * Forms a tree: a package combines its groups by groupLink, and each group holds its own items
     * and its own itemLink.
     */
    inner class SelectorPackage : BaseBean() {

        var previewName: String? = null
        //1 OR 2 AND
        var groupLink: Int? = 0
        var id: String? = null
        var selectorGroupList = arrayListOf<SelectorGroupList>()

        inner class SelectorGroupList : BaseBean() {

            var id: String? = null
            var previewName: String? = null
            var itemLink: Int? = 0
            var selectorItemList = arrayListOf<SelectorItemList>()

            inner class SelectorItemList : BaseBean() {
                // Typed Any? so that either a single string or an array can be stored.
                var itemValue: Any? = null //string,arr,
                var groupId: String? = null //选择器组id
                var itemBackupValue: String? = null //表单名称
                var operatorId: Int? = 0 //操作符 等于 大于 模糊查询等
                var fieldId: String? = null //字段id
                var packageId: String? = null
                var id: String? = null
                var structId: String? = null
            }
        }
    }
}
