/*
 * Builds Glide image-load requests for a URL with a shared disk cache strategy, an optional
 * placeholder and error drawable, and optional bitmap transformations. The activity, fragment and
 * context overloads get a RequestManager from Glide and pass into the RequestManager overloads.
 * Those fill in zero for any resource id not given and end in the one full method that builds the
 * request. The withCircle variants add a circular crop transformation. The returned builder has no
 * target yet, so the caller still attaches one.
 */
package com.tordetec.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GlideUtil {
    /**
     * Shared by every request built here; ALL keeps both the source image and the transformed
     * result in Glide's disk cache.
     */
    private static DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.ALL;

    public static DrawableRequestBuilder with(FragmentActivity activity, String url, Transformation<Bitmap>... bitmapTransformations) {
        RequestManager requestManager = Glide.with(activity);
        return with(requestManager, url, bitmapTransformations);
    }

    public static DrawableRequestBuilder with(Fragment fragment, String url, Transformation<Bitmap>... bitmapTransformations) {
        RequestManager requestManager = Glide.with(fragment);
        return with(requestManager, url, bitmapTransformations);
    }

    public static DrawableRequestBuilder with(Context context, String url, Transformation<Bitmap>... bitmapTransformations) {
        RequestManager requestManager = Glide.with(context);
        return with(requestManager, url, bitmapTransformations);
    }

    public static DrawableRequestBuilder with(RequestManager requestManager, String url, Transformation<Bitmap>... bitmapTransformations) {
        return with(requestManager, url, 0, 0, bitmapTransformations);
    }

    public static DrawableRequestBuilder with(RequestManager requestManager, String url, int placeResId, Transformation<Bitmap>... bitmapTransformations) {
        return with(requestManager, url, placeResId, 0, bitmapTransformations);
    }

    /**
     * Options are applied to the builder in place and the same builder is returned, so callers can
     * keep chaining on it.
     */
    public static DrawableRequestBuilder with(RequestManager requestManager, String url, int placeResId, int errorResid, Transformation<Bitmap>... bitmapTransformations) {
        DrawableRequestBuilder builder = requestManager
                .load(url)
                .diskCacheStrategy(mDiskCacheStrategy);
        // Ids of zero or below set nothing, so with(requestManager, url) passes 0 and 0 and gets
        // neither a placeholder nor an error drawable.
        if (placeResId > 0) {
            builder.placeholder(placeResId);
        }
        if (errorResid > 0) {
            builder.error(errorResid);
        }
        // Transformations are applied only when at least one was passed; an empty varargs array
        // leaves the image untransformed.
        if (bitmapTransformations.length > 0) {
            builder.bitmapTransform(bitmapTransformations);
        }
        return builder;
    }

    public static DrawableRequestBuilder withCircle(FragmentActivity activity, String url) {
        RequestManager requestManager = Glide.with(activity);
        return with(requestManager, url, new CropCircleTransformation(activity));
    }

    public static DrawableRequestBuilder withCircle(Fragment fragment, String url) {
        RequestManager requestManager = Glide.with(fragment);
        // The circle transformation is built with the fragment's host activity as its context.
        return with(requestManager, url, new CropCircleTransformation(fragment.getActivity()));
    }

    public static DrawableRequestBuilder withCircle(Context context, String url) {
        RequestManager requestManager = Glide.with(context);
        return with(requestManager, url, new CropCircleTransformation(context));
    }
}
