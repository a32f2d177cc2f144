/*
 * Builds one Retrofit service over a configured OkHttpClient and routes calls to it through six
 * static dispatch methods, each taking its own enum of keys. Callers pick a dispatcher by
 * parameter kind (a RequestBody or a query Map) and by expected payload (JsonObject, JsonArray or
 * a bare BaseResponse), pass a key, and get back the matching HttpApi Observable, or null when the
 * key has no case. getInstance creates the singleton lazily, and its constructor builds the api
 * once; setBaseUrl rebuilds the api from the current config while reusing the disk cache held in
 * mCache. The client chains cache-control, header, common-parameter and logging interceptors, and
 * applySchedulers moves the resulting Observables onto IO and main threads.
 */
package com.fm.mxemail.https;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.fm.mxemail.app.App;
import com.fm.mxemail.model.BaseResponse;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc：封装Retrofit + rxjava 网络请求重构工具类
 */
public class HttpManager {

    /**
     * Published through double-checked locking in getInstance. Because the field is volatile, a
     * thread that reads a non-null reference also sees everything the constructor wrote before the
     * assignment, including mHttpApi.
     */
    public static volatile HttpManager instance; // 单例
    /**
     * Every dispatch method reaches this field through getApi(), and setBaseUrl replaces it
     * wholesale. Code that keeps its own copy of the old HttpApi keeps building requests against
     * the old base URL.
     */
    private HttpApi mHttpApi; //Retrofit -> 实体类
    /**
     * One disk cache shared by every client this manager builds, so the cache directory is opened
     * only once.
     */
    private Cache mCache;

    /**
     * Returns the lazily created singleton. The outer null check skips locking once the instance
     * exists. The first call also runs the constructor's network setup, which reads
     * App.getConfig() and App.getContext(), so both must already be usable when any request is
     * first made.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                // Second check, inside the class lock: a thread that blocked here while another
                // thread finished construction now sees the field set, and it does not build a
                // second manager or reopen the cache directory.
                if (instance == null) {
                    // The field is assigned only after the constructor returns. If construction
                    // throws, for example because Retrofit rejects the base URL, instance stays
                    // null and the next call tries again from scratch.
                    instance = new HttpManager();
                }
            }
        }
        // From here on, every call skips the lock and returns the same object, so state such as
        // mHttpApi and mCache is shared by all callers in the process.
        return instance;
    }
    /**
     * Reads mHttpApi on every call, so requests built after setBaseUrl use the new service. An
     * Observable created before the switch stays bound to the service that created it and still
     * targets the old base URL.
     */
    public static HttpApi getApi() {
        return getInstance().mHttpApi;
    }
    /**
     * Private, so getInstance is the only way to get an instance. The base URL is read once here;
     * later config changes take effect only through setBaseUrl. Retrofit rejects a base URL whose
     * path does not end in '/', so a malformed config value fails here, on first use. The
     * createOkHttpClient call is also where mCache is created, because the field is still null at
     * this point.
     */
    private HttpManager() {
        mHttpApi = new Retrofit.Builder()
                .baseUrl(App.getConfig().getBaseUrl())
                .client(createOkHttpClient())//： 指定网络请求框架的客户端，默认是使用okhttp
                .addConverterFactory(MyConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }
    /**
     * Call this after the configured base URL changes. Retrofit cannot change the base URL of an
     * api it has already built, so the api is rebuilt from the current config. This also creates a
     * new OkHttpClient that shares the existing Cache object.
     */
    public void setBaseUrl() {
        // Same builder chain as the constructor. Keep the two in step: a converter or call adapter
        // added to only one of them would appear or vanish when the base URL is switched.
        // In-flight Observables from the previous api are unaffected.
        mHttpApi = new Retrofit.Builder()
                .baseUrl(App.getConfig().getBaseUrl())
                .client(createOkHttpClient())//： 指定网络请求框架的客户端，默认是使用okhttp
                .addConverterFactory(MyConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }
    /**
     * ============================配置============================
     */
    //ok客户端配置
    public OkHttpClient createOkHttpClient() {
        //缓存
        final String cacheFile = "ReviewCache";
        //缓存目录
        File cacheDir = new File(App.getContext().getCacheDir(), cacheFile);
        if (mCache == null) {
            // The size limit is 1024 * 1024 * 100 = 104,857,600 bytes; OkHttp evicts older entries
            // once stored responses pass it. cacheDir is computed on every call, but it is used
            // only on this first construction.
            mCache = new Cache(cacheDir, 1024 * 1024 * 100); //100Mb
        }
        Cache cache = mCache;

        //请求头信息
        Interceptor headInterceptor = chain -> {
            // Works on a copy of the request, so the caller's Request object is not changed.
            // header() replaces every existing value of that name, so any cookie header the caller
            // already set is overwritten by the language cookie rather than joined to it.
            Request.Builder requestBuilder = chain.request().newBuilder();
            // Only the exact string "en" selects English. Any other stored value, for example "fr"
            // or "zh", sends language=zh-cn. The setting is read on every request, so a language
            // change applies to the next call without rebuilding the client.
            if (SpUtil.getCurrentLanguage(App.getContext()).equals("en")) {
                requestBuilder.header("cookie", "language=en");
            }else {
                requestBuilder.header("cookie", "language=zh-cn");
            }
            // tokenInfo is sent only when StringUtil.isBlank reports the config's comToken as not
            // blank; otherwise the header is left off entirely rather than sent empty. The token
            // is read per request, so a token stored after login is picked up by the very next
            // call.
            if (!StringUtil.isBlank(App.getConfig().getComToken())) { //comToken登录接口需要
                requestBuilder.header("tokenInfo", App.getConfig().getComToken());
            }
            // Interceptors added after this one, first CommonInterceptor and then the logger,
            // receive the request with these headers already in place.
            return chain.proceed(requestBuilder.build());//请求、响应
        };

        //日志拦截器Level.NONE 不记录，它对请求或响应都不记录；
        // Level.BASIC只记录请求和响应行，不记录头和实体（避免令牌、密码写入日志）
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(msg -> {
            // Each line the logging interceptor produces goes through the Logger library at error
            // level, with "http" set as a one-time tag for that single message.
            Logger.t("http").e(msg);
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC); //日志级别


        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Application interceptors run in the order added. The cache-control interceptor is
        // outermost, then headInterceptor, then CommonInterceptor, and the logger is innermost. So
        // the logger sees the request after the other interceptors have changed it, and the cache
        // sits below all of them. Failed connections are retried. Connect timeout is 60 s; read
        // and write timeouts are 25 s each, applied per socket operation rather than to the whole
        // call.
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Starts from the incoming request. Each rebuilt copy below keeps every
                        // original header and the body, and changes only the Cache-Control header,
                        // replacing whatever directive the caller had set.
                        Request request = chain.request();
                        // Checked before sending. With a network, FORCE_NETWORK makes OkHttp skip
                        // serving from the cache. Without one, FORCE_CACHE forbids the network, so
                        // a request with no usable cached response fails with OkHttp's 504
                        // Unsatisfiable Request instead of trying to connect.
                        if (isNetworkReachable(App.getContext())) {
                            // 有网络时 强制请求网络
                            request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
                        } else {
                            // 无网络时 只读取缓存
                            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                        }
                        // Everything after this interceptor runs inside this call: the header
                        // interceptor, common parameters, logging, cache lookup and the
                        // connection. Any IOException from them, including timeouts, passes out of
                        // intercept unchanged to the caller's Observable.
                        Response originalResponse = chain.proceed(request);
                        // Connectivity is checked a second time, after the response exists. If the
                        // network came or went during the call, this branch can differ from the
                        // one chosen for the request above.
                        if (isNetworkReachable(App.getContext())) {
                            int maxAge = 0;
                            return originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .header("Cache-Control", "public, max-age=" + maxAge)
                                    .build();
                        } else {
                            // 无网络时，设置超时为4周
                            int maxStale = 60 * 60 * 24 * 28;
                            return originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                    .build();
                        }
                    }
                })
                .cache(cache)
                .addInterceptor(headInterceptor)
                .addInterceptor(new CommonInterceptor())//公共请求参数
                .addInterceptor(logInterceptor)//日志
                //失败重试 默认true
                .retryOnConnectionFailure(true)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(25L, TimeUnit.SECONDS)
                .writeTimeout(25L, TimeUnit.SECONDS)
                .build();
    }


