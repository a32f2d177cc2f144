/*
 * Shows a checkable listing of FliesCheckBean folders and files, finding row views by id in the
 * item_filelist layout. Check state is kept per position in mCheckStates and copied into each
 * bean's checked flag. Each toggle is reported through CheckItemListener, and taps on a row go to
 * ItemClickListener. doDocumentType 0 shows checkboxes on file rows and any other value hides
 * them. Image files that have a preview URL load a rounded thumbnail through Glide instead of a
 * fixed icon.
 */
package com.fm.mxemail.views.mail.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fm.mxemail.R;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.StringUtil;

import java.util.List;

public class FliesCheckAdapter extends RecyclerView.Adapter<FliesCheckAdapter.ViewHolder> {
    List<Integer> mList;
    private Context mContext;
    private List<FliesCheckBean> mDatas;
    private ItemClickListener listener;
    private CheckItemListener mCheckListener;
    /**
     * Keyed by adapter position, not by item, and a position with no entry reads as false. If
     * mDatas is reordered or shrinks, the stored states stay at the old positions.
     */
    private SparseBooleanArray mCheckStates=new SparseBooleanArray();
    
    private int doDocumentType=0;//0 编辑  1浏览
    
    /**
     * The data list is held by reference, so the caller's later changes appear once the adapter is
     * notified. Either listener may be null, because the bind code checks both before calling
     * them.
     */
    public FliesCheckAdapter(Context context, List<FliesCheckBean> datas, int doDocumentType, CheckItemListener spCheckListener, ItemClickListener itemClickListener) {
        mContext = context;
        mDatas = datas;
        this.doDocumentType=doDocumentType;
        mCheckListener = spCheckListener;
        listener=itemClickListener;
    }



