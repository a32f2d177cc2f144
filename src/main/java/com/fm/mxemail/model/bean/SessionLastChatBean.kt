/*
 * Models the last chat entry of a session as a tree of mutable beans. The tree holds a ChatMessage
 * payload with one field per message kind, a ChatInfo block of chat and sender metadata, and flags
 * such as edit state, status and retry count. Every property starts at a non-null default (empty
 * string, zero, false or a freshly built child), so constructing the outer bean eagerly builds the
 * whole nested tree. All nested types are inner classes, so each child keeps a reference to its
 * enclosing instance and can only be created through one.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SessionLastChatBean :BaseBean(){
    var message=ChatMessage()
    var IsEdit:Boolean=false
    var info=ChatInfo()
    var status=""
    var RetryCount:Int=0
    var UnavailableRequestID:String=""
    var isViewOnce :Boolean=false
    var isDocumentWithCaption:Boolean=false
    var isEphemeral :Boolean=false

    //消息体
    inner class ChatMessage:BaseBean(){
          var conversation=""
          var audioMessage=AudioMessage()
          var templateMessage=TemplateMessage()
          var imageMessage=ImageMessage()
          var documentMessage=DocumentMessage()
          /**
           * Video payloads reuse the AudioMessage field set (length, seconds, hash, key, waveform,
           * caption), so they carry no width or height here.
           */
          var videoMessage=AudioMessage()
          var extendedTextMessage=ExtendedTextMessage()
          var protocolMessage=ProtocolMessage()
          var contactMessage=ContactMessage()

          inner class AudioMessage:BaseBean(){
              var fileLength:Long=0
              var seconds:Float=0f
              var fileSha256=""
              var mediaKey=""
              var waveform=""
              var ossKey=""
              var caption=""
          }
          inner class ImageMessage:BaseBean(){
              var height:Int=0
              var mediaKeyTimestamp:Long=0
              var seconds:Int=0
              var width:Int=0
              /**
               * Unlike the audio and document beans, the file length here is a String, so code
               * comparing sizes across message kinds must convert it first.
               */
              var fileLength=""
              var fileSha256=""
              var mediaKey=""
              var ossKey=""
              var mimetype=""
              var url=""
              var caption=""
          }
          inner class DocumentMessage:BaseBean(){
              var fileLength:Long=0
              var fileName=""
              var mimetype=""
              var ossKey=""
              var url=""
              var caption=""
              var text=""
              var conversation=""
          }

          inner class ExtendedTextMessage:BaseBean(){
              var text=""
              var caption=""
              var contextInfo=ContextInfo()
          }
          inner class ContactMessage:BaseBean(){
              var displayName=""
              var vcard=""
          }
          inner class ProtocolMessage:BaseBean(){
              var type=0
              var key=ProtocolMessageKey()
              var editedMessage=EditedMessage()

            inner class ProtocolMessageKey:BaseBean(){
                  var id=""
                  var remoteJid=""
                  // Defaults to true, so a key that is never filled in reads as one of the user's
                  // own messages.
                  var fromMe=true
           }
            inner class EditedMessage:BaseBean(){
                var conversation=""
                /**
                 * Edited content of every kind is held in the DocumentMessage shape, so an edited
                 * image or video exposes file name, mime type and text rather than dimensions.
                 */
                var imageMessage=DocumentMessage()
                var videoMessage=DocumentMessage()
                var extendedTextMessage=DocumentMessage()
         }
      }

          inner class TemplateMessage:BaseBean(){
              var templateId=""
              var hydratedTemplate=HydratedTemplate()
              inner class HydratedTemplate:BaseBean(){
                  var hydratedContentText=""
                  var hydratedFooterText=""
                  var templateId=""
                  var Title=TemplateTitle()

                  inner class TemplateTitle:BaseBean(){
                      var HydratedTitleText=""
                  }
              }
          }
          inner class ContextInfo:BaseBean(){
              var stanzaId=""
              var participant=""
              /**
               * Building a ContextInfo also builds a QuotedMessage. The eager chain stops there
               * because QuotedMessage holds no ContextInfo or ExtendedTextMessage of its own.
               */
              var quotedMessage=QuotedMessage()
              var externalAdReply=ExternalAdReplyMessage()

              inner class QuotedMessage:BaseBean(){
                  var conversation=""
                  var audioMessage=AudioMessage()
                  var templateMessage=TemplateMessage()
                  var imageMessage=ImageMessage()
                  var documentMessage=DocumentMessage()
                  var videoMessage=AudioMessage()
              }
              inner class ExternalAdReplyMessage:BaseBean(){
                  var containsAutoReply=false
                  var body=""
                  /**
                   * Starts at 1 rather than 0, unlike the other numeric defaults in this tree.
                   */
                  var mediaType:Int=1
                  var originalImageUrl=""
                  var sourceApp=""
                  var sourceId=""
                  var sourceType=""
                  var sourceUrl=""
                  var thumbnailUrl=""
                  var thumbnail=""
                  var title=""
              }
          }

      }
//基本消息配置
    inner class ChatInfo:BaseBean(){
          var isFromMe:Boolean=false
          var isGroup:Boolean=false
          var multicast:Boolean=false
          var chat=""
          var id=""
          var me=""
          var mediaType=""
          var pushName=""
          var sender=""
          /**
           * Kept as a String, so ordering entries by it compares text unless it is converted to a
           * number first.
           */
          var timestamp=""
          var typ=""
      }
}