    /**
     * Static, so the interceptor can call it without the singleton. It runs on whichever thread
     * executes the call, twice per request, and it needs the ACCESS_NETWORK_STATE permission for
     * the connectivity query.
     */
    public static Boolean isNetworkReachable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        // No active network, as in airplane mode or with all radios off, gives a null NetworkInfo,
        // reported here as unreachable. The interceptor then switches to cache-only requests.
        if (current == null) {
            return false;
        }
        // Uses isAvailable rather than isConnected. A network that is available but still
        // connecting counts as reachable, so the interceptor still sends FORCE_NETWORK requests,
        // and those can then fail on connect.
        return (current.isAvailable());
    }


    /**
     * ============================其他============================
     */

    public static String getUrl(String url) {
        // Null and empty input both return "", so callers never get null back. Otherwise only the
        // plain space character is removed, wherever it appears: "a b.pdf" becomes "ab.pdf", while
        // tabs, newlines and percent-encoded spaces such as %20 pass through unchanged.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.replace(" ", "");
    }

    //线程转化
    public  <T> Observable.Transformer<T, T> applySchedulers() {
        // Meant for Observable.compose. Each call builds a new Transformer, and because this is an
        // instance method, callers reach it through getInstance(). It is generic, so the same
        // helper works for any BaseResponse payload type returned by the dispatchers below.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // The source subscribes and does its blocking network work on the IO scheduler,
                // and results are delivered on the Android main thread. Unsubscribing also runs on
                // IO, so cancelling from the UI does not tear down the call on the main thread.
                // observeOn affects only operators placed after compose.
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io());
            }
        };
    }
    /**
     * =================================================
     *                         网络请求封装
     * =================================================
     */
    /**
     *  相同请求方式覆写方法：
     *  （1）RequestBody 参数返回 [jsonObject]
     *  （2）RequestBody 参数返回 [jsonArray]
     *  （3）map 参数返回 [jsonObject]
     *  （4）map 参数返回 [jsonArray]
     *  （5）RequestBody 无参数返回无mRespBody
     *  （6）map 无参数返回无mRespBody
     */
    //Post请求参数RequestBody、返回jsonObject
    public static Observable<BaseResponse<JsonObject>> postRequestObjectAsBody(RequestBody paramsBody, URLRequestObjectAsBodyKey key) {
        // Dispatches on the key alone: paramsBody is handed unchanged to the chosen HttpApi method
        // and is never read here. A null key makes the switch throw NullPointerException before
        // any request is built. The returned Observable is cold, so nothing is sent until
        // something subscribes to it.
        switch (key) {
            case getVersionBy:
                // Most cases forward paramsBody to the HttpApi method of the same name. Callers
                // name only the enum constant, so renaming an HttpApi method means editing just
                // its case here.
                return getApi().getVersionBy(paramsBody);

            case structSearch:
                return getApi().structSearch(paramsBody);
            case translate:
                return getApi().translate(paramsBody);
            case newStructSearch:
                return getApi().newStructSearch(paramsBody);
            case getApprovalList:
                return getApi().getApprovalList(paramsBody);
            case getMeetingReplyStatus:
                return getApi().getMeetingReplyStatus(paramsBody);
            case getAnnexPDFUrl:
                return getApi().getAnnexPDFUrl(paramsBody);
            case getReportFormAuth:
                return getApi().getReportFormAuth(paramsBody);
            case getNewBillStructSearchList:
                return getApi().getNewBillStructSearchList(paramsBody);
            case getNewBillRecordStrucList:
                return getApi().getNewBillRecordStrucList(paramsBody);
            case getNewBillAnnexStrucList:
                return getApi().getNewBillAnnexStrucList(paramsBody);

            // Each key maps to exactly one HttpApi call. Two constants may reach the same endpoint
            // only if their cases say so explicitly, and no case here falls through into the next.
            case getNewBillProgress:
                return getApi().getNewBillProgress(paramsBody);
            case getNewBillStructSearch:
                return getApi().getNewBillStructSearch(paramsBody);
            case getNewMailContactsListData:
                return getApi().getNewMailContactsListData(paramsBody);
            case getNewBillTemplateSelect:
                return getApi().getNewBillTemplateSelect(paramsBody);

            // These keys belong to URLRequestObjectAsBodyKey, so the payload is always read as a
            // JsonObject, whatever the endpoint name suggests about lists.
            case getFindSeekList:
                return getApi().getFindSeekList(paramsBody);
            case getFindSeekSupplierList:
                return getApi().getFindSeekSupplierList(paramsBody);
            case getFindSeekProductList:
                return getApi().getFindSeekProductList(paramsBody);
            case getFindSeekProductSupplierList:
                return getApi().getFindSeekProductSupplierList(paramsBody);
            case getFindSeekAddFollow:
                return getApi().getFindSeekAddFollow(paramsBody);
            case getFindSeekTranslateData:
                return getApi().getFindSeekTranslateData(paramsBody);

            case getFindProcurementOverviewData:
                return getApi().getFindProcurementOverviewData(paramsBody);
            case getFindSaleOverviewData:
                return getApi().getFindSaleOverviewData(paramsBody);
            case getFindLinkedInContacts:
                return getApi().getFindLinkedInContacts(paramsBody);
            case getFindBuyGoodsList:
                return getApi().getFindBuyGoodsList(paramsBody);
            case getFindSupplierList:
                return getApi().getFindSupplierList(paramsBody);
            case getFindBuyerList:
                return getApi().getFindBuyerList(paramsBody);
            case getFindRecordList:
                return getApi().getFindRecordList(paramsBody);
            case getFindWholeWebList:
                return getApi().getFindWholeWebList(paramsBody);
            case getFindWholeWebAddFollow:
                return getApi().getFindWholeWebAddFollow(paramsBody);
            case getFindCustomDeepCompany:
                return getApi().getFindCustomDeepCompany(paramsBody);

            case getFindDeepEmailOnly:
                return getApi().getFindDeepEmailOnly(paramsBody);
            case getFindBuyerDeepCompany:
                return getApi().getFindBuyerDeepCompany(paramsBody);
            case getFindCustomCheck:
                return getApi().getFindCustomCheck(paramsBody);

            case getNewRelationSpinnerData:
                return getApi().getNewRelationSpinnerData(paramsBody);
            // getCustomNameDuplicateCheck and getCustomNameDuplicateCheckEx further down are
            // separate keys that call separate HttpApi methods. Choosing one does not fall back to
            // the other.
            case getCustomNameDuplicateCheck:
                return getApi().getCustomNameDuplicateCheck(paramsBody);
            case getSaveCustomDocumentData:
                return getApi().getSaveCustomDocumentData(paramsBody);
            case getCustomEditApprovalConfig:
                return getApi().getCustomEditApprovalConfig(paramsBody);
            case getCustomRepeatList:
                return getApi().getCustomRepeatList(paramsBody);
            // Supplier keys sit next to their custom-named counterparts but dispatch to different
            // HttpApi methods. A supplier screen has to pass the supplier constant explicitly.
            case getSupplierRepeatList:
                return getApi().getSupplierRepeatList(paramsBody);
            case getCustomNameSuspectedCheck:
                return getApi().getCustomNameSuspectedCheck(paramsBody);
            case getSupplierNameSuspectedCheck:
                return getApi().getSupplierNameSuspectedCheck(paramsBody);

            case getSaveUnDoneDraftMailData:
                return getApi().getSaveUnDoneDraftMailData(paramsBody);
            case getUserLoginState:
                return getApi().getUserLoginState(paramsBody);
            case getBillApprovalConfigData:
                return getApi().getBillApprovalConfigData(paramsBody);
            case getMainNearbyCustomers:
                return getApi().getMainNearbyCustomers(paramsBody);
            case getNewMailCustomerFocus:
                return getApi().getNewMailCustomerFocus(paramsBody);
            case getWAChatRecordData:
                return getApi().getWAChatRecordData(paramsBody);
            case getHaveWhatAppModule:
                return getApi().getHaveWhatAppModule(paramsBody);
            case getMailsSendReceiptPost:
                return getApi().getMailsSendReceiptPost(paramsBody);

            // The transfer keys come in custom and supplier pairs, each mapped to its own HttpApi
            // method with the same body passed through unchanged.
            case getAllTransferData:
                return getApi().getAllTransferData(paramsBody);
            case getSupplierAllTransferData:
                return getApi().getSupplierAllTransferData(paramsBody);
            case getDoCustomTransfer:
                return getApi().getDoCustomTransfer(paramsBody);
            case getSupplierDoCustomTransfer:
                return getApi().getSupplierDoCustomTransfer(paramsBody);
            case getDocumentDownLoad:
                return getApi().getDocumentDownLoad(paramsBody);
            case getUserLoginStateV3:
                // Unlike its neighbours, this case does not depend only on the Retrofit base URL.
                // It passes, as an extra first argument, the login V3 URL from config with
                // auth-server/login/codeForToken appended. The string is joined by plain
                // concatenation and read at call time, so the config value must supply its own
                // trailing '/'.
                return getApi().getUserLoginStateV3(App.getConfig().getLoginV3Url() + "auth-server/login/codeForToken", paramsBody);
            case getNewBillStageList:
                return getApi().getNewBillStageList(paramsBody);
            // getCustomRepeatListV2 is a separate key from getCustomRepeatList above. Both stay in
            // the switch, and each still needs its own case.
            case getCustomRepeatListV2:
                return getApi().getCustomRepeatListV2(paramsBody);
            case getCustomRepeatSettingConfig:
                return getApi().getCustomRepeatSettingConfig(paramsBody);
            case getSessionContactMsgStatistics:
                return getApi().getSessionContactMsgStatistics(paramsBody);
            case getCustomNameDuplicateCheckEx:
                return getApi().getCustomNameDuplicateCheckEx(paramsBody);
            case getNewBillImageSearchList:
                return getApi().getNewBillImageSearchList(paramsBody);
            case getCopyAttachmentData:
                return getApi().getCopyAttachmentData(paramsBody);
            case getSalesFollowUpList:
                return getApi().getSalesFollowUpList(paramsBody);
            case getQueryFunctionPermission:
                return getApi().getQueryFunctionPermission(paramsBody);
            case getAiHelperChatRecord:
                return getApi().getAiHelperChatRecord(paramsBody);
            case getAliVoiceToken:
                // Builds its target the same way, but from the AI assistant URL in config with
                // ai/nls/token appended, again by plain concatenation read at call time.
                return getApi().getAliVoiceToken(App.getConfig().getAiAssistantUrl() + "ai/nls/token", paramsBody);
            case getGrassSilkPrice:
                return getApi().getGrassSilkPrice(paramsBody);
            case getGrassCopyingCalculation:
                return getApi().getGrassCopyingCalculation(paramsBody);
            case getNewGoodsAddedPrintList:
                return getApi().getNewGoodsAddedPrintList(paramsBody);

            case getBillGoodsDetails:
                return getApi().getBillGoodsDetails(paramsBody);
            case getNewBillPriceStructList:
                return getApi().getNewBillPriceStructList(paramsBody);
            case getCloseBusinessReason:
                return getApi().getCloseBusinessReason(paramsBody);
            case getBusinessCompetitor:
                return getApi().getBusinessCompetitor(paramsBody);
            case getNewBillProcessTemplate:
                return getApi().getNewBillProcessTemplate(paramsBody);
            case getBriefingSalesTargetSetting:
                return getApi().getBriefingSalesTargetSetting(paramsBody);
            case getBriefingSalesTargetDetail:
                return getApi().getBriefingSalesTargetDetail(paramsBody);

            // Cases from here to the end follow the plain pattern again: same body, same-named
            // HttpApi method, result typed as BaseResponse<JsonObject>.
            case getCustomQuickEntry:
                return getApi().getCustomQuickEntry(paramsBody);
            case getNewSaveUnDoneDraftMailData:
                return getApi().getNewSaveUnDoneDraftMailData(paramsBody);
            case getNewCustomAddSingle:
                return getApi().getNewCustomAddSingle(paramsBody);
            case getGoodBoomJumpDetail:
                return getApi().getGoodBoomJumpDetail(paramsBody);
            case getReadPutMessage:
                return getApi().getReadPutMessage(paramsBody);
            case getReadAllMessage:
                return getApi().getReadAllMessage(paramsBody);
            case getSaveNewAddLabel:
                return getApi().getSaveNewAddLabel(paramsBody);
            case getNewSaleDetailDynamicList:
                return getApi().getNewSaleDetailDynamicList(paramsBody);
            // This body-based call shares its HttpApi method name with the Map-based case of the
            // same key in getRequestObjectAsQueryMap. The two resolve to different overloads by
            // argument type.
            case getQuotationDynamicComments:
                return getApi().getQuotationDynamicComments(paramsBody);
            case changeWaNotificationSettingState:
                return getApi().changeWaNotificationSettingState(paramsBody);
            case getBriefingCustomerObjective:
                return getApi().getBriefingCustomerObjective(paramsBody);
            case getSaveBillNewAddLabel:
                return getApi().getSaveBillNewAddLabel(paramsBody);
            default:
                // Any URLRequestObjectAsBodyKey constant without a case above reaches this branch,
                // and the method returns null instead of an Observable. A caller that chains
                // operators or subscribes on that result then throws NullPointerException, so each
                // new constant needs a case.
                return null;
        }
    }

    //Post请求.无返回参数
    public static Observable<BaseResponse> postNoResponseAsBody(RequestBody paramsBody, URLNoResponseAsBodyKey key) {
        // Same dispatch scheme as above, but the HttpApi methods here return the raw BaseResponse
        // type with no JsonObject or JsonArray payload parameter. Callers receive only what
        // BaseResponse itself exposes.
        switch (key) {
            case setMail2:
                // Names beginning with get appear in this method too. The enum a key belongs to
                // decides its dispatcher and result type; the prefix of its name does not.
                return getApi().setMail2(paramsBody);
            case setNewMail2:
                return getApi().setNewMail2(paramsBody);
            case updateMailBox:
                return getApi().updateMailBox(paramsBody);
            case addMailBox:
                return getApi().addMailBox(paramsBody);
            case setUserSetting:
                return getApi().setUserSetting(paramsBody);
            case cancelFinishSchedule:
                return getApi().cancelFinishSchedule(paramsBody);
            case finishSchedule:
                return getApi().finishSchedule(paramsBody);
            case deleteSchedule:
                return getApi().deleteSchedule(paramsBody);
            case saveSchedule:
                return getApi().saveSchedule(paramsBody);
            case addSchedule:
                return getApi().addSchedule(paramsBody);
            case setDocumentOperate:
                return getApi().setDocumentOperate(paramsBody);
            // doApprove and doFormApprove are distinct keys reaching distinct HttpApi methods.
            // Callers must pick the one that matches the body they built.
            case doApprove:
                return getApi().doApprove(paramsBody);
            case manualTrigger:
                return getApi().manualTrigger(paramsBody);
            case quoManualTrigger:
                return getApi().quoManualTrigger(paramsBody);
            case billCommentAdd:
                return getApi().billCommentAdd(paramsBody);
            case doFormApprove:
                return getApi().doFormApprove(paramsBody);
            case quoDynamicCloseTopic:
                return getApi().quoDynamicCloseTopic(paramsBody);
            case quoDynamicGiveLike:
                return getApi().quoDynamicGiveLike(paramsBody);

            case deleteWriteLogFileData:
                return getApi().deleteWriteLogFileData(paramsBody);
            case saveWriteLogContent:
                return getApi().saveWriteLogContent(paramsBody);
            case deleteSentToMyDaily:
                return getApi().deleteSentToMyDaily(paramsBody);
            case deleteWaitSendTask:
                return getApi().deleteWaitSendTask(paramsBody);
            case createQuotationFocus:
                return getApi().createQuotationFocus(paramsBody);
            case deleteQuotationFocus:
                return getApi().deleteQuotationFocus(paramsBody);
            case deleteQuotationSelected:
                return getApi().deleteQuotationSelected(paramsBody);
            case newBillCommentAdd:
                return getApi().newBillCommentAdd(paramsBody);
            case deleteNewFollowUpSelected:
                return getApi().deleteNewFollowUpSelected(paramsBody);
            case deleteNewSupplierData:
                return getApi().deleteNewSupplierData(paramsBody);
            case getNewBillTemplateFileName:
                return getApi().getNewBillTemplateFileName(paramsBody);
            case getFindSeekDeleteFollow:
                return getApi().getFindSeekDeleteFollow(paramsBody);

            // Plain forwarding continues here; every case in this run passes paramsBody through
            // unchanged.
            case getFindMatchCustomsMerge:
                return getApi().getFindMatchCustomsMerge(paramsBody);
            case getFindDeepCustoms:
                return getApi().getFindDeepCustoms(paramsBody);
            case getFindHistoryAdd:
                return getApi().getFindHistoryAdd(paramsBody);
            case getFindCustomsCust:
                return getApi().getFindCustomsCust(paramsBody);
            case getAddWriteFollowUpData:
                return getApi().getAddWriteFollowUpData(paramsBody);
            case getCustomerEditData:
                return getApi().getCustomerEditData(paramsBody);
            case getCustomDoReceiveData:
                return getApi().getCustomDoReceiveData(paramsBody);
            case getSupplierDoReceiveData:
                return getApi().getSupplierDoReceiveData(paramsBody);
            case getCustomOperateValidation:
                return getApi().getCustomOperateValidation(paramsBody);

            case getCustomAssignToData:
                return getApi().getCustomAssignToData(paramsBody);
            case getSupplierAssignToData:
                return getApi().getSupplierAssignToData(paramsBody);
            case getCustomDoRecoveryData:
                return getApi().getCustomDoRecoveryData(paramsBody);
            case getSupplierDoRecoveryData:
                return getApi().getSupplierDoRecoveryData(paramsBody);
            // The completely-delete pair, like the assign, recovery and high-seas pairs around it,
            // has a separate constant and HttpApi method for the custom and the supplier variant.
            case getCustomCompletelyDelete:
                return getApi().getCustomCompletelyDelete(paramsBody);
            case getSupplierCompletelyDelete:
                return getApi().getSupplierCompletelyDelete(paramsBody);
            case getCustomPutHighSeasData:
                return getApi().getCustomPutHighSeasData(paramsBody);
            case getSupplierPutHighSeasData:
                return getApi().getSupplierPutHighSeasData(paramsBody);

            case getCustomAddAnnexData:
                return getApi().getCustomAddAnnexData(paramsBody);
            case getNewCustomEditContactData:
                return getApi().getNewCustomEditContactData(paramsBody);
            case getCustomAnnexDeleteData:
                return getApi().getCustomAnnexDeleteData(paramsBody);
            case getSubmitApprovalData:
                return getApi().getSubmitApprovalData(paramsBody);
            case getSaveCustomCooperates:
                return getApi().getSaveCustomCooperates(paramsBody);
            case getRemoveCooperateItem:
                return getApi().getRemoveCooperateItem(paramsBody);
            case getEditCustomCooperates:
                return getApi().getEditCustomCooperates(paramsBody);
            case getMailBillLabelPut:
                return getApi().getMailBillLabelPut(paramsBody);
            case getFindNewDeepCustoms:
                return getApi().getFindNewDeepCustoms(paramsBody);
            case getManyMaillistPut:
                return getApi().getManyMaillistPut(paramsBody);

            // Note the spelling getVerifyEmaiCode. The enum constant, the case label and the
            // HttpApi method must all match exactly, so it stays as written unless all three
            // change together.
            case getVerifyEmaiCode:
                return getApi().getVerifyEmaiCode(paramsBody);
            case getVerifyMobileCode:
                return getApi().getVerifyMobileCode(paramsBody);

            case getFileChangeFolder:
                return getApi().getFileChangeFolder(paramsBody);
            case getFileCopyFolder:
                return getApi().getFileCopyFolder(paramsBody);
            case getDocumentRenameData:
                return getApi().getDocumentRenameData(paramsBody);
            case getDeleteDocumentData:
                return getApi().getDeleteDocumentData(paramsBody);
            case getFolderRenameData:
                return getApi().getFolderRenameData(paramsBody);
            case getAddDocumentCloud:
                return getApi().getAddDocumentCloud(paramsBody);
            case getDeleteFolderData:
                return getApi().getDeleteFolderData(paramsBody);
            case getReductionDocumentData:
                return getApi().getReductionDocumentData(paramsBody);
            case getCompletelyDeleteDocument:
                return getApi().getCompletelyDeleteDocument(paramsBody);
            case getCheckSecondPassword:
                return getApi().getCheckSecondPassword(paramsBody);
            case getOffShelfGoods:
                return getApi().getOffShelfGoods(paramsBody);
            case getSessionEntCleanUnRead:
                return getApi().getSessionEntCleanUnRead(paramsBody);
            case getNewBillAssignCluesData:
                return getApi().getNewBillAssignCluesData(paramsBody);

            // From here through getChangeScannedState, each case passes a full target string as an
            // extra first argument: the login V3 URL from config plus a fixed auth-server or
            // common-server path, joined by plain concatenation at call time.
            case getCheckSecondPasswordV3:
                return getApi().getCheckSecondPasswordV3(App.getConfig().getLoginV3Url() + "auth-server/login/secondCommand/check", paramsBody);
            case getVerifyEmailSendCodeV3:
                return getApi().getVerifyEmailSendCodeV3(App.getConfig().getLoginV3Url() + "common-server/internal/verifyEmail/send", paramsBody);
            case getVerifyMobileSendCodeV3:
                return getApi().getVerifyMobileSendCodeV3(App.getConfig().getLoginV3Url() + "common-server/internal/verifySMS/send", paramsBody);

            // The check cases mirror the send cases above, sharing the verifyEmail and verifySMS
            // path segments and differing only in the final send or check segment. They are
            // independent requests, and nothing here makes a check wait for a send.
            case getVerifyEmailCheckCodeV3:
                return getApi().getVerifyEmailCheckCodeV3(App.getConfig().getLoginV3Url() + "common-server/internal/verifyEmail/check", paramsBody);
            case getVerifyMobileCheckCodeV3:
                return getApi().getVerifyMobileCheckCodeV3(App.getConfig().getLoginV3Url() + "common-server/internal/verifySMS/check", paramsBody);
            // The three scan-login cases share the auth-server/scan/login/ prefix and differ only
            // in their last path segment: confirm, cancel or scanned.
            case getConfirmScanLogin:
                return getApi().getConfirmScanLogin(App.getConfig().getLoginV3Url() + "auth-server/scan/login/confirm", paramsBody);
            case getCancelScanLogin:
                return getApi().getCancelScanLogin(App.getConfig().getLoginV3Url() + "auth-server/scan/login/cancel", paramsBody);
            case getChangeScannedState:
                return getApi().getChangeScannedState(App.getConfig().getLoginV3Url() + "auth-server/scan/login/scanned", paramsBody);
            // From getSaveWhatsappLabel on, cases return to the base-URL pattern with the body
            // forwarded unchanged.
            case getSaveWhatsappLabel:
                return getApi().getSaveWhatsappLabel(paramsBody);
            case getEditSessionRemakesName:
                return getApi().getEditSessionRemakesName(paramsBody);
            case getPendingApprovalUrging:
                return getApi().getPendingApprovalUrging(paramsBody);
            case getSelectUserLetterTemplate:
                return getApi().getSelectUserLetterTemplate(paramsBody);
            case getFindNewHistoryAdd:
                return getApi().getFindNewHistoryAdd(paramsBody);
            case getWAChatAccessSession:
                return getApi().getWAChatAccessSession(paramsBody);
            case getSessionChatTransfer:
                return getApi().getSessionChatTransfer(paramsBody);
            case getSessionPersonalChatTransfer:
                return getApi().getSessionPersonalChatTransfer(paramsBody);
            case getSessionReadTransfer:
                return getApi().getSessionReadTransfer(paramsBody);
            case getSalesFollowUpNoteUpdate:
                return getApi().getSalesFollowUpNoteUpdate(paramsBody);
            case getSalesFollowUpNoteFinish:
                return getApi().getSalesFollowUpNoteFinish(paramsBody);
            case getSalesFollowUpNoteAddRemind:
                return getApi().getSalesFollowUpNoteAddRemind(paramsBody);
            case getSalesFollowUpNoteDeleteRemind:
                return getApi().getSalesFollowUpNoteDeleteRemind(paramsBody);
            case getSalesFollowUpAddReceivePayment:
                return getApi().getSalesFollowUpAddReceivePayment(paramsBody);
            case getRecordAnnualReport:
                return getApi().getRecordAnnualReport(paramsBody);
            case getNewGoodsRemovePrintCount:
                return getApi().getNewGoodsRemovePrintCount(paramsBody);
            case getNewGoodsAddPrint:
                return getApi().getNewGoodsAddPrint(paramsBody);
            case getUpdateBusinessNode:
                return getApi().getUpdateBusinessNode(paramsBody);
            case getSubmitCloseBusiness:
                return getApi().getSubmitCloseBusiness(paramsBody);
            case getBillRestartBusiness:
                return getApi().getBillRestartBusiness(paramsBody);

            // AssistantUploadFiles keeps its capitalised spelling in the enum, in the case label
            // and in the HttpApi method alike.
            case AssistantUploadFiles:
                return getApi().AssistantUploadFiles(paramsBody);
            case getSaveCustomerWhatsappLabel:
                return getApi().getSaveCustomerWhatsappLabel(paramsBody);
            case newBillLabelPut:
                return getApi().newBillLabelPut(paramsBody);
            case getWaContactsTop:
                return getApi().getWaContactsTop(paramsBody);
            case getSessionBindChatList:
                return getApi().getSessionBindChatList(paramsBody);
            case getBillVerifyBefore:
                return getApi().getBillVerifyBefore(paramsBody);
            case getBillChangeProcessStep:
                return getApi().getBillChangeProcessStep(paramsBody);

            case getDeleteLogDraftData:
                return getApi().getDeleteLogDraftData(paramsBody);
            case getNewLabelDelete:
                return getApi().getNewLabelDelete(paramsBody);
            case getEditNewAddLabel:
                return getApi().getEditNewAddLabel(paramsBody);
            case getNewAddDynamicData:
                return getApi().getNewAddDynamicData(paramsBody);
            case addQuoItemCommentData:
                return getApi().addQuoItemCommentData(paramsBody);
            case quoNewDynamicCloseTopic:
                return getApi().quoNewDynamicCloseTopic(paramsBody);
            case quoNewDynamicGiveLike:
                return getApi().quoNewDynamicGiveLike(paramsBody);
            case deleteNewQuoItemCommentData:
                return getApi().deleteNewQuoItemCommentData(paramsBody);
            case deleteNewQuoItemReplyData:
                return getApi().deleteNewQuoItemReplyData(paramsBody);
            case addQuoItemReCommentData:
                return getApi().addQuoItemReCommentData(paramsBody);
            case changeNotificationSettingState:
                return getApi().changeNotificationSettingState(paramsBody);
            case getEditBillNewAddLabel:
                return getApi().getEditBillNewAddLabel(paramsBody);
            case getDeleteBillNewAddLabel:
                return getApi().getDeleteBillNewAddLabel(paramsBody);
            case getWhatsappCollector:
                return getApi().getWhatsappCollector(paramsBody);

            default:
                // A URLNoResponseAsBodyKey constant without a case reaches this default, and the
                // caller gets null rather than an Observable, so it must not subscribe to that
                // result unchecked.
                return null;
        }
    }

    //Post请求参数RequestBody、数组
    public static Observable<BaseResponse<JsonArray>> postRequestArrayAsBody(RequestBody paramsBody, URLRequestArrayAsBodyKey key) {
        // Array-payload dispatch: each HttpApi method here yields BaseResponse<JsonArray>. Each
        // dispatcher accepts only its own enum type, so a key from another enum cannot be passed
        // by mistake even where constant names repeat.
        switch (key) {
            case getDailyMarkReadData:
                return getApi().getDailyMarkReadData(paramsBody);
            case getNewQuotationDetailFieldShow:
                return getApi().getNewQuotationDetailFieldShow(paramsBody);
            case getFindSupplierCountryList:
                return getApi().getFindSupplierCountryList(paramsBody);
            case getFindBuyerCountryList:
                return getApi().getFindBuyerCountryList(paramsBody);
            case getCustomNewSpinnerValuesData:
                return getApi().getCustomNewSpinnerValuesData(paramsBody);
            case getCustomContactMail:
                return getApi().getCustomContactMail(paramsBody);
            case getSupplierContactMail:
                return getApi().getSupplierContactMail(paramsBody);
            case getCustomDetailInfo:
                return getApi().getCustomDetailInfo(paramsBody);
            case getBriefingDepartmentRank:
                return getApi().getBriefingDepartmentRank(paramsBody);
            case getShowSalesModuleCode:
                return getApi().getShowSalesModuleCode(paramsBody);
            case getLargeAttachment:
                return getApi().getLargeAttachment(paramsBody);
            case getTransferFilesData:
                return getApi().getTransferFilesData(paramsBody);
            // Despite the upload name, this key still just forwards the prepared RequestBody. Any
            // multipart structure has to be built by the caller before this call.
            case getDocumentFileUpload:
                return getApi().getDocumentFileUpload(paramsBody);
            case getGoodsSalePrice:
                return getApi().getGoodsSalePrice(paramsBody);
            case getFindNewHistoryRecord:
                return getApi().getFindNewHistoryRecord(paramsBody);
            case getFindNewSeekTranslateData:
                return getApi().getFindNewSeekTranslateData(paramsBody);
            case getBackGlueMode:
                return getApi().getBackGlueMode(paramsBody);
            case getBillWidthClothData:
                return getApi().getBillWidthClothData(paramsBody);
            case getBillBaseClothNameData:
                return getApi().getBillBaseClothNameData(paramsBody);
            case getBillPriceCopying:
                return getApi().getBillPriceCopying(paramsBody);
            // getWaReplaceReply returns an array here. getWaReplaceReplyState and
            // getWaCheckReplaceReply are separate keys in the Map dispatchers, with object and
            // untyped results respectively.
            case getWaReplaceReply:
                return getApi().getWaReplaceReply(paramsBody);
            case getWaLabelList:
                return getApi().getWaLabelList(paramsBody);
            case getGrassSilkLimit:
                return getApi().getGrassSilkLimit(paramsBody);
            default:
                // Any URLRequestArrayAsBodyKey constant without a case above ends here and yields
                // null. Callers must handle that before subscribing.
                return null;
        }
    }

    //--------------------------Map参数-------------------------
    //Map请求.返回实体
    public static Observable<BaseResponse<JsonObject>> getRequestObjectAsQueryMap(Map<String, Object> paramsMap, URLRequestObjectAsQueryMap key) {
        // Map-based dispatch. paramsMap is handed to the chosen HttpApi method as is, without
        // copying or validation, and how its entries are encoded is decided by HttpApi and
        // Retrofit. A null key throws NullPointerException at the switch.
        switch (key) {
            case getMailsCount:
                return getApi().getMailsCount(paramsMap);
            case getFocusCustomer:
                return getApi().getFocusCustomer(paramsMap);
            case getMailList:
                return getApi().getMailList(paramsMap);
            case getSearchList1:
                return getApi().getSearchList1(paramsMap);
            case getSearchList2:
                return getApi().getSearchList2(paramsMap);
            case getNewSearchList2:
                return getApi().getNewSearchList2(paramsMap);
            case getSearchList3:
                return getApi().getSearchList3(paramsMap);
            case getSearchList4:
                return getApi().getSearchList4(paramsMap);
            case getServerMailList:
                return getApi().getServerMailList(paramsMap);
            case getServerMailList2:
                return getApi().getServerMailList2(paramsMap);
            case getGroupStructure:
                return getApi().getGroupStructure(paramsMap);
            case getGeneralOperate:
                return getApi().getGeneralOperate(paramsMap);
            case fastText:
                return getApi().fastText(paramsMap);
            case approvalMailList:
                return getApi().approvalMailList(paramsMap);
            case getApprovalDetail:
                return getApi().getApprovalDetail(paramsMap);
            case getSettingInformation:
                return getApi().getSettingInformation(paramsMap);
            case getJurisdiction:
                return getApi().getJurisdiction(paramsMap);
            case getSearchListFilter:
                return getApi().getSearchListFilter(paramsMap);
            case getProductCategory:
                return getApi().getProductCategory(paramsMap);
            case getDocumentProduct:
                return getApi().getDocumentProduct(paramsMap);
            case getCustomerStructure:
                return getApi().getCustomerStructure(paramsMap);
            case getDocumentQuotation:
                return getApi().getDocumentQuotation(paramsMap);
            case getQuotationFieldShowByObject:
                return getApi().getQuotationFieldShowByObject(paramsMap);
            case getDocumentFileList:
                return getApi().getDocumentFileList(paramsMap);
            case getBehaviorLog:
                return getApi().getBehaviorLog(paramsMap);
            case getApprovalListDetails:
                return getApi().getApprovalListDetails(paramsMap);
            case getMailEmlPreviewMsg:
                // Builds its target from a separate config value, the EML preview base URL, plus
                // v2/folders/mailAttachmentPaser. getNoResponseAsQueryMap builds the same string
                // for its own key of this name but calls getMailTxtPreviewMsg and returns an
                // untyped BaseResponse.
                return getApi().getMailEmlPreviewMsg(App.getConfig().getEmlPreViewBaseUrl() +"v2/folders/mailAttachmentPaser", paramsMap);
            case getCompanyMateUrl:
                return getApi().getCompanyMateUrl(paramsMap);
            case getQuotationMailSelect:
                return getApi().getQuotationMailSelect(paramsMap);
            case getQuotationTemplateSelect:
                return getApi().getQuotationTemplateSelect(paramsMap);
            case getSaleDetailDynamicList:
                return getApi().getSaleDetailDynamicList(paramsMap);
            case getQuotationDynamicComments:
                // Same method name as the body-based case in postRequestObjectAsBody. Passing a
                // Map selects the other HttpApi overload.
                return getApi().getQuotationDynamicComments(paramsMap);
            case getPendingList:
                return getApi().getPendingList(paramsMap);
            case getApprovalModuleList:
                return getApi().getApprovalModuleList(paramsMap);
            case getMailsTemplateContent:
                return getApi().getMailsTemplateContent(paramsMap);
            case getContactsListData:
                return getApi().getContactsListData(paramsMap);
            case getDailyDataList:
                return getApi().getDailyDataList(paramsMap);
            case getDailyItemLikesDetail:
                return getApi().getDailyItemLikesDetail(paramsMap);
            // The numbered report keys are distinct constants, each mapped to its own HttpApi
            // method. There is no index arithmetic: chart 5 lives in the array dispatcher instead.
            case getReportFormChart1Data:
                return getApi().getReportFormChart1Data(paramsMap);
            case getReportFormChart2Data:
                return getApi().getReportFormChart2Data(paramsMap);
            case getReportFormChart3Data:
                return getApi().getReportFormChart3Data(paramsMap);
            case getReportFormChart4Data:
                return getApi().getReportFormChart4Data(paramsMap);
            case getReportFormTotal1Data:
                return getApi().getReportFormTotal1Data(paramsMap);
            case getReportFormTotal2Data:
                return getApi().getReportFormTotal2Data(paramsMap);
            case getReportFormTotal3Data:
                return getApi().getReportFormTotal3Data(paramsMap);
            case getReportFormTotal4Data:
                return getApi().getReportFormTotal4Data(paramsMap);
            case getReportFormTotal5Data:
                return getApi().getReportFormTotal5Data(paramsMap);
            case getSubtotalReportForm4Data:
                return getApi().getSubtotalReportForm4Data(paramsMap);
            case getQuotationSubfileContentList:
                return getApi().getQuotationSubfileContentList(paramsMap);
            case getQuotationSubfileContactsList:
                return getApi().getQuotationSubfileContactsList(paramsMap);
            case getDepartmentsCode:
                return getApi().getDepartmentsCode(paramsMap);
            case getNewQuotationDetailSubfile:
                return getApi().getNewQuotationDetailSubfile(paramsMap);
            case getNewQuotationSubfileTitles:
                return getApi().getNewQuotationSubfileTitles(paramsMap);

            // The bill, find and briefing groups that follow all use the same forwarding pattern,
            // each typed as BaseResponse<JsonObject>.
            case getBillFunctionIconShow:
                return getApi().getBillFunctionIconShow(paramsMap);
            case getNewBillSearchListFilter:
                return getApi().getNewBillSearchListFilter(paramsMap);
            case getAllCountryList:
                return getApi().getAllCountryList(paramsMap);
            case getFindCompanyIds:
                return getApi().getFindCompanyIds(paramsMap);
            case getFindCompanyInfo:
                return getApi().getFindCompanyInfo(paramsMap);
            case getFindMailContacts:
                return getApi().getFindMailContacts(paramsMap);
            case getFindPhoneContacts:
                return getApi().getFindPhoneContacts(paramsMap);
            case getFindExecutiveList:
                return getApi().getFindExecutiveList(paramsMap);
            case getFindCompanyIdentity:
                return getApi().getFindCompanyIdentity(paramsMap);
            case getFindHistoryRecord:
                return getApi().getFindHistoryRecord(paramsMap);

            case getCustomNewAddData:
                return getApi().getCustomNewAddData(paramsMap);
            case getNewCustomFieldShow:
                return getApi().getNewCustomFieldShow(paramsMap);
            case getBriefingPartData:
                return getApi().getBriefingPartData(paramsMap);
            case getBriefingMineProgress:
                return getApi().getBriefingMineProgress(paramsMap);
            case getBriefingRemainRank:
                return getApi().getBriefingRemainRank(paramsMap);
            case getSendMailDetailData:
                return getApi().getSendMailDetailData(paramsMap);

            // Plain forwarding continues to the end of this switch. The map is never inspected, so
            // required parameters have to be present when the caller builds it.
            case getSelectSensitiveConfig:
                return getApi().getSelectSensitiveConfig(paramsMap);
            case getWANewOssToken:
                return getApi().getWANewOssToken(paramsMap);
            case getSendMailAccount:
                return getApi().getSendMailAccount(paramsMap);
            case getFilterFieldList:
                return getApi().getFilterFieldList(paramsMap);
            case getMyDocumentData:
                return getApi().getMyDocumentData(paramsMap);
            case getDocumentDeleteData:
                return getApi().getDocumentDeleteData(paramsMap);
            case getSetMealInfoList:
                return getApi().getSetMealInfoList(paramsMap);
            case getMailsSignData:
                return getApi().getMailsSignData(paramsMap);
            case getSessionEntContactUnReads:
                return getApi().getSessionEntContactUnReads(paramsMap);
            case getSessionEntTemplateList:
                return getApi().getSessionEntTemplateList(paramsMap);
            case getSessionTemplateDetail:
                return getApi().getSessionTemplateDetail(paramsMap);

            case getGoodsCategoryData:
                return getApi().getGoodsCategoryData(paramsMap);
            case getGoodsCategoryAttr:
                return getApi().getGoodsCategoryAttr(paramsMap);
            case getBriefingMonthTop10Rank:
                return getApi().getBriefingMonthTop10Rank(paramsMap);
            case getBriefingCustomDistribution:
                return getApi().getBriefingCustomDistribution(paramsMap);

            case getBriefingActiveLevel:
                return getApi().getBriefingActiveLevel(paramsMap);
            case getBriefingMonthlyTrend:
                return getApi().getBriefingMonthlyTrend(paramsMap);
            case getBriefingPartDeptData:
                return getApi().getBriefingPartDeptData(paramsMap);
            case getBriefingPersonCustomDistribution:
                return getApi().getBriefingPersonCustomDistribution(paramsMap);
            case getDingTalkLoginData:
                return getApi().getDingTalkLoginData(paramsMap);
            case getNewDingTalkLoginData:
                return getApi().getNewDingTalkLoginData(paramsMap);
            case getNewDingTalkLoginVerify:
                return getApi().getNewDingTalkLoginVerify(paramsMap);

            case getCustomRepeatConfig:
                return getApi().getCustomRepeatConfig(paramsMap);
            case getWapGroupContactInfo:
                return getApi().getWapGroupContactInfo(paramsMap);
            case getSessionForwardJudge:
                return getApi().getSessionForwardJudge(paramsMap);
            case getFindTradeUpdateLog:
                return getApi().getFindTradeUpdateLog(paramsMap);
            case getFindAllContacts:
                return getApi().getFindAllContacts(paramsMap);
            case getSpiderDomainImage:
                return getApi().getSpiderDomainImage(paramsMap);
            case getWaReplaceReplyState:
                return getApi().getWaReplaceReplyState(paramsMap);
            case getMailCurrentDetail:
                return getApi().getMailCurrentDetail(paramsMap);
            case getLatestUsageLetterTemplate:
                return getApi().getLatestUsageLetterTemplate(paramsMap);
            case getCommonUsageLetterTemplate:
                return getApi().getCommonUsageLetterTemplate(paramsMap);
            case getSessionChatTransferPersons:
                return getApi().getSessionChatTransferPersons(paramsMap);
            case getDuplicateCheckConfig:
                return getApi().getDuplicateCheckConfig(paramsMap);
            case getSessionTransferInfo:
                return getApi().getSessionTransferInfo(paramsMap);
            case getSystemNavigationBar:
                return getApi().getSystemNavigationBar(paramsMap);
            case getCompanyGrayscale:
                return getApi().getCompanyGrayscale(paramsMap);
            case getCurrencyRateList:
                return getApi().getCurrencyRateList(paramsMap);
            case getCustomEditData:
                return getApi().getCustomEditData(paramsMap);
            case getDailyLocationNotNull:
                return getApi().getDailyLocationNotNull(paramsMap);
            case getMailShipmentTracking:
                return getApi().getMailShipmentTracking(paramsMap);
            case getWaChatContactList:
                return getApi().getWaChatContactList(paramsMap);
            case getWapLinks:
                return getApi().getWapLinks(paramsMap);
            case getBillClueMailExchangeList:
                return getApi().getBillClueMailExchangeList(paramsMap);
            case getPublicMailAccounts:
                return getApi().getPublicMailAccounts(paramsMap);
            case getMailDistributeRules:
                return getApi().getMailDistributeRules(paramsMap);
            case getNewMailDistributeRules:
                return getApi().getNewMailDistributeRules(paramsMap);
            case getApprovalNodeReminder:
                return getApi().getApprovalNodeReminder(paramsMap);
            case getCustomQuickEntryDetail:
                return getApi().getCustomQuickEntryDetail(paramsMap);
            case getFindMxCompanyInfo:
                return getApi().getFindMxCompanyInfo(paramsMap);
            case getNewReceiverMessage:
                return getApi().getNewReceiverMessage(paramsMap);
            case getLogDraftCount:
                return getApi().getLogDraftCount(paramsMap);
            case getLogReportList:
                return getApi().getLogReportList(paramsMap);
            case getWaNotificationSetting:
                return getApi().getWaNotificationSetting(paramsMap);
            case getBriefingComponents:
                return getApi().getBriefingComponents(paramsMap);
            // getNewMailCurrentDetail and getMailCurrentDetail are independent keys with their own
            // HttpApi methods. Neither falls back to the other.
            case getNewMailCurrentDetail:
                return getApi().getNewMailCurrentDetail(paramsMap);
            case getDailyItemTableContent:
                return getApi().getDailyItemTableContent(paramsMap);
            default:
                // Any URLRequestObjectAsQueryMap constant without a case above yields null here
                // instead of an Observable.
                return null;
        }
    }

    //Map请求.返回数组
    public static Observable<BaseResponse<JsonArray>> getRequestArrayAsQueryMap(Map<String, Object> paramsMap, URLRequestArrayQueryMap key) {
        // Array-payload dispatch for Map parameters. The result type is BaseResponse<JsonArray>,
        // so endpoints returning an object must be keyed in URLRequestObjectAsQueryMap instead.
        switch (key) {
            case getNumberAccounts:
                return getApi().getNumberAccounts(paramsMap);
            case getMailboxes:
                return getApi().getMailboxes(paramsMap);
            case getNewMailboxes:
                return getApi().getNewMailboxes(paramsMap);
            case getMailLabel:
                return getApi().getMailLabel(paramsMap);
            case getNewMailLabel:
                return getApi().getNewMailLabel(paramsMap);
            case getPersonnels:
                return getApi().getPersonnels(paramsMap);
            case getScheduleInfoList:
                return getApi().getScheduleInfoList(paramsMap);
            case getSysBoxValue:
                return getApi().getSysBoxValue(paramsMap);
            case getAccountList:
                return getApi().getAccountList(paramsMap);

            case getDownloadURL:
                return getApi().getDownloadURL(paramsMap);
            case fastTextGroup:
                return getApi().fastTextGroup(paramsMap);
            case fastTextList:
                return getApi().fastTextList(paramsMap);
            case getQuotationFieldShow:
                return getApi().getQuotationFieldShow(paramsMap);
            case getFieldDetails:
                return getApi().getFieldDetails(paramsMap);
            // The module-struct keys are separate constants with separate HttpApi methods. Their
            // suffixes are used only as names, never parsed.
            case getModuleStructSC001:
                return getApi().getModuleStructSC001(paramsMap);
            case getModuleStructSC002:
                return getApi().getModuleStructSC002(paramsMap);
            case getModuleStructPC018:
                return getApi().getModuleStructPC018(paramsMap);
            case getModuleStructSC017:
                return getApi().getModuleStructSC017(paramsMap);
            case getSpecialDictionarys:
                return getApi().getSpecialDictionarys(paramsMap);
            case getCompanyMateList:
                return getApi().getCompanyMateList(paramsMap);
            case getMailsTmplSelect:
                return getApi().getMailsTmplSelect(paramsMap);
            case getOwnerChoiceList:
                return getApi().getOwnerChoiceList(paramsMap);
            case getAuthorizationModuleCode:
                return getApi().getAuthorizationModuleCode(paramsMap);
            case getAuthorizationModuleCode2:
                // One of only two cases in this method that builds its own target: the module-code
                // URL from config plus v2/app/getAuthorizationModuleCode.
                // getAuthorizationModuleCode just above relies on the Retrofit base URL instead.
                return getApi().getAuthorizationModuleCode2(App.getConfig().getModuleCodeUrl() + "v2/app/getAuthorizationModuleCode", paramsMap);
            case getOwnerBranchChoiceList:
                return getApi().getOwnerBranchChoiceList(paramsMap);

            case getWriteLogList:
                return getApi().getWriteLogList(paramsMap);
            case getWriteLogSubmissionList:
                return getApi().getWriteLogSubmissionList(paramsMap);
            case getWriteLogTemplateList:
                return getApi().getWriteLogTemplateList(paramsMap);
            case getDailyTemplateList:
                return getApi().getDailyTemplateList(paramsMap);
            case getDailySenderList:
                return getApi().getDailySenderList(paramsMap);
            // Chart 5 returns an array, unlike charts 1 to 4, which go through
            // getRequestObjectAsQueryMap.
            case getReportFormChart5Data:
                return getApi().getReportFormChart5Data(paramsMap);

            case getCountryInfoData:
                return getApi().getCountryInfoData(paramsMap);
            case getQuotationNotesItemData:
                return getApi().getQuotationNotesItemData(paramsMap);
            case getNewQuotationFieldShow:
                return getApi().getNewQuotationFieldShow(paramsMap);

            case getNewBillCommentList:
                return getApi().getNewBillCommentList(paramsMap);
            case getNewBillBusinessProgress:
                return getApi().getNewBillBusinessProgress(paramsMap);
            case getNewBillScreenList:
                return getApi().getNewBillScreenList(paramsMap);
            case getNewBillLageList:
                return getApi().getNewBillLageList(paramsMap);
            case getCustomerAreaData:
                return getApi().getCustomerAreaData(paramsMap);
            case getBriefingSpinnerTime:
                return getApi().getBriefingSpinnerTime(paramsMap);
            case getBriefingDepartmentsList:
                return getApi().getBriefingDepartmentsList(paramsMap);

            case getCustomCooperateList:
                return getApi().getCustomCooperateList(paramsMap);
            case getCustomAllCooperateTab:
                return getApi().getCustomAllCooperateTab(paramsMap);
            case getAllDoCustomCooperates:
                return getApi().getAllDoCustomCooperates(paramsMap);
            case getNewApprovalModuleList:
                return getApi().getNewApprovalModuleList(paramsMap);
            case getNewBillStageDays:
                return getApi().getNewBillStageDays(paramsMap);
            case getBillGoodsCategoryList:
                return getApi().getBillGoodsCategoryList(paramsMap);
            case getWapContactList:
                return getApi().getWapContactList(paramsMap);
            case getSessionGoodsSite:
                return getApi().getSessionGoodsSite(paramsMap);
            case getNewBillDetailContractPayment:
                return getApi().getNewBillDetailContractPayment(paramsMap);
            case getSessionAccountList:
                return getApi().getSessionAccountList(paramsMap);
            case getMailDrawerCommonSetting:
                return getApi().getMailDrawerCommonSetting(paramsMap);
            case getNewMailDrawerCommonSetting:
                return getApi().getNewMailDrawerCommonSetting(paramsMap);
            case getAccountDropList:
                return getApi().getAccountDropList(paramsMap);
            case getLetterTemplateLabel:
                return getApi().getLetterTemplateLabel(paramsMap);
            case getSessionTransferContacts:
                return getApi().getSessionTransferContacts(paramsMap);
            case getChatTransferList:
                return getApi().getChatTransferList(paramsMap);
            case getMailQueryBoxList:
                return getApi().getMailQueryBoxList(paramsMap);
            case getNewMailQueryBoxList:
                return getApi().getNewMailQueryBoxList(paramsMap);
            case getAiHelperLastTools:
                // The other self-built target in this method: the AI assistant URL, the same
                // config value getAliVoiceToken uses, with getToolCollectionList appended.
                return getApi().getAiHelperLastTools(App.getConfig().getAiAssistantUrl() + "getToolCollectionList", paramsMap);
            case getWaAccountList:
                return getApi().getWaAccountList(paramsMap);
            case getCustomerMultipleTitleList:
                return getApi().getCustomerMultipleTitleList(paramsMap);
            case getSystemRoles:
                return getApi().getSystemRoles(paramsMap);
            case getOverseasCustomQuickEntry:
                return getApi().getOverseasCustomQuickEntry(paramsMap);
            case getNewMailLageList:
                return getApi().getNewMailLageList(paramsMap);
            case getNewBillPaymentPlan:
                return getApi().getNewBillPaymentPlan(paramsMap);
            case getNewBillAllContacts:
                return getApi().getNewBillAllContacts(paramsMap);
            case getLogDraftDetail:
                return getApi().getLogDraftDetail(paramsMap);
            case getFollowUpType:
                return getApi().getFollowUpType(paramsMap);
            case getNotificationSettingList:
                return getApi().getNotificationSettingList(paramsMap);
            case getNewMailPersonal:
                return getApi().getNewMailPersonal(paramsMap);
            case getNewOwnerBranchChoiceList:
                return getApi().getNewOwnerBranchChoiceList(paramsMap);
            default:
                // Any URLRequestArrayQueryMap constant without a case above falls through to this
                // default, and the method returns null.
                return null;
        }
    }

    //Map请求.无返回
    public static Observable<BaseResponse> getNoResponseAsQueryMap(Map<String, Object> paramsMap, URLNoResponseAsQueryKey key) {
        // Map-based calls whose result is the untyped BaseResponse. As in the other dispatchers,
        // the key alone picks the HttpApi method, and paramsMap is forwarded as is.
        switch (key) {
            case getRightsCheck:
                return getApi().getRightsCheck(paramsMap);
            case getRightCheck:
                return getApi().getRightCheck(paramsMap);
            case getMailEmlPreviewMsg:
                // This key shares its name with a URLRequestObjectAsQueryMap constant and builds
                // the same preview URL, but it dispatches to getMailTxtPreviewMsg, a different
                // HttpApi method, with an untyped result.
                return getApi().getMailTxtPreviewMsg(App.getConfig().getEmlPreViewBaseUrl() +"v2/folders/mailAttachmentPaser", paramsMap);

            case getQuotationDoAuthority:
                return getApi().getQuotationDoAuthority(paramsMap);
            case getTemplateFileName:
                return getApi().getTemplateFileName(paramsMap);
            case deleteQuoItemCommentData:
                return getApi().deleteQuoItemCommentData(paramsMap);
            case quoCloseTopicJurisdiction:
                return getApi().quoCloseTopicJurisdiction(paramsMap);
            case deleteQuoItemReplyData:
                return getApi().deleteQuoItemReplyData(paramsMap);
            case getQuotationDynamicAnnexUrl:
                return getApi().getQuotationDynamicAnnexUrl(paramsMap);
            case getLoginEnterpriseState:
                return getApi().getLoginEnterpriseState(paramsMap);
            case getMailsUnReadCount:
                return getApi().getMailsUnReadCount(paramsMap);
            case getNewBillMailAnnexStrucList:
                return getApi().getNewBillMailAnnexStrucList(paramsMap);
            case getBillCompanyStorageInfo:
                return getApi().getBillCompanyStorageInfo(paramsMap);
            case getSelectLoginSwitch:
                // Builds its target from the login V3 URL plus
                // common-server/internal/selectLoginSwitch, by the same concatenation the V3 body
                // cases use.
                return getApi().getSelectLoginSwitch(App.getConfig().getLoginV3Url() + "common-server/internal/selectLoginSwitch", paramsMap);
            case getGoodsAddPrintCount:
                return getApi().getGoodsAddPrintCount(paramsMap);
            case getLastChatMessage:
                return getApi().getLastChatMessage(paramsMap);
            case getBillMailExchangeList:
                return getApi().getBillMailExchangeList(paramsMap);
            case getWaCheckReplaceReply:
                return getApi().getWaCheckReplaceReply(paramsMap);
            case getShowAnnualReport:
                return getApi().getShowAnnualReport(paramsMap);
            case getBusinessNotesDurationTime:
                return getApi().getBusinessNotesDurationTime(paramsMap);
            case getWaNewLabelList:
                return getApi().getWaNewLabelList(paramsMap);
            case getWaSystemLabelList:
                return getApi().getWaSystemLabelList(paramsMap);
            case getNewMailsUnReadCount:
                return getApi().getNewMailsUnReadCount(paramsMap);
            case getNewRightsCheck:
                return getApi().getNewRightsCheck(paramsMap);
            default:
                // Keys of URLNoResponseAsQueryKey without a case end here, and the method returns
                // null.
                return null;
        }
    }

    //Map请求.返回数组
    public enum URLRequestArrayQueryMap {
        /**
         * Keys for getRequestArrayAsQueryMap. The order here differs from the case order there and
         * does not affect dispatch, since a switch matches by constant. ordinal() and values() do
         * follow this list, though, so reordering changes them.
         */
        getNumberAccounts,
        getMailboxes,
        getMailLabel,
        getPersonnels,
        getScheduleInfoList,
        getSysBoxValue,
        getAccountList,

        getDownloadURL,
        fastTextGroup,
        fastTextList,
        getQuotationFieldShow,
        getFieldDetails,
        getModuleStructSC001,
        getModuleStructSC002,
        getModuleStructPC018,
        getModuleStructSC017,
        getSpecialDictionarys,
        getCompanyMateList,
        getMailsTmplSelect,
        getOwnerChoiceList,
        getAuthorizationModuleCode,
        getOwnerBranchChoiceList,
        getWriteLogList,
        getWriteLogSubmissionList,
        getWriteLogTemplateList,
        getDailyTemplateList,
        getDailySenderList,
        getReportFormChart5Data,
        getCountryInfoData,
        getQuotationNotesItemData,
        getNewQuotationFieldShow,
        getNewBillCommentList,
        getNewBillBusinessProgress,
        getNewBillScreenList,
        getNewBillLageList,
        getCustomerAreaData,
        getBriefingSpinnerTime,
        getBriefingDepartmentsList,
        getCustomCooperateList,
        getCustomAllCooperateTab,
        getAllDoCustomCooperates,
        getNewApprovalModuleList,
        getNewBillStageDays,
        getBillGoodsCategoryList,
        getWapContactList,
        getSessionGoodsSite,
        getNewBillDetailContractPayment,
        getSessionAccountList,
        getMailDrawerCommonSetting,
        getAccountDropList,
        getLetterTemplateLabel,
        getSessionTransferContacts,
        getChatTransferList,
        getMailQueryBoxList,
        getAuthorizationModuleCode2,
        getAiHelperLastTools,
        getWaAccountList,
        getCustomerMultipleTitleList,
        getSystemRoles,
        getOverseasCustomQuickEntry,
        getNewMailLabel,
        getNewMailDrawerCommonSetting,
        getNewMailboxes,
        getNewMailQueryBoxList,
        getNewBillPaymentPlan,
        getNewBillAllContacts,
        getLogDraftDetail,
        getNewMailLageList,
        getFollowUpType,
        getNotificationSettingList,
        getNewMailPersonal,
        getNewOwnerBranchChoiceList,
    }
    //Post请求Body-参数 返回jsonArray
    public enum URLRequestArrayAsBodyKey {
        /**
         * Keys for postRequestArrayAsBody. Some names also occur in URLRequestObjectAsBodyKey, but
         * they are separate types, so a constant from one enum is never accepted by the other
         * dispatcher.
         */
        getVersionBy,
        getDailyMarkReadData,
        getNewQuotationDetailFieldShow,
        getFindSupplierCountryList,
        getFindBuyerCountryList,
        getCustomNewSpinnerValuesData,
        getCustomContactMail,
        getSupplierContactMail,
        getCustomDetailInfo,
        getBriefingDepartmentRank,
        getShowSalesModuleCode,
        getLargeAttachment,
        getTransferFilesData,
        getDocumentFileUpload,
        getGoodsSalePrice,
        getFindNewHistoryRecord,
        getFindNewSeekTranslateData,
        getBackGlueMode,
        getBillWidthClothData,
        getBillBaseClothNameData,

        getBillPriceCopying,
        getWaReplaceReply,
        getWaLabelList,
        getGrassSilkLimit,
    }
    //Post请求Body-参数 返回jsonObject
    public enum URLRequestObjectAsBodyKey {
        /**
         * Keys for postRequestObjectAsBody, the largest body-based set. Adding a constant compiles
         * without a matching case, but that key then returns null at run time.
         */
        getVersionBy,
        structSearch,
        translate,
        newStructSearch,
        //审批流程
        getApprovalList,
        getMeetingReplyStatus,
        getAnnexPDFUrl,
        //报表权限
        getReportFormAuth,
        //账单接口
        getNewBillStructSearchList,
        getNewBillRecordStrucList,
        getNewBillAnnexStrucList,
        getNewBillProgress,
        getNewBillStructSearch,
        getNewMailContactsListData,
        getNewBillTemplateSelect,
        //采购寻源接口
        getFindSeekList,
        getFindSeekSupplierList,
        getFindSeekProductList,
        getFindSeekProductSupplierList,
        getFindSeekAddFollow,
        getFindSeekTranslateData,
        getFindProcurementOverviewData,
        getFindSaleOverviewData,
        getFindLinkedInContacts,
        getFindBuyGoodsList,
        getFindSupplierList,
        getFindBuyerList,
        getFindRecordList,
        getFindWholeWebList,
        //全网深度
        getFindWholeWebAddFollow,
        getFindCustomDeepCompany,
        getFindDeepEmailOnly,
        getFindBuyerDeepCompany,
        getFindCustomCheck,

        getNewRelationSpinnerData,
        //查看客户名字是否存在
        getCustomNameDuplicateCheck,
        getSaveCustomDocumentData,
        getCustomEditApprovalConfig,
        getCustomRepeatList,
        getSupplierRepeatList,
        getCustomNameSuspectedCheck,
        getSupplierNameSuspectedCheck,
        getSaveUnDoneDraftMailData,
        //检查用户登录状态
        getUserLoginState,
        getBillApprovalConfigData,
        //查询附近客户信息
        getMainNearbyCustomers,
        //获取邮件重点客户
        getNewMailCustomerFocus,
        getWAChatRecordData,
        getHaveWhatAppModule,
        getMailsSendReceiptPost,
        getAllTransferData,
        getSupplierAllTransferData,
        getDoCustomTransfer,
        getSupplierDoCustomTransfer,
        getDocumentDownLoad,
        /**
         * The V3 login key's target is built from config at dispatch time. Nothing in the enum
         * itself carries a URL or path.
         */
        getUserLoginStateV3,
        getNewBillStageList,
        getCustomRepeatListV2,
        getCustomRepeatSettingConfig,
        getSessionContactMsgStatistics,
        getCustomNameDuplicateCheckEx,
        getNewBillImageSearchList,
        getCopyAttachmentData,
        getSalesFollowUpList,
        getQueryFunctionPermission,
        getAiHelperChatRecord,
        /**
         * As with getUserLoginStateV3, the endpoint for this key is assembled in the dispatcher,
         * not stored on the constant.
         */
        getAliVoiceToken,
        getGrassSilkPrice,
        getGrassCopyingCalculation,
        getNewGoodsAddedPrintList,
        getBillGoodsDetails,
        getNewBillPriceStructList,
        getCloseBusinessReason,
        getBusinessCompetitor,
        getNewBillProcessTemplate,
        getBriefingSalesTargetSetting,
        getBriefingSalesTargetDetail,
        getCustomQuickEntry,
        getNewSaveUnDoneDraftMailData,
        getNewCustomAddSingle,
        getGoodBoomJumpDetail,
        getReadPutMessage,
        getReadAllMessage,
        getSaveNewAddLabel,
        getNewSaleDetailDynamicList,
        getQuotationDynamicComments,
        changeWaNotificationSettingState,
        getBriefingCustomerObjective,
        getSaveBillNewAddLabel,
    }
    //Map请求.无返回
    public enum URLNoResponseAsQueryKey {
        /**
         * Keys for getNoResponseAsQueryMap. Each maps to an HttpApi call returning the untyped
         * BaseResponse.
         */
        getRightsCheck,
        getRightCheck,
        //邮件附件预览
        getMailEmlPreviewMsg,
        getQuotationDoAuthority,
        getTemplateFileName,
        deleteQuoItemCommentData,
        quoCloseTopicJurisdiction,
        deleteQuoItemReplyData,
        getQuotationDynamicAnnexUrl,
        getLoginEnterpriseState,
        getMailsUnReadCount,
        getNewBillMailAnnexStrucList,
        getBillCompanyStorageInfo,
        //登录
        getSelectLoginSwitch,
        getGoodsAddPrintCount,
        getLastChatMessage,
        getBillMailExchangeList,
        getWaCheckReplaceReply,
        getShowAnnualReport,
        getBusinessNotesDurationTime,
        //wa - 标签
        getWaNewLabelList,
        getWaSystemLabelList,
        /**
         * getNewMailsUnReadCount and getNewRightsCheck are separate keys from their counterparts
         * without New. Each needs its own case in the dispatcher.
         */
        getNewMailsUnReadCount,
        getNewRightsCheck,
    }
    //Map请求.返回实体
    public enum URLRequestObjectAsQueryMap {
        /**
         * Keys for getRequestObjectAsQueryMap. getMailEmlPreviewMsg and
         * getQuotationDynamicComments also appear in other enums, where they dispatch to different
         * HttpApi methods or overloads.
         */
        getMailsCount,
        getFocusCustomer,
        getMailList,
        getSearchList1,
        getSearchList2,
        getSearchList3,
        getSearchList4,
        getServerMailList,
        getServerMailList2,
        getGroupStructure,
        getGeneralOperate,
        fastText,
        approvalMailList,
        getApprovalDetail,
        getSettingInformation,
        getJurisdiction,
        getSearchListFilter,

        getProductCategory,
        getDocumentProduct,
        getCustomerStructure,
        getDocumentQuotation,
        getQuotationFieldShowByObject,

        getDocumentFileList,
        getBehaviorLog,
        getApprovalListDetails,
        getMailEmlPreviewMsg,
        getCompanyMateUrl,
        getQuotationMailSelect,
        getQuotationTemplateSelect,
        getSaleDetailDynamicList,
        getQuotationDynamicComments,
        getPendingList,
        getApprovalModuleList,
        getMailsTemplateContent,
        getContactsListData,
        getDailyDataList,
        getDailyItemLikesDetail,
        getReportFormChart1Data,
        getReportFormChart2Data,
        getReportFormChart3Data,
        getReportFormChart4Data,
        getReportFormTotal1Data,
        getReportFormTotal2Data,
        getReportFormTotal3Data,
        getReportFormTotal4Data,
        getReportFormTotal5Data,
        getSubtotalReportForm4Data,
        getQuotationSubfileContentList,
        getQuotationSubfileContactsList,
        getDepartmentsCode,
        getNewQuotationDetailSubfile,
        getNewQuotationSubfileTitles,

        getBillFunctionIconShow,
        getNewBillSearchListFilter,
        getAllCountryList,
        getFindCompanyIds,
        getFindCompanyInfo,
        getFindMailContacts,
        getFindPhoneContacts,
        getFindExecutiveList,
        getFindCompanyIdentity,
        getFindHistoryRecord,
        getCustomNewAddData,
        getNewCustomFieldShow,

        getBriefingPartData,
        getBriefingMineProgress,
        getBriefingRemainRank,
        getSendMailDetailData,
        getSelectSensitiveConfig,
        getWANewOssToken,
        getSendMailAccount,
        getFilterFieldList,
        getMyDocumentData,
        getDocumentDeleteData,
        getSetMealInfoList,
        getMailsSignData,
        getSessionEntContactUnReads,
        getSessionEntTemplateList,
        getSessionTemplateDetail,
        getGoodsCategoryData,
        getGoodsCategoryAttr,
        getBriefingMonthTop10Rank,
        getBriefingCustomDistribution,
        getBriefingActiveLevel,
        getBriefingMonthlyTrend,
        getBriefingPartDeptData,
        getBriefingPersonCustomDistribution,
        getDingTalkLoginData,
        getNewDingTalkLoginData,
        getNewDingTalkLoginVerify,
        getCustomRepeatConfig,
        getWapGroupContactInfo,
        getSessionForwardJudge,
        getFindTradeUpdateLog,
        getFindAllContacts,
        getSpiderDomainImage,
        getWaReplaceReplyState,
        getMailCurrentDetail,
        getLatestUsageLetterTemplate,
        getCommonUsageLetterTemplate,
        getSessionChatTransferPersons,
        getDuplicateCheckConfig,
        getSessionTransferInfo,
        getSystemNavigationBar,
        getCompanyGrayscale,
        getCurrencyRateList,
        getCustomEditData,
        getDailyLocationNotNull,
        getMailShipmentTracking,
        getWaChatContactList,
        getWapLinks,
        getBillClueMailExchangeList,
        getPublicMailAccounts,
        getMailDistributeRules,
        getApprovalNodeReminder,
        getCustomQuickEntryDetail,
        getFindMxCompanyInfo,

        /**
         * Constants placed at the end of a list, like these, affect only ordinal positions; the
         * switch in the dispatcher still finds them by constant.
         */
        getNewSearchList2,
        getNewMailDistributeRules,
        getNewReceiverMessage,
        getLogDraftCount,
        getLogReportList,
        getWaNotificationSetting,
        getBriefingComponents,
        getNewMailCurrentDetail,
        getDailyItemTableContent,
    }
    //Post请求Body-参数 无返回
    public enum URLNoResponseAsBodyKey {
        /**
         * Keys for postNoResponseAsBody. finishSchedule and cancelFinishSchedule are listed here
         * in the opposite order to their cases, which has no effect on dispatch.
         */
        setMail2,
        setNewMail2,
        updateMailBox,
        addMailBox,
        setUserSetting,
        finishSchedule,
        cancelFinishSchedule,
        deleteSchedule,
        saveSchedule,
        addSchedule,
        //文档操作
        setDocumentOperate,
        //审批流程
        doApprove,
        manualTrigger,

        quoManualTrigger,
        billCommentAdd,
        doFormApprove,
        quoDynamicCloseTopic,
        quoDynamicGiveLike,
        //日志
        deleteWriteLogFileData,
        saveWriteLogContent,
        deleteSentToMyDaily,
        deleteWaitSendTask,
        createQuotationFocus,
        deleteQuotationFocus,
        deleteQuotationSelected,
        newBillCommentAdd,
        deleteNewFollowUpSelected,
        deleteNewSupplierData,
        getNewBillTemplateFileName,

        getFindSeekDeleteFollow,
        getFindMatchCustomsMerge,
        getFindDeepCustoms,
        getFindHistoryAdd,
        getFindCustomsCust,
        getAddWriteFollowUpData,
        getCustomerEditData,
        getCustomDoReceiveData,
        getSupplierDoReceiveData,
        getCustomOperateValidation,
        getCustomAssignToData,
        getSupplierAssignToData,
        getCustomDoRecoveryData,
        getSupplierDoRecoveryData,
        getCustomCompletelyDelete,
        getSupplierCompletelyDelete,
        getCustomPutHighSeasData,
        getSupplierPutHighSeasData,

        getCustomAddAnnexData,
        getNewCustomEditContactData,
        getCustomAnnexDeleteData,
        getSubmitApprovalData,
        getSaveCustomCooperates,
        getRemoveCooperateItem,
        getEditCustomCooperates,
        getMailBillLabelPut,

        getFindNewDeepCustoms,
        getManyMaillistPut,
        getVerifyEmaiCode,
        getVerifyMobileCode,

        getFileChangeFolder,
        getFileCopyFolder,
        getDocumentRenameData,
        getDeleteDocumentData,
        getFolderRenameData,
        getAddDocumentCloud,
        getDeleteFolderData,
        getReductionDocumentData,
        getCompletelyDeleteDocument,
        getCheckSecondPassword,
        getOffShelfGoods,
        getSessionEntCleanUnRead,
        getNewBillAssignCluesData,

        //校验二级密码（新授权模块）
        getCheckSecondPasswordV3,
        /**
         * The V3 send and check keys are listed mobile first here but email first in the switch;
         * only the matching constant matters.
         */
        getVerifyMobileSendCodeV3,
        getVerifyEmailSendCodeV3,

        getVerifyMobileCheckCodeV3,
        getVerifyEmailCheckCodeV3,
        getConfirmScanLogin,
        getCancelScanLogin,
        getChangeScannedState,
        getSaveWhatsappLabel,

        getEditSessionRemakesName,
        getPendingApprovalUrging,
        getSelectUserLetterTemplate,
        getFindNewHistoryAdd,
        getWAChatAccessSession,
        getSessionChatTransfer,
        getSessionPersonalChatTransfer,
        getSessionReadTransfer,
        getSalesFollowUpNoteUpdate,
        getSalesFollowUpNoteFinish,
        getSalesFollowUpNoteAddRemind,
        getSalesFollowUpNoteDeleteRemind,
        getSalesFollowUpAddReceivePayment,
        getRecordAnnualReport,
        getNewGoodsRemovePrintCount,
        getNewGoodsAddPrint,
        getUpdateBusinessNode,
        getSubmitCloseBusiness,
        getBillRestartBusiness,
        //上传文件助手
        AssistantUploadFiles,
        /**
         * getSaveCustomerWhatsappLabel and getSaveWhatsappLabel are separate keys, each with its
         * own HttpApi method in the dispatcher.
         */
        getSaveCustomerWhatsappLabel,
        //标签添加
        newBillLabelPut,
        getWaContactsTop,
        getSessionBindChatList,
        getBillVerifyBefore,
        getBillChangeProcessStep,

        getDeleteLogDraftData,
        getNewLabelDelete,
        getEditNewAddLabel,
        getNewAddDynamicData,
        addQuoItemCommentData,
        quoNewDynamicCloseTopic,
        quoNewDynamicGiveLike,
        deleteNewQuoItemCommentData,
        deleteNewQuoItemReplyData,
        addQuoItemReCommentData,
        changeNotificationSettingState,
        getEditBillNewAddLabel,
        getDeleteBillNewAddLabel,
        /**
         * A constant added after this one needs a matching case in postNoResponseAsBody; otherwise
         * that key returns null at run time.
         */
        getWhatsappCollector,
    }
}
