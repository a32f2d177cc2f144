package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

/**
 * Element type of NumberAccountListTypeToken; no member of it is read.
 */
public class NumberAccountResponse extends BaseBean {
}
