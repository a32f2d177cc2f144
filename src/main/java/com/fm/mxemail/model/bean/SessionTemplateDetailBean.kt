/*
 * Holds a session template's detail as mutable fields defaulting to empty strings and lists,
 * nesting components that each carry a list of buttons.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import java.util.ArrayList

class SessionTemplateDetailBean : BaseBean() {
    var auditStatus: String = ""
    var category: String = ""
    var templateCode: String = ""
    var components: ArrayList<TemplateComponents> = ArrayList()

    /**
     * Inner, so each instance is created from, and keeps a reference to, an enclosing bean.
     */
    inner class TemplateComponents : BaseBean() {
        var format: String = ""
        var text: String = ""
        var type: String = ""
        var fileName: String = ""
        var caption: String = ""
        var url: String = ""
        var buttons: ArrayList<ComponentButtons> = ArrayList()

        inner class ComponentButtons : BaseBean() {
            var phoneNumber: String = ""
            var text: String = ""
            var type: String = ""
            var url: String = ""
            var urlType: String = ""
        }

    }

}
