/*
 * Plain mutable holder for one scanned business card: a single customer name and alternative name
 * candidates, with every contact channel (address, phones, fax, mail, web, contacts, jobs, QQ)
 * kept as a list of strings so one card can carry several values per field.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class BusinessAiCardScanBean : BaseBean() {

    var custName = ""
    var custNameCandidates: ArrayList<String> = arrayListOf()
    var custAddr: ArrayList<String> = arrayListOf()
    var tel: ArrayList<String> = arrayListOf()
    var fax: ArrayList<String> = arrayListOf()
    var mobile: ArrayList<String> = arrayListOf()
    var mailAddress: ArrayList<String> = arrayListOf()
    var web: ArrayList<String> = arrayListOf()
    var contName: ArrayList<String> = arrayListOf()
    var jobs: ArrayList<String> = arrayListOf()
    var qq: ArrayList<String> = arrayListOf()
    /**
     * Typed as Any and defaulted to a bare Any() object, so callers must check the runtime type
     * before reading it as a string or list.
     */
    var weChatId: Any = Any()
    var notes = ""
    var cnName = ""
    var shortName = ""
}
