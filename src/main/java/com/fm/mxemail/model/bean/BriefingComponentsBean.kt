/*
 * Holds a list of briefing components, each with a code, names, a type and an integer order
 * number.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class BriefingComponentsBean:BaseBean() {

    var list = ArrayList<Components>()

    /**
     * Because this class is inner, each element needs an enclosing bean to be created.
     */
    inner class Components : BaseBean() {
        var orderNo : Int = 0
        var componentCode : String = ""
        var componentName : String = ""
        var componentEnName : String = ""
        var componentType : String = ""
    }
}
