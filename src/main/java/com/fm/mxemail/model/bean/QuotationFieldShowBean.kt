/*
 * Describes one configurable field: its captions, hint, default values, type and layout settings.
 * Every String starts empty and every Int starts at 0, so no property is ever null and unset
 * settings read as 0.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class QuotationFieldShowBean : BaseBean() {
    var editState :Int = 0
    var inDefaultValue : String = ""
    var stDefaultValue : String = ""
    var returnFieldList : String = ""
    var cnFieldCaption : String = ""
    var enFieldCaption : String = ""
    var cnFieldHint : String = ""
    var fieldName : String = ""
    var realFieldName : String = ""
    var moduleCode : String = ""
    var tableCode : String = ""
    var fieldType : String = ""
    var parFilterField : String = ""
    var strucId :Int = 0
    var fieldLength :Int = 0
    var dictCode :Int = 0
    var fieldCategory :Int = 0
    /**
     * From here on, yes/no style settings are stored as Int values rather than Booleans.
     */
    var isControlShowField :Int = 0
    var isCheckShow :Int = 0
    var columnWidth :Int = 0
    var controlTypeId :Int = 0
    var isNotNull :Int = 0
    var uniqueCheck :Int = 0
    var displayConvert :Int = 0
    var isQuickSearch :Int = 0
    var fieldGroup :Int = 0
    var fieldId :Int = 0
    var appShow :Int = 0
}
