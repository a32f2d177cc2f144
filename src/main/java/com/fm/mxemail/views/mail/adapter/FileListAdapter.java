/*
 * Shows a mixed listing of FliesBean folders and files in one RecyclerView. An item whose isFolder
 * is 1 is drawn as a folder: the folder icon, the folder name and the modify date, with the
 * checkbox hidden. An item whose isFolder is null is drawn as a file: an icon picked from its
 * extension, the name joined to the extension, and a size, creator and date line, with the
 * checkbox shown. A click callback taking a position can be registered.
 */
package com.fm.mxemail.views.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.fm.mxemail.R;
import com.fm.mxemail.databinding.ItemFilelistBinding;
import com.fm.mxemail.model.bean.FliesBean;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

public class FileListAdapter extends BaseRecyclerAdapter<FileListAdapter.LikeViewHolder, FliesBean> {
    private RequestOptions myOptions;
    
    public interface OnClickListener {
        void onGuamzhuClick(int position);
    }
    
    private OnClickListener listener;
    
    /**
     * Registering a listener again replaces the previous one.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public LikeViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row and the parent's layout
        // params still apply.
        ItemFilelistBinding inflate = ItemFilelistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikeViewHolder(inflate);
    }
    
    @Override
    public void mOnBindViewHolder(LikeViewHolder holder, final int position) {
        final FliesBean mesageBean = data.get(position);
        // isFolder is an Integer, so the null check comes first and the == 1 comparison then
        // unboxes it. A non-null value other than 1 enters this branch but sets no views.
        if (mesageBean.getIsFolder() != null) {
            if (mesageBean.getIsFolder() == 1) {
                holder.inflate.fileType.setBackground(mContext.getDrawable(R.mipmap.type_flies));
                holder.inflate.name.setText(mesageBean.getFolderName());
                holder.inflate.emial.setText(mesageBean.getModifyDate());
                // The checkbox is hidden here and shown again in the file branch, so a recycled
                // holder that switches between folder and file gets the right visibility.
                holder.inflate.itemCb.setVisibility(View.GONE);
            }
        } else {
            // doc, xml and ppt use contains, so "docx" and "xlsx"-like values such as "xmls" also
            // match. pdf, jpeg and png must match exactly and are case-sensitive. An extension
            // that matches none clears the background. A null extension throws here.
            if (mesageBean.getFileExtName().contains("doc")) {
                holder.inflate.fileType.setBackground(mContext.getDrawable(R.mipmap.type_word));
            } else if (mesageBean.getFileExtName().contains("xml")) {
                holder.inflate.fileType.setBackground(mContext.getDrawable(R.mipmap.type_xml));
            } else if (mesageBean.getFileExtName().contains("ppt")) {
                holder.inflate.fileType.setBackground(mContext.getDrawable(R.mipmap.type_ppt));
            } else if (mesageBean.getFileExtName().equals("pdf")) {
                holder.inflate.fileType.setBackground(mContext.getDrawable(R.mipmap.type_pdf));
            } else if (mesageBean.getFileExtName().equals("jpeg") || mesageBean.getFileExtName().equals("png")) {
                holder.inflate.fileType.setBackground(mContext.getDrawable(R.mipmap.type_image));
            } else {
                // Clearing the background removes any icon left over from an earlier binding of
                // this recycled holder.
                holder.inflate.fileType.setBackground(null);
            }
            
            holder.inflate.itemCb.setVisibility(View.VISIBLE);
            // Name and extension are joined with a dot.
            holder.inflate.name.setText(mesageBean.getFileName() + "." + mesageBean.getFileExtName());
            // Size, creator name and date are separated by spaces.
            holder.inflate.emial.setText(FileUtils.FormetFileSizeStr(mesageBean.getFileSize()) + " " + mesageBean.getCreateRealName() + " " + mesageBean.getModifyDate());
        }
        
    }
    
    
    /**
     * Holds the binding so bind calls reach fileType, name, emial and itemCb directly.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemFilelistBinding inflate;
        
        
        public LikeViewHolder(ItemFilelistBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }
    }
}
