package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * Value type of MailBoxCountMapTypeToken; no member of it is read.
 */
public class MailBoxCountBean extends BaseBean {
}
