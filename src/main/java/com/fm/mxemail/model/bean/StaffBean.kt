package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import java.util.ArrayList

class StaffBean : BaseBean() {
    /**
     * authFlag : 1
     * ctId : 0
     * dkey : 1
     * pkey : 9949
     * dcode : 5003
     * createCtId : null
     * createDate : null
     * dep_cid : 0
     * flags : 1
     * modifyCtId : null
     * modifyDate : null
     * roleId : 2
     * roleIdList : [2]
     * status : 1
     * userName : admin
     * id : 1
     * 添加状态（0：未添加；1：已添加）
     */
    var authFlag :Int = 0
    var ctId :Int = 0
    var dkey :Int = 0 //员工部门key
    var dcode = "" //员工所属部门code（有同事为 ‘0’）
    var avatar = ""
    var flags = 0
    var realName = ""
    var roleId = ""
    /**
     * Holds Int ids while roleId is a String, so comparing the two needs a conversion.
     */
    var roleIdList: ArrayList<Int> = ArrayList()
    var status = 0
    var userName = ""
    var email = ""
    var isCheck:Boolean = false
    var companies: ArrayList<DepartmentCompanies> = ArrayList()

    /**
     * An inner class, so each instance keeps a reference to its enclosing StaffBean and can only
     * be created through one.
     */
    inner class DepartmentCompanies:BaseBean(){
        var cId = ""
        var ctId = ""
        var departments: ArrayList<DepartmentChoiceBean> = ArrayList()
    }
}
