/*
 * RecyclerView adapter that shows an array of files as rows with name, size and last-modified
 * time. Clicks are sent to an optional listener with the row position and its file. The array is
 * replaced as a whole through setFiles, and a null array shows an empty list.
 */
package com.melsarix.qsc.filelist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.util.DateUtils;

import java.io.File;
import java.util.Date;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private File[] files;
    private OnFileClickListener listener;

    /**
     * The array is kept as given, not copied. Every row is redrawn after each call.
     */
    public void setFiles(File[] files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public void setOnFileClickListener(OnFileClickListener listener) {
        this.listener = listener;
    }

    public interface OnFileClickListener {
        void onFileClick(int position, File file);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_file_list_item, parent, false);
        return new FileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File file = getFile(position);
        FileViewHolder beanHolder = (FileViewHolder) holder;
        beanHolder.nameView.setText(file.getName());
        // Size is shown in megabytes. For example, 5,242,880 bytes gives 5.00M.
        float fileSize = file.length() / (1024.0f * 1024.0f);
        // Small files are rounded up so they never show as zero. 1024 bytes gives about 0.00098,
        // which is raised to 0.01 and shown as 0.01M.
        fileSize = fileSize < 0.01 ? 0.01f : fileSize;
        String fileSizeStr = String.format("%.2fM", fileSize);
        beanHolder.sizeView.setText(fileSizeStr);
        // lastModified is in milliseconds since the epoch, which is what Date expects.
        beanHolder.dateView.setText(DateUtils.formatDateTime(new Date(file.lastModified())));
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return files == null ? 0 : files.length;
    }

    private File getFile(int position) {
        return files[position];
    }

    /**
     * Holds the three text views of a row and listens for clicks on the whole row.
     */
    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView sizeView;
        public final TextView dateView;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            sizeView = (TextView) itemView.findViewById(R.id.size);
            dateView = (TextView) itemView.findViewById(R.id.date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at click time, because the holder's bound position can
                // change after binding.
                int position = getAdapterPosition();
                // NO_POSITION occurs while the adapter's data is changing. Such clicks are
                // dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                File file = getFile(position);
                if (listener != null) {
                    listener.onFileClick(position, file);
                }
            }
        }
    }
}
