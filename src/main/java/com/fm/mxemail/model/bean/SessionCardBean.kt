/*
 * Models a card: a name plus phone entries pairing phone with wa_id; both nested types are inner,
 * so each needs an enclosing instance.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionCardBean : BaseBean() {
    var phones = ArrayList<CardPhones>()
    var name = CardName()

    inner class CardPhones : BaseBean() {
        var phone: String = ""
        var wa_id: String = ""
    }

    inner class CardName : BaseBean() {
        var first_name: String = ""
        var formatted_name: String = ""
    }
}
