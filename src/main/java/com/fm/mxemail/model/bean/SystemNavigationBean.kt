/*
 * Models a navigation tree. navs holds the top-level SystemNavigation nodes, and each node lists
 * its children in subNavis using the same type, so the structure can nest to any depth. Each node
 * carries names, a display string, a naviCode and a type. Its visibility value isShow is private
 * and is reached only through isShow() and setShow().
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import java.util.ArrayList

class SystemNavigationBean : BaseBean() {
    /**
     * cId : 1
     * navs : [{"appCode":"code_mainframe","cnName":"市场","crossLevels":0,"display":"/txtContentList.do?cId=1&typeName=1","enName":"Marketing","isShow":1,"moduleCode":"","naviCode":"1","subNavis":[{"appCode":"code_mainframe","cnName":"市场信息1","crossLevels":0,"display":"/txtContentList.do?cId=1&typeName=1&nodeCode=","enName":"Marketing info1","isShow":1,"moduleCode":"","naviCode":"1_1","subNavis":[],"type":"1"},{"appCode":"","cnName":"样机申请","crossLevels":0,"display":"/mkt/samplemac_projects.do?searchScope=1","enName":"","isShow":1,"moduleCode":"code_mkt_applyprices","naviCode":"1_2","subNavis":[],"type":"0"}],"type":"1"},{"appCode":"code_mainframe","cnName":"市场子节点","crossLevels":0,"display":"/hubMovement/newHubMovement.do?cId=1&isByOrigin=1","enName":"a sub node of market","isShow":1,"moduleCode":"","naviCode":"1_&&fromCdmCust","subNavis":[],"type":"1"},{"appCode":"code_mainframe","cnName":"子节点2","crossLevels":0,"display":"/ogrApply/ogrApplyList.do?num=0&ownership=1&mainFrame=1&isDetail=true","enName":"sub node 2","isShow":1,"moduleCode":"","naviCode":"1_sub2","subNavis":[],"type":"0"}]
     */
    var navs: ArrayList<SystemNavigation> = ArrayList()

    /**
     * Declared inner, so every node, children included, needs a SystemNavigationBean instance to
     * be constructed.
     */
    inner class SystemNavigation: BaseBean() {
        /**
         * appCode : code_mainframe
         * cnName : 市场
         * crossLevels : 0
         * display : /txtContentList.do?cId=1&typeName=1
         * enName : Marketing
         * isShow : 1
         * moduleCode :
         * naviCode : 1
         * subNavis : [{"appCode":"code_mainframe","cnName":"市场信息1","crossLevels":0,"display":"/txtContentList.do?cId=1&typeName=1&nodeCode=","enName":"Marketing info1","isShow":1,"moduleCode":"","naviCode":"1_1","subNavis":[],"type":"1"},{"appCode":"","cnName":"样机申请","crossLevels":0,"display":"/mkt/samplemac_projects.do?searchScope=1","enName":"","isShow":1,"moduleCode":"code_mkt_applyprices","naviCode":"1_2","subNavis":[],"type":"0"}]
         * type : 1
         */
        var appCode = ""
        var cnName = ""
        var crossLevels = 0
        var display = ""
        var enName = ""
        // An Int rather than a Boolean; setShow stores any number as given, so callers decide
        // which values mean shown.
        private var isShow = 0
        var moduleCode = ""
        var naviCode = ""

        // Holds the same type, so walking the tree means descending subNavis until a list is
        // empty. In the sample, the node with naviCode "1" has children "1_1" and "1_2", each with
        // an empty list.
        var subNavis: ArrayList<SystemNavigation> = ArrayList()
        // A String even where sample values look numeric, so compare against "1", not 1.
        var type: String = ""

        fun isShow(): Int {
            return isShow
        }

        fun setShow(isShow: Int) {
            this.isShow = isShow
        }
    }
}
