/*
 * Models one daily report entry: a title plus detail sections, each nesting its own attachments,
 * indicator counts, readers and dynamic items. Every nested type is an inner class, so each
 * instance is tied to an instance of the type that encloses it. All fields start as empty strings,
 * zero or empty lists, so an instance that has not been filled in still holds non-null values.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 日报列表
 * */
class DailyTableBean : BaseBean() {

    /**
     * detail : [{"attachments":["",""],"content":"","viewer":["",""],"dynamics":["",""],"dynamicSize":"",
     * "index":["",""],"name":"面向对象开发"}]
     * title : 今天工作
     */
    var title: String = ""
    /**
     * Detail sections in their given order; starts empty rather than null.
     */
    var detail: ArrayList<DailyTables> = arrayListOf()

    inner class DailyTables : BaseBean() {
        /**
         * attachments : ["",""]
         * content :
         * viewer : ["",""]
         * dynamics : ["",""]
         * dynamicSize :
         * index : ["",""]
         * name : 面向对象开发
         */
        var name: String = ""
        var content: String = ""
        // Each attachment item carries a field's content, id, integer fieldType and name.
        var attachments: ArrayList<DailyDeatailList> = arrayListOf()
        // Each index item carries a count with its indexId, moduleCode, name and an integer jump.
        var index: ArrayList<DailyCountList> = arrayListOf()
        // Readers of the section, each with an avatar, a createTime and a realName.
        var viewer: ArrayList<DailyReadList> = arrayListOf()
        // Reuses the dynamic item type from DynamicsBean; dynamicSize below is a separate string
        // and is not derived from this list's size.
        var dynamics: ArrayList<DynamicsBean.DynamicContent> = arrayListOf()
        var dynamicSize: String = ""

        inner class DailyDeatailList : BaseBean() {
            /**
             * content : june
             * fieldType : 1
             * name : 标题
             * fieldId : 123134
             */

            var content: String = ""
            var fieldId: String = ""
            var fieldType: Int = 0
            var name: String = ""
        }

        inner class DailyCountList : BaseBean() {
            /**
             * "jump": "",
             * "moduleCode": "",
             * "count":"21"
             * "indexId": "",
             *  "name"
             */
            var jump: Int = 0
            var moduleCode: String = ""
            var count: String = ""
            var indexId: String = ""
            var name: String = ""
        }

        inner class DailyReadList : BaseBean() {
            /**
             * "avatar": "",
             * "createTime": "",
             * "realName":"july"
             */
            var avatar: String = ""
            var createTime: String = ""
            var realName: String = ""
        }

    }
}
