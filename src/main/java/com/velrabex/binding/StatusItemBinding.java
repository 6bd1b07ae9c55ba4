/*
 * Holds typed references to the views of one status grid row, which StatusAdapter reads to wire
 * clicks on the thumbnail, share and delete icons and to show or hide the video badge; the fields
 * are set once in the protected constructor and never change.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class StatusItemBinding extends ViewDataBinding {
    public final ImageView deleteIcon;
    public final ImageView shareIcon;
    public final ImageView statusImage;
    public final ImageView videoIcon;
    public final RelativeLayout nameLayout;

    protected StatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
