/*
 * Shows status files as a grid of thumbnails in a RecyclerView and passes each tap to a listener
 * the caller supplies. onCreateViewHolder inflates a row through data binding and puts it in the
 * adapter's binding field, and the StatusHolder constructor reads that field right away, so the
 * holder must be built straight after the inflate. onBindViewHolder builds a URI from the file
 * path, lets Glide load it into the thumbnail, and shows the video badge only for non-image files.
 * The thumbnail, share and delete icons all report to one listener method.
 */
package com.velrabex.adapter;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrabex.StatusActivity;
import com.velrabex.binding.StatusItemBinding;
import com.velrabex.model.StatusFile;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.io.File;
import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final StatusActivity activity;
    private final ArrayList<StatusFile> statuses;
    private final StatusClickListener listener;
    /**
     * Overwritten by every onCreateViewHolder call and read only by the holder constructor that
     * follows it.
     */
    private StatusItemBinding binding;

    public StatusAdapter(StatusActivity activity, ArrayList<StatusFile> statuses, StatusClickListener listener) {
        this.activity = activity;
        this.statuses = statuses;
        this.listener = listener;
    }

    /**
     * The holder acts as the click listener for all three icons, so the receiving code must branch
     * on the view passed in.
     */
    class StatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView thumbnail;
        private final ImageView videoIcon;

        StatusHolder(View view) {
            super(view);
            thumbnail = binding.statusImage;
            videoIcon = binding.videoIcon;
            ImageView deleteIcon = binding.deleteIcon;
            ImageView shareIcon = binding.shareIcon;

            thumbnail.setOnClickListener(this);
            deleteIcon.setOnClickListener(this);
            shareIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) while a pending adapter change is
            // not yet laid out, and it is forwarded as is.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent stays false because RecyclerView attaches the row view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_status, parent, false);
        return new StatusHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusFile statusFile = statuses.get(position);
        StatusHolder statusHolder = (StatusHolder) holder;
        try {
            // Images hide the video badge, videos show it
            if (statusFile.isImage()) {
                Uri fileUri;
                // getUriForFile throws IllegalArgumentException if the file falls outside the
                // paths set up for the hard-coded FileProvider authority; the outer catch logs
                // that, and the recycled row keeps its old image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(activity, "com.velrabex.whatscan.statussaver.storysaver.openchat.ultra", new File(statusFile.getPath()));
                } else {
                    fileUri = Uri.fromFile(new File(statusFile.getPath()));
                }
                Glide.with(activity)
                        .load(fileUri)
                        .into(statusHolder.thumbnail);
                statusHolder.videoIcon.setVisibility(View.GONE);
            } else {
                // Catching Throwable here also swallows Errors from the video branch and only
                // prints the stack trace, so the outer log sees nothing for videos.
                try {
                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(activity, "com.velrabex.whatscan.statussaver.storysaver.openchat.ultra", new File(statusFile.getPath()));
                    } else {
                        fileUri = Uri.fromFile(new File(statusFile.getPath()));
                    }
                    Glide.with(activity)
                            .load(fileUri)
                            .into(statusHolder.thumbnail);
                    statusHolder.videoIcon.setVisibility(View.VISIBLE);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e("mye", "getImage " + e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never asked for a row.
        return statuses != null ? statuses.size() : 0;
    }

    public interface StatusClickListener {
        void onItemClick(View view, int position);
    }

}
