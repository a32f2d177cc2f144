/*
 * Holds field-layout data for a page: its id, blocks that group field ids with order and show
 * flags, per-field view definitions with control and return-field settings, and a free-form Gson
 * JsonObject. Lists, the JsonObject and the control config start as empty instances rather than
 * null, while scalar fields are nullable with null or zero defaults.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import com.google.gson.JsonObject

import java.util.ArrayList

class QuotationSubfileTitlesBean : BaseBean() {
    var pageId = 0
    var blockList = ArrayList<BlockList>()
    var viewFieldList = ArrayList<ViewFieldList>()
    /**
     * Untyped holder for extra data; it starts as an empty JsonObject, so callers can add to it
     * without a null check.
     */
    var itemObj = JsonObject()

    /**
     * Being an inner class, each BlockList keeps a reference to its enclosing bean and can only be
     * constructed through an instance of it.
     */
    inner class BlockList : BaseBean() {
        var blockEnName: String? = null
        var blockId: String? = null
        var blockName: String? = null
        var blockType: String? = null
        var cid: String? = null
        var moduleCode: String? = null
        // Nullable Int that defaults to 0 but can still be set to null later, so reads must handle
        // null; the same holds for the other Int? fields.
        var orderNo: Int? = 0
        var showFlag: Int? = 0
        var fieldList = ArrayList<FieldList>()


        inner class FieldList : BaseBean() {
            var fieldId: String? = null
            var showFlag: Int? = 0
        }
    }

    inner class ViewFieldList : BaseBean() {
        var cnFieldCaption: String? = null
        var controlTypeId: String? = null
        var enFieldCaption: String? = null
        var fieldId: String? = null
        var fieldName: String? = null
        var realFieldName: String? = null
        var moduleCode: String? = null
        var showFlag: Int? = 0
        var cid: String? = null
        var createDate: String? = null
        var dictCode: String? = null
        var displayField: String? = null
        var fieldType: String? = null
        var id: String? = null
        var inDefaultValue: String? = null
        var modifyCtId: String? = null
        var modifyDate: String? = null
        var parFilterField: String? = null
        var returnFieldList: String? = null
        var stDefaultValue: String? = null
        var strucId: String? = null
        var tableCode: String? = null
        var tableName: String? = null
        var tableType: Int? = 0
        var fieldLength: Int? = 0
        var fieldCategory: Int? = 0
        var businessType: Int? = 0
        var catgFieldId: Int? = 0
        var isUse: Int? = 0
        var allowSetFlag: Int? = 0
        var isNotNull: Int? = 0
        var uniqueCheck: Int? = 0
        var fieldGroup: Int? = 0
        var editState: Int? = 0
        var isEditShow: Int? = 0
        var isAllowList: Int? = 0
        var isAllowSearch: Int? = 0
        var appShow: Int? = 0
        /**
         * Typed list kept alongside the string returnFieldList field; nothing in this class keeps
         * the two in step.
         */
        var returnFields = ArrayList<ReturnFields>()
        /**
         * Defaults to a fresh config built through this ViewFieldList instance, because
         * ControlDataConfig is an inner class.
         */
        var controlDataConfig = ControlDataConfig()

        inner class ReturnFields : BaseBean() {
            var fieldId: String? = null
            var fieldValue: String? = null
            var moduleCode: String? = null
            var showInfo: String? = null
            var sourceFieldName: String? = null
            var targetFieldControlId: String? = null
            var targetFieldName: String? = null
        }

        inner class ControlDataConfig : BaseBean() {
            var category: String? = null
            var cnName: String? = null
            var controlId: String? = null
            var displayField: String? = null
            var enName: String? = null
            var id: String? = null
            var orderNo: String? = null
            var returnFieldList: String? = null
            var showFormat: String? = null
            var sourceField: String? = null
            var sourceFieldId: String? = null
            var controlTypeId: Int? = 0
        }
    }

}
