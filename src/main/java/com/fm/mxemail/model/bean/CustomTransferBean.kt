/*
 * Describes a customer transfer: counts of customers that can and cannot be moved (kept as
 * strings), the movable customers, and module groups listing owners with their customer counts.
 * Modules start checked and fully selected while owners start unchecked, so selection state sits
 * beside the returned data.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class CustomTransferBean:BaseBean() {
    //可转移客户数量
    var canTransferNum =""

    //不可转移客户数量
    var cannotTransferNum =""

    //可转移的客户信息
    var canTransferList: ArrayList<CanTransferList> = ArrayList()

    //模块数据
    var moduleList: ArrayList<TransferModuleList> = ArrayList()

    inner class CanTransferList:BaseBean(){
        //历史客户编码
        var custCode =""

        //客户Id（历史ID）
        var custId =""

        //客户名称
        var custName =""

        //客户当前处理人
        var ownerCtId =""

        //客户处理人所属部门
        var ownerDeptId =""
    }

    inner class TransferModuleList:BaseBean(){
        //模块中客户总量
        var moduleTotal =""

        //模块编码
        var moduleCode =""

        //模块名称
        var moduleName =""

        //是否展开
        var isExpand =false

        //是否勾选
        var isCheck =true

        //是否全选
        var isAll =true

        //客户数据
        var ownerInfoList: ArrayList<OwnerInfoList> = ArrayList()

        /**
         * Two levels of inner classes, so each owner entry is tied to one module instance, which
         * is tied to one transfer bean.
         */
        inner class OwnerInfoList:BaseBean(){
            //客户数量
            var count =""

            //客户处理人Id
            var ownerCtId =""

            //客户处理人
            var realName =""

            //是否勾选
            var isCheck =false
        }
    }
}
