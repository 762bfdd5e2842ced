/*
 * Glide image target that shows a loaded bitmap and resizes the ImageView's height so the image
 * keeps its aspect ratio at the view's current width.
 */
package com.download.lucky.happy.fancy.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;
    public TransformationUtils(ImageView target) {
        super(target);
        this.target=target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        int height = resource.getHeight();
        // Both 0.1 factors cancel, so this is just view width over bitmap width; a 1080-wide view
        // with a 540x300 bitmap gives 2.0, so the height becomes 600.
        float ratio=(float)(target.getWidth()*0.1)/(float)(width*0.1);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // If the view has not been laid out yet, its width is 0, so the ratio and the new height
        // are both 0.
        params.height = (int) (height * ratio);
        target.setLayoutParams(params);
    }
}
