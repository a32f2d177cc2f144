/*
 * Holds a node's name, code, integer type, status and check codes, a list of user operations and
 * untreatedCtIds strings.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class NodeInfoDetailBean : BaseBean() {
    var dfNodeInfoId = ""
    var nodeName = ""
    var nodeCode = ""
    var nodeType = 0
    var opCtIdRfNodeCheckUserId = ""
    var userOperationVos = arrayListOf<UserOperationBean>()
    var currentNodeStatus = 0
    var checkType = 0
    var untreatedCtIds = arrayListOf<String>()
}
