/*
 * Maps any string to a regex pattern that matches it literally, via Regex.escape.
 */
package com.fm.mxemail.views.bill.activity

internal object NewBillAddPriceSplitRegexEscaper : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return Regex.escape(it)
    }
}
