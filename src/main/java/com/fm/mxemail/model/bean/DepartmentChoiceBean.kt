/*
 * Models a department node in a selectable tree. It carries two pairs of lists: children with
 * accountList, and child with contacts, each pair holding sub-departments and staff. The sample
 * data above fills children and accountList.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class DepartmentChoiceBean : BaseBean() {
    /**
     * ctid : 3924
     * deptStatus : 0
     * level : 0
     * dkey : 637840
     * dCode :
     * deptName : 维他区
     * sortorder : 0
     * modifyDate : 2020-01-21T15:23:16.000+0000
     * createDate : 2020-01-21T07:03:01.000+0000
     * children : []
     * accountList : [{"aid":"","ctid":"3924","userName":"","realName":"","nickName":"",
     * "enabled":0,"isDefault":0,"isAuth":0,"deliveryType":"1","sortorder":0,"avatar":"",
     * "accountStatus":0,"createTime":"2020-01-14T14:42:06.000+0000","modifyTime":"2020-01-14T14:42:06.000+0000"}]
     */
    var ctid: Int = 0
    var deptStatus: Int = 0
    var level: Int = 0
    var dkey: Int = 0
    var dCode: String  = ""
    var deptName: String  = ""
    var sortorder: String  = ""
    var modifyDate: String  = ""
    var createDate: String  = ""
    var children: ArrayList<DepartmentChoiceBean> = arrayListOf()
    var accountList: ArrayList<StaffBean> = arrayListOf()

    /**
     * 下面是可能需要的属性
     */
    var child: ArrayList<DepartmentChoiceBean> = arrayListOf()
    var contacts: ArrayList<StaffBean> = arrayListOf()


}
