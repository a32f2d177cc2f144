/*
 * Wraps a card-scan reply as a status code, a message and a result holding a flat list of
 * key/value/description items plus the angle and size of the rotated image.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class BusinessCardScanNewBean : BaseBean() {

    var code:Int = 0

    var message = ""

    var result:CardScanResult = CardScanResult()

    inner class CardScanResult : BaseBean() {

        var item_list:ArrayList<OrganizationItem> = arrayListOf()

        var image_angle: Int? = 0
        // Unlike image_angle, the width and height are nullable strings, so numeric use needs
        // parsing.
        var rotated_image_width: String? = ""
        var rotated_image_height: String? = ""


        inner class OrganizationItem : BaseBean() {
            var value = ""
            var key = ""
            var description = ""
        }
    }
}
