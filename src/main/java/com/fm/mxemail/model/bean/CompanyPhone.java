package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * Placeholder row of the phone dialog of a found company; the numbers themselves come from the
 * dialog's own list.
 */
public class CompanyPhone extends BaseBean {
}
