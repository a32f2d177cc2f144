/*
 * Holds a total count and a list of trade records, where each record is a mutable holder of text
 * fields and integer flags. Text fields start as empty strings and flags start at zero. The code
 * sets no link between the count and the list.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FindBuyGoodsBean : BaseBean() {

    /**
     * This count is set on its own, so nothing here keeps it equal to data.size.
     */
    var allcount = 0
    var data: ArrayList<FindBuyGoodsList> = arrayListOf()

    /**
     * Because the class is declared inner, each record carries a reference to its enclosing
     * FindBuyGoodsBean and can only be built through an instance of it.
     */
    inner class FindBuyGoodsList : BaseBean() {

        //贸易 数量，排名
        var count = ""
        var countrate = ""

        //详情
        var desc = ""

        //商品编码
        var hscode = ""

        //贸易 金额
        var money = ""
        var moneyrate = ""

        //贸易 次数、重量
        var tradecount = ""
        var tradecountrate = ""
        var weight = ""
        var weightrate = ""

        //国家
        var country = ""
        var countryEn = ""
        var countrycn = ""

        //贸易公司信息ID
        var eid = ""

        //公司名
        var name = ""

        //是否被查看
        var is_atte = 0

        //是否被客户去重
        var is_cust = 0

        //是否深度数据
        var is_deep = 0

        //被查询的日期和标签
        var viewCtId = ""
        var viewDate = ""
        var viewName = ""

        //关注ID
        var atteId = ""
        var domain = ""
        var searchId = ""

    }
}
