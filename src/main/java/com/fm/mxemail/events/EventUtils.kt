/*
 * Declares the payload classes for events passed between the mail, calendar, quotation, bill,
 * customer-search, chat session, AI and write-log screens. Every nested class extends BaseEvent
 * and declares only constructor properties. None declares its own methods, so any behaviour comes
 * from BaseEvent or from the code that creates and handles these objects. The classes lack the
 * inner modifier, so they are built as EventUtils.Name(...) without an EventUtils instance.
 * Several events carry identical field shapes, so only the class type tells them apart.
 */
package com.fm.mxemail.events

import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.DailyListBean
import com.fm.mxemail.model.bean.FollowUpBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.LetterTemplateBean
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.MailSettingBean
import com.fm.mxemail.model.bean.NewBillScreenBean
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.model.bean.SessionAccountsBean
import com.fm.mxemail.model.bean.SessionChatRecordBean
import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.fm.mxemail.model.bean.SessionLastChatBean
import com.fm.mxemail.model.bean.SessionReceiptBean
import com.fm.mxemail.model.bean.TranslateBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.LoginResponse
import com.fm.mxemail.views.mail.adapter.CheckBean
import com.fm.mxemail.widget.view.ContactSortModel
import com.google.gson.JsonObject
import com.haibin.calendarview.Calendar

import java.util.ArrayList

/**
 * EventUtils holds no state and no members other than nested classes, so it serves only as a
 * namespace for the event types. The suppression only silences an IDE inspection about member
 * visibility and has no effect at runtime. Properties declared with var can be reassigned by any
 * holder of the event object, while val properties are fixed at construction.
 */
@Suppress("MemberVisibilityCanBePrivate")
class EventUtils {

    /**
     * 邮箱列表修改文件夹名称
     */
    class MailBoxEditNameEvent(val type: Int, val name: String) : BaseEvent()

    /**
     * 邮箱列表刷新事件
     */
    class MailListRefreshEvent(val type: Int) : BaseEvent()

    /**
     * 邮箱列表修改收信邮箱
     */
    class MailChangeEvent(val type: Int, val mid: Int) : BaseEvent()

    /**
     * 日历，完成任务事件
     */
    class ScheduleFinishEvent(val scheduleId: String, val completeFlag: Int) : BaseEvent()

    /**
     * 日历，删除任务事件
     */
    class ScheduleDeleteEvent(val scheduleId: String) : BaseEvent()

    /**
     * 日历，编辑任务事件
     */
    class ScheduleEditEvent(val scheduleId: String) : BaseEvent()

    /*
    * 新建任务更改循环字段
    * */
    class ScheduleNewEvent(val calendar: Calendar) : BaseEvent()

    /**
     * Carries a single Int tag declared as val, so unlike most tag-style events below it cannot be
     * reassigned after construction. Its meaning depends on the sender and receiver.
     */
    class AddEvent(val tag: Int) : BaseEvent()

    /**
     * The list is typed as the read-only List interface, so receivers cannot add or remove
     * CheckBean items through this reference. The var property itself can still be pointed at a
     * different list.
     */
    class ClientsSelEvent(var tag: List<CheckBean>) : BaseEvent()

    /**
     * Carries only an Int tag. ComSelectV2Event reuses this tag shape and adds a company
     * access-token bean, so a handler that needs the company object must listen for the V2 class.
     */
    class ComSelectEvent(var tag: Int) : BaseEvent()

    /**
     * Pairs the Int tag with a LoginResponse.CompaniesBean.AccessTokenBeanX. The constructor
     * stores that bean reference as given, and the val means it cannot be replaced after the event
     * is built.
     */
    class ComSelectV2Event(var tag: Int, val company: LoginResponse.CompaniesBean.AccessTokenBeanX) :
        BaseEvent()

    /**
     * Holds a list of ContactSortModel items together with an Int type. Both are var, and the
     * constructor keeps the passed list reference, so any change made to that list elsewhere is
     * visible through this event.
     */
    class ContentSelEvent(var tag: List<ContactSortModel>, var type: Int) : BaseEvent()

    /**
     * Carries one non-null String tag. Because the parameter type is String rather than String?, a
     * sender has to supply a value and cannot pass null.
     */
    class FileEvent(var tag: String) : BaseEvent()
    /**
     * Carries a single Boolean tag and nothing else, so a receiver can only learn an on or off
     * state from it.
     */
    class LoadingEvent(var tag: Boolean) : BaseEvent()
    /**
     * Carries an Int tag only. The class adds no fields of its own, so any further data a handler
     * needs must come from somewhere other than this event.
     */
    class LogoutEvent(var tag: Int) : BaseEvent()