    /**
     * Marks positions 0 to size-1 with the given value; for example, three items and true gives
     * entries 0, 1 and 2 set to true. It does not notify the adapter, update the beans' checked
     * flags or call the check listener, so the caller has to refresh the list to see the change.
     */
    public void setSelect(boolean isSleect){
        for (int i = 0; i < mDatas.size(); i++) {
            mCheckStates.put(i,isSleect);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the adapter's context and attachToRoot false. The layout must contain
        // every id looked up in ViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filelist, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final FliesCheckBean fliesBean = mDatas.get(position);
        // Cancels any thumbnail request still pending for this recycled holder, so an earlier
        // row's preview cannot land on this row after it is bound.
        Glide.with(mContext).clear(viewHolder.im_type);
        // Only isFolder equal to 1 updates the row. Any other non-null value skips both the folder
        // and the file branch.
        if (fliesBean.getIsFolder() != null) {
            if (fliesBean.getIsFolder() == 1) {
                viewHolder.im_type.setBackground(mContext.getDrawable(R.mipmap.type_flies));
                viewHolder.name.setText(fliesBean.getFolderName());
                viewHolder.emial.setText(fliesBean.getModifyDate());
                viewHolder.item_cb.setVisibility(View.GONE);
            }
        } else {
            
            // fileExtName must be non-null for file rows, because equalsIgnoreCase is called on it
            // directly.
            String fileType = fliesBean.getFileExtName();
            
            if (fileType.equalsIgnoreCase("docx") || fileType.equalsIgnoreCase("doc")) {
                
                viewHolder.im_type.setBackgroundResource(R.mipmap.type_word);
            } else if (fileType.equalsIgnoreCase("xml") || fileType.equalsIgnoreCase("xmls") || fileType.equalsIgnoreCase("xlsx") || fileType.equalsIgnoreCase("xls")) {
                
                viewHolder.im_type.setBackgroundResource(R.mipmap.type_xml);
            } else if (fileType.equalsIgnoreCase("ppt") || fileType.equalsIgnoreCase("ppts") || fileType.equalsIgnoreCase("pptx")) {
                
                viewHolder.im_type.setBackgroundResource(R.mipmap.type_ppt);
            } else if (fileType.equalsIgnoreCase("pdf")) {
                
                viewHolder.im_type.setBackgroundResource(R.mipmap.type_pdf);
            } else if (fileType.equalsIgnoreCase("jpeg") || fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("GIF") || fileType.equalsIgnoreCase("gif") || fileType.equalsIgnoreCase("webp")) {
                
                // With a preview URL, the thumbnail is set as the image content with 10-pixel
                // rounded corners, and type_image shows while it loads and if it fails. Without a
                // URL, type_image is set as the background instead.
                if (!StringUtil.isBlank(fliesBean.getPreViewImageUrl())) {
                    RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
                    ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(fliesBean.getPreViewImageUrl()).apply(myOptions).placeholder(R.mipmap.type_image)).error(R.mipmap.type_image)).into(viewHolder.im_type);
                } else {
                    viewHolder.im_type.setBackgroundResource(R.mipmap.type_image);
                    
                }
            } else if (fileType.equalsIgnoreCase("mp4") || fileType.equalsIgnoreCase("MOV") || fileType.equalsIgnoreCase("WMV") || fileType.equalsIgnoreCase("AVI") || fileType.equalsIgnoreCase("webm")) {
                
                viewHolder.im_type.setBackgroundResource(R.mipmap.type_video);
            } else if (fileType.equalsIgnoreCase("txt")) {
                
                viewHolder.im_type.setBackgroundResource(R.mipmap.type_txt);
            } else {
                viewHolder.im_type.setBackgroundResource(R.mipmap.type_none);
                
            }
            
            if (doDocumentType==0){
                viewHolder.item_cb.setVisibility(View.VISIBLE);
            }else {
                viewHolder.item_cb.setVisibility(View.GONE);
            }
            
            viewHolder.name.setText(fliesBean.getFileName() + "." + fliesBean.getFileExtName());
            // Unlike FileListAdapter, the creator name and the date are separated here by three
            // spaces.
            viewHolder.emial.setText(FileUtils.FormetFileSizeStr(fliesBean.getFileSize()) + " " + fliesBean.getCreateRealName() + "   " + fliesBean.getModifyDate());
        }
        // The tag carries the row position into the listener, so the state written back goes to
        // the position this holder was last bound to.
        viewHolder.item_cb.setTag(position);
        // The old listener is removed before setChecked, so restoring the stored state fires no
        // callback and reports no change the user did not make.
        viewHolder.item_cb.setOnCheckedChangeListener(null);
        viewHolder.item_cb.setChecked(mCheckStates.get((Integer) viewHolder.item_cb.getTag()));
        viewHolder.item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each user toggle updates the bean flag, the position map and the external
                // listener together, so all three agree for rows toggled by hand.
                fliesBean.setChecked(isChecked);
                mCheckStates.put((Integer) buttonView.getTag(), isChecked);
                if (mCheckListener != null) {
                    mCheckListener.itemChecked(fliesBean, isChecked);
                }
            }
        });


        // Taps on re_item are forwarded for both folder and file rows, passing the bean bound at
        // this position.
        viewHolder.re_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.itemClick(fliesBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Views are looked up once per holder, with the layout's file_type id mapped to im_type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView emial, name;
        private ImageView im_type;
        private CheckBox item_cb;
        private RelativeLayout re_item;

        public ViewHolder(View itemView) {
            super(itemView);
            emial = itemView.findViewById(R.id.emial);
            item_cb = itemView.findViewById(R.id.item_cb);
            name = itemView.findViewById(R.id.name);
            im_type = itemView.findViewById(R.id.file_type);
            re_item=itemView.findViewById(R.id.re_item);
        }
    }


   public  interface CheckItemListener {
        void itemChecked(FliesCheckBean fliesBean, boolean check);
    }
    
    public  interface ItemClickListener {
        void itemClick(FliesCheckBean fliesBean);
    }

}
