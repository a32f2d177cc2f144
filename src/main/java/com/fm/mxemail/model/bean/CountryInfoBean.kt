package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 国家信息
 */
class CountryInfoBean:BaseBean(){
    var shortName: String = ""//简称
    /**
     * Held as a String rather than an Int, unlike delState in ContactsBean.
     */
    var delState: String = ""//Sql字段常量：数据状态
    var countryId: String = ""//国家主键：主键
    var dictItemCode: String = ""//编码
    var cnName: String = ""//中文名称
    var enName: String = ""//英文名称
    var pinYin: String = ""//汉语拼音
}
