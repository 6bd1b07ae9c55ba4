/*
 * Holds typed references to the views of one saved-status grid row, which SavedStatusAdapter reads
 * to wire up clicks and load thumbnails; SavedStatusItemBindingImpl fills them once through the
 * protected constructor.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SavedStatusItemBinding extends ViewDataBinding {
    public final ImageView deleteIcon;
    public final ImageView shareIcon;
    /**
     * The thumbnail, which SavedStatusAdapter both listens on for taps and loads the file into
     * with Glide.
     */
    public final ImageView statusImage;
    public final ImageView videoIcon;
    public final RelativeLayout nameLayout;

    protected SavedStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView deleteIcon, ImageView shareIcon, ImageView statusImage, ImageView videoIcon,
            RelativeLayout nameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIcon = deleteIcon;
        this.shareIcon = shareIcon;
        this.statusImage = statusImage;
        this.videoIcon = videoIcon;
        this.nameLayout = nameLayout;
    }

}
