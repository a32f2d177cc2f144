/*
 * Holds one page of chat-session records. The outer bean carries session totals and timestamps,
 * ChatRecordVos carries the paging counters and the record list, and each record nests its full
 * message down to media, template, button, quote and ad-reply details. Every field starts at a
 * non-null default (zero, false, an empty string or a fresh nested object), so readers can walk
 * the whole tree without null checks but must test for empty values to learn what a record really
 * holds. All nested types are inner classes, so each instance keeps a reference to its enclosing
 * object and must be created through one.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionChatRecordBean : BaseBean() {
    /**
     * Session-level count, stored apart from ChatRecordVos.total; nothing in this class keeps the
     * two equal.
     */
    var total: Int = 0
    var lastUpdateDate: String = ""
    var lastReceiveTime: String = ""
    /**
     * Starts as an empty page, so code that reads chatRecordVos.result before any data arrives
     * sees an empty list rather than null.
     */
    var chatRecordVos: ChatRecordVos = ChatRecordVos()

    /**
     * Being inner, a ChatRecordVos can only be built from an existing SessionChatRecordBean, for
     * example bean.ChatRecordVos().
     */
    inner class ChatRecordVos : BaseBean() {
        var lastPage: Boolean = false
        var pageNum: Int = 0
        var pageSize: Int = 0
        var pages: Int = 0
        var size: Int = 0
        var total: Int = 0
        // Holds only the records of the page described by pageNum and pageSize; reaching other
        // pages means loading another bean.
        var result: ArrayList<ChatRecordList> = ArrayList()

        // Creating a record by hand needs the owning page object, as in vos.ChatRecordList(),
        // because each record keeps a reference to it.
        inner class ChatRecordList : BaseBean() {
            var deleteFlag: Int = 0
            var receiveFlag: Int = 0
            var code: String = ""
            var name: String = ""
            var messageTime: String = ""
            var content: String = ""
            var msgType: String = ""
            var roomId: String = ""
            var messageType: String = ""
            var custContactWhatsapp: String = ""
            // Detailed message payload, separate from the flat content and msgType strings above;
            // the class does not derive one from the other.
            var message: RecordMessage = RecordMessage()

            inner class RecordMessage : BaseBean() {
                var multicast: Boolean = false
                var messageTimestamp: String = ""
                var pushName: String = ""
                var message: DetailMessage = DetailMessage()
                // accId, chat and key share one DisplayName shape, so each of them exposes the
                // same three fields even where only some apply.
                var accId: DisplayName = DisplayName()
                var chat: DisplayName = DisplayName()
                var key: DisplayName = DisplayName()
                var status: String = ""
                var messageType: String = ""

                // One flat holder for every message kind (text, media, contact card, template,
                // context). Fields that do not fit the kind stay at their defaults, so a zero
                // width or an empty url means the value is absent.
                inner class DetailMessage : BaseBean() {
                    /**
                     * Long, so file sizes above the Int range still fit.
                     */
                    var fileLength: Long = 0
                    var height: Int = 0
                    var seconds: Float = 0f
                    var width: Int = 0
                    var conversation: String = ""
                    var ossKey: String = ""
                    var fileName: String = ""
                    var mimetype: String = ""
                    var text: String = ""
                    var caption: String = ""
                    var content: String = ""
                    var url: String = ""
                    var fileSha256: String = ""
                    var mediaKey: String = ""
                    var fileEncSha256: String = ""
                    var directPath: String = ""
                    var MessageId: String = ""
                    var mediaName: String = ""
                    var displayName: String = ""
                    var vcard: String = ""
                    var hydratedTemplate: MessageTemplate = MessageTemplate()
                    /**
                     * Raw context text kept beside the parsed contextInfoObj; neither field is
                     * filled from the other here.
                     */
                    var contextInfoJson: String = ""
                    var contextInfoObj: ContextInfoObj = ContextInfoObj()

                    inner class MessageTemplate : BaseBean() {
                        // Title and title are separate properties with different types, and each
                        // starts as its own empty object, so both must be checked to find which
                        // one carries data.
                        var Title: TemplateTitleObj = TemplateTitleObj()  //文档、视频、图片、Title对象
                        var title: TemplateEntTitleObj = TemplateEntTitleObj()
                        var hydratedContentText: String = ""
                        var hydratedFooterText: String = ""
                        var templateId: String = ""
                        var hydratedButtons: ArrayList<TemplateButtonList> = ArrayList()

                        inner class TemplateTitleObj : BaseBean() {
                            var documentMessage: TemplateMediaMsg = TemplateMediaMsg()
                            var imageMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var locationMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var videoMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var hydratedTitleText: String = ""

                            // Declared inside TemplateTitleObj, so it is a different type from the
                            // TemplateMediaMsg classes in TemplateEntTitleObj and QuotedMessage
                            // even though the fields match; values cannot be assigned across them.
                            inner class TemplateMediaMsg : BaseBean() {
                                var fileLength: Long = 0
                                var fileName: String = ""
                                var url: String = ""
                                var ossKey: String = ""
                            }
                        }

                        inner class TemplateEntTitleObj : BaseBean() {
                            var documentMessage: TemplateMediaMsg = TemplateMediaMsg()
                            var imageMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var locationMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var videoMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var hydratedTitleText: String = ""

                            /**
                             * Separate type from TemplateTitleObj.TemplateMediaMsg even though the
                             * fields are the same.
                             */
                            inner class TemplateMediaMsg : BaseBean() {
                                var fileLength: Long = 0
                                var fileName: String = ""
                                var url: String = ""
                                var ossKey: String = ""
                            }
                        }

                        inner class TemplateButtonList : BaseBean() {
                            var index: Int = 0
                            /**
                             * Two button properties told apart only by the case of the first
                             * letter, each with its own type; each button entry has both, and the
                             * unused one stays empty.
                             */
                            var HydratedButton: TemHydratedButton = TemHydratedButton()
                            var hydratedButton: TemEntHydratedButton = TemEntHydratedButton()

                            inner class TemHydratedButton : BaseBean() {
                                // The three button kinds share TemUrlButton, so a call button also
                                // has an empty url and a URL button an empty phoneNumber.
                                var UrlButton: TemUrlButton = TemUrlButton()
                                var CallButton: TemUrlButton = TemUrlButton()
                                var QuickReplyButton: TemUrlButton = TemUrlButton()

                                inner class TemUrlButton : BaseBean() {
                                    var displayText: String = ""
                                    var id: String = ""
                                    var phoneNumber: String = "" //CallButton
                                    var url: String = "" //UrlButton
                                }
                            }

                            /**
                             * Lower-case variant with only URL and call buttons; it has no
                             * quick-reply field, unlike TemHydratedButton.
                             */
                            inner class TemEntHydratedButton : BaseBean() {
                                var urlButton: TemEntUrlButton = TemEntUrlButton()
                                var callButton: TemEntUrlButton = TemEntUrlButton()

                                inner class TemEntUrlButton : BaseBean() {
                                    var displayText: String = ""
                                    var id: String = ""
                                    var phoneNumber: String = ""
                                    var url: String = ""
                                }
                            }
                        }
                    }

                    /**
                     * Parsed context of a message: reply target, sender, forwarding data and
                     * ad-reply details.
                     */
                    inner class ContextInfoObj : BaseBean() {
                        var stanzaId: String = ""
                        var ctId: String = ""
                        var whatsapp: String = ""
                        var participant: String = ""
                        //转发记录 相关字段
                        var transferRemarks: String = ""
                        var transferId: String = ""
                        /**
                         * quotedMessage and editedMessage share one type, so an edited message is
                         * read through the same media and text fields as a quote.
                         */
                        var quotedMessage: QuotedMessage = QuotedMessage()
                        var editedMessage: QuotedMessage = QuotedMessage()
                        var externalAdReply: ExternalAdReplyMessage = ExternalAdReplyMessage()

                        inner class QuotedMessage : BaseBean() {
                            var conversation: String = ""
                            var documentMessage: TemplateMediaMsg = TemplateMediaMsg()
                            var imageMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var locationMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var videoMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var audioMessage:TemplateMediaMsg = TemplateMediaMsg()
                            var extendedTextMessage: TemplateMediaMsg = TemplateMediaMsg()
                            var documentWithCaptionMessage: DocumentCaptMsg = DocumentCaptMsg()

                            // The widest of the three TemplateMediaMsg shapes, with media size,
                            // duration, hashes, caption and text, because a quoted item can be any
                            // message kind.
                            inner class TemplateMediaMsg : BaseBean() {
                                var fileLength: Long = 0
                                var height: Int = 0
                                var seconds: Float = 0f
                                var width: Int = 0
                                var fileName: String = ""
                                var url: String = ""
                                var ossKey: String = ""
                                var mimetype: String = ""
                                var fileSha256: String = ""
                                var mediaKey: String = ""
                                var fileEncSha256: String = ""
                                var directPath: String = ""
                                var MessageId: String = ""
                                var mediaName: String = ""
                                var caption: String = ""
                                var text: String = ""
                                var conversation: String = ""
                            }

                            inner class DocumentCaptMsg : BaseBean() {
                                /**
                                 * Built through a new SessionLastChatBean instance because
                                 * ChatMessage is inner to that class; each DocumentCaptMsg
                                 * therefore carries its own outer SessionLastChatBean.
                                 */
                                var message: SessionLastChatBean.ChatMessage = SessionLastChatBean().ChatMessage()
                            }
                        }

                        inner class ExternalAdReplyMessage : BaseBean() {
                            var containsAutoReply: Boolean = false
                            var body: String = ""
                            /**
                             * Defaults to 1, the only non-zero numeric default in this bean, so a
                             * missing value reads as 1 and not 0.
                             */
                            var mediaType: Int = 1
                            var originalImageUrl: String = ""
                            var sourceApp: String = ""
                            var sourceId: String = ""
                            var sourceType: String = ""
                            var sourceUrl: String = ""
                            var thumbnailUrl: String = ""
                            var thumbnail: String = ""
                            var title: String = ""
                        }
                    }
                }

                // Shared by accId, chat and key; displayName is a readable label, and id and
                // participant are string identifiers.
                inner class DisplayName : BaseBean() {
                    var displayName: String = ""
                    var id: String = ""
                    var participant: String = ""
                }
            }
        }
    }
}
