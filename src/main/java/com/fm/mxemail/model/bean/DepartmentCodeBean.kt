/*
 * Models an account with its companies and, under each company, the departments tied to department
 * permissions. Data nests from account to Companies to Departments through inner classes, so each
 * Departments instance belongs to a Companies instance, which in turn belongs to a
 * DepartmentCodeBean.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 部門權限相關
 * */
class DepartmentCodeBean : BaseBean() {

    /**
     * companies : [{"departments":[{"ctid":"3890","cid":"1235090","dCode":"",
     * "deptName":"财务部","deptStatus":0}]}]
     */
    var aId: String= ""
    var avatar: String= ""
    var realName: String= ""
    var userName: String= ""
    var companies: ArrayList<Companies> = arrayListOf()

    inner class Companies : BaseBean() {
        /**
         * ctId : 3882
         * cId : 259480
         * aId :
         * deliveryType : 1
         * nickName : test
         * departments : [{"ctid":"3890","cid":"1235090","dCode":"","deptName":"财务部",
         * "deptStatus":0}]
         */

        var aId: String= ""
        var cId: String= ""
        var ctId: String= ""
        var deliveryType: String= ""
        var nickName: String= ""
        // Departments of this company; empty by default rather than null.
        var departments: ArrayList<Departments> = arrayListOf()

        inner class Departments : BaseBean() {
            /**
             * ctid : 3890
             * cid : 1235090
             * dCode :
             * deptName : 财务部
             * deptStatus : 0
             * dkey
             */
            var deptStatus: Int = 0
            var cid: String= ""
            var ctid: String= ""
            var dCode: String= ""
            var deptName: String= ""
            var dkey: String= ""
        }
    }
}
