/*
 * Holds a tool's id, name and description as strings that default to empty.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class AssistantLastTool: BaseBean() {
    var toolId=""
    var toolNameCn=""
    var toolDescCn=""
}
