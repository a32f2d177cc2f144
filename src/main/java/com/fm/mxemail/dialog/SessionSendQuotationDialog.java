/*
 * Shows a bottom-sheet dialog where the user picks one of a customer's quotation records, chooses
 * a report template, a file name and a format, and then either generates the file as an attachment
 * handed back through a listener or opens a web preview of it. On creation it asks the presenter
 * for the list's field layout (request code 1) and for the first page of records filtered by
 * customId (code 2), and DefaultPresenter sends results back through onSuccess keyed by those
 * codes. Tapping a row stores quotaId and swaps the list for the export panel, and Back swaps them
 * again. Send calls sendMail(0) directly, while preview first fetches a file name (code 3), builds
 * previewUrl and then calls sendMail(1). sendMail and fillMailData make two chained
 * template-service calls, InitPage then FileGeneration, on one shared params map.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.config.ConfigUtil;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpApi;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.NewBillScreenSelectBean;
import com.fm.mxemail.model.bean.QuotationFieldShowBean;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.QuotationTemplateResponse;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.bill.adapter.NewBillListAdapter;
import com.fm.mxemail.views.main.activity.WebActivity;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 会话--发送报价单弹出框
 */
public class SessionSendQuotationDialog extends Dialog implements DefaultContract.View, XRecyclerView.LoadingListener {
    private ImageView ivCancel;
    private TextView tvTitle;
    private LinearLayout llyAnnex, llyTemplate, llyPreview, llySendGoods, llyTool;
    private RadioButton rbItem1, rbItem2, rbItem3;
    private EditText etName;
    private TextView tvTemplateTip, tvBack;
    private XRecyclerView recycle;
    private ImageView imgNoData;
    private TextView txtNoData;
    private ClickListenerInterface mListener;
    private QuotationTemplateDialog templateDialog;
    private DefaultPresenter mPresenter;
    private NewBillListAdapter adapter;
    /**
     * Offset of the page that reloadList requests; 0 marks a fresh load, which makes the code-2
     * handler clear lists before adding rows.
     */
    private int from = 0;
    /**
     * Total record count from the server's totalNum; onLoadMore compares it with lists.size() to
     * decide whether another page exists.
     */
    private int listSize = 0;
    private List<QuotationTemplateResponse.TemplateList> templateLists;
    /**
     * Index into templateLists of the chosen template; preview, sendMail and the code-3 handler
     * read it, so it must be a valid index whenever templateLists is non-empty.
     */
    private int templateIndex;
    /**
     * previewUrl is set only by the code-3 result and read when fillMailData runs in preview mode;
     * type is set by sendMail and read again when the file-generation response builds the file
     * name.
     */
    private String previewUrl, type;
    private Context context;
    private ArrayList<JsonObject> lists = new ArrayList<>();      //列表
    private ArrayList<QuotationFieldShowBean> listFieldArr = new ArrayList<>();  //查询列表字段
    /**
     * quotaId and title stay empty until a row is tapped; moduleFlag is the module code sent with
     * every request.
     */
    private String customId = "", title = "", moduleFlag = "NewSC001", quotaId = "";

