package com.fm.mxemail.model.response

import com.fm.mxemail.base.BaseBean
import com.fm.mxemail.model.bean.CustomAddListBean

/**
 * Reply of the control-data request for a dropdown field: the status code and the options.
 */
class CustomNewAddListAllKtx : BaseBean() {
    var code: Int = 0
    var data: ArrayList<CustomAddListBean.ViewFieldList.DropdownList> = arrayListOf()
}
