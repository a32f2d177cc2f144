/*
 * Describes one settings entry: title, icon and string value, plus disabled and hidden flags.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class MailCommonSettingBean : BaseBean() {
    var disabled: Boolean = false
    var hide: Boolean = false
    var icon: String = ""
    var title: String = ""
    var value: String = ""
}
