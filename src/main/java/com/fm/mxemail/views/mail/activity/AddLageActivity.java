/*
 * Lets the user type a label name and create it through AddLabelPutPresenter, with the module code
 * and a random number from the intent's type. The right title button checks that the name is not
 * blank and sends the request. showLoading closes the screen as soon as the request starts, and
 * AddLabelPutSuccess shows a toast and posts an AddEvent carrying the caller's tag.
 */
package com.fm.mxemail.views.mail.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.databinding.ActivityAddLageBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.mail.contract.AddLabelPutContract;
import com.fm.mxemail.views.mail.presenter.AddLabelPutPresenter;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class AddLageActivity extends BaseActivity<AddLabelPutPresenter> implements AddLabelPutContract.View {
    private ActivityAddLageBinding inflate;
    /**
     * type picks the module code and presenter call; tag is passed back unchanged in AddEvent.
     */
    private int type=0;
    private int tag=0;
    /**
     * Whenever there is an intent, loadData overwrites this with getStringExtra("ModuleFlag"),
     * which is null when that extra is absent.
     */
    private String moduleFlag = "SC001";

    @Override
    public View getLayoutId() {
        inflate = ActivityAddLageBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {
        if (getIntent()!=null){
            type=getIntent().getIntExtra("type",0);
            tag=getIntent().getIntExtra("tag",0);
            moduleFlag =getIntent().getStringExtra("ModuleFlag");
        }
        StatusBarUtil.immersive(this);
        mTitle.setTitle(R.string.nlage);
        mTitle.setLiftTitle(R.mipmap.back_b, v -> {
            finish();
        });
        mTitle.setRightTitleColor(R.color.notice);
        mTitle.setRightTitle(getResources().getString(R.string.done), v -> {
            if (StringUtil.isBlank(inflate.etName.getText().toString())){
                ToastUtil.showToast(getString(R.string.nonull));
                return;
            }
            // nextInt(11)+1 gives 1 to 11, while type 10 uses nextInt(12)+0 for 0 to 11; types
            // other than 0, 10, 100 and 200 send nothing.
            Random ran = new Random();
            if (type==0){
                mPresenter.AddLabelPut("EM001",inflate.etName.getText().toString(), App.getConfig().getComToken(), App.getConfig().getUserToken(),ran.nextInt(11)+1);
            }else if(type==10){
                mPresenter.NewAddLabelPut(moduleFlag,inflate.etName.getText().toString(), App.getConfig().getComToken(), App.getConfig().getUserToken(),ran.nextInt(12)+0);
            }else if (type==100){
                mPresenter.AddLabelPut("BF004",inflate.etName.getText().toString(), App.getConfig().getComToken(), App.getConfig().getUserToken(),ran.nextInt(11)+1);
            }else if (type==200){
                mPresenter.AddLabelPut(moduleFlag,inflate.etName.getText().toString(), App.getConfig().getComToken(), App.getConfig().getUserToken(),ran.nextInt(11)+1);
            }
        });
        inflate.etName.requestFocus();
        showKeyboard(inflate.etName);
        inflate.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text.
                if(inflate.etName.getText().length()>0){
                    inflate.close.setVisibility(View.VISIBLE);
                }else{
                    inflate.close.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inflate.close.setOnClickListener(v -> {
            inflate.etName.setText("");
        });
    }

    @Override
    public void AddLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.settingsuccess));
        // Removing any sticky AddEvent first stops a subscriber that asks for sticky events from
        // also getting an older one.
        EventBus.getDefault().removeStickyEvent(EventUtils.AddEvent.class);
        EventBus.getDefault().post(new EventUtils.AddEvent(tag));
    }

    @Override
    public void showLoading(String msg, int method) {
        App.loadingDefault(mActivity);
        // The screen closes as soon as loading starts, without waiting for the reply; the outcome
        // is then shown by toast and, on success, by AddEvent.
        finish();
    }

    @Override
    public void stopLoading(int method) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int method) {
        App.hideLoading();
        ToastUtil.showToast(msg);
    }
}
