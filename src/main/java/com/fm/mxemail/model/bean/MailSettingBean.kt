/*
 * Holds the user's mail settings with one nullable String per option, every field null until set.
 * The options cover new-mail and reply fonts, merging, display, reminders and mail tracking, so
 * numeric and on/off values also arrive as text.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class MailSettingBean : BaseBean() {

    /**
     * Whether the new-mail font is used, plus its family, size and color, each as text.
     */
    var NewMailFont_use: String? = null
    var NewMailFont_family: String? = null
    var NewMailFont_size: String? = null
    var NewMailFont_color: String? = null
    /**
     * The same four font fields, applied to replies instead of new mails.
     */
    var ReplyMailFont_use: String? = null
    var ReplyMailFont_family: String? = null
    var ReplyMailFont_size: String? = null
    var ReplyMailFont_color: String? = null
    var text23: String? = null
    var cutOut: String? = null
    var text24: String? = null
    var text25: String? = null
    var text26: String? = null
    var DefaultAccount: String? = null
    var ReplyMailWithoutTag: String? = null  //答复时邮件不带标签
    var NonAutoMerge: String? = null  //非自动合并
    var doNotAutoMergeWithSendNewMail: String? = null  //给同一联系人发送新邮件时不自动合并
    var ForwardingNoMerge: String? = null  //转发时不合并
    var OneToOneLetter: String? = null  //一对一单书
    var FoldersShowCustomer: String? = null  //文件夹中显示客户姓名
    var DoNotAddPrefix: String? = null  //添加后缀时不加前缀
    /**
     * The delay in seconds is stored as a String, so callers must parse it before using it as a
     * number.
     */
    var AutomaticallyDelay: String? = null  //自动延迟秒
    var ShowStarMailGroup: String? = null  //显示有星邮件所在分组
    var UsingNameOfTheLogged: String? = null  //使用已登录账号名称
    var CopyAddress: String? = null  //复制地址
    var UnansweredMarkupMail: String? = null  //未答复标注邮件
    var ChangeMailTemPChangSender: String? = null  //邮件模版里的参数发件人是否生效
    var IntelligentDetectionAndPromptAdd: String? = null  //智能检测并提示添加
    var NewMailRefresh: String? = null  //新邮件不自动刷新
    var ShortcutKeys: String? = null  //快捷键
    var CreateClueOrclueBusineNotMerge: String? = null  //通过建立邮件合并变成已合邮件不要建立线索或商机
    var DistributionDoesNotMerge: String? = null  //“应用”操作后不自动合并邮件
    var ReplyAllOwnAsRecipient: String? = null  //答复全部时不显示自己为收件人
    var AutomaticCopy: String? = null  //自动抄送
    var ShowAbstract: String? = null  //显示摘要
    var MessageReminder: String? = null  //消息提醒
    var MouseDisplayAddress: String? = null  //鼠标停留在地址栏显示邮件地址工具提示
    var PopUpMailTrackReminder: String? = null  //邮件跟踪提醒
    /**
     * The tracking fields from here to PopUpMailCheckItem each name their setting key in the
     * trailing comment.
     */
    var enableTrack: String? = null  //MX_email_mail_track_enabled,
    var reqReceipt: String? = null  //MX_email_mail_track_req_receipt,
    var MobileMarkupForRead: String? = null  //MX_email_mail_track_mobile_on_mobile_read
    var ManualMergeMarkForRead: String? = null //MX_email_mail_track_manual_on_mobile_read,
    var PopUpMailCheckItem: String? = null  //MX_email_mail_track_popup
    /**
     * Kept as a String like the other options, so it is null rather than 0 when unset.
     */
    var MailCount: String? = null
    var foldersFoldedShowUnreadCount: String? = null  //文件夹折叠时显示未读邮件数
}