    /**
     * Carries the Int boxId as a val, so the target box cannot be reassigned once the event is
     * created.
     */
    class MailMoveEvent(val boxId: Int) : BaseEvent()
    /**
     * Carries only an Int tag for the main tab. It has the same shape as MessageEvent below, so
     * handlers must tell the two apart by class type.
     */
    class MainTabEvent(var tag: Int) : BaseEvent()
    /**
     * Int tag only, the same shape as MainTabEvent and LogoutEvent.
     */
    class MessageEvent(var tag: Int) : BaseEvent()
    /**
     * Carries one Int count. The name and property differ from MessageEvent, but the payload has
     * the same type.
     */
    class WAMessageEvent(var count: Int) : BaseEvent()
    /**
     * Has no constructor parameters and no properties, so the class type is the whole message.
     */
    class MessageNumEvent : BaseEvent()
    /**
     * Carries one Boolean named fenFa.
     */
    class NeifenEvent(var fenFa: Boolean) : BaseEvent()

    /**
     * 底部导航栏点击切换事件
     */
    class TabBarEvent(var tag: String, var isWorkBench: Boolean) : BaseEvent()

    /**
     * Declares no fields, so this event carries nothing beyond its type.
     */
    class TestEvent : BaseEvent()
    /**
     * Declares no fields either. It is a separate class from TestEvent, not a subclass of it,
     * although both extend BaseEvent directly.
     */
    class TestWebEvent : BaseEvent()
    /**
     * The Boolean property is spelled tAG, with that exact casing, and Kotlin code must access it
     * as tAG.
     */
    class VisiTabBarEvent(var tAG: Boolean) : BaseEvent()

    /**
     * 编辑任务时：返回
     */
    class SchedulePersonnelEvent(var list: ArrayList<ParticipantBean>) : BaseEvent()

    /**
     * 相关内容：返回事件
     */
    class ContentSelectEvent(
        var type: String,
        var custId: String?,
        var custName: String?,
        var contentId: String?,
        var contentName: String?,
        var key: String
    ) : BaseEvent()

    /**
     * 新增跟进信息：返回事件
     */
    class FollowUpUpdateEvent(var type: String, var bean: FollowUpBean) : BaseEvent()

    /**
     * 快捷短语：返回事件
     */
    class FastTextEvent(var type: String, var text: String) : BaseEvent()

    /**
     * 审批详情列表接口：返回事件
     */
    class ApproveEndEvent(var type: Int, var code: Int, var mId: Int) : BaseEvent()

    /**
     * 发送审批详情页选择下一节点人员：返回事件
     */
    class ApproveSelectEvent(var type: Int, var bean: ApprovalBean) : BaseEvent()

    /**
     * 回复报价单筛选审批：返回事件
     */
    class QuotationApproveEndEvent(var type: Int, var code: Int, var data: MailApprovalDetailBean) :
        BaseEvent()

    /**
     * 邮箱基类，下载广播事件通知实时刷新
     */
    class DownloadBaseEvent(var type: Int) : BaseEvent()

    /**
     * 帐户下拉状态
     */
    class AccountDropEvent(var list: ArrayList<ParticipantBean>, var type: Int, var key: String) :
        BaseEvent()

    /**
     * 报价单标星接口成功：返回事件
     */
    class QuotationStarMarkEvent(var state: String, var id: String) : BaseEvent()

    /**
     * Holds label names as plain Strings with an id. NewQuotationLabelListEvent instead carries
     * LageBean objects, and CustomLabelListEvent adds a moduleCode, so the sender and receiver
     * must agree on which of these three classes is used.
     */
    class QuotationLabelListEvent(var list: ArrayList<String>, var id: String) : BaseEvent()

    /**
     * 查看报价单是否在审批中
     */
    class QuotationApprovalStateEvent(var state: String, var id: String) : BaseEvent()

    /**
     * 列表界面：点击审批
     */
    class PendingListDoApprovalEvent(var position: Int) : BaseEvent()

    /**
     * 公告详情界面：当前邮件id
     */
    class NoticeMessageEvent(var id: String) : BaseEvent()

