/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each abstract method
 * describes one request, and the Retrofit instance that implements it supplies the base URL, the
 * converter that serializes bodies and decodes replies, and the call adapter for the rx.Observable
 * return types. Relative paths are resolved against that base URL. Methods taking an @Url
 * argument, or carrying a full URL in their annotation, go wherever that string points instead.
 * Observable methods are cold: the request is sent only on subscription, and again on every new
 * subscription. Call methods must be executed or enqueued once each. The interface holds no state,
 * so methods may be called in any order.
 */
package com.fm.mxemail.https;

import com.fm.mxemail.model.BaseResponse;
import com.fm.mxemail.model.bean.NewBillScreenBean;
import com.fm.mxemail.model.body.AccountAddBody;
import com.fm.mxemail.model.body.AddDynamicBody;
import com.fm.mxemail.model.body.AddLabelPutBody;
import com.fm.mxemail.model.body.BillLabelPutBody;
import com.fm.mxemail.model.body.DeleteBody;
import com.fm.mxemail.model.body.DistributePostBody;
import com.fm.mxemail.model.body.LoginBody;
import com.fm.mxemail.model.body.MailDeleteBody;
import com.fm.mxemail.model.body.MailPutBody;
import com.fm.mxemail.model.body.MailsSpamSetPostBody;
import com.fm.mxemail.model.body.ManyMaillistPutBody;
import com.fm.mxemail.model.body.MergePostBody;
import com.fm.mxemail.model.body.MessengerPostBody;
import com.fm.mxemail.model.body.MoveFliesBody;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.body.PublicMailDistPostBody;
import com.fm.mxemail.model.body.SetMailBody;
import com.fm.mxemail.model.body.UpdataBody;
import com.fm.mxemail.model.body.VersionBody;
import com.fm.mxemail.model.response.CheckMailssResponse;
import com.fm.mxemail.model.response.ClientssResponse;
import com.fm.mxemail.model.response.DownFlieResponse;
import com.fm.mxemail.model.response.FliesResponse;
import com.fm.mxemail.model.response.LoginResponse;
import com.fm.mxemail.model.response.MailDetailResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.model.response.MailWriteResponse;
import com.fm.mxemail.model.response.MaillistResponse;
import com.fm.mxemail.model.response.MessageListResponse;
import com.fm.mxemail.model.response.MessgenerGetResponse;
import com.fm.mxemail.model.response.PostMailResponse;
import com.fm.mxemail.model.response.SearchAccountsResponse;
import com.fm.mxemail.model.response.VesionResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpApi {

    /**
     * 授权验证
     *
     * @return BaseResponse
     */

    @GET("v2/app/getAuthorizationModuleCode")
    Observable<BaseResponse<JsonArray>> getAuthorizationModuleCode(@QueryMap(encoded = true) Map<String, Object> map);

    @GET
    Observable<BaseResponse<JsonArray>> getAuthorizationModuleCode2(@Url String urlStr, @QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Returns the bare JSON reply in a Call rather than a BaseResponse Observable, so the caller
     * runs execute or enqueue itself. An HTTP error status does not throw here; it yields a
     * Response whose body is null, so the caller must check isSuccessful.
     * getCustomOperateValidation posts to the same path but decodes through BaseResponse.
     */
    @POST("bill/bill/commonButton/frontValidation")
    Call<JsonObject> getApprovalValidation(@Body RequestBody body);
    /**
     * 获取主页附近客户
     * @return
     */
    @POST("bill/customer/getCustomerNearby")
    Observable<BaseResponse<JsonObject>> getMainNearbyCustomers(@Body RequestBody body);

    /**
     * Posts the caller's RequestBody unchanged to the given URL, so the body's own media type is
     * what the server receives. The reply is an unparameterized BaseResponse, leaving its payload
     * in whatever untyped form the converter produces.
     */
    @POST
    Observable<BaseResponse> getChangeScannedState(@Url String urlStr, @Body RequestBody body);

    /**
     * Same shape as getChangeScannedState: both URL and body come from the caller. Nothing in this
     * interface fixes the order of the scan calls.
     */
    @POST
    Observable<BaseResponse> getConfirmScanLogin(@Url String urlStr, @Body RequestBody body);

    /**
     * As with the two scan calls above, a non-2xx status reaches the subscriber as an
     * HttpException through onError, not as an emitted BaseResponse.
     */
    @POST
    Observable<BaseResponse> getCancelScanLogin(@Url String urlStr, @Body RequestBody body);
    /**
     * 获取构造结构
     *
     * @return BaseResponse
     */

    @GET("v2/moduleStruct/SC001")
    Observable<BaseResponse<JsonArray>> getModuleStructSC001(@QueryMap Map<String, Object> map);

    /**
     * 获取构造结构
     *
     * @return BaseResponse
     */

    @GET("v2/moduleStruct/SC002")
    Observable<BaseResponse<JsonArray>> getModuleStructSC002(@QueryMap Map<String, Object> map);

    /**
     * 获取构造结构
     *
     * @return BaseResponse
     */

    @GET("v2/moduleStruct/SC017")
    Observable<BaseResponse<JsonArray>> getModuleStructSC017(@QueryMap Map<String, Object> map);

    /**
     * 获取构造结构
     *
     * @return BaseResponse
     */

    @GET("v2/moduleStruct/PC018")
    Observable<BaseResponse<JsonArray>> getModuleStructPC018(@QueryMap Map<String, Object> map);

    /**
     * Map values become query text through the converter's string conversion, which by default is
     * String.valueOf, so an Integer 20 is sent as 20. A null map, key or value makes Retrofit
     * throw IllegalArgumentException while building the request, before anything is sent.
     */
    @GET("v2/perNavigator/get")
    Observable<BaseResponse<JsonObject>> getSystemNavigationBar(@QueryMap Map<String, Object> map);

    /**
     * This map is not marked encoded, so Retrofit percent-encodes it: callers pass raw text, and a
     * space goes out as %20.
     */
    @GET("v2/sysBoxValue/get")
    Observable<BaseResponse<JsonArray>> getSysBoxValue(@QueryMap Map<String, Object> map);

    /**
     * 获取职员岗位
     *
     * @return BaseResponse
     */

    @GET("SystemSet/rolemanag/roles")
    Observable<BaseResponse<JsonArray>> getSystemRoles(@QueryMap Map<String, Object> map);

    @GET("v2/documents/moduleStructure")
    Observable<BaseResponse> getaccountDropList(@Query("moduleCode") String moduleCode,
                                                @Query("accessToken") String accessToken);

    /**
     * 获取账号下拉列表
     *
     * @return BaseResponse
     */

    @GET("v2/accountDropList/get")
    Observable<BaseResponse<JsonArray>> getAccountList(@QueryMap Map<String, Object> map);

    /**
     * 获取账号下拉列表(新下拉框)
     *
     * @return BaseResponse
     */

    @GET("v2/accountDropListV2/get")
    Observable<BaseResponse<JsonArray>> getAccountDropList(@QueryMap Map<String, Object> map);

    /**
     * Keys and values are copied without re-encoding because of encoded = true. Callers that build
     * this map must percent-encode non-ASCII or reserved text themselves, or the server receives
     * it differently from the non-encoded maps.
     */
    @GET("v2/mails/maillist")
    Observable<BaseResponse<JsonObject>> getMailList(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * 获取信件队列列表
     *
     * @return BaseResponse
     */

    @GET("v2/mails/queryBoxList")
    Observable<BaseResponse<JsonArray>> getMailQueryBoxList(@QueryMap Map<String, Object> map);

    /**
     * 新增邮箱
     *
     * @return BaseResponse
     */

    @POST("v2/mails/mailbox")
    Observable<BaseResponse> addMailBox(@Body RequestBody paraMap);

    /**
     * 更新邮箱
     *
     * @return BaseResponse
     */

    @PUT("v2/mails/mailbox")
    Observable<BaseResponse> updateMailBox(@Body RequestBody paraMap);

    /**
     * 删除邮箱
     *
     * @return BaseResponse
     */
    /**
     * GET on a whole URL that the caller builds (DefaultPresenter.getRequestObject).
     */
    @GET
    Observable<BaseResponse<JsonObject>> getRequestObject(@Url String url, @Query("individualAccessToken") String individualAccessToken);

    @HTTP(method = "DELETE", path = "v2/mails/mailbox", hasBody = true)
    Observable<BaseResponse> deleteMailBox(@Body RequestBody paraMap,@Query("accessToken") String accessToken,@Query("individualAccessToken") String individualAccessToken);

    /**
     * 获取邮箱地址
     *
     * @return BaseResponse
     */

    @GET("v2/mails/mailboxes")
    Observable<BaseResponse<JsonArray>> getMailboxes(@QueryMap Map<String, Object> map);

    /**
     * 获取标签列表
     *
     * @return BaseResponse
     */

    @GET("mailServer/mail-server/label/get")
    Observable<BaseResponse> getNewLabel(@Query("searchType") String searchType,
                                         @Query("moduleCode") String moduleCode,
                                         @Query("accessToken") String accessToken,
                                         @Query("individualAccessToken") String individualAccessToken);

    /**
     * 获取标签列表(左侧菜单)
     *
     * @return BaseResponse
     */

    @GET("mailServer/mail-server/label/get")
    Observable<BaseResponse<JsonArray>> getNewMailLabel(@QueryMap Map<String, Object> map);

    /**
     * 获取标签列表
     *
     * @return BaseResponse
     */

    @GET("v2/label/get")
    Observable<BaseResponse<JsonArray>> getMailLabel(@QueryMap Map<String, Object> map);

    /**
     * 获取标签列表
     *
     * @return BaseResponse
     */

    @GET("v2/label/get")
    Observable<BaseResponse> get(@Query("searchType") String searchType,
                                 @Query("moduleCode") String moduleCode,
                                 @Query("accessToken") String accessToken,
                                 @Query("individualAccessToken") String individualAccessToken);

    /**
     * 删除标签
     *
     * @return BaseResponse
     */

    @HTTP(method = "DELETE", path = "v2/label/delete", hasBody = true)
    Observable<BaseResponse> getNewLabelDelete(@Body RequestBody body);

    /**
     * 获取标签列表
     *
     * @return BaseResponse
     */

    @GET("mailServer/mail-server/labelGroup/get")
    Observable<BaseResponse<JsonArray>> getNewMailLageList(@QueryMap Map<String, Object> map);

    /**
     * 获取客户标签列表
     *
     * @return BaseResponse
     */

    @POST("bill/bill/getLabelList")
    Observable<BaseResponse> getNewLageList(@Query("moduleCode") String moduleCode,
                                            @Query("allLabelFlag") boolean allLabelFlag,
                                            @Query("accessToken") String accessToken,
                                            @Query("individualAccessToken") String individualAccessToken);
    /**
     * 新增标签
     *
     * @return BaseResponse
     */

    @POST("v2/label/add")
    Observable<BaseResponse> add(@Body AddLabelPutBody body);

    /**
     * 客户编辑保存
     *
     * @return BaseResponse
     */

    @POST("bill/bill/edit_one")
    Observable<BaseResponse> getNewCustomEditContactData(@Body RequestBody body);


    /**
     * 获取关联的下拉框选值
     */

    @POST("bill/controlDataDictionary/getControlData")
    Observable<BaseResponse<JsonArray>> getCustomNewSpinnerValuesData(@Body RequestBody body);

    /**
     * 获取关联的下拉框选值
     */

    @POST("bill/controlDataDictionary/getControlData")
    Call<JsonObject> getNewCustomNewSpinnerValuesData(@Body RequestBody body);

    //Send Receipt
    @POST("Mails/home/mailsSendReceiptPost")
    Observable<BaseResponse<JsonObject>> getMailsSendReceiptPost(@Body RequestBody body);



    /**
     * 删除标签
     *
     * @return BaseResponse
     */

    @POST("bill/bill/deleteLabel")
    Observable<BaseResponse> getDeleteBillNewAddLabel(@Body RequestBody body);

    /**
     * 修改标签
     *
     * @return BaseResponse
     */

    @POST("bill/bill/updateLabel")
    Observable<BaseResponse> getEditBillNewAddLabel(@Body RequestBody body);

    /**
     * 新增标签
     *
     * @return BaseResponse
     */

    @POST("bill/bill/createLabel")
    Observable<BaseResponse> addNewLabel(@Body AddLabelPutBody body);

    /**
     * 修改标签
     *
     * @return BaseResponse
     */

    @PUT("v2/label/put")
    Observable<BaseResponse> getEditNewAddLabel(@Body RequestBody body);

    /**
     * 获取地址书
     *
     * @return BaseResponse
     */

    @GET("Mails/home/GetPersonnels")
    Observable<BaseResponse> getGetPersonnels(@Query("accessToken") String accessToken,
                                              @Query("individualAccessToken") String individualAccessToken);

    /**
     * 获取地址书
     *
     * @return BaseResponse
     */

    @GET("Mails/home/GetPersonnels")
    Observable<BaseResponse<JsonArray>> getPersonnels(@QueryMap Map<String, Object> map);

    /**
     * 获取地址书
     *
     * @return BaseResponse
     */

    @GET("mailServer/GetPersonnels")
    Observable<BaseResponse<JsonArray>> getNewMailPersonal(@QueryMap Map<String, Object> map);
    /**
     * 判断邮箱发送状态
     *
     * @return BaseResponse
     */

    @GET("Mails/home/GetDeliveryStatus")
    Observable<BaseResponse<CheckMailssResponse>> getDeliveryStatus(@Query("mailAccount") String mailAccount,
                                                                    @Query("taskId") int taskId,
                                                                    @Query("accessToken") String accessToken,@Query("individualAccessToken") String individualAccessToken);

    /**
     * 群组结构表
     *
     * @return BaseResponse
     */

    @GET("SystemSet/groupstructure/getTable")
    Observable<BaseResponse<JsonObject>> getGroupStructure(@QueryMap Map<String, Object> map);

    /**
     * get签名
     *
     * @return BaseResponse
     */

    @GET("Mails/home/getMailsSignature")
    Observable<BaseResponse<JsonObject>> getMailsSignData(@QueryMap Map<String, Object> map);

    /**
     * 模板内容
     *
     * @return BaseResponse
     */

    @GET("Mails/home/getMailsTemplate")
    Observable<BaseResponse<JsonObject>> getMailsTemplateContent(@QueryMap Map<String, Object> map);

    /**
     * 模板内容
     *
     * @return BaseResponse
     */

    @GET("v2/am/template")
    Observable<BaseResponse<JsonObject>> getCommonUsageLetterTemplate(@QueryMap Map<String, Object> map);


    /**
     * 获取 模板
     *
     * @return BaseResponse
     */

    @GET("Mails/home/mailsTmplSelectGet")
    Observable<BaseResponse<JsonArray>> getMailsTmplSelect(@QueryMap Map<String, Object> map);


    /**
     * 获取 报价单 模板
     *
     * @return BaseResponse
     */

    @GET("v2/reportManage")
    Observable<BaseResponse<JsonObject>> getQuotationTemplateSelect(@QueryMap Map<String, Object> map);

    /**
     * Takes no arguments, so the request carries only the path plus whatever the underlying client
     * adds. The payload type is Object, leaving its shape to the converter.
     */
    @GET("files/all/oss")
    Observable<BaseResponse<Object>> ossToken();

    /**
     * Same Object payload as ossToken, but from a different path and with a caller-built query
     * map.
     */
    @GET("dynamic/customer/activities/comment/getToken")
    Observable<BaseResponse<Object>> getNewOssToken(@QueryMap Map<String, Object> map);

    /**
     * The token argument is sent as an HTTP header named token. Retrofit skips a header whose
     * value is null, so passing null sends the request with the map alone.
     */
    @GET("bill/file/companyStorageStsInfo")
    Observable<BaseResponse<Object>> getNewOssToken2(@Header("token") String token, @QueryMap Map<String, Object> map);

    /**
     * All three values travel in the query string, and any null one is dropped. getLoginInfo
     * reaches the same path through a map and decodes a JsonObject payload instead of an untyped
     * one.
     */
    @GET("AppService.asmx/GetAppInfo")
    Observable<BaseResponse> getinfo(@Query("licno") String licno,
                                     @Query("username") String username,
                                     @Query("pwd") String pwd);

    /**
     * 默认账号
     */

    @GET("Mails/home/getSendMailAccount")
    Observable<BaseResponse<JsonObject>> getSendMailAccount(@QueryMap Map<String, Object> map);

    /**
     * Read-only fetch with a JsonObject payload; the map is percent-encoded by Retrofit.
     */
    @GET("Mails/home/getSettingInformation")
    Observable<BaseResponse<JsonObject>> getSettingInformation(@QueryMap Map<String, Object> map);

    /**
     * PUTs the caller's body to the mailServer route. getSaveUnDoneDraftMailData below takes the
     * same body and reply types but targets the v2 route, so the method the caller picks chooses
     * the server path.
     */
    @PUT("mailServer/mail-server/mails/saveCompose")
    Observable<BaseResponse<JsonObject>> getNewSaveUnDoneDraftMailData(@Body RequestBody body);

    /**
     * v2 counterpart of getNewSaveUnDoneDraftMailData, returning the same JsonObject payload type.
     */
    @PUT("v2/mails/saveCompose")
    Observable<BaseResponse<JsonObject>> getSaveUnDoneDraftMailData(@Body RequestBody body);

    /**
     * 发送邮件
     *
     * @return BaseResponse
     */

    @POST("mailServer/mailssavePost")
    Observable<BaseResponse<PostMailResponse>> newMailSavePost(@Body PostBody file, @Query("operating_terminal") String operating_terminal,
                                                               @Query("event_source") String event_source);

    /**
     * Five String query values, each sent as given. A null is omitted entirely, while an empty
     * string is still sent as the name with no value, for example ctid= .
     */
    @GET("Mails/home/MailWSwitchAccountite")
    Observable<BaseResponse<MailWriteResponse>> MailWSwitchAccountite(@Query("AcquisitionType") String AcquisitionType,
                                                                      @Query("mailAccount") String mailAccount,
                                                                      @Query("ctid") String ctid,
                                                                      @Query("accessToken") String accessToken,
                                                                      @Query("individualAccessToken") String individualAccessToken);

    /**
     * 写邮件
     *
     * @return BaseResponse
     */

    @GET("Mails/home/MailWrite")
    Observable<BaseResponse<MailWriteResponse>> MailWrite(@Query("templateId") int templateId,@Query("ctid") String ctid, @Query("defaultMailAddess") String defaultMailAddess, @Query("accessToken") String accessToken,
                                                          @Query("individualAccessToken") String individualAccessToken);

    /**
     * 邮件编辑
     *
     * @return BaseResponse
     */

    @GET("Mails/home/MailEditor")
    Observable<BaseResponse<MailDetailResponse>> getMailEditors(@Query("mId") String mId, @Query("type") String type,
                                                                @Query("templateId") int templateId,@Query("targetCtid") int targetCtid,@Query("ctid") String ctid,

                                                                @Query("accessToken") String accessToken,
                                                                @Query("individualAccessToken") String individualAccessToken);


    /**
     * The caller supplies the full preview URL and an already-encoded map. The reply is decoded as
     * a JsonObject payload, while getMailTxtPreviewMsg below leaves its payload untyped.
     */
    @GET
    Observable<BaseResponse<JsonObject>> getMailEmlPreviewMsg(@Url String urlStr, @QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Same request contract as getMailEmlPreviewMsg; only the declared reply type differs.
     */
    @GET
    Observable<BaseResponse> getMailTxtPreviewMsg(@Url String urlStr, @QueryMap(encoded = true) Map<String, Object> map);
    /**
     * 提交编辑邮件
     *
     * @return BaseResponse
     */

    @PUT("v2/mails/mail")
    Observable<BaseResponse> setMail(@Body SetMailBody body);


    /**
     * 提交编辑邮件
     *
     * @return BaseResponse
     */

    @PUT("v2/mails/mail")
    Observable<BaseResponse> setMail2(@Body RequestBody body);

    /**
     * 提交编辑邮件
     *
     * @return BaseResponse
     */

    @PUT("mailServer/mail-server/mails/mail")
    Observable<BaseResponse> setNewMail2(@Body RequestBody body);
    /**
     * 具体邮件详情
     *
     * @return BaseResponse
     */

    @GET("Mails/home/getMailCurrent")
    Observable<BaseResponse<MailDetailsResponse>> getMailCurrent(@Query("mId") String mId, @Query("type") String type,
                                                                 @Query("accessToken") String accessToken,
                                                                 @Query("individualAccessToken") String individualAccessToken);

    /**
     * Fetched with a percent-encoding map and decoded as a JsonObject. The search methods that
     * follow target other paths with different payload types.
     */
    @GET("v2/mails/correspondenceMsg")
    Observable<BaseResponse<JsonObject>> getBillClueMailExchangeList(@QueryMap Map<String, Object> map);

    /**
     * 邮件索引
     *
     * @return BaseResponse
     */

    @GET("v2/mails/search")
    Observable<BaseResponse> getBillMailExchangeList(@QueryMap Map<String, Object> map);

    /**
     * 具体邮件详情
     *
     * @return BaseResponse
     */

    @GET("Mails/home/getMailCurrent")
    Observable<BaseResponse<JsonObject>> getMailCurrentDetail(@QueryMap Map<String, Object> map);

    /**
     * PUTs the caller's RequestBody. getAnnexPDFUrl below sends to the same path with the same
     * parameter and reply types, so the two requests are indistinguishable on the wire.
     */
    @PUT("v2/mails/copyAttachment")
    Observable<BaseResponse<JsonObject>> getCopyAttachmentData(@Body RequestBody body);

    /**
     * Same path, body type and JsonObject payload as getCopyAttachmentData.
     */
    @PUT("v2/mails/copyAttachment")
    Observable<BaseResponse<JsonObject>> getAnnexPDFUrl(@Body RequestBody body);

    /**
     * 大附件信件提取
     *
     * @return BaseResponse
     */
    @POST("v2/mails/largeAttachment")
    Observable<BaseResponse<JsonArray>> getLargeAttachment(@Body RequestBody body);

    /**
     * Posts a prebuilt body and expects a BaseResponse with no typed payload, so success is judged
     * from the wrapper alone.
     */
    @POST("bill/clue/allocation")
    Observable<BaseResponse> getNewBillAssignCluesData(@Body RequestBody body);

    /**
     * Returns a JsonArray payload. getNewMailDrawerCommonSetting reads the same resource name
     * under the mailServer path with the same types.
     */
    @GET("v2/mails/mailCommonFunctionFields")
    Observable<BaseResponse<JsonArray>> getMailDrawerCommonSetting(@QueryMap Map<String, Object> map);

    /**
     * Already-encoded map sent to the mailServer route. getServerMailList below has the identical
     * contract against the v2 route.
     */
    @GET("mailServer/mail-server/mails/serverMailList")
    Observable<BaseResponse<JsonObject>> getServerMailList2(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * v2 twin of getServerMailList2. Both maps skip re-encoding, so callers must prepare values
     * the same way for either route.
     */
    @GET("v2/mails/serverMailList")
    Observable<BaseResponse<JsonObject>> getServerMailList(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * mId, pageN and pageSize are primitives and so are always present. Calling with 7, 1 and 20
     * appends mId=7&pageN=1&pageSize=20 ahead of the tokens, and a 0 is sent as 0 rather than
     * omitted.
     */
    @GET("Mails/home/tracklogsGet")
    Observable<BaseResponse> tracklogsGet(@Query("mId") int mId,
                                         @Query("pageN") int pageN,
                                         @Query("pageSize") int pageSize,
                                         @Query("accessToken") String accessToken,
                                         @Query("individualAccessToken") String individualAccessToken);


    /**
     * 上传文件
     *
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("v2/folders/files")
    Observable<BaseResponse> Uploadfiles(@FieldMap Map<String, Object> map);

    /**
     * 上传文件
     *
     * @return BaseResponse
     */

    @Multipart
    @POST("v2/folders/files")
    Observable<BaseResponse> Uploadfiles2(@Part("folderId") RequestBody folderId,
                                          @Part("moduleCode") RequestBody moduleCode,
                                          @Part("fileSource") RequestBody fileSource,
                                          @Part("folderPath") RequestBody folderPath,
                                          @Part MultipartBody.Part file,
                                          @Part("accessToken") RequestBody accessToken,
                                          @Part("individualAccessToken") RequestBody individualAccessToken);

    /**
     * 获取客户联系人
     *
     * @return BaseResponse
     */
    @GET("v2/mails/customerList/Query")
    Observable<BaseResponse<JsonObject>> getContactsListData(@QueryMap Map<String, Object> map);

    /**
     * RecycleBinData
     *
     * @return BaseResponse
     */
    @GET("v2/folders/recycleBinFile")
    Observable<BaseResponse<JsonObject>> getDocumentDeleteData(@QueryMap Map<String, Object> map);

    /**
     * 复制文件夹
     *
     * @return BaseResponse
     */
    @PUT("v2/folders/copyFile")
    Observable<BaseResponse> getFileCopyFolder(@Body RequestBody body);

    /**
     * Posts a search body and returns a JsonObject. structSearch near the end posts to a sibling
     * path with the same types.
     */
    @POST("v2/document/newStructSearch/do")
    Observable<BaseResponse<JsonObject>> newStructSearch(@Body RequestBody body);

    /**
     * 客户结构表
     *
     * @return BaseResponse
     */

    @GET("v2/documents/customerStructure")
    Observable<BaseResponse<JsonObject>> getCustomerStructure(@QueryMap Map<String, Object> map);

    /**
     * 搜索结构表
     *
     * @return BaseResponse
     */

    @GET("v2/document/searchListFilter/list")
    Observable<BaseResponse<JsonObject>> getSearchListFilter(@QueryMap Map<String, Object> map);

    /**
     * 据权限
     *
     * @return BaseResponse
     */

    @GET("v2/document/rightCheck/do")
    Observable<BaseResponse> getRightCheck(@QueryMap Map<String, Object> map);


    /**
     * 柜移动文件夹
     *
     * @return BaseResponse
     */

    @PUT("v2/folders/changeFolder")
    Observable<BaseResponse> getFileChangeFolder(@Body RequestBody body);

    /**
     * 转移文件夹
     *
     * @return BaseResponse
     */

    @POST("v2/folders/transferFiles")
    Observable<BaseResponse<JsonArray>> getTransferFilesData(@Body RequestBody body);

    /**
     * 文档Downloadbag中文件
     *
     * @return BaseResponse
     */

    @POST("v2/folders/multiFileDownload")
    Observable<BaseResponse<JsonObject>> getDocumentDownLoad(@Body RequestBody body);

    /**
     * 文档Downloadbag中文件
     *
     * @return BaseResponse
     */

    @GET("v2/folders/downloadURL")
    Observable<BaseResponse<JsonArray>> getDownloadURL(@QueryMap Map<String, Object> map);

    /**
     * This POST uses the same foldersTree path that getDeleteFolderData sends DELETE to and
     * getFolderRenameData sends PUT to. Only the HTTP method separates these three requests.
     */
    @POST("v2/folders/foldersTree")
    Observable<BaseResponse> getAddDocumentCloud(@Body RequestBody body);

    @HTTP(method = "DELETE", path = "v2/folders/files", hasBody = true)
    Observable<BaseResponse> getDeleteDocumentData(@Body RequestBody body);

    /**
     * DELETE with a body on the recycle-bin path. getReductionDocumentData sends PUT there, and
     * getDocumentDeleteData reads it with GET.
     */
    @HTTP(method = "DELETE", path = "v2/folders/recycleBinFile", hasBody = true)
    Observable<BaseResponse> getCompletelyDeleteDocument(@Body RequestBody body);

    /**
     * 刪除文件夹
     *
     * @return BaseResponse
     */

    @HTTP(method = "DELETE", path = "v2/folders/foldersTree", hasBody = true)
    Observable<BaseResponse> getDeleteFolderData(@Body RequestBody body);

    /**
     * 重命名文件夹
     *
     * @return BaseResponse
     */

    @PUT("v2/folders/foldersTree")
    Observable<BaseResponse> getFolderRenameData(@Body RequestBody body);

    /**
     * 重命名文档
     *
     * @return BaseResponse
     */

    @PUT("v2/folders/files")
    Observable<BaseResponse> getDocumentRenameData(@Body RequestBody body);

    /**
     * Shares its path with getDocument, getDocumentdetails and getQuotationMailSelect. This
     * variant takes a free-form map and a JsonObject payload; the others bind fixed query names or
     * typed responses.
     */
    @GET("v2/document/generalOperate/get")
    Observable<BaseResponse<JsonObject>> getGeneralOperate(@QueryMap Map<String, Object> map);



    /**
     * Binds eight values to fixed query names, in parameter order. from and size are ints and so
     * always sent, for example from=0&size=20 for a first page of twenty. A null keywords drops
     * that name from the URL.
     */
    @GET("v2/document/generalOperate/get")
    Observable<BaseResponse<ClientssResponse>> getDocument(@Query("moduleCode") String moduleCode,
                                                           @Query("sort") String sort,
                                                           @Query("searchType") String searchType,
                                                           @Query("accessToken") String accessToken,
                                                           @Query("individualAccessToken") String individualAccessToken,
                                                           @Query("keywords") String keywords,
                                                           @Query("from") int from,
                                                           @Query("size") int size);

    /**
     * Same path as getDocument, but the payload is decoded into MessageListResponse. A reply that
     * does not fit that class fails in the converter, and the failure arrives through onError.
     */
    @GET("v2/document/generalOperate/get")
    Observable<BaseResponse<MessageListResponse>> getDocumentdetails(@Query("custId") String custId,
                                                                     @Query("moduleCode") String moduleCode,
                                                                     @Query("sort") String sort,
                                                                     @Query("searchType") String searchType,
                                                                     @Query("accessToken") String accessToken,
                                                                     @Query("individualAccessToken") String individualAccessToken,
                                                                     @Query("from") int from,
                                                                     @Query("size") int size);

    /**
     * Download文件
     *
     * @return BaseResponse
     */

    @GET("v2/mails/download")
    Observable<BaseResponse<DownFlieResponse>> downloadFile(@Query("mId") String mId,
                                                            @Query("type") String type,
                                                            @Query("accessToken") String accessToken,
                                                            @Query("individualAccessToken") String individualAccessToken);

    /**
     * ctid and custId are boxed Integers, so a null omits them, while from and size are primitives
     * and always sent. With custId null and every other argument set, the query carries every
     * listed name except custId.
     */
    @GET("v2/mails/maillist")
    Observable<BaseResponse<MaillistResponse>> maillist(@Query("boxId") String boxId,
                                                        @Query("target") String target,
                                                        @Query("type") String type,
                                                        @Query("ctid") Integer ctid,
                                                        @Query("custId") Integer custId,
                                                        @Query("from") int from,
                                                        @Query("size") int size,
                                                        @Query("mailAccount") String mailAccount,
                                                        @Query("accessToken") String accessToken,
                                                        @Query("individualAccessToken") String individualAccessToken);

    /**
     * 获取地址书
     *
     * @return BaseResponse
     */

    @GET("Mails/home/mailsrecipientsGet")
    Observable<BaseResponse<JsonObject>> getSearchList1(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * 获取地址书
     *
     * @return BaseResponse
     */

    @GET("v2/internalContact/Query")
    Observable<BaseResponse<JsonObject>> getSearchList2(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * 获取地址书
     *
     * @return BaseResponse
     */

    @GET("mailServer/mail-server/internalContact/Query")
    Observable<BaseResponse<JsonObject>> getNewSearchList2(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Already-encoded map on the v2 search path. getSearchList4 below sends the same map to the
     * mailServer path, and getBillMailExchangeList reaches this v2 path with an encoding map and
     * an untyped reply.
     */
    @GET("v2/mails/search")
    Observable<BaseResponse<JsonObject>> getSearchList3(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * mailServer counterpart of getSearchList3, with the same unencoded-map contract.
     */
    @GET("mailServer/mail-server/mails/search")
    Observable<BaseResponse<JsonObject>> getSearchList4(@QueryMap(encoded = true) Map<String, Object> map);


    /**
     * ctid is a boxed Integer, so null leaves it out. The remaining names are appended in
     * parameter order: accessToken, then ctid if present, then individualAccessToken.
     */
    @GET("Mails/home/mailsMailboxesGet")
    Observable<BaseResponse> mailsMailboxesGet(@Query("accessToken") String accessToken,
                                               @Query("ctid") Integer ctid, @Query("individualAccessToken") String individualAccessToken);

    /**
     * 信件管理设置
     *
     * @return BaseResponse
     */

    @POST("Mails/home/mailsSpamSetPost")
    Observable<BaseResponse> mailsSpamSetPost(@Body MailsSpamSetPostBody body);

    /**
     * 删除邮件
     */

    @POST("Mails/home/mailDelete")
    Observable<BaseResponse> mailDelete(@Body MailDeleteBody body);

    /**
     * The converter serializes the PostBody, and the two String arguments go into the URL.
     * newMailSavePost sends the same body and query names to the mailServer path and decodes the
     * same PostMailResponse payload.
     */
    @POST("Mails/home/mailssavePost")
    Observable<BaseResponse<PostMailResponse>> mailssavePost(@Body PostBody file, @Query("operating_terminal") String operating_terminal,
                                                       @Query("event_source") String event_source);

    /**
     * Posts to filesV2 with a plain body and returns a JsonArray. The multipart upload methods
     * post form parts to v2/folders/files instead.
     */
    @POST("v2/folders/filesV2")
    Observable<BaseResponse<JsonArray>> getDocumentFileUpload(@Body RequestBody body);


    /**
     * Read-only lookup on the bill meta path with a JsonArray payload.
     */
    @GET("bill/meta/getDictionaryValueByFieldId")
    Observable<BaseResponse<JsonArray>> getFollowUpType(@QueryMap Map<String, Object> map);

    /**
     * Merge信件
     */

    @POST("Mails/home/mailMergePost")
    Observable<BaseResponse> mailMergePost(@Body MergePostBody body);


    /**
     * 信件分配
     */

    @POST("Mails/home/mailDistributePost")
    Observable<BaseResponse> mailDistributePost(@Body DistributePostBody body);

    /**
     * public 信件分配
     */

    @POST("Mails/home/mailPublicMailDistPost")
    Observable<BaseResponse> mailPublicMailDistPost(@Body PublicMailDistPostBody body);

    /**
     * Map-driven GET that decodes a JsonArray payload; each value is stringified before encoding.
     */
    @GET("Mails/home/GetNumberAccounts")
    Observable<BaseResponse<JsonArray>> getNumberAccounts(@QueryMap Map<String, Object> map);


    /**
     * Map-driven GET on the mail home path with a JsonObject payload.
     */
    @GET("Mails/home/getJurisdiction")
    Observable<BaseResponse<JsonObject>> getJurisdiction(@QueryMap Map<String, Object> map);

    /**
     *提交设置（设置密码）
     */
    @POST("SystemSet/mail/accountAdd")
    Observable<BaseResponse> accountAdd(@Body AccountAddBody body);

    /**
     * getManyMaillistPut and ManyMaillistPut both post to this path. This one ships a prebuilt
     * RequestBody as is; the other lets the converter serialize a ManyMaillistPutBody.
     */
    @POST("Mails/home/ManyMaillistPut")
    Observable<BaseResponse> getManyMaillistPut(@Body RequestBody body);

    /**
     * Pairs with billLabelPut, which reaches the same path with a converter-serialized
     * BillLabelPutBody; this variant sends the RequestBody unchanged.
     */
    @POST("Mails/home/billLabelPut")
    Observable<BaseResponse> getMailBillLabelPut(@Body RequestBody body);

    /**
     * mailAddress is percent-encoded by Retrofit, so callers pass the address as typed. A null
     * address drops the parameter.
     */
    @GET("Mails/home/getMailsContacts")
    Observable<BaseResponse> getMailsContacts(@Query("mailAddress") String mailAddress,
                                              @Query("accessToken") String accessToken, @Query("individualAccessToken") String individualAccessToken);

    /**
     * Converter-serialized twin of getManyMaillistPut.
     */
    @POST("Mails/home/ManyMaillistPut")
    Observable<BaseResponse> ManyMaillistPut(@Body ManyMaillistPutBody body);

    /**
     * A PUT whose data travels in the query string, with no body. getReadAllMessage PUTs a body to
     * the same path instead.
     */
    @PUT("v2/message/put")
    Observable<BaseResponse> Putmessage(@Query("msgId") String msgId,
                                        @Query("sourceId") String sourceId,
                                        @Query("type") String type,
                                        @Query("accessToken") String accessToken,
                                        @Query("individualAccessToken") String individualAccessToken);

    /**
     * Both this and newBillLabelPut serialize a BillLabelPutBody, but they go to different paths:
     * the mail home route here, the bill route there.
     */
    @POST("Mails/home/billLabelPut")
    Observable<BaseResponse> billLabelPut(@Body BillLabelPutBody body);

    /**
     * Decodes LoginResponse inside BaseResponse. loginV2 and loginThirdPartyV3 send the same
     * LoginBody to sibling paths, and loginV3 lets the caller pick the URL.
     */
    @POST("v2/auth")
    Observable<BaseResponse<LoginResponse>> login(@Body LoginBody body);

    /**
     * Takes a map and leaves the payload untyped, so the caller reads only what BaseResponse
     * itself exposes.
     */
    @GET("v2/loginEnterprise")
    Observable<BaseResponse> getLoginEnterpriseState(@QueryMap Map<String, Object> map);
    


    /**
     * Same body and reply types as login, sent to the V3 path.
     */
    @POST("v2/authV3")
    Observable<BaseResponse<LoginResponse>> loginThirdPartyV3(@Body LoginBody body);

    /**
     * Same body and reply types as login, sent to the V2 path.
     */
    @POST("v2/authV2")
    Observable<BaseResponse<LoginResponse>> loginV2(@Body LoginBody body);
    
    @POST
    Observable<BaseResponse<LoginResponse>> loginV3(@Url String url, @Body LoginBody body);

    /**
     * 查询区号
     */

    @GET("SystemSet/enterpriseset/areaInf")
    Observable<BaseResponse<JsonArray>> getCountryInfoData(@QueryMap Map<String, Object> map);

    /**
     * Fixed-path verification post. The V3 methods below take the same kind of body but send it to
     * a caller-chosen URL.
     */
    @POST("v2/verifyemail")
    Observable<BaseResponse> getVerifyEmaiCode(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST
    Observable<BaseResponse> getVerifyMobileSendCodeV3(@Url String url, @Body RequestBody body);

    /**
     * A GET whose location is the caller's URL and whose query comes from a percent-encoding map;
     * the reply is untyped.
     */
    @GET
    Observable<BaseResponse> getSelectLoginSwitch(@Url String url, @QueryMap Map<String, Object> map);


    /**
     * 两步认证
     * @param url
     * @param body
     * @return
     */

    @POST
    Observable<BaseResponse> getCheckSecondPasswordV3(@Url String url, @Body RequestBody body);

    /**
     * 登录
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseResponse<JsonObject>> getUserLoginStateV3(@Url String url, @Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST
    Observable<BaseResponse> getVerifyEmailSendCodeV3(@Url String url, @Body RequestBody body);

    /**
     * Like getVerifyEmailSendCodeV3, the reply has no payload class, so callers get only the
     * BaseResponse wrapper.
     */
    @POST
    Observable<BaseResponse> getVerifyEmailCheckCodeV3(@Url String url, @Body RequestBody body);

    /**
     * Mobile counterpart of getVerifyEmailCheckCodeV3, with the same URL-plus-body contract.
     */
    @POST
    Observable<BaseResponse> getVerifyMobileCheckCodeV3(@Url String url, @Body RequestBody body);

    /**
     * Fixed-path login that decodes a JsonObject payload, unlike getUserLoginStateV3, which posts
     * to a caller URL.
     */
    @POST("v2/code/login")
    Observable<BaseResponse<JsonObject>> getUserLoginState(@Body RequestBody body);

    /**
     * Fixed-path sibling of getVerifyMobileSendCodeV3, with an untyped reply.
     */
    @POST("v2/verifySMS")
    Observable<BaseResponse> getVerifyMobileCode(@Body RequestBody body);

    /**
     * Map-driven GET with a JsonObject payload; the map is percent-encoded.
     */
    @GET("v2/dingtalkWithMX/auth/get")
    Observable<BaseResponse<JsonObject>> getDingTalkLoginData(@QueryMap Map<String, Object> map);

    @POST("Mails/home/mailPut")
    Observable<BaseResponse> mailPut(@Body MailPutBody file);

    /**
     *Message中心已读/未读标记
     */
    @POST("SystemSet/scheduleremind/messagePut")
    Observable<BaseResponse<JsonObject>> getReadPutMessage(@Body RequestBody body);

    /**
     *Message中心已读/未读标记
     */
    @PUT("v2/message/put")
    Observable<BaseResponse<JsonObject>> getReadAllMessage(@Body RequestBody body);


    /**
     * 查询search历史记录
     */
    @GET("v2/find/searchV2/searchHistory")
    Observable<BaseResponse<JsonObject>> getFindHistoryRecord(@QueryMap Map<String, Object> map);

    /**
     * translate, near the end of the interface, posts to this same path with the same body and
     * reply types.
     */
    @POST("UniversalInterface/fy")
    Observable<BaseResponse<JsonObject>> getFindSeekTranslateData(@Body RequestBody body);

    /**
     * 查询search历史记录
     */
    @POST("findServer/keywordHistory/list")
    Observable<BaseResponse<JsonArray>> getFindNewHistoryRecord(@Body RequestBody body);

    /**
     * Returns a JsonArray payload, whereas getFindSeekTranslateData returns a JsonObject, so the
     * caller must read the shape that matches the method it calls.
     */
    @POST("aiproServer/ai/assistant/translate")
    Observable<BaseResponse<JsonArray>> getFindNewSeekTranslateData(@Body RequestBody body);

    /**
     * Read-only lookup with a JsonArray payload.
     */
    @GET("findServer/intelligentBackground/matchDomainByKeyword")
    Observable<BaseResponse<JsonArray>> getOverseasCustomQuickEntry(@QueryMap Map<String, Object> map);

    /**
     * 记录这次search的历史
     */
    @POST("v2/find/findHistory/tradeV2")
    Observable<BaseResponse> getFindHistoryAdd(@Body RequestBody body);

    /**
     * 记录这次search的历史
     */
    @POST("findServer/keywordHistory/add")
    Observable<BaseResponse> getFindNewHistoryAdd(@Body RequestBody body);

    /**
     * 查询进口商列表
     */
    @POST("v2/find/customsNewV1/tradeCompanyImpEnterprise")
    Observable<BaseResponse<JsonObject>> getFindSeekList(@Body RequestBody body);

    /**
     * Posts a search body and returns a JsonObject. getFindSeekProductSupplierList posts the same
     * way to the Exp counterpart of this path.
     */
    @POST("v2/find/customsNewV1/tradeProductImpEnterprise")
    Observable<BaseResponse<JsonObject>> getFindSeekProductList(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject payload.
     */
    @GET("v2/find/customsNewV1/getCompanyIdentity")
    Observable<BaseResponse<JsonObject>> getFindCompanyIdentity(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET on the findServer route returning a JsonObject.
     */
    @GET("findServer/find/getMxCompanyInfo")
    Observable<BaseResponse<JsonObject>> getFindMxCompanyInfo(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET on the customsV3 route returning a JsonObject.
     */
    @GET("v2/find/customsV3/getTradeUpdateLog")
    Observable<BaseResponse<JsonObject>> getFindTradeUpdateLog(@QueryMap Map<String, Object> map);

    /**
     * 查询供应商列表
     */
    @POST("v2/find/customsNewV1/tradeProductExpEnterprise")
    Observable<BaseResponse<JsonObject>> getFindSeekProductSupplierList(@Body RequestBody body);

    /**
     * 查询出口商列表
     */
    @POST("v2/find/customsNewV1/tradeCompanyExpEnterprise")
    Observable<BaseResponse<JsonObject>> getFindSeekSupplierList(@Body RequestBody body);

    /**
     * 根据公司名字查询公司信息
     */
    @GET("v2/find/searchV4/getCompanyInfoNew")
    Observable<BaseResponse<JsonObject>> getFindCompanyInfo(@QueryMap Map<String, Object> map);

    /**
     * 深度查找公司邮箱
     */
    @POST("v2/find/searchV4/deepEmailOnlyNew")
    Observable<BaseResponse<JsonObject>> getFindDeepEmailOnly(@Body RequestBody body);

    /**
     * 查询职务名单
     */
    @GET("v2/find/searchV3/executiveList")
    Observable<BaseResponse<JsonObject>> getFindExecutiveList(@QueryMap Map<String, Object> map);

    /**
     * 查询邮箱联系人
     */
    @GET("v2/find/searchV3/getEmailStaffs")
    Observable<BaseResponse<JsonObject>> getFindMailContacts(@QueryMap Map<String, Object> map);

    /**
     * Map-driven staff query with a JsonObject payload. Unlike the executive and email-staff
     * queries above, it reads from the searchV4 path.
     */
    @GET("v2/find/searchV4/staffListNew")
    Observable<BaseResponse<JsonObject>> getFindAllContacts(@QueryMap Map<String, Object> map);

    /**
     * 查询联系人的电话
     */
    @GET("v2/find/companyInformation/phoneList")
    Observable<BaseResponse<JsonObject>> getFindPhoneContacts(@QueryMap Map<String, Object> map);

    /**
     * Posts a body rather than a map, unlike the phoneList query above, and decodes a JsonObject.
     */
    @POST("v2/find/companyInformation/linkedInContact")
    Observable<BaseResponse<JsonObject>> getFindLinkedInContacts(@Body RequestBody body);

    /**
     * POST analysis query with a JsonObject payload.
     */
    @POST("v2/find/customsNewV1/tradeProductHsCodeAnalysis")
    Observable<BaseResponse<JsonObject>> getFindBuyGoodsList(@Body RequestBody body);

    /**
     * 深度查找供应商和进口商列表
     */
    @POST("v2/find/customsNewV1/tradeProductImpEnterpriseAnalysis")
    Observable<BaseResponse<JsonObject>> getFindBuyerList(@Body RequestBody body);

    /**
     * Returns a JsonArray, while getFindBuyerList above decodes a JsonObject from the analysis
     * path.
     */
    @POST("v2/find/customsV3/tradeProductImpEnterpriseCountrys")
    Observable<BaseResponse<JsonArray>> getFindBuyerCountryList(@Body RequestBody body);

    /**
     * 深度查找供应商和进口商列表
     */
    @POST("v2/find/customsNewV1/tradeProductExpEnterpriseAnalysis")
    Observable<BaseResponse<JsonObject>> getFindSupplierList(@Body RequestBody body);

    /**
     * JsonArray counterpart of getFindSupplierList, mirroring getFindBuyerCountryList.
     */
    @POST("v2/find/customsV3/tradeProductExpEnterpriseCountrys")
    Observable<BaseResponse<JsonArray>> getFindSupplierCountryList(@Body RequestBody body);

    /**
     * Bare-JSON Call. The caller runs it and must check isSuccessful, and a Call can run only
     * once, so a retry needs clone().
     */
    @GET("v2/find/customsV3/isAdmin")
    Call<JsonObject> getFindIsAdmin(@QueryMap Map<String, Object> map);

    /**
     * 公司合并
     */

    @POST("v2/find/findMerge/merge")
    Observable<BaseResponse> getFindMatchCustomsMerge(@Body RequestBody body);

    /**
     * 公司合并
     */

    @GET("v2/find/findMerge/getAll")
    Observable<BaseResponse<JsonObject>> getFindCompanyIds(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject from the customsV3 route.
     */
    @POST("v2/find/customsV3/customCheck")
    Observable<BaseResponse<JsonObject>> getFindCustomCheck(@Body RequestBody body);

    /**
     * 绑定公司关注
     */

    @POST("v2/find/searchV2/customsDeepBind")
    Observable<BaseResponse> getFindNewDeepCustoms(@Body RequestBody body);

    /**
     * 深度公共绑定关注
     */

    @PUT("v2/find/findDeepCustoms")
    Observable<BaseResponse> getFindDeepCustoms(@Body RequestBody body);

    /**
     * 绑定公司
     */

    @POST("v2/find/customsCust")
    Observable<BaseResponse> getFindCustomsCust(@Body RequestBody body);

    /**
     * POST on the searchV2 path returning a JsonObject.
     */
    @POST("v2/find/searchV2/customDeepCompany")
    Observable<BaseResponse<JsonObject>> getFindCustomDeepCompany(@Body RequestBody body);

    /**
     * Same types as getFindCustomDeepCompany but on the searchV4 path.
     */
    @POST("v2/find/searchV4/deepCompanyNew")
    Observable<BaseResponse<JsonObject>> getFindBuyerDeepCompany(@Body RequestBody body);

    /**
     * Posts the list query body and decodes a JsonObject.
     */
    @POST("v2/find/customsNewV1/tradeList")
    Observable<BaseResponse<JsonObject>> getFindRecordList(@Body RequestBody body);

    /**
     * 增加关注
     */
    @POST("v2/find/customsAttentionDeep")
    Observable<BaseResponse<JsonObject>> getFindSeekAddFollow(@Body RequestBody body);

    /**
     * 删除关注
     */
    @HTTP(method = "DELETE", path = "v2/find/Attention", hasBody = true)
    Observable<BaseResponse> getFindSeekDeleteFollow(@Body RequestBody body);

    /**
     * 增加关注
     */
    @POST("v2/find/Attention")
    Observable<BaseResponse<JsonObject>> getFindWholeWebAddFollow(@Body RequestBody body);

    /**
     * 查询全网search记录
     */
    @POST("v2/find/searchV2/searchCompanyApp")
    Observable<BaseResponse<JsonObject>> getFindWholeWebList(@Body RequestBody body);

    /**
     * Reads generalOperateGet on the mail home route; this is not the v2 generalOperate path used
     * by getGeneralOperate.
     */
    @GET("Mails/home/generalOperateGet")
    Observable<BaseResponse<JsonObject>> getFocusCustomer(@QueryMap Map<String, Object> map);

    /**
     * Posts the caller's body and returns a JsonObject payload.
     */
    @POST("v2/mails/meetingReply")
    Observable<BaseResponse<JsonObject>> getMeetingReplyStatus(@Body RequestBody requestBody);

    /**
     * 新建日程
     */
    @POST("scheduleCalendar/schedule/saveSchedule")
    Observable<BaseResponse> saveSchedule(@Body RequestBody requestBody);

    /**
     * 删除日程
     */
    @POST("scheduleCalendar/schedule/deleteSchedule")
    Observable<BaseResponse> deleteSchedule(@Body RequestBody requestBody);

    /**
     * 日程完成
     */
    @POST("scheduleCalendar/schedule/finishSchedule")
    Observable<BaseResponse> finishSchedule(@Body RequestBody requestBody);

    /**
     * 订单报表查询
     */
    @POST("sheetapi/orderStatistics/reportAllAuth")
    Observable<BaseResponse<JsonObject>> getReportFormAuth(@Body RequestBody requestBody);

    /**
     * 取消完成日程
     */
    @POST("scheduleCalendar/schedule/cancelFinishSchedule")
    Observable<BaseResponse> cancelFinishSchedule(@Body RequestBody requestBody);

    /**
     * Schedule list read with a JsonArray payload. The save, delete, finish and cancel calls above
     * post bodies to sibling schedule paths.
     */
    @GET("scheduleCalendar/schedule/getScheduleInfoList")
    Observable<BaseResponse<JsonArray>> getScheduleInfoList(@QueryMap Map<String, Object> map);

    /**
     * rowOffset and pageSize are primitives and always sent. With 20 and 20, the URL ends with
     * order's value followed by rowOffset=20&pageSize=20, following parameter order.
     */
    @GET("SystemSet/scheduleremind/messageGet")
    Observable<BaseResponse<MessageListResponse>> getMessage(@Query("type") String type,
                                                             @Query("sort") String sort,
                                                             @Query("accessToken") String accessToken,
                                                             @Query("individualAccessToken") String individualAccessToken,
                                                             @Query("order") String order,
                                                             @Query("rowOffset") int rowOffset,
                                                             @Query("pageSize") int pageSize);

    /**
     * 报表一
     */
    @GET("sheetapi/orderStatistics/performance")
    Observable<BaseResponse<JsonObject>> getReportFormChart1Data(@QueryMap Map<String, Object> map);

    /**
     * Chart3 comes from customerStatistics rather than the orderStatistics route used by the other
     * charts.
     */
    @GET("sheetapi/customerStatistics/customerOrderAgg")
    Observable<BaseResponse<JsonObject>> getReportFormChart3Data(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("sheetapi/orderStatistics/performanceTrend")
    Observable<BaseResponse<JsonObject>> getReportFormChart2Data(@QueryMap Map<String, Object> map);

    /**
     * Returns a JsonArray, unlike the other chart reads, which decode JsonObject payloads.
     */
    @GET("sheetapi/orderStatistics/productStatistics")
    Observable<BaseResponse<JsonArray>> getReportFormChart5Data(@QueryMap Map<String, Object> map);

    /**
     * 总表一
     */
    @GET("sheetapi/orderStatistics/performanceInfo")
    Observable<BaseResponse<JsonObject>> getReportFormTotal1Data(@QueryMap Map<String, Object> map);

    /**
     * 总表二
     */
    @GET("sheetapi/orderStatistics/performanceTrendInfo")
    Observable<BaseResponse<JsonObject>> getReportFormTotal2Data(@QueryMap Map<String, Object> map);

    /**
     * 总表三
     */
    @GET("sheetapi/orderStatistics/performanceCustomer")
    Observable<BaseResponse<JsonObject>> getReportFormTotal3Data(@QueryMap Map<String, Object> map);

    /**
     * 总表四
     */
    @GET("sheetapi/orderStatistics/findPage")
    Observable<BaseResponse<JsonObject>> getReportFormTotal4Data(@QueryMap Map<String, Object> map);

    /**
     * Reads subTotalStatistics, while getReportFormChart4Data reads totalStatistics; both return a
     * JsonObject.
     */
    @GET("sheetapi/orderStatistics/subTotalStatistics")
    Observable<BaseResponse<JsonObject>> getSubtotalReportForm4Data(@QueryMap Map<String, Object> map);

    /**
     * 总表五
     */
    @GET("sheetapi/orderStatistics/productStatisticsInfo")
    Observable<BaseResponse<JsonObject>> getReportFormTotal5Data(@QueryMap Map<String, Object> map);

    /**
     * Chart4 is served from totalStatistics, after the total-table reads above.
     */
    @GET("sheetapi/orderStatistics/totalStatistics")
    Observable<BaseResponse<JsonObject>> getReportFormChart4Data(@QueryMap Map<String, Object> map);

    /**
     * 查询指定公司的当前权限是否可以操作
     */
    @GET("v2/document/rightCheck/do")
    Observable<BaseResponse> getQuotationDoAuthority(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Same path as getRightCheck and getQuotationDoAuthority. Unlike getQuotationDoAuthority, this
     * map is percent-encoded by Retrofit.
     */
    @GET("v2/document/rightCheck/do")
    Observable<BaseResponse> quoCloseTopicJurisdiction(@QueryMap Map<String, Object> map);

    /**
     * Posts a body to the Imp statistics path and returns a JsonObject.
     */
    @POST("v2/find/customsNewV1/tradeCompanyImpEnterpriseStatistics")
    Observable<BaseResponse<JsonObject>> getFindProcurementOverviewData(@Body RequestBody body);

    /**
     * Exp counterpart of getFindProcurementOverviewData, with the same types.
     */
    @POST("v2/find/customsNewV1/tradeCompanyExpEnterpriseStatistics")
    Observable<BaseResponse<JsonObject>> getFindSaleOverviewData(@Body RequestBody body);

    /**
     * Map-driven GET with an untyped payload.
     */
    @GET("dynamic/customer/activities/comment/getDownloadUrl")
    Observable<BaseResponse> getQuotationDynamicAnnexUrl(@QueryMap Map<String, Object> map);

    /**
     * getQuotationDynamicComments is overloaded: a Map argument selects this GET, and a
     * RequestBody argument selects the POST below. Both decode a JsonObject.
     */
    @GET("dynamic/customer/activities/comment/getComment")
    Observable<BaseResponse<JsonObject>> getQuotationDynamicComments(@QueryMap Map<String, Object> map);

    /**
     * RequestBody overload of getQuotationDynamicComments, on the dynamicNew route.
     */
    @POST("dynamicNew/getAllReply")
    Observable<BaseResponse<JsonObject>> getQuotationDynamicComments(@Body RequestBody body);


    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("dynamic/customer/activities/like/getLikes")
    Observable<BaseResponse<JsonObject>> getDailyItemLikesDetail(@QueryMap Map<String, Object> map);

    /**
     * 添加评论
     */
    @POST("dynamic/customer/activities/comment/addComment")
    Observable<BaseResponse> addQuoItemCommentData(@Body AddDynamicBody body);

    /**
     * 添加评论
     */
    @POST("dynamicNew/addReply")
    Observable<BaseResponse> addQuoItemCommentData(@Body RequestBody body);

    /**
     * 删除评论
     */
    @GET("dynamic/customer/activities/comment/delComment")
    Observable<BaseResponse> deleteQuoItemCommentData(@QueryMap Map<String, Object> map);

    /**
     * 删除评论
     */
    @POST("dynamicNew/delReply")
    Observable<BaseResponse> deleteNewQuoItemCommentData(@Body RequestBody body);

    /**
     * 添加评论回复
     */
    @POST("dynamic/customer/activities/comment/addReply")
    Observable<BaseResponse> addQuoItemReCommentData(@Body AddDynamicBody body);

    /**
     * 添加评论回复
     */
    @POST("dynamicNew/addSubReply")
    Observable<BaseResponse> addQuoItemReCommentData(@Body RequestBody body);

    /**
     * 删除评论回复
     */
    @GET("dynamic/customer/activities/comment/delReply")
    Observable<BaseResponse> deleteQuoItemReplyData(@QueryMap Map<String, Object> map);


    /**
     * 删除评论回复
     */
    @POST("dynamicNew/delSubReply")
    Observable<BaseResponse> deleteNewQuoItemReplyData(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject list payload. The three tModuleProcess calls below act
     * on entries with untyped replies.
     */
    @POST("bill/processNode/list")
    Observable<BaseResponse<JsonObject>> getSalesFollowUpList(@Body RequestBody body);

    /**
     * Posts the completion body; the reply carries only the BaseResponse wrapper.
     */
    @POST("bill/tModuleProcess/completeNode")
    Observable<BaseResponse> getSalesFollowUpNoteFinish(@Body RequestBody body);

    /**
     * getSalesFollowUpNoteDeleteRemind posts to the sibling deleteRemind path later in the
     * interface.
     */
    @POST("bill/tModuleProcess/createRemind")
    Observable<BaseResponse> getSalesFollowUpNoteAddRemind(@Body RequestBody body);

    /**
     * Posts the update body with an untyped reply.
     */
    @POST("bill/tModuleProcess/updateNode")
    Observable<BaseResponse> getSalesFollowUpNoteUpdate(@Body RequestBody body);

    /**
     * Map-driven GET on the dynamic route. getNewSaleDetailDynamicList below posts a body to the
     * dynamicNew route instead.
     */
    @GET("dynamic/customer/activities/findPage")
    Observable<BaseResponse<JsonObject>> getSaleDetailDynamicList(@QueryMap Map<String, Object> map);

    /**
     * Body-based counterpart of getSaleDetailDynamicList, returning the same JsonObject type.
     */
    @POST("dynamicNew/like/findPage")
    Observable<BaseResponse<JsonObject>> getNewSaleDetailDynamicList(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/saleOrder/getReceiptList")
    Observable<BaseResponse<JsonArray>> getNewBillDetailContractPayment(@QueryMap Map<String, Object> map);

    /**
     * 添加收款记录
     */
    @POST("bill/saleOrder/createReceipt")
    Observable<BaseResponse> getSalesFollowUpAddReceivePayment(@Body RequestBody body);

    /**
     * Like on the dynamic route; quoNewDynamicGiveLike below posts to the dynamicNew route.
     */
    @POST("dynamic/customer/activities/like/addLike")
    Observable<BaseResponse> quoDynamicGiveLike(@Body RequestBody body);

    /**
     * dynamicNew counterpart of quoDynamicGiveLike.
     */
    @POST("dynamicNew/like/addLike")
    Observable<BaseResponse> quoNewDynamicGiveLike(@Body RequestBody body);

    /**
     * quoNewDynamicCloseTopic below targets the dynamicNew route with the same types.
     */
    @POST("dynamic/customer/activities/insertDynamicTopic")
    Observable<BaseResponse> quoDynamicCloseTopic(@Body RequestBody body);

    /**
     * dynamicNew counterpart of quoDynamicCloseTopic.
     */
    @POST("dynamicNew/like/closeTopic")
    Observable<BaseResponse> quoNewDynamicCloseTopic(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("dynamic/customer/activities/jxs/companyName")
    Observable<BaseResponse<JsonObject>> getCustomQuickEntry(@Body RequestBody body);

    /**
     * A full URL in the annotation overrides the base URL, so this request leaves the app's own
     * server. The reply is bare JSON in a Call, with no BaseResponse wrapper, and the map is
     * percent-encoded.
     */
    @GET("https://revgeocode.search.hereapi.com/v1/revgeocode")
    Call<JsonObject> getHereMapLocationGeocoding(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("dynamic/customer/activities/jxs/detail")
    Observable<BaseResponse<JsonObject>> getCustomQuickEntryDetail(@QueryMap Map<String, Object> map);

    /**
     * Serializes an AddDynamicBody and decodes a JsonArray. getNewAddDynamicData below sends a raw
     * body to the dynamicNew route with an untyped reply.
     */
    @POST("dynamic/customer/activities/batchCommentDynamic")
    Observable<BaseResponse<JsonArray>> getDynamicCommentData(@Body AddDynamicBody body);

    /**
     * dynamicNew counterpart of getDynamicCommentData.
     */
    @POST("dynamicNew/batchCommentDynamic")
    Observable<BaseResponse> getNewAddDynamicData(@Body RequestBody body);

    /**
     * getCustomRepeatConfig below hits this same path with the same types.
     */
    @GET("bill/customer/checkField")
    Observable<BaseResponse<JsonObject>> getFilterFieldList(@QueryMap Map<String, Object> map);

    /**
     * Identical request to getFilterFieldList.
     */
    @GET("bill/customer/checkField")
    Observable<BaseResponse<JsonObject>> getCustomRepeatConfig(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/conflict/getConflictConfig")
    Observable<BaseResponse<JsonObject>> getDuplicateCheckConfig(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject; getCustomNewAddData below reads the add-config path
     * instead.
     */
    @GET("bill/page_config/get_edit_config")
    Observable<BaseResponse<JsonObject>> getCustomEditData(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/page_config/get_add_config")
    Observable<BaseResponse<JsonObject>> getCustomNewAddData(@QueryMap Map<String, Object> map);

    /**
     * getSaveCustomNewAddData posts to this path too but returns a bare-JSON Call.
     */
    @POST("bill/conflict/save_documentEx")
    Observable<BaseResponse<JsonObject>> getSaveCustomDocumentData(@Body RequestBody body);

    /**
     * Bare-JSON Call: the caller executes it and must handle a null body on error statuses.
     */
    @POST("aiproServer/ai/assistant/whatsappTranslate")
    Call<JsonObject> getWapTranslateContent(@Body RequestBody body);

    /**
     * Saves the setting read back by getWaNotificationSetting below.
     */
    @POST("whatsapp/server/whatsappMessageSetting/save")
    Observable<BaseResponse<JsonObject>> changeWaNotificationSettingState(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/whatsappMessageSetting/get")
    Observable<BaseResponse<JsonObject>> getWaNotificationSetting(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/messages/personalsettings")
    Observable<BaseResponse<JsonArray>> getNotificationSettingList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/messages/query")
    Observable<BaseResponse<JsonObject>> getNewReceiverMessage(@QueryMap Map<String, Object> map);

    /**
     * PUTs the caller's body with an untyped reply.
     */
    @PUT("v2/messageSettings/query")
    Observable<BaseResponse> changeNotificationSettingState(@Body RequestBody body);

    /**
     * Map-driven tree read returning a JsonArray.
     */
    @GET("Subordinate/getTreeMenu")
    Observable<BaseResponse<JsonArray>> getOwnerChoiceList(@QueryMap Map<String, Object> map);

    /**
     * Same types as getNewOwnerBranchChoiceList below, but on the v2 path instead of the bill
     * path.
     */
    @GET("v2/organizationStructure/dept")
    Observable<BaseResponse<JsonArray>> getOwnerBranchChoiceList(@QueryMap Map<String, Object> map);

    /**
     * Bill-route counterpart of getOwnerBranchChoiceList.
     */
    @GET("bill/organizationStructure/dept")
    Observable<BaseResponse<JsonArray>> getNewOwnerBranchChoiceList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/list_config/get_list_config")
    Observable<BaseResponse<JsonObject>> getNewCustomFieldShow(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/page_config/get_detail_config")
    Observable<BaseResponse<JsonObject>> getNewQuotationSubfileTitles(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/page_config/get_page_info")
    Observable<BaseResponse<JsonObject>> getNewQuotationDetailSubfile(@QueryMap Map<String, Object> map);

    /**
     * getCustomDetailInfo posts to this same path with the same types.
     */
    @POST("bill/bill/get_detail_info")
    Observable<BaseResponse<JsonArray>> getNewQuotationDetailFieldShow(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/list_config/get_field_config")
    Observable<BaseResponse<JsonArray>> getNewQuotationFieldShow(@QueryMap Map<String, Object> map);

    /**
     * getQuotationFieldShowByObject below reads the same path but decodes a JsonObject. The
     * reply's actual shape decides which of the two decodes without error.
     */
    @GET("v2/fieldShow/get")
    Observable<BaseResponse<JsonArray>> getQuotationFieldShow(@QueryMap Map<String, Object> map);

    /**
     * JsonObject reading of the path used by getQuotationFieldShow.
     */
    @GET("v2/fieldShow/get")
    Observable<BaseResponse<JsonObject>> getQuotationFieldShowByObject(@QueryMap Map<String, Object> map);

    /**
     * Same path and types as getGeneralOperate.
     */
    @GET("v2/document/generalOperate/get")
    Observable<BaseResponse<JsonObject>> getQuotationMailSelect(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/business/contact")
    Observable<BaseResponse<JsonObject>> getQuotationSubfileContactsList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/business/rival")
    Observable<BaseResponse<JsonObject>> getQuotationSubfileContentList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v2/business/nodeV2")
    Observable<BaseResponse<JsonArray>> getQuotationNotesItemData(@QueryMap Map<String, Object> map);

    /**
     * v2/reportManage is also read by getQuotationTemplateSelect, which decodes a JsonObject; this
     * one leaves the payload untyped.
     */
    @GET("v2/reportManage")
    Observable<BaseResponse> getTemplateFileName(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill//customer/get_mail_contacts_page_list")
    Observable<BaseResponse<JsonObject>> getNewMailContactsListData(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/bill/get_focus_list")
    Observable<BaseResponse<JsonObject>> getNewMailCustomerFocus(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("errorCollector/error-collector/web/whatsapp_to_collect")
    Observable<BaseResponse> getWhatsappCollector(@Body RequestBody body);

    /**
     * getShowAnnualReport below reads from the sibling selectViewRecord path.
     */
    @POST("bill/annualReport/submitViewRecord")
    Observable<BaseResponse> getRecordAnnualReport(@Body RequestBody body);

    /**
     * Map-driven GET with an untyped reply.
     */
    @GET("bill/annualReport/selectViewRecord")
    Observable<BaseResponse> getShowAnnualReport(@QueryMap Map<String, Object> map);
    
    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/payCenter/getAuth")
    Observable<BaseResponse<JsonObject>> getSetMealInfoList(@QueryMap Map<String, Object> map);
    
    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/behaviorLog/get")
    Observable<BaseResponse<JsonObject>> getBehaviorLog(@QueryMap Map<String, Object> map);


    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/sensitiveConfig/selectSensitiveConfigByCtId")
    Observable<BaseResponse<JsonObject>> getSelectSensitiveConfig(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("settingsServer/operations/greyFunctions")
    Observable<BaseResponse<JsonObject>> getCompanyGrayscale(@QueryMap Map<String, Object> map);

    /**
     * getNewBillPaymentPlan below queries the settingsServer counterpart with the same types.
     */
    @GET("v2/specialDictionarys/query")
    Observable<BaseResponse<JsonArray>> getSpecialDictionarys(@QueryMap Map<String, Object> map);

    /**
     * settingsServer counterpart of getSpecialDictionarys.
     */
    @GET("settingsServer/specialDictionarys/query")
    Observable<BaseResponse<JsonArray>> getNewBillPaymentPlan(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/find/searchV3/spiderDomainImage")
    Observable<BaseResponse<JsonObject>> getSpiderDomainImage(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("sheetapi/component/getComponentsByOpCtId")
    Observable<BaseResponse<JsonObject>> getBriefingComponents(@QueryMap Map<String, Object> map);

    /**
     * Returns a JsonArray, unlike most briefing reads, which decode JsonObject payloads.
     */
    @GET("sheetapi/stat/pers/panel/get")
    Observable<BaseResponse<JsonArray>> getBriefingSpinnerTime(@QueryMap Map<String, Object> map);

    /**
     * Posts a body rather than a map and returns a JsonObject.
     */
    @POST("bill/newSalesTarget/getCustAnnualPerformanceProgress")
    Observable<BaseResponse<JsonObject>> getBriefingCustomerObjective(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/salesTarget/detail")
    Observable<BaseResponse<JsonObject>> getBriefingMineProgress(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("sheetapi/stat/pers/custDist/get")
    Observable<BaseResponse<JsonObject>> getBriefingPersonCustomDistribution(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("sheetapi/stat/pers/rank/get")
    Observable<BaseResponse<JsonObject>> getBriefingRemainRank(@QueryMap Map<String, Object> map);

    /**
     * getBriefingMonthlyTrend sends to this same path with the same types; only the map contents
     * the callers pass can differ.
     */
    @GET("sheetapi/stat/pers/get")
    Observable<BaseResponse<JsonObject>> getBriefingPartData(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("sheetapi/stat/dept/rank/get")
    Observable<BaseResponse<JsonObject>> getBriefingMonthTop10Rank(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("sheetapi/stat/dept/custDist/get")
    Observable<BaseResponse<JsonObject>> getBriefingCustomDistribution(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/common-server/department/getAllDepartmentByCtId")
    Observable<BaseResponse<JsonArray>> getBriefingDepartmentsList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("sheetapi/stat/dept/activity/get")
    Observable<BaseResponse<JsonObject>> getBriefingActiveLevel(@QueryMap Map<String, Object> map);

    /**
     * Same path and types as getBriefingPartData.
     */
    @GET("sheetapi/stat/pers/get")
    Observable<BaseResponse<JsonObject>> getBriefingMonthlyTrend(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/newSalesTarget/ranking")
    Observable<BaseResponse<JsonArray>> getBriefingDepartmentRank(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("sheetapi/stat/dept/custSummarize/get")
    Observable<BaseResponse<JsonObject>> getBriefingPartDeptData(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/newSalesTarget/detail")
    Observable<BaseResponse<JsonObject>> getBriefingSalesTargetDetail(@Body RequestBody body);

    /**
     * Posts a raw body to the base-URL path and returns a JsonObject. getVersion below reaches a
     * full URL with typed body and reply.
     */
    @POST("mxuserapi/user/version/getVersion")
    Observable<BaseResponse<JsonObject>> getVersionBy(@Body RequestBody body);

    /**
     * The absolute URL in the annotation ignores the base URL. The converter serializes the
     * VersionBody and decodes VesionResponse inside BaseResponse.
     */
    @POST("https://vendor.example/pcapi/mxuserapi/user/version/getVersion")
    Observable<BaseResponse<VesionResponse>> getVersion(@Body VersionBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/wapCommonAccount/claimWhatsapp")
    Observable<BaseResponse> getWAChatAccessSession(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/chat/readChatRecord")
    Observable<BaseResponse> getSessionEntCleanUnRead(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/wap/getWaChatContactList")
    Observable<BaseResponse<JsonObject>> getWaChatContactList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/chat/getUnreadChatList")
    Observable<BaseResponse<JsonObject>> getSessionEntContactUnReads(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET with an untyped reply.
     */
    @GET("v1/waplabellist")
    Observable<BaseResponse> getWaSystemLabelList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/template/listTemplate")
    Observable<BaseResponse<JsonObject>> getSessionEntTemplateList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/whatsappLabel/saveWhatsappLabel")
    Observable<BaseResponse> getSaveWhatsappLabel(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/whatsappRemarks/saveWhatsappRemarks")
    Observable<BaseResponse> getEditSessionRemakesName(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/whatsappLabel/saveWhatsappCustomerLabel")
    Observable<BaseResponse> getSaveCustomerWhatsappLabel(@Body RequestBody body);

    /**
     * Map-driven GET with an untyped reply; getWaReplaceReplyState below reads a JsonObject from
     * the sibling path.
     */
    @GET("whatsapp/server/whatsappReplaceReply/getReplaceReplyRight")
    Observable<BaseResponse> getWaCheckReplaceReply(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/whatsappReplaceReply/getReplaceReply")
    Observable<BaseResponse<JsonObject>> getWaReplaceReplyState(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/wapCompanySetting/getWapLink")
    Observable<BaseResponse<JsonObject>> getWapLinks(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/whatsappContacts/saveWhatsappContacts")
    Observable<BaseResponse> getWaContactsTop(@Body RequestBody body);

    /**
     * Same POST path as getNewLageList, but this one sends a body instead of query values and
     * decodes a JsonArray.
     */
    @POST("bill/bill/getLabelList")
    Observable<BaseResponse<JsonArray>> getWaLabelList(@Body RequestBody body);

    /**
     * Map-driven GET with an untyped reply.
     */
    @GET("whatsapp/server/whatsappLabel/getWhatsappLabel")
    Observable<BaseResponse> getWaNewLabelList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("whatsapp/server/whatsappReplaceReply/replaceReply")
    Observable<BaseResponse<JsonArray>> getWaReplaceReply(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("whatsapp/server/wap/getWhatsappAccountList")
    Observable<BaseResponse<JsonArray>> getWaAccountList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("whatsapp/server/wap/getWapContactList")
    Observable<BaseResponse<JsonArray>> getWapContactList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/chat/bindChatList")
    Observable<BaseResponse> getSessionBindChatList(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/chat/getLastReceiveMessageTime")
    Observable<BaseResponse<JsonObject>> getSessionForwardJudge(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/wapCommonAccount/getAccountConfig")
    Observable<BaseResponse<JsonObject>> getSessionChatTransferPersons(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/wapCommonAccount/transferWhatsapp")
    Observable<BaseResponse> getSessionChatTransfer(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/wap/getGroup")
    Observable<BaseResponse<JsonObject>> getWapGroupContactInfo(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/whatsappTransfer/transfer")
    Observable<BaseResponse> getSessionPersonalChatTransfer(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("whatsapp/server/whatsappTransfer/getAccountList")
    Observable<BaseResponse<JsonArray>> getSessionTransferContacts(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/whatsappTransfer/getTransferInfo")
    Observable<BaseResponse<JsonObject>> getSessionTransferInfo(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("whatsapp/server/whatsappTransfer/getTransferList")
    Observable<BaseResponse<JsonArray>> getChatTransferList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("whatsapp/server/whatsappTransfer/readTransfer")
    Observable<BaseResponse> getSessionReadTransfer(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsapp/server/template/getTemplateDetail")
    Observable<BaseResponse<JsonObject>> getSessionTemplateDetail(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("whatsappSync/chatRecord/getChatRecord")
    Observable<BaseResponse<JsonObject>> getWAChatRecordData(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v2/document/product/site/getSite")
    Observable<BaseResponse<JsonArray>> getSessionGoodsSite(@QueryMap Map<String, Object> map);

    @Multipart
    @POST("aiproServer/ai/file/chatAttachments")
    Observable<BaseResponse> AssistantUploadFiles(@Part List<MultipartBody.Part> parts);

    /**
     * Overload taking a whole RequestBody. The caller must supply a complete body, for example a
     * MultipartBody with its boundary content type, since nothing here marks it multipart.
     */
    @POST("aiproServer/ai/file/chatAttachments")
    Observable<BaseResponse> AssistantUploadFiles(@Body RequestBody body);

    /**
     * mailServer counterpart of GetRightsCheck. Each String query is dropped when null;
     * getNewRightsCheck below reaches the same path with a map.
     */
    @GET("mailServer/GetRightsCheck")
    Observable<BaseResponse> GetNewRightsCheck(@Query("optCode") String optCode,
                                               @Query("moduleCode") String moduleCode,
                                               @Query("targetCtid") String targetCtid,
                                               @Query("accessToken") String accessToken,
                                               @Query("individualAccessToken") String individualAccessToken);

    /**
     * Fixed-name form of getRightsCheck, which sends a map to the same path.
     */
    @GET("Mails/home/GetRightsCheck")
    Observable<BaseResponse> GetRightsCheck(@Query("optCode") String optCode,
                                            @Query("moduleCode") String moduleCode,
                                            @Query("targetCtid") String targetCtid,
                                            @Query("accessToken") String accessToken,
                                            @Query("individualAccessToken") String individualAccessToken);

    @Multipart
    @POST("v1/daily/paper/upload")
    Observable<BaseResponse> Uploadfiles3(@Part("folderId") RequestBody folderId,
                                          @Part("moduleCode") RequestBody moduleCode,
                                          @Part("fileSource") RequestBody fileSource,
                                          @Part("folderPath") RequestBody folderPath,
                                          @Part MultipartBody.Part file,
                                          @Part("accessToken") RequestBody accessToken,
                                          @Part("individualAccessToken") RequestBody individualAccessToken);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("scheduleCalendar/schedule/addSchedule")
    Observable<BaseResponse> addSchedule(@Body RequestBody requestBody);

    /**
     * Map sent without re-encoding; the payload is a JsonObject.
     */
    @GET("v2/mails/approvalMailList/get")
    Observable<BaseResponse<JsonObject>> approvalMailList(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("v2/billComment/add")
    Observable<BaseResponse> billCommentAdd(@Body RequestBody body);

    /**
     * deleteQuotationFocus posts to the sibling deleteFocus path.
     */
    @POST("bill/bill/commonButton/createFocus")
    Observable<BaseResponse> createQuotationFocus(@Body RequestBody body);

    /**
     * Posts to the customer route; deleteNewSupplierData below posts the same way to the supplier
     * route.
     */
    @POST("bill/customer/doDelete")
    Observable<BaseResponse> deleteNewFollowUpSelected(@Body RequestBody body);

    /**
     * Supplier counterpart of deleteNewFollowUpSelected.
     */
    @POST("bill/supplier/doDelete")
    Observable<BaseResponse> deleteNewSupplierData(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/bill/commonButton/deleteFocus")
    Observable<BaseResponse> deleteQuotationFocus(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/bill/billRecovery")
    Observable<BaseResponse> deleteQuotationSelected(@Body RequestBody body);

    /**
     * getDeleteLogDraftData sends the same DELETE with a body to this path, and
     * saveWriteLogContent POSTs to it.
     */
    @HTTP(method = "DELETE", path = "v1/daily/paper/submission", hasBody = true)
    Observable<BaseResponse> deleteSentToMyDaily(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("Mails/home/DeleteTimeTask")
    Observable<BaseResponse> deleteWaitSendTask(@Body RequestBody body);

    @HTTP(method = "DELETE", path = "v1/daily/paper/upload", hasBody = true)
    Observable<BaseResponse> deleteWriteLogFileData(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply; doFormApprove below posts to the approval route.
     */
    @POST("v2/mails/doApprove")
    Observable<BaseResponse> doApprove(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("ap/approval/run/action")
    Observable<BaseResponse> doFormApprove(@Body RequestBody body);

    /**
     * fastTextList reads this same path as a JsonArray, while this method decodes a JsonObject;
     * the reply's shape decides which decodes without error.
     */
    @GET("v2/mails/fastText")
    Observable<BaseResponse<JsonObject>> fastText(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v2/mails/fastTextGroup")
    Observable<BaseResponse<JsonArray>> fastTextGroup(@QueryMap Map<String, Object> map);

    /**
     * JsonArray reading of the fastText path.
     */
    @GET("v2/mails/fastText")
    Observable<BaseResponse<JsonArray>> fastTextList(@QueryMap Map<String, Object> map);

    /**
     * pageN and pageSize are primitives and always sent; the String values drop out when null.
     * getPublicMailAccounts reaches the same path through a map with a JsonObject payload.
     */
    @GET("SystemSet/mail/accounts")
    Observable<BaseResponse> getAccounts(@Query("type") String type,
                                         @Query("ctid") String ctid,
                                         @Query("accessToken") String accessToken,
                                         @Query("individualAccessToken") String individualAccessToken,
                                         @Query("pageN") int pageN,
                                         @Query("pageSize") int pageSize);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/bill/add_one")
    Observable<BaseResponse> getAddWriteFollowUpData(@Body RequestBody body);

    /**
     * AI 助手对话，以流的方式读取返回内容
     */
    @POST
    @Streaming
    Call<ResponseBody> getAiHelperChat(@Url String url, @Body RequestBody body, @Header("Tokeninfo") String tokenInfo);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("aiproServer/agentLogRecord/list")
    Observable<BaseResponse<JsonObject>> getAiHelperChatRecord(@Body RequestBody body);

    /**
     * GET to a caller URL with a percent-encoding map, returning a JsonArray.
     */
    @GET
    Observable<BaseResponse<JsonArray>> getAiHelperLastTools(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * POST to a caller URL returning a JsonObject.
     */
    @POST
    Observable<BaseResponse<JsonObject>> getAliVoiceToken(@Url String url, @Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/find/searchV2/searchCountry")
    Observable<BaseResponse<JsonObject>> getAllCountryList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v2/customerCooperate/do")
    Observable<BaseResponse<JsonArray>> getAllDoCustomCooperates(@QueryMap Map<String, Object> map);

    /**
     * Customer-route transfer data; getSupplierAllTransferData reads the supplier-route
     * counterpart.
     */
    @POST("bill/customer/loadTransferData")
    Observable<BaseResponse<JsonObject>> getAllTransferData(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("ap/approval/run/details")
    Observable<BaseResponse<JsonObject>> getApprovalDetail(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("v2/document/approval/do")
    Observable<BaseResponse<JsonObject>> getApprovalList(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("ap/approval/run/listDetails")
    Observable<BaseResponse<JsonObject>> getApprovalListDetails(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/autoStrategy/controlTypeV2")
    Observable<BaseResponse<JsonObject>> getApprovalModuleList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("ap/approval")
    Observable<BaseResponse<JsonObject>> getApprovalNodeReminder(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/ccgrass/bottomPriceGumType")
    Observable<BaseResponse<JsonArray>> getBackGlueMode(@Body RequestBody body);

    /**
     * getCustomEditApprovalConfig and getNewCustomAddApprovalConfigV2 post to this same path; the
     * last returns a bare-JSON Call instead.
     */
    @POST("bill/bill/approval/getApprovalConfigV2")
    Observable<BaseResponse<JsonObject>> getBillApprovalConfigData(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/ccgrass/baseFabricName")
    Observable<BaseResponse<JsonArray>> getBillBaseClothNameData(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/changeOrder/validation")
    Observable<BaseResponse> getBillChangeProcessStep(@Body RequestBody body);

    /**
     * Map-driven GET with an untyped reply.
     */
    @GET("bill/file/companyStorageInfo")
    Observable<BaseResponse> getBillCompanyStorageInfo(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/opt_config/get_detail_opt")
    Observable<BaseResponse<JsonObject>> getBillFunctionIconShow(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/product/company/category")
    Observable<BaseResponse<JsonArray>> getBillGoodsCategoryList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/bill/get_bills_detail")
    Observable<BaseResponse<JsonObject>> getBillGoodsDetails(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/dataCopy/copyOne")
    Observable<BaseResponse<JsonArray>> getBillPriceCopying(@Body RequestBody body);

    /**
     * getSubmitCloseBusiness posts to this same path with the same types.
     */
    @POST("bill/business/business_lastNode")
    Observable<BaseResponse> getBillRestartBusiness(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/bill/receipt/verifyBefore")
    Observable<BaseResponse> getBillVerifyBefore(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/ccgrass/bottomBackWidth")
    Observable<BaseResponse<JsonArray>> getBillWidthClothData(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/tSalesTargetConfig/getList")
    Observable<BaseResponse<JsonObject>> getBriefingSalesTargetSetting(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/bill/get_sub_page_list")
    Observable<BaseResponse<JsonObject>> getBusinessCompetitor(@Body RequestBody body);

    /**
     * POST to a caller-chosen URL with an untyped reply.
     */
    @POST
    Observable<BaseResponse> getBusinessNewCardScanning(@Url String url, @Body RequestBody body);

    /**
     * Map-driven GET with an untyped reply.
     */
    @GET("bill/business/node_duration_time")
    Observable<BaseResponse> getBusinessNotesDurationTime(@QueryMap Map<String, Object> map);

    /**
     * Fixed-path form of getCheckSecondPasswordV3, which posts to a caller URL.
     */
    @POST("v2/secondCommand/check")
    Observable<BaseResponse> getCheckSecondPassword(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/dictionaryValue/list")
    Observable<BaseResponse<JsonObject>> getCloseBusinessReason(@Body RequestBody body);

    /**
     * Absolute URL, so the base URL is ignored. getCompanyMateUrl below sends to the same URL but
     * decodes a JsonObject instead of a JsonArray.
     */
    @GET("https://m8i.vendor.example/v2/companyAppSearch")
    Observable<BaseResponse<JsonArray>> getCompanyMateList(@QueryMap Map<String, Object> map);

    /**
     * Same request as getCompanyMateList; only the payload type differs.
     */
    @GET("https://m8i.vendor.example/v2/companyAppSearch")
    Observable<BaseResponse<JsonObject>> getCompanyMateUrl(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/rateManage/curCode")
    Observable<BaseResponse<JsonObject>> getCurrencyRateList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/tAttachmentManagement/batchSave")
    Observable<BaseResponse> getCustomAddAnnexData(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v2/permissions/get")
    Observable<BaseResponse<JsonArray>> getCustomAllCooperateTab(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/tAttachmentManagement/delete")
    Observable<BaseResponse> getCustomAnnexDeleteData(@Body RequestBody body);

    /**
     * Supplier counterpart: getSupplierAssignToData.
     */
    @POST("bill/customer/doDistribution")
    Observable<BaseResponse> getCustomAssignToData(@Body RequestBody body);

    /**
     * Supplier counterpart: getSupplierCompletelyDelete.
     */
    @POST("bill/customer/doThoroughDelete")
    Observable<BaseResponse> getCustomCompletelyDelete(@Body RequestBody body);

    /**
     * Supplier counterpart: getSupplierContactMail.
     */
    @POST("bill/customer/contactMail")
    Observable<BaseResponse<JsonArray>> getCustomContactMail(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/right/rightCooperate/getCooperateList")
    Observable<BaseResponse<JsonArray>> getCustomCooperateList(@QueryMap Map<String, Object> map);

    /**
     * Same path and types as getNewQuotationDetailFieldShow.
     */
    @POST("bill/bill/get_detail_info")
    Observable<BaseResponse<JsonArray>> getCustomDetailInfo(@Body RequestBody body);

    /**
     * Supplier counterpart: getSupplierDoReceiveData.
     */
    @POST("bill/customer/doReceive")
    Observable<BaseResponse> getCustomDoReceiveData(@Body RequestBody body);

    /**
     * Supplier counterpart: getSupplierDoRecoveryData.
     */
    @POST("bill/customer/doRecovery")
    Observable<BaseResponse> getCustomDoRecoveryData(@Body RequestBody body);

    /**
     * Same path and types as getBillApprovalConfigData.
     */
    @POST("bill/bill/approval/getApprovalConfigV2")
    Observable<BaseResponse<JsonObject>> getCustomEditApprovalConfig(@Body RequestBody body);

    /**
     * getCustomNameDuplicateCheckEx below posts to the filed_checkEx variant with the same types.
     */
    @POST("bill/conflict/filed_check")
    Observable<BaseResponse<JsonObject>> getCustomNameDuplicateCheck(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/conflict/filed_checkEx")
    Observable<BaseResponse<JsonObject>> getCustomNameDuplicateCheckEx(@Body RequestBody body);

    /**
     * getCustomRepeatListV2 posts to this same path with the same types.
     */
    @POST("bill/repeat/check")
    Observable<BaseResponse<JsonObject>> getCustomNameSuspectedCheck(@Body RequestBody body);

    /**
     * Same path as getApprovalValidation, but decoded through BaseResponse with an untyped
     * payload.
     */
    @POST("bill/bill/commonButton/frontValidation")
    Observable<BaseResponse> getCustomOperateValidation(@Body RequestBody body);

    /**
     * Supplier counterpart: getSupplierPutHighSeasData.
     */
    @POST("bill/customer/doPutSeas")
    Observable<BaseResponse> getCustomPutHighSeasData(@Body RequestBody body);

    /**
     * Customer-route check; getSupplierRepeatList posts to the supplier-route counterpart.
     */
    @POST("bill/customer/check")
    Observable<BaseResponse<JsonObject>> getCustomRepeatList(@Body RequestBody body);

    /**
     * Same request as getCustomNameSuspectedCheck.
     */
    @POST("bill/repeat/check")
    Observable<BaseResponse<JsonObject>> getCustomRepeatListV2(@Body RequestBody body);

    /**
     * getQueryFunctionPermission posts to this same path with the same types.
     */
    @POST("bill/right/queryFunctionPermission")
    Observable<BaseResponse<JsonObject>> getCustomRepeatSettingConfig(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v2/custArea")
    Observable<BaseResponse<JsonArray>> getCustomerAreaData(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/customer/edit_customer")
    Observable<BaseResponse> getCustomerEditData(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/customer/getCustomerMultipleTitleList")
    Observable<BaseResponse<JsonArray>> getCustomerMultipleTitleList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v1/daily/paper/view")
    Observable<BaseResponse<JsonObject>> getDailyDataList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v1/daily/paper/content")
    Observable<BaseResponse<JsonObject>> getDailyItemTableContent(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v1/daily/paper/positionPhoto")
    Observable<BaseResponse<JsonObject>> getDailyLocationNotNull(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("v1/daily/paper/viewer")
    Observable<BaseResponse<JsonArray>> getDailyMarkReadData(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v1/daily/paper/user")
    Observable<BaseResponse<JsonArray>> getDailySenderList(@QueryMap Map<String, Object> map);

    /**
     * getWriteLogTemplateList reads this same path with the same types.
     */
    @GET("v1/daily/paper/name")
    Observable<BaseResponse<JsonArray>> getDailyTemplateList(@QueryMap Map<String, Object> map);

    /**
     * Same DELETE-with-body request as deleteSentToMyDaily.
     */
    @HTTP(method = "DELETE", path = "v1/daily/paper/submission", hasBody = true)
    Observable<BaseResponse> getDeleteLogDraftData(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("UniversalInterface/accountQuery")
    Observable<BaseResponse<JsonObject>> getDepartmentsCode(@QueryMap Map<String, Object> map);

    /**
     * Supplier counterpart: getSupplierDoCustomTransfer.
     */
    @POST("bill/customer/doTransfer")
    Observable<BaseResponse<JsonObject>> getDoCustomTransfer(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/document/file/list")
    Observable<BaseResponse<JsonObject>> getDocumentFileList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/document/product")
    Observable<BaseResponse<JsonObject>> getDocumentProduct(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/document/quotation/get")
    Observable<BaseResponse<JsonObject>> getDocumentQuotation(@QueryMap Map<String, Object> map);

    /**
     * Pairs with getSaveCustomCooperates and getRemoveCooperateItem on sibling rightCooperate
     * paths.
     */
    @POST("bill/right/rightCooperate/updateCooperate")
    Observable<BaseResponse> getEditCustomCooperates(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v2/fieldDetails/get")
    Observable<BaseResponse<JsonArray>> getFieldDetails(@QueryMap Map<String, Object> map);

    /**
     * folderSource, folderId, pageN and pageSize are ints and always sent, so a folderId of 0 goes
     * out as folderId=0. The String arguments drop out when null, and the payload decodes into
     * FliesResponse.
     */
    @GET("v2/folders/files")
    Observable<BaseResponse<FliesResponse>> getFiles(@Query("folderSource") int folderSource,
                                                     @Query("moduleCode") String moduleCode,
                                                     @Query("folderId") int folderId,
                                                     @Query("docType") String docType,
                                                     @Query("accessToken") String accessToken,
                                                     @Query("individualAccessToken") String individualAccessToken,
                                                     @Query("pageN") int pageN,
                                                     @Query("pageSize") int pageSize);

    /**
     * Call of Object for a caller URL. The decoded type is left to the converter, and the caller
     * must check isSuccessful.
     */
    @GET
    Call<Object> getFillTemplateData(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/billJump/jump")
    Observable<BaseResponse<JsonObject>> getGoodBoomJumpDetail(@Body RequestBody body);

    /**
     * Map-driven GET with an untyped reply.
     */
    @GET("bill/bill/batchPrint/count")
    Observable<BaseResponse> getGoodsAddPrintCount(@QueryMap Map<String, Object> map);

    /**
     * getGoodsCategoryData below sends the same request.
     */
    @GET("bill/product/category/attr")
    Observable<BaseResponse<JsonObject>> getGoodsCategoryAttr(@QueryMap Map<String, Object> map);

    /**
     * Identical request to getGoodsCategoryAttr.
     */
    @GET("bill/product/category/attr")
    Observable<BaseResponse<JsonObject>> getGoodsCategoryData(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/product/price")
    Observable<BaseResponse<JsonArray>> getGoodsSalePrice(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/ccgrass/calculationDependDocument")
    Observable<BaseResponse<JsonObject>> getGrassCopyingCalculation(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/ccgrass/grassSilkLimit")
    Observable<BaseResponse<JsonArray>> getGrassSilkLimit(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/ccgrass/grassSilkPrice")
    Observable<BaseResponse<JsonObject>> getGrassSilkPrice(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("whatsapp/server/waCompany/haveRight")
    Observable<BaseResponse<JsonObject>> getHaveWhatAppModule(@Body RequestBody body);

    /**
     * Map-driven GET with an untyped reply.
     */
    @GET("v1/getLastChatMessage")
    Observable<BaseResponse> getLastChatMessage(@QueryMap Map<String, Object> map);

    /**
     * getSelectUserLetterTemplate posts to this same path.
     */
    @GET("v2/am/templateUser")
    Observable<BaseResponse<JsonObject>> getLatestUsageLetterTemplate(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v2/am/templateLabel")
    Observable<BaseResponse<JsonArray>> getLetterTemplateLabel(@QueryMap Map<String, Object> map);

    /**
     * getLogDraftDetail reads the same path as a JsonArray, while this one expects a JsonObject,
     * so the map contents must make the server return the matching shape.
     */
    @GET("v1/daily/paper/draft")
    Observable<BaseResponse<JsonObject>> getLogDraftCount(@QueryMap Map<String, Object> map);

    /**
     * JsonArray reading of the draft path.
     */
    @GET("v1/daily/paper/draft")
    Observable<BaseResponse<JsonArray>> getLogDraftDetail(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v1/daily/paper/report")
    Observable<BaseResponse<JsonObject>> getLogReportList(@QueryMap Map<String, Object> map);

    /**
     * Map form of getinfo with a JsonObject payload.
     */
    @GET("AppService.asmx/GetAppInfo")
    Observable<BaseResponse<JsonObject>> getLoginInfo(@QueryMap Map<String, Object> map);

    /**
     * mailServer counterpart: getNewMailDistributeRules.
     */
    @GET("v2/mails/assignedLog")
    Observable<BaseResponse<JsonObject>> getMailDistributeRules(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/mails/trackLogList")
    Observable<BaseResponse<JsonObject>> getMailShipmentTracking(@QueryMap Map<String, Object> map);

    /**
     * Map sent without re-encoding; the payload is a JsonObject.
     */
    @GET("Mails/home/mailsMailscountGet")
    Observable<BaseResponse<JsonObject>> getMailsCount(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Map sent without re-encoding; getNewMailsUnReadCount is the mailServer counterpart.
     */
    @GET("v2/mails/mailscount")
    Observable<BaseResponse> getMailsUnReadCount(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Map-driven GET on the files path returning a JsonObject.
     */
    @GET("v2/folders/files")
    Observable<BaseResponse<JsonObject>> getMyDocumentData(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/meta/module/get_ceres_approval_module")
    Observable<BaseResponse<JsonArray>> getNewApprovalModuleList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/contact/accountDropListV2/get")
    Observable<BaseResponse<JsonArray>> getNewBillAllContacts(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/tAttachmentManagement/list")
    Observable<BaseResponse<JsonObject>> getNewBillAnnexStrucList(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/business/get_business_node")
    Observable<BaseResponse<JsonArray>> getNewBillBusinessProgress(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/bill/getBillCommentList")
    Observable<BaseResponse<JsonArray>> getNewBillCommentList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/product/imageSearch")
    Observable<BaseResponse<JsonObject>> getNewBillImageSearchList(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/bill/getBillLabelList")
    Observable<BaseResponse<JsonArray>> getNewBillLageList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET with an untyped reply.
     */
    @GET("v2/mails/contAttachments")
    Observable<BaseResponse> getNewBillMailAnnexStrucList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/bill/get_not_validation_page_list")
    Observable<BaseResponse<JsonObject>> getNewBillPriceStructList(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/templateNode/orderTemplatePageList")
    Observable<BaseResponse<JsonObject>> getNewBillProcessTemplate(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/tModuleProcess/list")
    Observable<BaseResponse<JsonObject>> getNewBillProgress(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/operationRecord/list")
    Observable<BaseResponse<JsonObject>> getNewBillRecordStrucList(@Body RequestBody body);

    /**
     * One of three methods on this path. This one expects a JsonArray inside BaseResponse; the two
     * Call variants below decode the whole reply into NewBillScreenBean or raw JsonObject.
     */
    @GET("bill/selection/getAllSelectionOperator")
    Observable<BaseResponse<JsonArray>> getNewBillScreenList(@QueryMap Map<String, Object> map);

    /**
     * Call variant decoding the full reply into NewBillScreenBean, with no BaseResponse wrapper.
     */
    @GET("bill/selection/getAllSelectionOperator")
    Call<NewBillScreenBean> getNewBillScreenList2(@QueryMap Map<String, Object> map);

    /**
     * Call variant that returns the whole reply as a JsonObject.
     */
    @GET("bill/selection/getAllSelectionOperator")
    Call<JsonObject> getNewBillScreenList3(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/selection/getSelectionList")
    Observable<BaseResponse<JsonObject>> getNewBillSearchListFilter(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("bill/clue/get_intention_level")
    Observable<BaseResponse<JsonArray>> getNewBillStageDays(@QueryMap Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/bOrdertemplate/getBOrdertemplateList")
    Observable<BaseResponse<JsonObject>> getNewBillStageList(@Body RequestBody body);

    /**
     * getNewBillStructSearchList below sends the same request.
     */
    @POST("bill/bill/get_page_list")
    Observable<BaseResponse<JsonObject>> getNewBillStructSearch(@Body RequestBody body);

    /**
     * Identical request to getNewBillStructSearch.
     */
    @POST("bill/bill/get_page_list")
    Observable<BaseResponse<JsonObject>> getNewBillStructSearchList(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/dataForPrint/getReportFileName")
    Observable<BaseResponse> getNewBillTemplateFileName(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/dataForPrint/pageList")
    Observable<BaseResponse<JsonObject>> getNewBillTemplateSelect(@Body RequestBody body);

    /**
     * Call variant of the approval-config request; the caller checks isSuccessful and reads bare
     * JSON.
     */
    @POST("bill/bill/approval/getApprovalConfigV2")
    Call<JsonObject> getNewCustomAddApprovalConfigV2(@Body RequestBody body);

    /**
     * getNewCustomAddSingleCustomer below posts to the same path but returns a Call of bare JSON.
     */
    @POST("bill/customer/addSingleCustomer")
    Observable<BaseResponse<JsonObject>> getNewCustomAddSingle(@Body RequestBody body);

    /**
     * Call variant of getNewCustomAddSingle.
     */
    @POST("bill/customer/addSingleCustomer")
    Call<JsonObject> getNewCustomAddSingleCustomer(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/thirdLoginWithMX/login")
    Observable<BaseResponse<JsonObject>> getNewDingTalkLoginData(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("bill/thirdLoginWithMX/loginVerification")
    Observable<BaseResponse<JsonObject>> getNewDingTalkLoginVerify(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply; getGoodsAddPrintCount reads the count path.
     */
    @POST("bill/bill/batchPrint/add")
    Observable<BaseResponse> getNewGoodsAddPrint(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/bill/batchPrint/list")
    Observable<BaseResponse<JsonObject>> getNewGoodsAddedPrintList(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/bill/batchPrint/delete")
    Observable<BaseResponse> getNewGoodsRemovePrintCount(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("mailServer/getMailCurrent")
    Observable<BaseResponse<JsonObject>> getNewMailCurrentDetail(@QueryMap Map<String, Object> map);

    /**
     * mailServer counterpart of getMailDistributeRules.
     */
    @GET("mailServer/mail-server/mails/assignedLog")
    Observable<BaseResponse<JsonObject>> getNewMailDistributeRules(@QueryMap Map<String, Object> map);

    /**
     * mailServer counterpart of getMailDrawerCommonSetting.
     */
    @GET("mailServer/mail-server/mails/mailCommonFunctionFields")
    Observable<BaseResponse<JsonArray>> getNewMailDrawerCommonSetting(@QueryMap Map<String, Object> map);

    /**
     * mailServer counterpart of getMailQueryBoxList.
     */
    @GET("mailServer/mail-server/mails/queryBoxList")
    Observable<BaseResponse<JsonArray>> getNewMailQueryBoxList(@QueryMap Map<String, Object> map);

    /**
     * mailServer counterpart of getMailboxes.
     */
    @GET("mailServer/mail-server/mails/mailboxes")
    Observable<BaseResponse<JsonArray>> getNewMailboxes(@QueryMap Map<String, Object> map);

    /**
     * Map sent without re-encoding, like getMailsUnReadCount.
     */
    @GET("mailServer/mail-server/mails/mailscount")
    Observable<BaseResponse> getNewMailsUnReadCount(@QueryMap(encoded = true) Map<String, Object> map);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/controlDataDictionary/getControlDataAppendFormat")
    Observable<BaseResponse<JsonObject>> getNewRelationSpinnerData(@Body RequestBody body);

    /**
     * Map form of GetNewRightsCheck on the same path.
     */
    @GET("mailServer/GetRightsCheck")
    Observable<BaseResponse> getNewRightsCheck(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/product/off_shelf")
    Observable<BaseResponse> getOffShelfGoods(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("ap/approval/run/remind")
    Observable<BaseResponse> getPendingApprovalUrging(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("ap/approval/run/sprintbacklog")
    Observable<BaseResponse<JsonObject>> getPendingList(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("v2/document/product/category")
    Observable<BaseResponse<JsonObject>> getProductCategory(@QueryMap Map<String, Object> map);

    /**
     * 查询本机公网 IP
     */
    @GET("http://httpbin.org/ip")
    Call<Object> getPublicIpAddress();

    /**
     * Map form of getAccounts with a JsonObject payload.
     */
    @GET("SystemSet/mail/accounts")
    Observable<BaseResponse<JsonObject>> getPublicMailAccounts(@QueryMap Map<String, Object> map);

    /**
     * Same path and types as getCustomRepeatSettingConfig.
     */
    @POST("bill/right/queryFunctionPermission")
    Observable<BaseResponse<JsonObject>> getQueryFunctionPermission(@Body RequestBody body);

    /**
     * PUT on the recycle-bin path that getCompletelyDeleteDocument sends DELETE to.
     */
    @PUT("v2/folders/recycleBinFile")
    Observable<BaseResponse> getReductionDocumentData(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/right/rightCooperate/deleteCooperate")
    Observable<BaseResponse> getRemoveCooperateItem(@Body RequestBody body);

    /**
     * Map form of GetRightsCheck on the mail home path.
     */
    @GET("Mails/home/GetRightsCheck")
    Observable<BaseResponse> getRightsCheck(@QueryMap Map<String, Object> map);

    /**
     * Pairs with getSalesFollowUpNoteAddRemind's createRemind path.
     */
    @POST("bill/tModuleProcess/deleteRemind")
    Observable<BaseResponse> getSalesFollowUpNoteDeleteRemind(@Body RequestBody body);

    /**
     * addNewLabel posts to this path with an AddLabelPutBody; this variant takes a raw body and
     * decodes a JsonObject.
     */
    @POST("bill/bill/createLabel")
    Observable<BaseResponse<JsonObject>> getSaveBillNewAddLabel(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/right/rightCooperate/createCooperate")
    Observable<BaseResponse> getSaveCustomCooperates(@Body RequestBody body);

    /**
     * Call variant of getSaveCustomDocumentData's path, returning bare JSON.
     */
    @POST("bill/conflict/save_documentEx")
    Call<JsonObject> getSaveCustomNewAddData(@Body RequestBody body);

    /**
     * The add method targets this path with an AddLabelPutBody; this one takes a raw body and
     * decodes a JsonObject.
     */
    @POST("v2/label/add")
    Observable<BaseResponse<JsonObject>> getSaveNewAddLabel(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("v2/am/templateUser")
    Observable<BaseResponse> getSelectUserLetterTemplate(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("Mails/home/getSubDtetail")
    Observable<BaseResponse<JsonObject>> getSendMailDetailData(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("whatsapp/server/whatsappReplaceReply/getAccountList")
    Observable<BaseResponse<JsonArray>> getSessionAccountList(@QueryMap Map<String, Object> map);

    /**
     * Call of bare JSON; the caller checks isSuccessful.
     */
    @POST("v1/checkuser")
    Call<JsonObject> getSessionCardMsgUser(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("whatsappSync/chatRecord/getMessageStatistics")
    Observable<BaseResponse<JsonObject>> getSessionContactMsgStatistics(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/right/validateFunCode")
    Observable<BaseResponse<JsonArray>> getShowSalesModuleCode(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/bill/approval/submitApproval")
    Observable<BaseResponse> getSubmitApprovalData(@Body RequestBody body);

    /**
     * Same path as getBillRestartBusiness.
     */
    @POST("bill/business/business_lastNode")
    Observable<BaseResponse> getSubmitCloseBusiness(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/supplier/loadTransferData")
    Observable<BaseResponse<JsonObject>> getSupplierAllTransferData(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/supplier/doDistribution")
    Observable<BaseResponse> getSupplierAssignToData(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/supplier/doThoroughDelete")
    Observable<BaseResponse> getSupplierCompletelyDelete(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonArray.
     */
    @POST("bill/supplier/contactMail")
    Observable<BaseResponse<JsonArray>> getSupplierContactMail(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject.
     */
    @POST("bill/supplier/doTransfer")
    Observable<BaseResponse<JsonObject>> getSupplierDoCustomTransfer(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/supplier/doReceive")
    Observable<BaseResponse> getSupplierDoReceiveData(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/supplier/doRecovery")
    Observable<BaseResponse> getSupplierDoRecoveryData(@Body RequestBody body);

    /**
     * getSupplierRepeatList below posts to this same path with the same types.
     */
    @POST("bill/supplier/check")
    Observable<BaseResponse<JsonObject>> getSupplierNameSuspectedCheck(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/supplier/doPutSeas")
    Observable<BaseResponse> getSupplierPutHighSeasData(@Body RequestBody body);

    /**
     * Identical request to getSupplierNameSuspectedCheck.
     */
    @POST("bill/supplier/check")
    Observable<BaseResponse<JsonObject>> getSupplierRepeatList(@Body RequestBody body);

    /**
     * Call of bare JSON for a caller URL with a percent-encoding map.
     */
    @GET
    Call<JsonObject> getTemplateFileUrl(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/business/update_business_node")
    Observable<BaseResponse> getUpdateBusinessNode(@Body RequestBody body);

    /**
     * Map-driven GET returning a JsonObject.
     */
    @GET("whatsappSync/chatRecord/getToken")
    Observable<BaseResponse<JsonObject>> getWANewOssToken(@QueryMap Map<String, Object> map);

    /**
     * Map-driven GET returning a JsonArray.
     */
    @GET("v1/daily/paper/input/item")
    Observable<BaseResponse<JsonArray>> getWriteLogList(@QueryMap Map<String, Object> map);

    /**
     * GET on the submission path that saveWriteLogContent POSTs to.
     */
    @GET("v1/daily/paper/submission")
    Observable<BaseResponse<JsonArray>> getWriteLogSubmissionList(@QueryMap Map<String, Object> map);

    /**
     * Same request as getDailyTemplateList.
     */
    @GET("v1/daily/paper/name")
    Observable<BaseResponse<JsonArray>> getWriteLogTemplateList(@QueryMap Map<String, Object> map);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("v2/mails/passviveApproval/manualTrigger")
    Observable<BaseResponse> manualTrigger(@Body RequestBody body);

    /**
     * Converter-serialized DeleteBody with an untyped reply.
     */
    @POST("SystemSet/scheduleremind/messengerDelete")
    Observable<BaseResponse> messengerDelete(@Body DeleteBody body);

    /**
     * billId is a boxed Integer, so null omits it. The other Strings drop out when null, and the
     * payload decodes into MessgenerGetResponse.
     */
    @GET("v2/messenger/get")
    Observable<BaseResponse<MessgenerGetResponse>> messengerGet(@Query("type") String type,
                                                                @Query("moduleCode") String moduleCode,
                                                                @Query("billId") Integer billId,
                                                                @Query("status") String status,
                                                                @Query("accessToken") String accessToken,
                                                                @Query("individualAccessToken") String individualAccessToken);

    /**
     * Converter-serialized MessengerPostBody with an untyped reply.
     */
    @POST("SystemSet/scheduleremind/messengerPost")
    Observable<BaseResponse> messengerPost(@Body MessengerPostBody body);

    /**
     * Converter-serialized MoveFliesBody with an untyped reply.
     */
    @POST("v2/folders/moveFiles")
    Observable<BaseResponse> moveFiles(@Body MoveFliesBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("bill/bill/commonButton/createComment")
    Observable<BaseResponse> newBillCommentAdd(@Body RequestBody body);

    /**
     * newBillLabelPut is overloaded: a BillLabelPutBody is serialized by the converter, and the
     * RequestBody overload below is sent unchanged to the same path.
     */
    @POST("bill/bill/billLabelPut")
    Observable<BaseResponse> newBillLabelPut(@Body BillLabelPutBody body);

    /**
     * RequestBody overload of newBillLabelPut.
     */
    @POST("bill/bill/billLabelPut")
    Observable<BaseResponse> newBillLabelPut(@Body RequestBody body);

    /**
     * Posts a body with an untyped reply.
     */
    @POST("ap/approval/executor/manualTrigger")
    Observable<BaseResponse> quoManualTrigger(@Body RequestBody body);

    /**
     * POST on the submission path that the daily DELETE calls also target.
     */
    @POST("v1/daily/paper/submission")
    Observable<BaseResponse> saveWriteLogContent(@Body RequestBody body);

    /**
     * keywords is percent-encoded, and a null drops it. The payload decodes into
     * SearchAccountsResponse.
     */
    @GET("Mails/home/mailsrecipientsGet")
    Observable<BaseResponse<SearchAccountsResponse>> searchMailsContacts(@Query("keywords") String keywords,
                                                                         @Query("accessToken") String accessToken,
                                                                         @Query("individualAccessToken") String individualAccessToken);

    /**
     * pageN and pageSize are primitives and always sent, for example pageN=1&pageSize=20 after
     * keywords.
     */
    @GET("v2/internalContact/Query")
    Observable<BaseResponse<SearchAccountsResponse>> searchMailsQuery(@Query("keywords") String keywords,
                                                                      @Query("pageN") int pageN,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("accessToken") String accessToken,
                                                                      @Query("individualAccessToken") String individualAccessToken);

    /**
     * mailServer counterpart of searchMailsQuery, with the same parameters and payload type.
     */
    @GET("mailServer/mail-server/internalContact/Query")
    Observable<BaseResponse<SearchAccountsResponse>> searchNewMailsQuery(@Query("keywords") String keywords,
                                                                         @Query("pageN") int pageN,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("accessToken") String accessToken,
                                                                         @Query("individualAccessToken") String individualAccessToken);

    /**
     * PUTs the caller's body with an untyped reply.
     */
    @PUT("v2/document/operate/detailOpt/put")
    Observable<BaseResponse> setDocumentOperate(@Body RequestBody body);

    /**
     * PUTs the caller's body with an untyped reply.
     */
    @PUT("v2/personalsetting/put")
    Observable<BaseResponse> setUserSetting(@Body RequestBody body);

    /**
     * Posts a body and returns a JsonObject, beside newStructSearch's sibling path.
     */
    @POST("v2/document/structSearch/do")
    Observable<BaseResponse<JsonObject>> structSearch(@Body RequestBody body);

    /**
     * Same path and types as getFindSeekTranslateData.
     */
    @POST("UniversalInterface/fy")
    Observable<BaseResponse<JsonObject>> translate(@Body RequestBody body);

    /**
     * Converter-serialized UpdataBody PUT with an untyped reply.
     */
    @PUT("v2/billComment/update")
    Observable<BaseResponse> update(@Body UpdataBody body);

}
