/*
 * Shows saved status files as a grid of thumbnails in a RecyclerView and passes taps to a listener
 * the caller supplies. onCreateViewHolder inflates a row through data binding and stores it in the
 * adapter's binding field, and the holder constructor then reads that field, so these two must run
 * in that order. onBindViewHolder turns each StatusFile path into a URI, loads it into the
 * thumbnail with Glide, and shows the video badge only for files that are not images. Taps on the
 * thumbnail, share and delete icons all reach the same listener method with the view and the
 * position.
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
import com.velrabex.SavedStatusActivity;
import com.velrabex.binding.SavedStatusItemBinding;
import com.velrabex.model.StatusFile;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.io.File;
import java.util.ArrayList;

public class SavedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final SavedStatusActivity activity;
    private final ArrayList<StatusFile> statuses;
    private final SavedStatusClickListener listener;
    /**
     * Holds only the binding inflated most recently; each onCreateViewHolder call overwrites it,
     * and only the holder constructor reads it.
     */
    private SavedStatusItemBinding binding;

    public SavedStatusAdapter(SavedStatusActivity activity, ArrayList<StatusFile> statuses, SavedStatusClickListener listener) {
        this.activity = activity;
        this.statuses = statuses;
        this.listener = listener;
    }

    /**
     * One OnClickListener serves all three icons, so the listener tells them apart by the view it
     * receives.
     */
    class SavedStatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView thumbnail;
        private final ImageView videoIcon;

        SavedStatusHolder(View view) {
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
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an adapter change has
            // not yet been laid out, and that value is passed on unchanged.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_saved_status, parent, false);
        return new SavedStatusHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusFile statusFile = statuses.get(position);
        SavedStatusHolder savedStatusHolder = (SavedStatusHolder) holder;
        try {
            // Images hide the video badge, videos show it
            if (statusFile.isImage()) {
                Uri fileUri;
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the paths set up for the hard-coded authority; the outer catch logs it,
                // and a recycled row keeps whatever image it showed before.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(activity, "com.velrabex.whatscan.statussaver.storysaver.openchat.ultra", new File(statusFile.getPath()));
                } else {
                    fileUri = Uri.fromFile(new File(statusFile.getPath()));
                }
                Glide.with(activity)
                        .load(fileUri)
                        .into(savedStatusHolder.thumbnail);
                savedStatusHolder.videoIcon.setVisibility(View.GONE);
            } else {
                // This inner catch takes any Throwable, Errors included, and only prints the stack
                // trace, so a failing video row never reaches the outer log.
                try {
                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(activity, "com.velrabex.whatscan.statussaver.storysaver.openchat.ultra", new File(statusFile.getPath()));
                    } else {
                        fileUri = Uri.fromFile(new File(statusFile.getPath()));
                    }
                    Glide.with(activity)
                            .load(fileUri)
                            .into(savedStatusHolder.thumbnail);
                    savedStatusHolder.videoIcon.setVisibility(View.VISIBLE);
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
        // A null list counts as empty, which gives zero rows.
        return statuses != null ? statuses.size() : 0;
    }

    public interface SavedStatusClickListener {
        void onItemClick(View view, int position);
    }

}
