/*
 * Holds one row of completion figures, with staff, department, customer, product and amount
 * columns side by side; every field is a String that starts empty, so amounts, rates and counts
 * stay as text.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class FormCompleteBean : BaseBean() {
    var staffId = ""
    var staffName = ""
    var deptId = ""
    var deptName = ""
    var completedAmount = ""
    var targetAmount = ""
    var time = ""
    var completeRate = ""
    var mom = ""
    var yoy = ""
    var lastAmount = ""
    var completedPrice = ""
    var targetPrice = ""
    var orderNum = ""
    var ownerId = ""
    var customerNum = ""
    var customerName = ""
    var countryName = ""
    var productCode = ""
    var productId = ""
    var productName = ""
    var productNum = ""
    var productType = ""
    var spuSpec = ""
    var productNumRate = ""
    var orderAmount = ""
    var amount = ""
}