    /**
     * Has the same single String id shape as NoticeMessageEvent above, so the class type alone
     * separates a mail-list notice from a detail-page notice.
     */
    class NoticeMailListEvent(var id: String) : BaseEvent()

    /**
     * 日报详情需要发件人信息
     */
    class DailySenderEvent(var id: String, var name: String, var type: Int) : BaseEvent()

    /**
     * 计划总结：刷新小红点
     */
    class DailyDetailIndexEvent(var position: Int) : BaseEvent()

    /**
     * 收到新日报，刷新界面
     */
    class DailyListRefreshEvent : BaseEvent()

    /**
     * 日报已读未读：刷新界面
     */
    class DailyListReadEvent(var position: Int, var list: ArrayList<DailyListBean.DailyList.DailyReadList>) :
        BaseEvent()

    /**
     * Carries only an Int position. It matches the shape of DailyDetailIndexEvent and
     * PendingListDoApprovalEvent, so the class chosen decides how a receiver reads the index.
     */
    class DailyDeleteItemIndexEvent(var position: Int) : BaseEvent()

    /**
     * 消息中心公告已读：刷新小红点
     */
    class TabToMainPageEvent(var position: Int, var second: Int) : BaseEvent()

    /**
     * 消息中心日报已读：刷新小红点
     */
    class TabToDailyPageEvent(var position: Int) : BaseEvent()

    /**
     * 会话聊天：刷新小红点
     */
    class TabToSessionChatPageEvent : BaseEvent()

    /*消息中心：刷新小红点*/
    class TabToCustomerPageEvent(var position: Int) : BaseEvent()

    /*报价单之基础信息：摘要*/
    class NewQuotationAbstractEvent(var moduleCode: String, var list: ArrayList<QuotationListRowBean>) :
        BaseEvent()

    /*报价单之基础信息：附加条目*/
    class NewQuotationToppingEvent(
        var list: ArrayList<QuotationListRowBean>,
        var showSummary: Int,
        var showTopping: Int
    ) : BaseEvent()

    /*报价单之基础信息：刷新商品数量*/
    class NewQuotationBasicInfoEvent(var count: Int) : BaseEvent()

    /*报价单：删除选中数据*/
    class NewQuotationDeleteSelectedEvent(var id: String) : BaseEvent()

    /*报价单：标签列表*/
    class NewQuotationLabelListEvent(var list: ArrayList<LageBean>, var id: String) : BaseEvent()

    /*报价单：筛选邮箱,分享，询盘等等单选框和多选框数据*/
    class NewQuotationScreenSelectedEvent(
        var position: Int,
        var key: String,
        var name: String,
        var item: ArrayList<String>,
        var map: MutableMap<String, String>,
        var moduleCode: String
    ) : BaseEvent()

    /*找寻客户：类型，在贸易、百科、全卡、商卡*/
    class FindSeekTypeEvent(var index: Int) : BaseEvent()

    /*找寻客户：国家选择*/
    class FindCountrySelectEvent(
        var name: String,
        var code: String,
        var flagIcon: String,
        var tabIndex: Int,
        var position: Int
    ) : BaseEvent()

    /*找寻客户：筛选数据*/
    class FindScreenListEvent(var tabIndex: Int, var list: ArrayList<QuotationListRowBean>) :
        BaseEvent()

    /*找寻客户：更新详情页*/
    class FindDeepEvent(
        var is_deep: Int,
        var eid: String,
        var domain: String,
        var searchId: String,
        var name: String
    ) : BaseEvent()

    /*找寻客户：刷新详情页匹配海关字段*/
    class FindMatchCustomsEvent(var eId: String) : BaseEvent()

    /*找寻客户：刷新详情页引力情报*/
    class FindReferTradeListEvent(var eId: String, var tabIndex: Int) : BaseEvent()

    /*找寻客户：点赞或者踩*/
    class FindDetailDoStarEvent(var page: Int, var eId: String, var atteId: String, var state: Int) :
        BaseEvent()

    /*找寻客户：详情页添加客户*/
    class FindDetailPutOnRecordEvent(var id: String) : BaseEvent()

    /**
     * Carries a single Boolean isAdmin for the customer-search screens. It holds no account id, so
     * the receiver cannot tell which user the flag refers to.
     */
    class FindIsAdminEvent(var isAdmin: Boolean) : BaseEvent()

    /*找寻客户：刷新列表*/
    class FindListRefreshEvent : BaseEvent()

