/*
 * Represents a department node in a tree: child holds sub-departments of the same type, nested to
 * any depth, and contacts holds the staff listed under that department.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class DepartmentBean : BaseBean() {
    /**
     * ctid : 3890
     * deptStatus : 0
     * level : 0
     * dkey : 1
     * dCode :
     * deptName : 全员
     * sortorder : 0
     * modifyDate : 2020-01-20T01:50:41.000+0000
     * createDate : 2020-01-15T11:39:21.000+0000
     * child : [{"ctid":3894,"deptStatus":0,"level":1,"dkey":697148,"dCode":"ey","deptName":"研发部",
     * "modifyDate":"2020-01-10T06:45:59.000+0000","sortorder":"0","createDate":"2020-01-08T09:14:18.000+0000",
     * "contacts":[],"child":[]}]
     * contacts : []
     */
    var ctid: Int = 0
    var deptStatus: Int = 0
    var level: Int = 0
    var dkey: Int = 0
    var dCode: String = ""
    var deptName: String = ""
    /**
     * sortorder and both dates stay raw strings, so any ordering or date parsing is left to
     * callers.
     */
    var sortorder: String = ""
    var modifyDate: String = ""
    var createDate: String = ""
    var child: ArrayList<DepartmentBean> = arrayListOf()
    var contacts: ArrayList<StaffBean> = arrayListOf()


}