    /**
     * Only stores the arguments; views are built later in onCreate, where init calls
     * templateLists.size(), so templateLists must not be null.
     */
    public SessionSendQuotationDialog(Context context, String customId, List<QuotationTemplateResponse.TemplateList> templateLists, int templateIndex) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.customId = customId;
        this.templateLists = templateLists;
        this.templateIndex = templateIndex;
    }

    /**
     * Receives the generated attachment (name, size, download URL) in send mode, just before the
     * dialog dismisses itself.
     */
    public interface ClickListenerInterface {
        void clickSure(FileResponse file);
    }

    public void setCreateListener(
            ClickListenerInterface mClickListener) {
        mListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before init runs, because init's getListSet and reloadList send
        // their requests through it.
        mPresenter = new DefaultPresenter(this);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_session_send_quotation, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet takes 95% of the screen height, e.g. a 2000 px tall display gives a 1900 px
        // dialog.
        params.height = (int) (d.heightPixels * 0.95);
        window.setAttributes(params);
        ivCancel = view.findViewById(R.id.iv_cancel);
        tvTitle = view.findViewById(R.id.tv_title);
        imgNoData = view.findViewById(R.id.imgNoData);
        txtNoData = view.findViewById(R.id.txtNoData);
        llyAnnex = view.findViewById(R.id.lly_annex);
        llyTemplate = view.findViewById(R.id.lly_template);
        tvTemplateTip = view.findViewById(R.id.tv_template_tip);
        etName = view.findViewById(R.id.et_name);
        llyTool = view.findViewById(R.id.lly_tool);
        llyPreview = view.findViewById(R.id.lly_preview);
        llySendGoods = view.findViewById(R.id.lly_send_goods);
        tvBack = view.findViewById(R.id.tv_back);
        rbItem1 = view.findViewById(R.id.rb_item1);
        rbItem2 = view.findViewById(R.id.rb_item2);
        rbItem3 = view.findViewById(R.id.rb_item3);
        recycle = view.findViewById(R.id.recycle);
        // Pull-to-refresh is off and onRefresh is empty; only load-more paging is used, driven by
        // onLoadMore.
        recycle.setPullRefreshEnabled(false);
        recycle.setLoadingMoreEnabled(true);
        recycle.setRefreshProgressStyle(22);
        recycle.setLoadingMoreProgressStyle(2);
        recycle.setLoadingListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewBillListAdapter();
        recycle.setAdapter(adapter);
        // With no templates the tip and name keep their layout defaults; sendMail then refuses
        // with a toast.
        if (templateLists.size() > 0) {
            tvTemplateTip.setText(templateLists.get(templateIndex).getReportName());
            etName.setText(templateLists.get(templateIndex).getReportName());
            etName.setSelection(etName.getText().length());
        }
        //获取列表字段
        getListSet();
        //重新获取列表
        reloadList();
    }

    private void setListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Back returns from the export panel to the list but keeps quotaId, so the last tapped
        // record stays selected until another row is tapped.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycle.setVisibility(View.VISIBLE);
                tvBack.setVisibility(View.GONE);
                llyAnnex.setVisibility(View.GONE);
                llyTool.setVisibility(View.GONE);
                tvTitle.setText("发送报价单");
            }
        });
        adapter.setOnItemClickListener(new NewBillListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailListener(int position) {
                // position indexes lists, the same list the adapter was given in onSuccess; each
                // row is expected to carry key_id and billCode.
                quotaId = lists.get(position).get("key_id").getAsString();
                title = lists.get(position).get("billCode").getAsString();
                recycle.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
                llyAnnex.setVisibility(View.VISIBLE);
                llyTool.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            @Override
            public void onItemCustomerDetailListener(String customerId, String key) {
            }
        });
        llyTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTemplateDialog();
            }
        });
        llyPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview does not build the URL yet: it first asks the server for the file name
                // of this template and record, and onSuccess with code 3 continues from there.
                if (!ListUtils.isEmpty(templateLists)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("reportId", templateLists.get(templateIndex).getReportId());
                    params.put("masterKeyId", quotaId);
                    params.put("moduleCode", moduleFlag);
                    mPresenter.postNoResponseAsBody(3, params, HttpManager.URLNoResponseAsBodyKey.getNewBillTemplateFileName);
                } else {
                    ToastUtil.show(context, context.getString(R.string.quotation_detail_no_template));
                }
            }
        });
        llySendGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 means send: the generated file goes to the listener instead of the
                // preview screen.
                sendMail(0);
            }
        });
    }

    private void showTemplateDialog() {
        // The template dialog is created once and reused; its listener is set again on every show.
        if (templateDialog == null) {
            templateDialog = new QuotationTemplateDialog(context, templateLists);
            templateDialog.setCancelable(true);
        }
        templateDialog.show();
        templateDialog.setCreateListener(new QuotationTemplateDialog.ClickListenerInterface() {
            @Override
            public void cancelDialog() {
                templateDialog.dismiss();
            }

            @Override
            public void sureProcee(int position) {
                // Choosing a template overwrites the name field with the template's report name,
                // replacing any text the user typed, and turns the tip text dark.
                templateIndex = position;
                templateDialog.dismiss();
                tvTemplateTip.setText(templateLists.get(position).getReportName());
                tvTemplateTip.setTextColor(Color.parseColor("#303133"));
                etName.setText(templateLists.get(templateIndex).getReportName());
            }
        });
    }

    /**
     * 获取表格页设置信息
     * moduleFlag    列表模块类型
     */
    private void getListSet() {
        // Request code 1; the returned field definitions tell the adapter which columns to render.
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", moduleFlag);
        mPresenter.getRequestArrayAsQuery(1, params, HttpManager.URLRequestArrayQueryMap.getNewQuotationFieldShow);
    }

    /**
     * 重新加载表格数据
     */
    private void reloadList() {
        // Builds the search body: a page of 20 rows starting at from, and one advanced-selection
        // item matching customId with fixed field and operator ids; the result comes back as
        // request code 2.
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", moduleFlag);
        params.put("recoveryFlag", false);
        Map<String, Object> page = new HashMap<>();
        page.put("from", from);
        page.put("size", 20);
        params.put("page", page);
        Map<String, Object> structure = new HashMap<>();
        structure.put("type", "3");
        structure.put("ownerCtIdList", new ArrayList<String>());
        params.put("organizationStructure", structure);
        Map<String, Object> select = new HashMap<>();
        List<NewBillScreenSelectBean> selectBeans = new ArrayList<>();
        ArrayList<String> rangeList = new ArrayList<>();
        NewBillScreenSelectBean selectBean = new NewBillScreenSelectBean();
        rangeList.add(customId);
        selectBean.setFieldId("1103399");
        selectBean.setItemValue(rangeList);
        selectBean.setOperatorId("72");
        selectBeans.add(selectBean);
        select.put("link", 0);
        select.put("selectionItemList", selectBeans);
        params.put("seniorSelection", select);
        mPresenter.postRequestObjectAsBody(2, params, HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList);
    }

    @Override
    public void showLoading(String url, int reqCode) {
    }

    @Override
    public void stopLoading(int reqCode) {
        // Besides presenter callbacks, the template-service callbacks call this directly with code
        // 1; the code is not used here.
        App.hideLoading();
        recycle.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg, int reqCode) {
        // Same cleanup as stopLoading, so a failed page load also ends the load-more spinner, then
        // the message is shown.
        App.hideLoading();
        recycle.loadMoreComplete();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object result, int reqCode, Map<String, Object> requestBody, Map<String, Object> paramsMap) {
        if (reqCode == 1) {
            // Code 1 result replaces the whole field list each time.
            List<QuotationFieldShowBean> lists = GsonUtils.GsonToObject(result.toString(), new TypeToken<ArrayList<QuotationFieldShowBean>>() {
            }.getType());
            listFieldArr.clear();
            listFieldArr.addAll(lists);
            adapter.setListField(listFieldArr, new ArrayList<>());
        } else if (reqCode == 2) {
            JsonObject res = (JsonObject) result;
            // A missing totalNum counts as 0, which makes onLoadMore stop paging.
            listSize = res.has("totalNum") ? res.get("totalNum").getAsInt() : 0;
            if (res.has("list") && res.get("list").isJsonArray()) {
                ArrayList<JsonObject> resList = GsonUtils.GsonToObject(res.get("list").getAsJsonArray().toString(), new TypeToken<ArrayList<JsonObject>>() {
                }.getType());
                // Example: first page returns 20 rows with totalNum 45; onLoadMore sets from to 20
                // and the next page is appended (40), then 45, after which lists.size() equals
                // listSize and paging stops.
                if (from == 0) {
                    lists.clear();
                }
                lists.addAll(resList);
                adapter.setDataNotify(lists, moduleFlag, new HashMap<>());
                // The image is hidden whenever a list arrives, and only the text toggles on
                // emptiness; a response without a list array changes nothing on screen.
                imgNoData.setVisibility(View.GONE);
                if (lists.size() > 0) {
                    txtNoData.setVisibility(View.GONE);
                } else {
                    txtNoData.setVisibility(View.VISIBLE);
                }
            }
        } else if (reqCode == 3) {
            // The code-3 result is the file name for the chosen template and record; it is
            // URL-encoded into previewUrl.
            String moduleCode = result.toString();
            String templateCehua = ConfigUtil.getTemplatePrefixUrl();
            boolean isSpecial = App.getConfig().getCid() == 65464;
            String TemplateHostCehua = ConfigUtil.getTemplateHostData();
            // assistFlag is "0" when both report type and cId are "0", otherwise their
            // concatenation, e.g. type "1" and cId "23" give "123", so the report name becomes
            // name_123_NewSC001.rdlx. sendMail builds the same value and both must agree.
            String assistFlag = (templateLists.get(templateIndex).getReportType().equals("0") && templateLists.get(templateIndex).getcId().equals("0")) ? "0" : templateLists.get(templateIndex).getReportType() + templateLists.get(templateIndex).getcId();
            previewUrl = templateCehua + "identField=" + quotaId + "&Mould=" + moduleFlag + "&IsSpecial=" + isSpecial + "&hostStrats=" + TemplateHostCehua + "&filedName=" + Uri.encode(moduleCode) + "&reportName=" + Uri.encode(templateLists.get(templateIndex).getReportName() + "_" + assistFlag + "_" + moduleFlag + ".rdlx") + "&accessToken=" + App.getConfig().getComToken() + "&isPhone=1";
            // Preview still generates the file through sendMail so that the web screen also
            // receives a download URL.
            sendMail(1);
        }
    }

    /**
     * 发邮件或者预览数据
     *
     * @param from 0 发邮件，1 预览
     */
    private void sendMail(int from) {
        // Checks run in order: no templates at all, then a blank name, which is checked only in
        // send mode; preview skips the name check.
        if (templateLists.size() == 0) {
            ToastUtil.show(context, context.getString(R.string.quotation_mail_template_none));
        } else if (from == 0 && StringUtil.isBlank(etName.getText().toString().trim())) {
            ToastUtil.show(context, context.getString(R.string.quotation_mail_name_hint));
        } else {
            if (from == 0) {
                showLoading("", 0);
            }
            // The format comes from the radio buttons; anything other than the first two means
            // doc.
            if (rbItem1.isChecked()) {
                type = "pdf";
            } else if (rbItem2.isChecked()) {
                type = "xls";
            } else {
                type = "doc";
            }
            String assistFlag = (templateLists.get(templateIndex).getReportType().equals("0") && templateLists.get(templateIndex).getcId().equals("0")) ? "0" : templateLists.get(templateIndex).getReportType() + templateLists.get(templateIndex).getcId();
            boolean isSpecial = App.getConfig().getCid() == 65464;
            String TemplateHostCehua = ConfigUtil.getTemplateHostData();
            Map<String, Object> params = new HashMap<>();
            params.put("action", "InitPage");
            params.put("reportName", templateLists.get(templateIndex).getReportName() + "_" + assistFlag + "_" + moduleFlag + ".rdlx");
            params.put("name", etName.getText().toString().trim());
            params.put("type", type);
            params.put("identField", quotaId);
            params.put("Mould", moduleFlag);
            params.put("IsSpecial", isSpecial);//是否特殊客户
            params.put("hostStrats", TemplateHostCehua);
            params.put("ActionType", "attach");
            params.put("accessToken", App.getConfig().getComToken());
            // A new Retrofit with lenient Gson is built against the base URL for this call, and
            // the template handler URL is passed to getFillTemplateData together with params.
            String templateCehua1 = ConfigUtil.getTemplateHandler1Url();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .baseUrl(App.getConfig().getBaseUrl())
                    .build();
            HttpApi request = retrofit.create(HttpApi.class);
            Call<Object> call = request.getFillTemplateData(templateCehua1, params);
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // The InitPage response body is ignored; a response only triggers the second
                    // call, which reuses the same map with just action switched to FileGeneration
                    // so every other field matches.
                    params.put("action", "FileGeneration");
                    fillMailData(params, from);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Network failures end loading and show the exception message; the chain stops
                    // here.
                    stopLoading(1);
                    ToastUtil.show(context, t.getMessage());
                }
            });
        }
    }

    private void fillMailData(Map<String, Object> params, int from) {
        // Same client setup as sendMail, but the response is read as a JsonObject to get urlId.
        String templateCehua1 = ConfigUtil.getTemplateHandler1Url();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .baseUrl(App.getConfig().getBaseUrl())
                .build();
        HttpApi request = retrofit.create(HttpApi.class);
        Call<JsonObject> call = request.getTemplateFileUrl(templateCehua1, params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                stopLoading(1);
                // A missing body or urlId counts as a blank urlId. When urlId is blank, Message is read and
                // shown instead, with a generic error string when that is blank or missing too.
                JsonObject body = response.body();
                String url = PatternUtil.filterJsonStr(body, "urlId", "");
                if (StringUtil.isBlank(url)) {
                    String msg = PatternUtil.filterJsonStr(body, "Message", "");
                    if (StringUtil.isBlank(msg)) {
                        ToastUtil.show(context, context.getString(R.string.quotation_mail_error));
                    } else {
                        ToastUtil.show(context, msg);
                    }
                } else {
                    // urlId 的格式为 下载地址_文件大小
                    String downloadUrl = url.substring(0, url.lastIndexOf("_"));
                    String fileSize = url.substring(url.lastIndexOf("_") + 1, url.length());
                    // The name is read from the field when the response arrives, plus the chosen
                    // type, e.g. "Quote" and "pdf" give "Quote.pdf".
                    String fileName = etName.getText().toString().trim() + "." + type;
                    // This from is sendMail's mode argument captured by the callback, not the
                    // paging offset field.
                    if (from == 0) {
                        FileResponse fileResponse = new FileResponse();
                        fileResponse.setName(fileName);
                        fileResponse.setSize(fileSize);
                        fileResponse.setUrl(downloadUrl);
                        if (mListener != null) {
                            mListener.clickSure(fileResponse);
                        }
                        dismiss();
                    } else {
                        // Preview mode opens the web screen with previewUrl and the download link
                        // and leaves this dialog open.
                        Intent titleIntent = new Intent(context, WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShare", true);
                        bundle.putString("url", previewUrl);
                        bundle.putString("downloadUrl", downloadUrl);
                        bundle.putString("fileName", etName.getText().toString().trim() + "." + type);
                        bundle.putString("title", context.getString(R.string.quotation_detail_preview));
                        titleIntent.putExtras(bundle);
                        context.startActivity(titleIntent);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                stopLoading(1);
                ToastUtil.show(context, t.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Requests the next page only while fewer rows are loaded than totalNum; otherwise it just
        // ends the spinner.
        if (lists.size() < listSize) {
            from = lists.size();
            reloadList();
        } else {
            recycle.loadMoreComplete();
        }
    }

}