    /*找寻客户：刷新列表添加客户*/
    class FindListAddCustomEvent(var page: Int, var eId: String) : BaseEvent()

    /*单据详情：刷新编辑*/
    class NewBillScheduleEvent : BaseEvent()

    /*单据：刷新列表*/
    class NewBillAnnexListRefreshEvent : BaseEvent()

    /*单据：模块新增讲新建的字段回馈给主页面*/
    class CustomAddFragmentEvent(var index: Int, var type: Int) : BaseEvent()

    /*单据：接收七牛云转换好的字段*/
    class CustomAddFileEvent(var index: Int, var file: FileResponse) : BaseEvent()

    /*单据：中转编辑以前的赋值*/
    class CustomNewAddEvent(
        var map: MutableMap<String, Any>,
        var list: ArrayList<MutableMap<String, Any>>,
        var isEmpty1: Boolean,
        var mapStr: MutableMap<String, Any>,
        var listStr: ArrayList<MutableMap<String, Any>>,
        var isEmpty2: Boolean
    ) : BaseEvent()

    /**
     * All four parameters are non-null String or Int types. Unlike ContentSelectEvent, whose
     * customer and content fields are nullable, a sender must provide a contName and contId, not
     * null.
     */
    class CustomAddReturnPageEvent(
        var index: Int,
        var id: String,
        var contName: String,
        var contId: String
    ) : BaseEvent()

    /*单据：此时打开的页面判断是首页还是跟进页面*/
    class CustomJudgeFirstPageEvent : BaseEvent()

    /*单据：列表跳详情，详情跳编辑，刷新页面*/
    class CustomEditToDetailPageEvent(var index: Int) : BaseEvent()

    /**
     * The parameter order is index, moduleCode, tabIndex, which differs from CustomRecoveryEvent
     * and its siblings (tabIndex, index, moduleCode). Because index and tabIndex are both Int,
     * swapping them would still compile, so named arguments keep a call correct.
     */
    class CustomEditToHomePageEvent(var index: Int, var moduleCode: String, var tabIndex: Int) :
        BaseEvent()

    /*单据：跟进页面跳列表*/
    class CustomFollowUpToPageEvent : BaseEvent()

    /**
     * Holds a Gson JsonObject. The constructor stores the reference without copying it, and
     * JsonObject is mutable, so a receiver that changes it also changes what the sender and any
     * other receiver see.
     */
    class CustomFollowUpRefreshPageEvent(var keyId: String, var data: JsonObject) : BaseEvent()

    /*单据：搜索框的type selectedBean*/
    class CustomScreenTypeEvent(var index: Int, var moduleCode: String) : BaseEvent()

    /*单据：搜索框的筛选数据*/
    class CustomScreenListEvent(
        var index: Int,
        var list: ArrayList<NewBillScreenBean.NewBillScreenList>,
        var moduleCode: String
    ) : BaseEvent()

    /*单据：列表页token过期后刷新列表*/
    class CustomFilterListEvent(
        var index: Int,
        var filterIndex: Int,
        var list: ArrayList<SearchListFilterBean>,
        var moduleCode: String
    ) : BaseEvent()

    /*单据：如果选中的是回收站，点击恢复数据，回到根目录*/
    class CustomRecoveryEvent(var tabIndex: Int, var index: Int, var moduleCode: String) :
        BaseEvent()

    /*单据：如果选中的是回收站，点击删除数据*/
    class CustomCompletelyDeleteEvent(var tabIndex: Int, var index: Int, var moduleCode: String) :
        BaseEvent()

    /*单据：如果选中的是根目录，点击回收站*/
    class CustomRecycleBinEvent(var tabIndex: Int, var index: Int, var moduleCode: String) :
        BaseEvent()

    /*单据：如果选中的是根目录，点击放入公海*/
    class CustomPutHighSeasEvent(var tabIndex: Int, var index: Int, var moduleCode: String) :
        BaseEvent()

    /*单据：如果选中的是公海，点击分配给*/
    class CustomAssignToEvent(var tabIndex: Int, var index: Int, var moduleCode: String) :
        BaseEvent()

    /*单据：如果选中的是公海，点击领取*/
    class CustomDoReceiveEvent(var tabIndex: Int, var index: Int, var moduleCode: String) :
        BaseEvent()

    /*单据：编辑页面接收七牛云地址位置*/
    class CustomLocationMessageEvent(
        var lan: String,
        var lon: String,
        var location: String,
        var address: String,
        var files: ArrayList<FileResponse>
    ) : BaseEvent()

