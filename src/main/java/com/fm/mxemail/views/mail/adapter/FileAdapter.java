/*
 * Lists file entries (FileResponse), each with a name, a formatted size, an icon chosen from the
 * file extension and a close button. A type flag set at construction decides whether the close
 * button is shown. Taps on it are reported by row position to the onClickClose listener.
 * appendDatas replaces the whole list and remove drops one entry, and both are followed by a full
 * refresh.
 */
package com.fm.mxemail.views.mail.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.ItemFileBinding;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

public class FileAdapter extends BaseRecyclerAdapter<FileAdapter.LikeViewHolder, FileResponse> {
    /**
     * 0 shows the close button on every row; any other value hides it. The no-argument constructor
     * keeps 0.
     */
    private int type = 0;//0 编辑 ，1非编辑
    
    public FileAdapter() {
    }
    
    public FileAdapter(int type) {
        this.type = type;
    }
    
    private onClickClose clickClose;
    
    public interface onClickClose {
        void close(int position);
    }
    
    /**
     * This listener must be set before any close button is tapped, because the click lambda calls
     * clickClose directly.
     */
    public void setClickCloseListon(onClickClose clickCloseListener) {
        this.clickClose = clickCloseListener;
    }
    
    /**
     * The list is cleared first, so the given items replace the current rows rather than being
     * added after them. datas must be non-null.
     */
    public void appendDatas(List<FileResponse> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }
    
    @Override
    public LikeViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFileBinding inflate = ItemFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        
        return new LikeViewHolder(inflate);
    }
    
    @Override
    public void mOnBindViewHolder(LikeViewHolder holder, final int position) {
        final FileResponse fileResponse = data.get(position);
        holder.inflate.name.setText(fileResponse.getName());
        // Both branches set the visibility explicitly, so a recycled row always gets the state
        // that matches type.
        if (type == 0) {
            holder.inflate.close.setVisibility(View.VISIBLE);
        } else {
            holder.inflate.close.setVisibility(View.GONE);
        }
        // Size text is set only when the size is non-blank. Otherwise the sise view is cleared.
        if (!StringUtil.isBlank(fileResponse.getSize())) {
            LG.i("file size :" + fileResponse.getSize().toString());
            holder.inflate.sise.setText(FileUtils.FormetFileSizeStr((fileResponse.getSize())));
        } else {
            holder.inflate.sise.setText("");
        }
        String fileType = "";
        Log.e("qsd", "fileResponse.getName()" + fileResponse.getName());
        // The check lastIndexOf > 0 needs a dot after the first character. For example,
        // "report.final.PDF" has its last dot at index 12 and yields "PDF". A name like ".env",
        // with its dot at 0, or a name with no dot falls through to the URL check. If neither
        // gives an extension, fileType stays empty.
        if (!StringUtil.isBlank(fileResponse.getName()) && fileResponse.getName().lastIndexOf(".") > 0) {
            fileType = fileResponse.getName().substring(fileResponse.getName().lastIndexOf(".") + 1);
        } else if (!StringUtil.isBlank(fileResponse.getUrl()) && fileResponse.getUrl().lastIndexOf(".") > 0) {
            fileType = fileResponse.getUrl().substring(fileResponse.getUrl().lastIndexOf(".") + 1);
        }
        // The comparisons ignore case, so "PDF" from the example above selects type_pdf. An empty
        // or unlisted extension ends in the type_none icon.
        if (fileType.equalsIgnoreCase("docx") || fileType.equalsIgnoreCase("doc")) {
            
            holder.inflate.fileType.setBackgroundResource(R.mipmap.type_word);
        } else if (fileType.equalsIgnoreCase("xml") || fileType.equalsIgnoreCase("xmls") || fileType.equalsIgnoreCase("xlsx") || fileType.equalsIgnoreCase("xls")) {
            
            holder.inflate.fileType.setBackgroundResource(R.mipmap.type_xml);
        } else if (fileType.equalsIgnoreCase("ppt") || fileType.equalsIgnoreCase("ppts")) {
            
            holder.inflate.fileType.setBackgroundResource(R.mipmap.type_ppt);
        } else if (fileType.equalsIgnoreCase("pdf")) {
            
            holder.inflate.fileType.setBackgroundResource(R.mipmap.type_pdf);
        } else if (fileType.equalsIgnoreCase("jpeg") || fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("GIF") || fileType.equalsIgnoreCase("gif") || fileType.equalsIgnoreCase("webp")) {
            
            holder.inflate.fileType.setBackgroundResource(R.mipmap.type_image);
        } else if (fileType.equalsIgnoreCase("mp4") || fileType.equalsIgnoreCase("MOV") || fileType.equalsIgnoreCase("WMV") || fileType.equalsIgnoreCase("AVI") || fileType.equalsIgnoreCase("webm")) {
            
            holder.inflate.fileType.setBackgroundResource(R.mipmap.type_video);
        } else if (fileType.equalsIgnoreCase("txt")) {
            
            holder.inflate.fileType.setBackgroundResource(R.mipmap.type_txt);
        } else {
            holder.inflate.fileType.setBackgroundResource(R.mipmap.type_none);
            
        }
        
        // The position is captured at bind time. remove and appendDatas call notifyDataSetChanged,
        // which rebinds the rows so the captured positions match the new list.
        holder.inflate.close.setOnClickListener(v -> clickClose.close(position));
        
    }
    
    /**
     * Removes by equals, so only the first matching entry goes. A null argument removes nothing,
     * but the list is still refreshed.
     */
    public void remove(FileResponse datas) {
        if (datas != null) {
            this.data.remove(datas);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Keeps the binding so mOnBindViewHolder writes to the name, sise, fileType and close views
     * directly.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemFileBinding inflate;
        
        public LikeViewHolder(ItemFileBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }
    }
}
