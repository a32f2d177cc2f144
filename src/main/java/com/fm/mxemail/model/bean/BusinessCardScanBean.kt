/*
 * Holds one business-card scan result as lists of wrapper entries, one list per field kind, so a
 * card can report several organizations, phones or names. Structured kinds (organization, address,
 * label, name, telephone) wrap a nested item object with named parts, while the plain-text kinds
 * reuse CommonList, whose item is a single string. Every list starts empty and every item starts
 * with empty strings, so a field the scan omits reads as empty rather than null. All wrappers are
 * inner classes, so each instance keeps a reference to its enclosing object and can only be built
 * from an outer instance.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class BusinessCardScanBean : BaseBean() {

    var organization:ArrayList<OrganizationList> = arrayListOf()
    var address:ArrayList<AddressList> = arrayListOf()
    var comment:ArrayList<CommonList> = arrayListOf()
    var email:ArrayList<CommonList> = arrayListOf()
    var formatted_name:ArrayList<CommonList> = arrayListOf()
    var label:ArrayList<LabelList> = arrayListOf()
    var name:ArrayList<NameList> = arrayListOf()
    var origin_address:ArrayList<CommonList> = arrayListOf()
    var telephone:ArrayList<TelePhoneList> = arrayListOf()
    var title:ArrayList<CommonList> = arrayListOf()
    var url:ArrayList<CommonList> = arrayListOf()
    var origin_postcode:ArrayList<CommonList> = arrayListOf()
    var im:ArrayList<CommonList> = arrayListOf()


    inner class OrganizationList : BaseBean() {
        var item:OrganizationItem = OrganizationItem()

        inner class OrganizationItem : BaseBean() {
            var name:String = ""
        }

    }

    /**
     * An address is split into country, locality, street and postal code, whereas origin_address
     * and origin_postcode keep unsplit text through CommonList.
     */
    inner class AddressList : BaseBean() {
        var item:AddressItem = AddressItem()

        inner class AddressItem : BaseBean() {
            var country:String = ""
            var locality:String = ""
            var street:String = ""
            var postal_code:String = ""
        }

    }

    inner class LabelList : BaseBean() {
        var item:LabelItem = LabelItem()

        inner class LabelItem : BaseBean() {
            var address:String = ""
        }

    }

    /**
     * Family and given names are kept apart here, while formatted_name holds the combined text as
     * one string.
     */
    inner class NameList : BaseBean() {
        var item:NameItem = NameItem()

        inner class NameItem : BaseBean() {
            var family_name:String = ""
            var given_name:String = ""
        }

    }

    inner class TelePhoneList : BaseBean() {
        var item:TelePhoneItem = TelePhoneItem()

        inner class TelePhoneItem : BaseBean() {
            var number:String = ""
        }

    }

    /**
     * Shared by comment, email, formatted_name, origin_address, title, url, origin_postcode and
     * im, so these lists differ only by field name.
     */
    inner class CommonList : BaseBean() {
        var item = ""
    }

}
