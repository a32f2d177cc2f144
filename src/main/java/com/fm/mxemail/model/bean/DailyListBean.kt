/*
 * Holds a message and a list of daily report entries. Each entry nests its text sections, module
 * indicators, viewers and dynamic items that reuse the DynamicsBean content type. Status and jump
 * are small integer codes whose meanings are noted beside them.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class DailyListBean : BaseBean() {
    //该查询方法处理提示信息
    var msg = ""
    //日志表头信息
    var detail: ArrayList<DailyList> = ArrayList()

    /**
     * Status defaults to 0, which its field note lists as draft, until a value is assigned.
     */
    inner class DailyList : BaseBean() {
        //创建人
        var realName = ""

        //创建人头像路径
        var avatar = ""

        //状态(1已读标红，-1未读默认，0草稿)
        var status = 0

        //新建时间
        var createDate = ""

        //新建用户ctId
        var ctId = ""

        //日报详情ID
        var detailId = ""

        //新建所属
        var name = ""

        //原定发送时间
        var originalCreateDate = ""

        //日报根ID
        var paperId = ""

        //动态数量
        var dynamicSize = ""

        //动态集合
        var dynamics: ArrayList<DynamicsBean.DynamicContent> = ArrayList()

        //详情信息集合
        var details: ArrayList<DailyDeatailList> = ArrayList()

        //指标信息集合
        var index: ArrayList<DailyCountList> = ArrayList()

        //查看日报用户
        var viewer: ArrayList<DailyReadList> = ArrayList()

        // Each section pairs a title with its filled-in content and the historical title id.
        inner class DailyDeatailList : BaseBean() {
            //类型  2文本类  1富文本类
            var fieldType = 0

            // 标题名
            var name = ""

            //填写内容
            var content = ""

            //历史标题ID
            var fieldId = ""
        }

        // Jump uses 0 for navigable and 1 for not, so the default of 0 marks an indicator as
        // navigable.
        inner class DailyCountList : BaseBean() {
            //是否跳转（0跳、1不跳）
            var jump = 0
            //模块代码
            var moduleCode = ""
            //数量
            var count = ""
            //模块标题ID
            var indexId = ""
            //模块名称
            var name = ""


        }

        inner class DailyReadList : BaseBean() {
            //查看人
            var realName = ""

            //查看人头像路径
            var avatar = ""

            //新建时间
            var createTime = ""
        }
    }
}
