/*
 * Browses a paged folder tree under two roots, the knowledge base and my documents. The screen is
 * used either to pick files or to choose a target folder for moving or copying files passed in by
 * the caller. Every navigation, refresh, page load and move/copy success goes through GetFiles
 * using the shared state: flodsouce (root), flodid (current folder), pagenum and the folder path
 * step. GetFilessSuccess then replaces or extends dataArray from the reply. Checked files collect
 * in checkedList and go back to the caller via the Done title button. Moves and copies go through
 * DefaultPresenter and return in onSuccess, keyed by request type.
 */
package com.fm.mxemail.views.mail.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMyFilesBinding;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.response.FliesResponse;
import com.fm.mxemail.utils.SpaceItemDecoration;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.views.mail.adapter.FliesCheckAdapter;
import com.fm.mxemail.views.mail.adapter.FliesCheckBean;
import com.fm.mxemail.views.mail.contract.GetFilesContract;
import com.fm.mxemail.views.mail.presenter.GetFliesPresenter;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFilesActivity extends BaseActivity<GetFliesPresenter> implements XRecyclerView.LoadingListener , GetFilesContract.View, DefaultContract.View, FliesCheckAdapter.CheckItemListener, FliesCheckAdapter.ItemClickListener {
    private ActivityMyFilesBinding inflate;
    private List<FliesCheckBean> dataArray;
    private  List<String> data;
    /**
     * The folder ids entered from the root, in order; this list is empty while a root is shown.
     * Its size decides whether the up control is shown and where upstep returns.
     */
    private  List<Integer> step;
    /**
     * The 1-based page of the current folder. It is reset to 1 on every navigation so that
     * GetFilessSuccess replaces the list rather than appending to it.
     */
    private int pagenum=1;
    /**
     * The current folder id, sent with every GetFiles call and used as targetFolderId for moves
     * and copies. At a root it equals flodsouce.
     */
    private int flodid=2;
    /**
     * The root being browsed: 1 for the knowledge-base tab and 2 for my documents, as set in
     * OnClick. It is passed as the first GetFiles argument.
     */
    private int flodsouce=2;
    /**
     * The total item count from the last reply, compared with dataArray.size() in onLoadMore.
     */
    private int totalNum = 0;
    private FliesCheckAdapter fliesCheckAdapter;
    /**
     * The files the user checked across the loaded pages of the current folder. It is emptied
     * whenever page 1 loads.
     */
    private List<FliesCheckBean> checkedList;
    private DefaultPresenter defaultPresenter;
    private int doDocumentType;//文档操作类型，0选取文件，1文件移动，2文件复制
    private int sourceFolderId;//要操作的文件夹id
    private List<String> sourceFileIds;//要操作文件夹中文件id们

    @Override
    public View getLayoutId() {
        inflate = ActivityMyFilesBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
        defaultPresenter = new DefaultPresenter(this);
    }

    @Override
    public void loadData() {

        //状态栏
        StatusBarUtil.immersive(this);
        // The mode and source ids come from the caller's intent. SourceFileIds is null if the
        // extra is absent, and it is put into the move/copy body unchanged.
        doDocumentType = getIntent().getIntExtra("DoDocumentType", 0);
        sourceFolderId = getIntent().getIntExtra("SourceFolderId", 0);
        sourceFileIds = getIntent().getStringArrayListExtra("SourceFileIds");
        // Mode 0 keeps the Done title button. Modes 1 and 2 hide it and show the bottom action
        // button, labelled with the current target.
        if (doDocumentType == 0){//选取文件
            mTitle.setTitle(R.string.my_files_select_file);
        }else if (doDocumentType == 1){//移动文件
            mTitle.setTitle("文件移动");
            mTitle.setRightVisiable(false);
            inflate.rlyBottom.setVisibility(View.VISIBLE);
            inflate.tvDoDocument.setVisibility(View.VISIBLE);
            inflate.upstep.setVisibility(View.GONE);
            inflate.tvDoDocument.setText("移动到我的文档");
        }else if (doDocumentType == 2){//复制文件
            mTitle.setTitle("文件复制");
            mTitle.setRightVisiable(false);
            inflate.rlyBottom.setVisibility(View.VISIBLE);
            inflate.tvDoDocument.setVisibility(View.VISIBLE);
            inflate.upstep.setVisibility(View.GONE);
            inflate.tvDoDocument.setText("复制到我的文档");
        }
        mTitle.setRightTitleColor(R.color.notice);
        // Returns checkedList under the key "resule" with RESULT_OK, so the caller must read that
        // exact key.
        mTitle.setRightTitle(getResources().getString(R.string.done), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qsd", "checkedList" + new Gson().toJson(checkedList));
                Intent intent = new Intent();
                intent.putExtra("resule",(Serializable)checkedList);
                setResult(RESULT_OK, intent);
                finish();
            }

        });
        // step must exist before a reply arrives, because GetFilessSuccess reads its size.
        step=new ArrayList<>();
        // Every request, the first load included, asks for 20 items per page.
        mPresenter.GetFiles(2,"DC002",2,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(),pagenum,20);

        inflate.recyFiles.setPullRefreshEnabled(true);
        inflate.recyFiles.setLoadingMoreEnabled(true);
        inflate.recyFiles.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        inflate.recyFiles.setLoadingMoreProgressStyle(ProgressStyle.BallClipRotate);
        inflate.recyFiles.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.recyFiles.addItemDecoration(new SpaceItemDecoration().setBottom(Tool.dip2px(mContext,1)));
        fliesCheckAdapter = new FliesCheckAdapter(MyFilesActivity.this,dataArray, doDocumentType, MyFilesActivity.this, MyFilesActivity.this);
        dataArray = new ArrayList<>();
        checkedList = new ArrayList<>();

        inflate.recyFiles.setHasFixedSize(true);
        inflate.recyFiles.setFocusable(false);
        inflate.recyFiles.setLoadingListener(this);
    }

    /**
     * The click handler for the two tabs, the up control and the bottom action button, matched by
     * view id.
     */
    public void OnClick( View view){
        switch (view.getId()){
            case R.id.re_tuijain:
                // Switching tabs drops the folder path and restarts at page 1 of that root, with
                // flodid and flodsouce both set to the root's id.
                step.clear();
                flodid=1;
                pagenum=1;
                flodsouce=1;
                Log.e("qsd","知识库");
                inflate.recyFiles.smoothScrollToPosition(0);
                mPresenter.GetFiles(1,"DC001",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(),pagenum,20);
                inflate.imFiles.setVisibility(View.INVISIBLE);
                inflate.imTuijain.setVisibility(View.VISIBLE);
                inflate.tvGuanzhu.setTextColor(getResources().getColor(R.color.files));
                inflate.tvTuijain.setTextColor(getResources().getColor(R.color.file_select));
                if (doDocumentType == 1){
                    inflate.tvDoDocument.setText("移动到知识库");
                }else if (doDocumentType == 2){
                    inflate.tvDoDocument.setText("复制到知识库");
                }
                // The grey label marks the knowledge-base root as a target that the action button
                // will not act on.
                inflate.tvDoDocument.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.re_files:
                step.clear();
                pagenum=1;
                Log.e("qsd","我的文档");
                inflate.imFiles.setVisibility(View.VISIBLE);
                inflate.imTuijain.setVisibility(View.INVISIBLE);
                 flodid=2;
                flodsouce = 2;
                inflate.tvGuanzhu.setTextColor(getResources().getColor(R.color.file_select));
                inflate.tvTuijain.setTextColor(getResources().getColor(R.color.files));
                inflate.recyFiles.smoothScrollToPosition(0);
                mPresenter.GetFiles(2,"DC002",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(),pagenum,20);
                if (doDocumentType == 1){
                    inflate.tvDoDocument.setText("移动到我的文档");
                }else if (doDocumentType == 2){
                    inflate.tvDoDocument.setText("复制到我的文档");
                }
                inflate.tvDoDocument.setTextColor(Color.parseColor("#000000"));
                break;


            case R.id.upstep:
                pagenum=1;
                // With a single folder in the path, going up returns to the root, whose id is
                // flodsouce, and restores the root's label and colour.
                if (step.size()==1){
                    flodid=flodsouce;
                    step.clear();
                    mPresenter.GetFiles(flodsouce,"DC002",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(),pagenum,20);
                    if (doDocumentType == 1){
                        inflate.tvDoDocument.setText(flodsouce == 1 ? "移动到知识库" : "移动到我的文档");
                    }else if (doDocumentType == 2){
                        inflate.tvDoDocument.setText(flodsouce == 1 ? "复制到知识库" : "复制到我的文档");
                    }
                    inflate.tvDoDocument.setTextColor(Color.parseColor(flodsouce == 1 ? "#999999" : "#000000"));
                }else {
                    // Deeper in the tree, the folder before the last becomes current. For example,
                    // step [5, 9, 12] gives flodid 9 and leaves step [5, 9]. GetFilessSuccess
                    // shows this control only while step has entries.
                    flodid=step.get(step.size()-2);
                    step.remove(step.size()-1);
                    mPresenter.GetFiles(flodsouce,"DC002",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(),pagenum,20);
                }
                break;
            case R.id.tv_do_document:
                // Nothing is sent while flodid is 1, the knowledge-base root id set in OnClick.
                // Otherwise the chosen request type (1 move, 2 copy) is echoed back to onSuccess.
                if (doDocumentType == 1 && flodid != 1){//是否是知识库，移动
                    getFileChangeFolder();
                }else if (doDocumentType == 2 && flodid != 1){//是否是知识库，复制
                    getFileCopyFolder();
                }
                break;
        }
    }

    /**
     * Asks the server to move the caller's files from sourceFolderId into the folder currently
     * open. The result comes back in onSuccess with type 1.
     */
    private void getFileChangeFolder(){//移动到文件夹
        Map<String, Object> body = new HashMap<>();
        body.put("sourceFolderId", sourceFolderId);  //要移动的文件夹id
        body.put("fileIds", sourceFileIds);  //要移动的文件id们
        body.put("targetFolderId", flodid);  //目标文件夹id
        body.put("isNewArchCompany", true);
        defaultPresenter.postNoResponseAsBody(1,body, HttpManager.URLNoResponseAsBodyKey.getFileChangeFolder);
    }

    /**
     * The same request shape as the move, sent under the copy key with type 2, so onSuccess can
     * tell the two apart.
     */
    private void getFileCopyFolder(){//复制到文件夹
        Map<String, Object> body = new HashMap<>();
        body.put("sourceFolderId", sourceFolderId);  //要复制的文件夹id
        body.put("fileIds", sourceFileIds);  //要复制的文件id们
        body.put("targetFolderId", flodid);  //目标文件夹id
        body.put("isNewArchCompany", true);
        defaultPresenter.postNoResponseAsBody(2,body, HttpManager.URLNoResponseAsBodyKey.getFileCopyFolder);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 of the current folder. Through GetFilessSuccess this also
        // clears the checked files.
        pagenum = 1;
        mPresenter.GetFiles(flodsouce,"DC002",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(), pagenum,20);
    }


    @Override
    public void onLoadMore() {//分页，上拉加载下一页

        // Requests the next page only while fewer items are held than the server's total. For
        // example, with a total of 45: 20 items loads page 2, 40 loads page 3, and 45 just stops
        // the spinner.
        if (dataArray.size() < totalNum){
            pagenum = pagenum + 1;
            mPresenter.GetFiles(flodsouce,"DC002",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(), pagenum,20);
        }else {
            inflate.recyFiles.loadMoreComplete();
        }
    }
    @Override
    public void GetFilessSuccess(FliesResponse response) {
        totalNum = response.getTotalNum();
        // Page 1 replaces the list and clears the selection (refresh or folder change); later
        // pages append to it and keep the checked items.
        if (pagenum == 1){
            checkedList.clear();
            dataArray.clear();
        }
        // The empty view appears only when the first page reports a total of 0. A later page never
        // hides the list.
        if (response.getTotalNum() == 0 && pagenum == 1){
            inflate.recyFiles.setVisibility(View.GONE);
            inflate.nodata.setVisibility(View.VISIBLE);
        }else {
            inflate.recyFiles.setVisibility(View.VISIBLE);
            inflate.nodata.setVisibility(View.GONE);
        }
        // Items are appended in reply order after any page-1 clear, so later pages extend the same
        // list.
        dataArray.addAll(response.getList());
        // A later page keeps the adapter, so the check boxes it holds by position stay checked.
        if (pagenum == 1){
            fliesCheckAdapter = new  FliesCheckAdapter(MyFilesActivity.this,dataArray, doDocumentType,MyFilesActivity.this, MyFilesActivity.this);
            inflate.recyFiles.setAdapter(fliesCheckAdapter);
        }else {
            fliesCheckAdapter.notifyDataSetChanged();
        }

        // Inside a subfolder the up control is shown. rlyBottom is made visible here in any mode,
        // but this method never hides it again.
        if (step.size()>0) {
            inflate.rlyBottom.setVisibility(View.VISIBLE);
            inflate.upstep.setVisibility(View.VISIBLE);
        }else {
            inflate.upstep.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String msg, int type) {
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int type) {
        // Ends both the pull-refresh and load-more spinners whichever request finished, so neither
        // stays running.
        App.hideLoading();
        inflate.recyFiles.refreshComplete();
        inflate.recyFiles.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg, int type) {
        // Errors end the same spinners as stopLoading and show the message as a toast.
        App.hideLoading();
        ToastUtil.showToast(msg);
        inflate.recyFiles.refreshComplete();
        inflate.recyFiles.loadMoreComplete();
    }

    @Override
    public void itemChecked(FliesCheckBean data, boolean checked) {
        // contains and remove rely on FliesCheckBean equality. The checks keep at most one entry
        // per item even if the adapter reports the same state twice.
        if (checked) {
            if (!checkedList.contains(data)) {
                checkedList.add(data);
            }
        } else {
            if (checkedList.contains(data)) {
                checkedList.remove(data);
            }
        }
        Log.e("qsd", "checkedList" + checkedList.size() + "checkedList" + new Gson().toJson(checkedList));

    }

    @Override
    public void itemClick(FliesCheckBean data) {
        // Only entries with isFolder 1 are entered; clicking a plain file changes nothing here.
        // Opening a folder pushes its id onto step and loads page 1 within the same root.
        if (data.getIsFolder() != null && data.getIsFolder() == 1){
            pagenum = 1;
            flodid = data.getFolderId();
            step.add(flodid);
            mPresenter.GetFiles(flodsouce,"DC002",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(), pagenum,20);
            if (doDocumentType == 1){
                inflate.tvDoDocument.setText("移动到" + data.getFolderName());
            }else if (doDocumentType == 2){
                inflate.tvDoDocument.setText("复制到" + data.getFolderName());
            }
            // The black label with the folder name marks the folder as a target the action button
            // will use.
            inflate.tvDoDocument.setTextColor(Color.parseColor("#000000"));
        }
    }

    //移动文件，复制文件成功回调
    @Override
    public void onSuccess(Object response, int type, Map<String, Object> body, Map<String, Object> query) {
        // type matches the first argument given to postNoResponseAsBody. The current folder, which
        // was the target, is reloaded from page 1 so the moved or copied files appear.
        if (type == 1){//移动文件成功
            ToastUtil.show(mContext, "已移动");
            pagenum = 1;
            mPresenter.GetFiles(flodsouce,"DC002",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(), pagenum,20);
        }else if (type == 2){//复制文件成功
            ToastUtil.show(mContext, "已复制");
            pagenum = 1;
            mPresenter.GetFiles(flodsouce,"DC002",flodid,"ALL", App.getConfig().getComToken(),App.getConfig().getUserToken(), pagenum,20);
        }
    }
}
