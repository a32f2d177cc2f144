/*
 * Shows a bottom panel of attachment sources as one grid page inside a ViewPager and turns a tap
 * into one of four OnSuccess calls. showDialog() builds two parallel lists, the grid entries and
 * their action codes, so a grid position maps straight to an action. onChose() maps that action to
 * the matching callback. The dialog field is assigned before show(), and the grid and cancel
 * listeners that read it only run afterwards.
 */
package com.fm.mxemail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.BottomVpGridviewBinding;
import com.fm.mxemail.databinding.ChoseDialogBinding;
import com.fm.mxemail.widget.giftlistdemo.GridViewAdapter;
import com.fm.mxemail.widget.giftlistdemo.Model;
import com.fm.mxemail.widget.giftlistdemo.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel for adding an attachment to a mail: a file from the phone (success), a photo from
 * the camera (success2), a file from My files (success3) and, when the mail being answered had
 * attachments, those original attachments again (success4). The panel closes before the choice
 * is reported.
 */
public class ChoseDialogUtil {

    /**
     * Action codes kept in the list that runs parallel to the grid entries; only their differences
     * matter to onChose().
     */
    private static final int ACTION_FILE = 1;
    private static final int ACTION_CAMERA = 2;
    private static final int ACTION_MY_FILES = 3;
    private static final int ACTION_OLD_ATTACHMENT = 4;

    private final Context context;
    private final Activity activity;
    /**
     * When true, a fourth grid entry for the original attachments is added.
     */
    private final boolean oldAttachmentState;
    private OnSuccess onSuccess;
    private Dialog dialog;

    public ChoseDialogUtil(Context context, Activity activity, boolean oldAttachmentState) {
        this.context = context;
        this.activity = activity;
        this.oldAttachmentState = oldAttachmentState;
    }

    public void setOnClickListener(OnSuccess onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final List<Model> models = new ArrayList<>();
        // Entry i of actions belongs to entry i of models, because addItem() always appends to
        // both.
        final List<Integer> actions = new ArrayList<>();
        addItem(models, actions, R.mipmap.email_wendang, context.getString(R.string.file), ACTION_FILE);
        addItem(models, actions, R.mipmap.email_photo, context.getString(R.string.take_picture), ACTION_CAMERA);
        addItem(models, actions, R.mipmap.email_file, context.getString(R.string.my_files_select_file), ACTION_MY_FILES);
        // With the flag off there are three entries and success4() can never be reached.
        if (oldAttachmentState) {
            addItem(models, actions, R.mipmap.icon_new_bill_annex, "原附件", ACTION_OLD_ATTACHMENT);
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        ChoseDialogBinding inflate = ChoseDialogBinding.inflate(inflater);
        // At most four entries: they fit on one grid page, so no page dots are needed.
        GridView gridView = BottomVpGridviewBinding.inflate(inflater, inflate.viewpager, false).getRoot();
        gridView.setNumColumns(4);
        gridView.setAdapter(new GridViewAdapter(activity, models, 0));
        // The id is the index in the whole list.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The panel is dismissed before the choice is reported.
            dialog.dismiss();
            onChose(actions.get((int) id));
        });
        List<View> pages = new ArrayList<>();
        pages.add(gridView);
        // The grid is the only page.
        inflate.viewpager.setAdapter(new ViewPagerAdapter(pages, activity));
        // A ViewPager cannot wrap its pages, so it gets the height of the one grid row.
        gridView.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The ViewPager's height is set from the grid's measured height before the dialog is
        // shown.
        inflate.viewpager.getLayoutParams().height = gridView.getMeasuredHeight();
        inflate.llDot.setVisibility(View.GONE);
        // Cancel only closes the panel; no callback is made.
        inflate.cancle.setOnClickListener(v -> dialog.dismiss());

        // The same style and window setup as the action sheet: bottom gravity, zero offsets and
        // full width.
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(inflate.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * The label is stored through setMoney; the image and label go to the grid, and the action
     * goes to the parallel list.
     */
    private void addItem(List<Model> models, List<Integer> actions, int image, String name, int action) {
        Model model = new Model();
        model.setImage(image);
        model.setMoney(name);
        models.add(model);
        actions.add(action);
    }

    private void onChose(int action) {
        if (onSuccess == null) {
            return;
        }
        // Without a listener, the choice is dropped; an unknown code does nothing.
        switch (action) {
            case ACTION_FILE:
                onSuccess.success();
                break;
            case ACTION_CAMERA:
                onSuccess.success2();
                break;
            case ACTION_MY_FILES:
                onSuccess.success3();
                break;
            case ACTION_OLD_ATTACHMENT:
                onSuccess.success4();
                break;
            default:
        }
    }

    public interface OnSuccess {
        void success();

        void success2();

        void success3();

        void success4();
    }
}