    /*邮箱：草稿箱预览保存草稿事件*/
    class SaveDraftMailEvent : BaseEvent()

    /*邮箱：写日志草稿事件刷新数据*/
    class SaveWriteLogEvent : BaseEvent()

    /*邮箱：写普通邮件返回，删除草稿信件*/
    class DeleteDraftMailEvent : BaseEvent()

    /*单据：客户详情：刷新附件列表*/
    class CustomAnnexListRefreshEvent : BaseEvent()

    /*单据：客户详情：刷新联系人列表*/
    class CustomContactListRefreshEvent(var contId: String) : BaseEvent()

    /*单据：筛选卡片：刷新录入输入框选项数据*/
    class CustomScreenInputListEvent(
        var list: ArrayList<NewBillScreenBean.NewBillScreenList>,
        var moduleCode: String
    ) : BaseEvent()

    /*单据：筛选卡片：刷新合作过列表*/
    class CustomCooperateListRefreshEvent : BaseEvent()

    /*设置：敏感开关状态*/
    class SetSensitiveStateEvent(
        var mailState: Int,
        var nameState: Int,
        var strangeState: Int,
        var seeState: Int
    ) : BaseEvent()

    /*会话：列表页消息和socket推送事件*/
    class SendSessionChatMessageEvent(var obj: SessionLastChatBean) : BaseEvent()

    /*会话：回执成功刷新本地Id*/
    class SendSessionMessageIdEvent(var message: JsonObject) : BaseEvent()

    /*会话：聊天页面图片链接地址*/
    class SessionChatLoadPictureEvent(var map: String) : BaseEvent()

    /*会话：任意图片加载成功事件*/
    class SessionChatLoadPicSuccessEvent(var messageId: String, var state: Boolean) : BaseEvent()

    /*会话：消息发送是否撤回或者成功*/
    class SessionReceiptEvent(var bean: SessionReceiptBean) : BaseEvent()

    /*会话：聊天页面列表最后一聊天消息状态*/
    class SessionLastMessageStateEvent(
        var state: String,
        var content: String,
        var time: String,
        var isReceive: Boolean,
        var chat: String
    ) : BaseEvent()

    /*会话：获取所有会话的未读数*/
    class AllMessagePageCountEvent : BaseEvent()

    /*会话：清空未读数*/
    class CleanMessagePageUnReadsEvent : BaseEvent()

    /*会话：清空连接wa状态*/
    class CleanSessionSocketConnectEvent : BaseEvent()

    /*会话：mxsocket连接断开*/
    class SessionSocketDisConnectEvent : BaseEvent()

    /*会话：mxsocket重连中*/
    class SessionSocketReConnectEvent : BaseEvent()

    /*会话：接收到回复内容，教程web端发送消息*/
    class SendMessageFMWebEvent(var state: Int, var content: String) : BaseEvent()

    /*报价单/单据：详情页标星接口成功：返回事件*/
    class CustomStarMarkEvent(var state: String, var id: String, var moduleCode: String) :
        BaseEvent()

    /*报价单/单据：详情页标签列表*/
    class CustomLabelListEvent(var list: ArrayList<LageBean>, var id: String, var moduleCode: String) :
        BaseEvent()

    /*报价单/单据/商品/：详情or跟进页面右上角的新建报价单-info*/
    class CustomNewAddItemEvent(var tabIndex: Int, var moduleCode: String) : BaseEvent()

    /*评论界面新建名片：滚动至下一页删除*/
    class CustomNextPageSaveCardEvent : BaseEvent()

    /*报价单/单据 重新加载附件列表*/
    class ReValidateOKEvent(var position: Int, var type: Int, var pageIndex: Int) : BaseEvent()

    /*销管：总申请当某一个提交了之后，要把标签等页面全部清除*/
    class CustomCaptureFinishEvent() : BaseEvent()

    /*声网：刷新本地Id*/
    class SendSessionEntMessageIdEvent(var message: JsonObject) : BaseEvent()

    /*声网：刷新状态*/
    class SessionEntReceiptEvent(var messageId: String, var state: String) : BaseEvent()

    /*声网：聊天界面和socket收到消息事件*/
    class SendSessionEntChatMessageEvent(var obj: SessionChatRecordBean.ChatRecordVos.ChatRecordList) : BaseEvent()

