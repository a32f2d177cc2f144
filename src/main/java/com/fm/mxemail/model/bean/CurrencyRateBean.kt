/*
 * Holds currency rates as strings: each RateList gives one currency's euro, yuan and dollar rates
 * plus fixed and buying rates.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 汇率信息
 */
class CurrencyRateBean:BaseBean(){
    var list:ArrayList<RateList> = ArrayList()//汇率list

    /**
     * As an inner class, each entry needs an outer CurrencyRateBean instance to be created.
     */
    inner class RateList: BaseBean() {
        var name: String = ""//汇率名称
        var currencyCode: String = ""//汇率code
        var eurExRate: String = ""//欧元汇率
        var cnyExRate: String = ""//人民币汇率
        var usdExRate: String = ""//美元汇率
        var fixedRate: String = ""//固定汇率：公司层面的固定汇率
        var buyingrate: String = ""//买入汇率
    }
}
