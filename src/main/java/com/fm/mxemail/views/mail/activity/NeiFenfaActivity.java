/*
 * Lets the user pick contacts and distribute the mails whose ids arrive in the Intent to them.
 * Contacts are chosen in AccountDropListActivity, and the result comes back as a ContentSelEvent
 * on the EventBus. That event refills checkedList, the name adapter and recCtids. Tapping done
 * validates the selection and note, sets isLoading, and calls one of two presenter posts depending
 * on type. The success callbacks post a NeifenEvent and finish, while showErrorMsg clears
 * isLoading so the user can retry.
 */
package com.fm.mxemail.views.mail.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.databinding.ActivityNeiFenfaBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.mail.adapter.NameAdapter;
import com.fm.mxemail.views.mail.contract.MailDistributePostContract;
import com.fm.mxemail.views.mail.presenter.MailDistributePostPresenter;
import com.fm.mxemail.widget.view.ContactSortModel;
import com.fm.mxemail.widget.view.MyLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeiFenfaActivity extends BaseActivity<MailDistributePostPresenter> implements MailDistributePostContract.View {
    /**
     * Mail ids from the "mid" extra; sent as a list on the public-mail post and as a comma-joined
     * string on the other post.
     */
    private ArrayList<Integer> selectMid;
    private String cid;
    private List<ContactSortModel> checkedList;

    List<ContactSortModel> SourceDateList;

    private ActivityNeiFenfaBinding inflate;
    private NameAdapter nameAdapter;
    /**
     * Contact ids as ints, rebuilt from checkedList both when a selection event arrives and again
     * just before a public-mail post.
     */
    private List<Integer> recCtids;
    private List<Integer> mids;

    /**
     * Blocks repeat submits: set only after validation passes and reset only by showErrorMsg,
     * since a successful post finishes the activity.
     */
    private boolean isLoading = false;
    private int type;

    @Override
    public View getLayoutId() {
        inflate = ActivityNeiFenfaBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }


    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.immersive(this);

        selectMid = getIntent().getIntegerArrayListExtra("mid");
        cid = getIntent().getStringExtra("currentCtid");
        // The extra is read as a long and narrowed to int; a missing extra yields 0, so only an
        // explicit -1 selects the public-mail layout and post.
        type = (int) getIntent().getLongExtra("type", 0);
        mTitle.setTitle(R.string.mail_list_distribute);
        mTitle.setLiftTitle(R.mipmap.back_b, v -> {
            finish();
        });
        if (type == -1) {
            //公邮
            inflate.reReceive.setVisibility(View.VISIBLE);
            inflate.reFenfa.setVisibility(View.VISIBLE);
            inflate.reBiaoji.setVisibility(View.VISIBLE);
        } else {
            inflate.reReceive.setVisibility(View.VISIBLE);
            inflate.reFenfa.setVisibility(View.GONE);
            inflate.reBiaoji.setVisibility(View.GONE);
        }
        checkedList = new ArrayList<>();
        SourceDateList = new ArrayList<>();
        recCtids = new ArrayList<>();

        mTitle.setRightTitleColor(R.color.notice);
        mTitle.setRightTitle(getResources().getString(R.string.done), v -> {
            if (isLoading) {
                return;
            }
            mids = new ArrayList<>();
            if (checkedList.size() == 0) {
                ToastUtil.showToast(getString(R.string.nei_fen_fa_select_people));
            } else if (inflate.cheeckNotice.isChecked() && StringUtil.isBlank(inflate.etNotice.getText().toString())) {
                ToastUtil.showToast(getString(R.string.toast_show3));
            } else {

                isLoading = true;
                if (type == -1) {

                    //公用
                    recCtids.clear();
                    if (checkedList != null && checkedList.size() > 0) {
                        for (int i = 0; i < checkedList.size(); i++) {
                            // Each contact id is cast to int to fill the List<Integer> that the
                            // public post takes.
                            recCtids.add((int) checkedList.get(i).getCtId());
                        }
                    }
                    // The last argument encodes the cheeckFenfa checkbox as 1 or 0; unlike the
                    // other branch, this post also receives cid and the cheeckFenfaup state.
                    mPresenter.MailPublicMailDistPost(selectMid,
                            recCtids,
                            inflate.etNotice.getText().toString(),
                            cid,
                            inflate.cheeckNotice.isChecked(),
                            inflate.cheeckFenfaup.isChecked(),
                            App.getConfig().getComToken(),
                            App.getConfig().getUserToken(),
                            inflate.cheeckFenfa.isChecked() ? 1 : 0);
                } else {

                    // Both id lists are flattened with the helpers below, for example mids [5, 9]
                    // become "5,9".
                    mPresenter.MailDistributePost(midListToString(selectMid),
                            listToString(checkedList),
                            inflate.etNotice.getText().toString(),
                            inflate.cheeckNotice.isChecked(),
                            App.getConfig().getComToken(),
                            App.getConfig().getUserToken());
                }
            }
        });

        MyLayoutManager myLayoutManager = new MyLayoutManager(mContext, true);
        inflate.nameRecy.setLayoutManager(myLayoutManager);
        nameAdapter = new NameAdapter(1);
        inflate.nameRecy.setAdapter(nameAdapter);


        // Removing by the tapped position keeps checkedList aligned with the chips the adapter
        // shows; recCtids is not touched here, but the public branch rebuilds it on submit.
        nameAdapter.setClickCloseListon(pos -> checkedList.remove(pos));
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_account:
                Log.e("qsd", "checkedList" + checkedList.size() + "checked" + new Gson().toJson(checkedList));

                Intent intent = new Intent(NeiFenfaActivity.this, AccountDropListActivity.class);
                // The current selection goes to the picker. The raw ArrayList cast holds because
                // checkedList is always created as an ArrayList in loadData.
                intent.putParcelableArrayListExtra("SourceDateList", (ArrayList) checkedList);
                // Type 0 here pairs with the type 0 check in onEventMainThread, which ignores
                // selection events of any other type.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * 联系人选择结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ContentSelEvent event) {
        if (event.getType() == 0) {
            // A new selection replaces the old one wholesale rather than merging, so the adapter,
            // checkedList and recCtids all describe the same contacts.
            nameAdapter.clearData();
            checkedList.clear();
            checkedList.addAll(event.getTag());
            nameAdapter.addData(checkedList);
            recCtids.clear();
            for (int i = 0; i < checkedList.size(); i++) {
                recCtids.add((int) checkedList.get(i).getCtId());
            }
        }
    }

    /**
     * Joins contact ids with commas and no trailing separator, for example ids 3, 7, 12 give
     * "3,7,12". A null or empty list gives "".
     */
    private String listToString(List<ContactSortModel> list) {
        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    result.append(list.get(i).getCtId() + ",");
                } else {
                    result.append(list.get(i).getCtId());
                }
            }
        }
        return result.toString();
    }


    @Override
    public void MailDistributePostSuccess() {
        ToastUtil.showToast(getString(R.string.toast_show1));
        // Clearing any sticky NeifenEvent first keeps subscribers that register later from
        // receiving a stale sticky value alongside this fresh event.
        EventBus.getDefault().removeStickyEvent(EventUtils.NeifenEvent.class);
        EventBus.getDefault().post(new EventUtils.NeifenEvent(false));
        finish();
    }

    @Override
    public void MailPublicMailDistPostSuccess() {
        ToastUtil.showToast(getString(R.string.toast_show1));
        EventBus.getDefault().removeStickyEvent(EventUtils.NeifenEvent.class);
        // The event flag mirrors the cheeckFenfa checkbox, so listeners learn whether that option
        // was chosen for this distribution.
        if (inflate.cheeckFenfa.isChecked()) {
            EventBus.getDefault().post(new EventUtils.NeifenEvent(true));
        } else {
            EventBus.getDefault().post(new EventUtils.NeifenEvent(false));
        }
        finish();
    }

    @Override
    public void showLoading(String message, int type) {
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int type) {
        App.hideLoading();
    }

    /**
     * Hides the loader and re-enables the done button so the same selection can be resubmitted.
     */
    @Override
    public void showErrorMsg(String msg, int type) {
        App.hideLoading();
        ToastUtil.showToast(msg);
        isLoading = false;
    }


    /**
     * Same joining as listToString but over plain integers, for example [5, 9] gives "5,9". A null
     * or empty list gives "".
     */
    private String midListToString(List<Integer> list) {
        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    result.append(String.valueOf(list.get(i)) + ",");
                } else {
                    result.append(list.get(i));
                }
            }
        }
        return result.toString();
    }

}