    /*单据：商品下架成功*/
    class NewGoodsOffShelfEvent(var id: String) : BaseEvent()

    /*单据：刷新单据详情*/
    class NewBillRefreshDetailEvent() : BaseEvent()

    /*单据：详情打印成功通知*/
    class NewBillDetailAddPrintEvent(var id: String) : BaseEvent()

    /*单据：明细列表操作：编辑页面的数量和单价*/
    class NewBillGoodsEditEvent(
        var position: Int,
        var data: ArrayList<CustomAddListBean.ViewFieldList>,
        var pageIndex: Int
    ) : BaseEvent()

    /*单据：添加明细手动输入*/
    class NewBillGoodsManualAddEvent(var map: Map<String, Any>) : BaseEvent()

    /**
     * Pairs a list of CustomAddListBean.ViewFieldList with an Int index. NewBillGoodsEditEvent
     * carries the same list type but adds a position and pageIndex, so the two are not
     * interchangeable.
     */
    class NewBillGoodsCountMainEvent(
        var fieldList: ArrayList<CustomAddListBean.ViewFieldList>,
        var index: Int
    ) : BaseEvent()

    /*单据：添加明细-选择分类*/
    class NewBillGoodsCategoryIdEvent(var id: String, var name: String) : BaseEvent()

    /*单据：选择明细分类*/
    class NewBillSelectGoodsCategoryEvent(var id: String, var name: String) : BaseEvent()

    /*素信件：刷新列表*/
    class MailMergeRefreshListEvent() : BaseEvent()

    /*登录:第三方获取到token后通知登录页面登录*/
    class LoginThirdPartyEvent(var code : String) : BaseEvent()

    /*单据：加载完成后，重复字段设置显隐*/
    class CustomRepeatConfigEvent(var params1: Boolean, var params2: Boolean, var params3: Boolean, var fieldId: Int, var moduleCode: String) : BaseEvent()

    /*会话：聊天页面获取联系人信息*/
    class SessionContactInfoEvent(var data: JsonObject) : BaseEvent()

    /*会话：聊天页面获取联系人信息中的群成员列表选择后赋标签*/
    class SessionContactLabelEvent(var labels: String, var chat: String) : BaseEvent()

    /*会话：聊天页面获取联系人信息中的群成员列表选择后赋备注*/
    class SessionContactRemakesEvent(var remakes: String, var chat: String) : BaseEvent()

    /*会话：消息撤回*/
    class SessionChatMsgRevokeEvent(var newId: String, var orgId: String) : BaseEvent()

    /*会话：消息转发列表*/
    class SessionChatMsgForwardEvent(var lists: ArrayList<WAContactsBean>) : BaseEvent()

    /*会话：加好友事件*/
    class SessionAddFriendEvent() : BaseEvent()

    /*会话：wa2客户：加好友成功后展示列表*/
    class SessionShowAddFriendEvent(var type: Int) : BaseEvent()

    /*会话：群组成员*/
    class SessionGroupMemberEvent(var bean: SessionContactInfoBean.SessionGroupContactsBean) :
        BaseEvent()

    /*会话：切换wa号*/
    class SessionSwitchAccountEvent(var bean: SessionAccountsBean.SessionAccountsList, var isReply: Boolean) :
        BaseEvent()

    /*会话：私聊的人与公共频道的人打架，移除了公共频道*/
    class SessionCommonRemoveItemEvent(var id: String) : BaseEvent()

    /*会话：私聊的人与公共频道的人打架，移除了私聊频道*/
    class SessionCommonAccessSessionEvent() : BaseEvent()

    /*会话：客户状态下，收到新消息时，同步去请求未分配接口并新增一条*/
    class SessionAddToBeAllocatedEvent(var bean: WAContactsBean) : BaseEvent()

    /*会话：未分配界面状态下，收到新消息时，调用未分配接口，清空未读数*/
    class SessionToBeAllocatedCleanCountEvent(var position: Int) : BaseEvent()

    /*会话：未分配界面，添加为客户*/
    class SessionAddCustomerEvent(var id: String, var custId: String, var name: String) :
        BaseEvent()

    /*会话：重置聊天回复草稿*/
    class SessionChatDraftEvent(var map: Map<String, TranslateBean>) : BaseEvent()

    /**
     * Carries one WAContactsBean, the same payload type as SessionRoomUpdateItemEvent and
     * SessionAddToBeAllocatedEvent. Only the class indicates which handling applies to the
     * contact.
     */
    class SessionRoomStrangeTopEvent(var bean: WAContactsBean) : BaseEvent()

