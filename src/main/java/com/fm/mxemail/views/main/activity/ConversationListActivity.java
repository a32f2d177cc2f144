/*
 * Declares an empty plain class with no members or superclass.
 */
package com.fm.mxemail.views.main.activity;

public class ConversationListActivity {

}
