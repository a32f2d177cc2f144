/*
 * Holds a list of typed chat items, each carrying text, a file description and an image thumbnail
 * URL side by side, all with empty defaults.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class AssistantChatRecordType : BaseBean() {
    var item_list: ArrayList<ChatRecord> = arrayListOf()

    inner class ChatRecord : BaseBean() {
        var type = ""
        var text = ""
        var file = FileChat()
        var image = ImageChat()

        inner class FileChat : BaseBean() {
            var file_url = ""
            var file_name = ""
            var file_type = ""
            // Kept as text rather than a number, like the other file fields.
            var file_size = ""
        }

        inner class ImageChat : BaseBean() {
            var image_thumb= ImageThumb()
            inner class ImageThumb : BaseBean() {
                var url = ""
            }
        }
    }
}
