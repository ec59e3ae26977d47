// Stand-in for the com.hjq.image library (not served by any registry): only the members this app
// calls. The loading itself is done by Glide.
package com.hjq.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a resource or URL into an ImageView, optionally cropped to a circle:
 * {@code ImageLoader.with(context).circle().load(url).into(view)}.
 */
public final class ImageLoader {

    private final Context mContext;
    private Object mModel;
    private boolean mCircle;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader circle() {
        mCircle = true;
        return this;
    }

    public ImageLoader load(@DrawableRes int id) {
        mModel = id;
        return this;
    }

    public ImageLoader load(String url) {
        mModel = url;
        return this;
    }

    public void into(ImageView view) {
        RequestBuilder<Drawable> request = Glide.with(mContext).load(mModel);
        if (mCircle) {
            request = request.apply(RequestOptions.circleCropTransform());
        }
        request.into(view);
    }
}
