package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class FindAllCountryBean : BaseBean() {
    /**
     * list : [{"code":"AD","enname":"Andorra","name":"安道尔共和国， 安道尔",
     * "flag":"",
     * "stenname":"ANDORRA","continent":"欧洲"}]
     */

    var all: ArrayList<ContinentTabList> = arrayListOf()
    /**
     * all and list are filled independently of each other.
     */
    var list: ArrayList<AllCountryList> = arrayListOf()

    /**
     * Unlike AllCountryList, it has no code or flag.
     */
    inner class ContinentTabList : BaseBean() {
        /**
         * enname : Andorra
         * name : 安道尔共和国， 安道尔
         * stenname : ANDORRA
         * continent : 欧洲
         */

        var continent: String = ""
        var stenname: String = ""
        var name: String = ""
        var enname: String = ""
    }

    inner class AllCountryList : BaseBean() {
        /**
         * code : AD
         * enname : Andorra
         * name : 安道尔共和国， 安道尔
         * flag : 国旗图片地址
         * stenname : ANDORRA
         * continent : 欧洲
         */

        var continent: String = ""
        var stenname: String = ""
        var name: String = ""
        var enname: String = ""
        /**
         * Per the sample comment, an image address for the flag.
         */
        var flag: String = ""
        var code: String = ""
    }
}