    /*会话：关闭聊天室*/
    class SessionChatRoomFinishEvent() : BaseEvent()

    /*会话：发送商品*/
    class SessionSendGoodsEvent() : BaseEvent()

    /*会话：发送报价单，带联系人的国家和国家区号*/
    class SessionSendQuotationEvent(var contactCountry: String, var countryCode: String) : BaseEvent()

    /*会话：刷新WhatsApp模板数据*/
    class SessionUpdateWATemplateDataEvent() : BaseEvent()

    /*会话：更新会话列表中的一条*/
    class SessionRoomUpdateItemEvent(var bean: WAContactsBean) : BaseEvent()

    /*会话：聊天记录新增一条（引用回复）*/
    class SessionChatRecordAddItemEvent(var item: SessionChatRecordBean.ChatRecordVos.ChatRecordList) : BaseEvent()


    /*获取组织结构的员工列表遴选*/
    class StructureAccountMap(var map: Map<String, PersonnelBean>) : BaseEvent()

    /*设置邮箱签名表情页面发送关闭页面时，回调设置界面进行数据储存*/
    class SendMailSettingInfoEvent(var bean: MailSettingBean) : BaseEvent()

    /*发送邮件：点击信件模板对应的快捷用语*/
    class SendLetterTemplateBeanEvent(var bean: LetterTemplateBean.LetterTemplateList) : BaseEvent()

    /*发送邮件：选择信件模板*/
    class SelectLetterTemplateBeanEvent() : BaseEvent()

    /*AI语：聊天界面小视窗*/
    class AiCallToChatBeanEvent(var text: String, var receive: Boolean) : BaseEvent()

    /*AI语：语音界面小视窗*/
    class AiCallToChatListEvent(var ask: String, var reply: String) : BaseEvent()

    /*AI语：语音界面voice*/
    class AiCallToVoiceBeanEvent() : BaseEvent()

    /*bullet：绑定表时添加流程*/
    class NewBillAddProcessEvent(var templateId: String, var nodeId: String, var type: Int) :
        BaseEvent()

    /*简报：跳转地图页面*/
    class BriefingToCustomerPageEvent(var map: MutableMap<String, Any>) : BaseEvent()

    /*bullet：返回字段列表值*/
    class NewBillSendFieldListPageEvent(
        var list: ArrayList<CustomAddListBean.ViewFieldList>,
        var fieldId: String
    ) : BaseEvent()

    /*bullet：返回流程图做进度条需要的参数*/
    class NewBillProcessStepEvent(var bean: NewBillStageBean.NewBillStageRows, var operateState: Int) : BaseEvent()

    /*bullet：返回金额页面选择的付款方案参数*/
    class NewBillPaymentPlanEvent(var bean : CustomAddListBean.ViewFieldList) : BaseEvent()

    /*bullet：选择金额分配的付款方案*/
    class NewBillSelectPaymentPlanEvent(var name : String, var id : String) : BaseEvent()

    /*bullet：返回金额页面付款方案id*/
    class NewBillPaymentPlanIdEvent(var name : String, var id : String) : BaseEvent()

    /*bullet：返回金额页面计算价格*/
    class NewBillGoodsTotalPriceEvent(var map : Map<String, Any>) : BaseEvent()

    /*bullet：返回金额页面选择付款方案需要的下单日期、交货日期*/
    class NewBillPaymentPlanDateEvent(var orderDate : String, var deliveryDate : String) : BaseEvent()

    /*bullet：返回行政区域必填验证*/
    class NewBillTableConfigVerifyEvent(var requiredFlag : Int, var pageId : String) : BaseEvent()

    /*bullet：获取新建商品的分类*/
    class NewBillGetDetailCategoryEvent(var id : String) : BaseEvent()

    /**
     * Carries two non-null Strings, paperId and detailId. Both are var, so a receiver can
     * overwrite them on the shared event object.
     */
    class WriteLogDraftEvent(var paperId : String,var detailId : String) : BaseEvent()

    /**
     * Has no fields, so the event does not say which draft item is affected. A receiver must use
     * data it already holds to decide what to remove.
     */
    class WriteLogDraftRemoveItemEvent() : BaseEvent()

    /**
     * Has no fields. The class signals a draft-count change but carries no count value.
     */
    class WriteLogDraftCountEvent() : BaseEvent()



}
