/*
 * Wraps Glide image loading into an ImageView behind overloads grouped by the host that owns the
 * request. Most calls end in one of two builders. displayImg adds a 1000 ms cross-fade, and
 * displayImgNoAnim uses no transition. Both center-crop, cache with DiskCacheStrategy.ALL, and
 * treat a negative drawable id as "not given", so the short overloads pass -1 for what they leave
 * out. Each builder exists for Context, Activity, android.app.Fragment and FragmentActivity,
 * because Glide.with ties the load to that host and the overload is chosen by the argument's
 * declared type. Two more methods clear Glide's disk or memory cache.
 */
package com.download.lucky.happy.fancy.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.download.lucky.happy.fancy.R;

import java.io.File;

public class GlideUtils {


    public static void loadImageView(Context context, String url, ImageView imageView) {
        // Only Glide's defaults apply here; no crop, placeholder, error drawable or cache strategy
        // is set, unlike the builders below.
        Glide.with(context).load(url).into(imageView);

    }

    public static void loadImageViewDiskCache(Context context, String url, ImageView imageView) {
        // Shorthand that fills the resource argument with R.drawable.empty.
        loadImageViewDiskCache(context, url, imageView, R.drawable.empty);

    }

    public static void loadImageViewDiskCache(Context context, String url, ImageView imageView,int errorResId) {
        // errorResId lands in the defImg slot with -1 in the error slot, so despite its name the
        // resource is set as a placeholder and no error drawable is set; the no-fade builder is
        // used.
        GlideUtils.displayImgNoAnim(context, url, errorResId, -1, imageView);

    }

    public static void loadImageViewDiskCache(Context context,  File file,ImageView imageView) {
        // Uses the same crop and caching as the builders but loads a local file, with a fixed
        // placeholder and no transition.
        Glide.with(context).load(file)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.empty)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

    }

    public static void loadImageViewThumbnail(Context context, String url, ImageView imageView) {
        // Glide also starts a load at 0.1 of the target size and shows it until the full-size
        // image is ready.
        Glide.with(context).load(url)
                .thumbnail(0.1f)//原始图 0.1比例
                .into(imageView);

    }


    /**
     * //在主线程会报错
     */
    public static void GuideClearDiskCache(Context context) {

        // Removes every file in Glide's disk cache for the app, so later loads from any caller
        // must fetch again.
        Glide.get(context).clearDiskCache();

    }

    public static void GuideClearMemory(Context context) {
        // Glide requires the main thread here, whereas disk clearing must run off it; only the
        // in-memory cache is emptied.
        Glide.get(context).clearMemory();
    }

    // 1，普遍加载图片, 跟指定的View的宽高相同进行缩放后加载
    public static void displayImgNoAnim(Context context, String url, ImageView target){
        // With -1 for both ids the builder takes the crop-and-cache branch with neither drawable.
        // Glide.with(Context) checks the runtime type, so an application context ties the load to
        // the whole app rather than one screen.
        displayImgNoAnim(context, url, -1, -1, target);

    }

    // 1，普遍加载图片, 跟指定的View的宽高相同进行缩放后加载
    public static void displayImg(Context context, String url, ImageView target){
        // Same defaults as above but with the one-second cross-fade.
        displayImg(context, url, -1, -1, target);

    }

    // 2，带默认的图片
    public static void displayImgWithPlaceHolder(Context context, String url, int defImg, ImageView target){
        // Only the placeholder is set; -1 keeps the error drawable off.
        displayImg(context, url, defImg, -1, target);

    }

    // 2，带错误的图片
    public static void displayImgWithError(Context context, String url, int errorImg, ImageView target){
        // Only the error drawable is set; -1 keeps the placeholder off.
        displayImg(context, url, -1, errorImg, target);
    }

    // 2，带默认的图片，带错误的图片
    public static void displayImg(Context context, String url, int defImg, int errorImg, ImageView target){
        // The two sign checks give four cases. For example, displayImgWithPlaceHolder(ctx, url,
        // R.drawable.empty, view) arrives with defImg ≥ 0 and errorImg -1 and takes the
        // placeholder-only branch. Zero is not negative, so an id of 0 is passed through to Glide.
        if(defImg<0){ // 没有默认图 defImg未传
            // Every branch builds the same chain and differs only in which of placeholder and
            // error is added; the fade runs whatever drawables are set.
            if(errorImg<0){
                // 没有默认图  没有错误图片
                Glide.with(context).load(url)
                        .transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);

            }else{
                // 没有默认图  有错误图片
                Glide.with(context).load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }

        }else{  // // 有默认图 defImg
            // Here the placeholder is present; the else branch adds error(errorImg) to the same
            // options.
            if(errorImg<0){
                // 有默认图  无错误图片
                Glide.with(context)
                        .load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }else{
                // 有默认图  有错误图片
                Glide.with(context)
                        .load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg)
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }
        }
    }

    /**
     * Mirrors displayImg without transition(), so the loaded image appears without a fade.
     * loadImageViewDiskCache reaches this Context version.
     */
    public static void displayImgNoAnim(Context context, String url, int defImg, int errorImg, ImageView target){
        // Same rule, where negative means absent, and the same four branches as displayImg.
        if(defImg<0){ // 没有默认图 defImg未传
            if(errorImg<0){
                // 没有默认图  没有错误图片
                Glide.with(context).load(url)
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);

            }else{
                // 没有默认图  有错误图片
                Glide.with(context).load(url)
                        .apply(new RequestOptions()
                                .error(errorImg).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }

        }else{  // // 有默认图 defImg
            // The placeholder shows while loading; only the inner else also sets an error
            // drawable.
            if(errorImg<0){
                // 有默认图  无错误图片
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }else{
                // 有默认图  有错误图片
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg)
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }
        }
    }

    // 1，普遍加载图片, 跟指定的View的宽高相同进行缩放后加载
    public static void displayImgNoAnim(Activity context, String url, ImageView target){
        // Activity overload: Glide.with(Activity) follows that activity's lifecycle, pausing and
        // clearing the request with it.
        displayImgNoAnim(context, url, -1, -1, target);

    }

    // 1，普遍加载图片, 跟指定的View的宽高相同进行缩放后加载
    public static void displayImg(Activity context, String url, ImageView target){
        // Cross-fade variant with both ids marked absent.
        displayImg(context, url, -1, -1, target);

    }

    // 2，带默认的图片
    public static void displayImgWithPlaceHolder(Activity context, String url, int defImg, ImageView target){
        // Placeholder only, with the cross-fade.
        displayImg(context, url, defImg, -1, target);

    }

    // 2，带错误的图片
    public static void displayImgWithError(Activity context, String url, int errorImg, ImageView target){
        // Error drawable only, with the cross-fade.
        displayImg(context, url, -1, errorImg, target);

    }

    // 2，带默认的图片，带错误的图片
    public static void displayImg(Activity context, String url, int defImg, int errorImg, ImageView target){
        // Same four-way choice as the Context displayImg; only the host passed to Glide.with
        // differs.
        if(defImg<0){ // 没有默认图 defImg未传
            if(errorImg<0){
                // 没有默认图  没有错误图片
                Glide.with(context).load(url)
                        .transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);

            }else{
                // 没有默认图  有错误图片
                Glide.with(context).load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }

        }else{  // // 有默认图 defImg
            // Placeholder branch; the error drawable is added only when errorImg is not negative.
            if(errorImg<0){
                // 有默认图  无错误图片
                Glide.with(context)
                        .load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }else{
                // 有默认图  有错误图片
                Glide.with(context)
                        .load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg)
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }
        }
    }
    /**
     * No-fade builder for an Activity host, with the same negative-means-absent checks.
     */
    public static void displayImgNoAnim(Activity context, String url, int defImg, int errorImg, ImageView target){
        if(defImg<0){ // 没有默认图 defImg未传
            if(errorImg<0){
                // 没有默认图  没有错误图片
                Glide.with(context).load(url)
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);

            }else{
                // 没有默认图  有错误图片
                Glide.with(context).load(url)
                        .apply(new RequestOptions()
                                .error(errorImg).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }

        }else{  // // 有默认图 defImg
            // Placeholder set; the inner else adds the error drawable too.
            if(errorImg<0){
                // 有默认图  无错误图片
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }else{
                // 有默认图  有错误图片
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg)
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }
        }
    }

    // 1，普遍加载图片, 跟指定的View的宽高相同进行缩放后加载
    public static void displayImgNoAnim(Fragment context, String url, ImageView target){
        // Overload for the framework android.app.Fragment, not the AndroidX one; Glide.with ties
        // the load to that fragment's lifecycle.
        displayImgNoAnim(context, url, -1, -1, target);

    }
    // 1，普遍加载图片, 跟指定的View的宽高相同进行缩放后加载
    public static void displayImg(Fragment context, String url, ImageView target){
        // Cross-fade with neither drawable for a fragment host.
        displayImg(context, url, -1, -1, target);

    }
    // 2，带默认的图片
    public static void displayImgWithPlaceHolder(Fragment context, String url, int defImg, ImageView target){
        // Placeholder only, for a fragment host.
        displayImg(context, url, defImg, -1, target);

    }
    // 2，带错误的图片
    public static void displayImgWithError(Fragment context, String url, int errorImg, ImageView target){
        // Error drawable only, for a fragment host.
        displayImg(context, url, -1, errorImg, target);

    }
    // 2，带默认的图片，带错误的图片
    public static void displayImg(Fragment context, String url, int defImg, int errorImg, ImageView target){
        // The four-way choice is identical to the other hosts; keep the copies in step when
        // changing options.
        if(defImg<0){ // 没有默认图 defImg未传
            if(errorImg<0){
                // 没有默认图  没有错误图片
                Glide.with(context).load(url)
                        .transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);

            }else{
                // 没有默认图  有错误图片
                Glide.with(context).load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }

        }else{  // // 有默认图 defImg
            if(errorImg<0){
                // 有默认图  无错误图片
                Glide.with(context)
                        .load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }else{
                // 有默认图  有错误图片
                Glide.with(context)
                        .load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg)
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }
        }
    }
    /**
     * No-fade builder for a framework fragment host.
     */
    public static void displayImgNoAnim(Fragment context, String url, int defImg, int errorImg, ImageView target){
        if(defImg<0){ // 没有默认图 defImg未传
            if(errorImg<0){
                // 没有默认图  没有错误图片
                Glide.with(context).load(url)
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);

            }else{
                // 没有默认图  有错误图片
                Glide.with(context).load(url)
                        .apply(new RequestOptions()
                                .error(errorImg).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }

        }else{  // // 有默认图 defImg
            if(errorImg<0){
                // 有默认图  无错误图片
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }else{
                // 有默认图  有错误图片
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg)
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }
        }
    }
    // 1，普遍加载图片, 跟指定的View的宽高相同进行缩放后加载
    public static void displayImgNoAnim(FragmentActivity context, String url, ImageView target){
        // FragmentActivity extends Activity, so an argument declared as FragmentActivity picks
        // this group, the most specific match, over the Activity one.
        displayImgNoAnim(context, url, -1, -1, target);

    }
    // 1，普遍加载图片, 跟指定的View的宽高相同进行缩放后加载
    public static void displayImg(FragmentActivity context, String url, ImageView target){
        // Cross-fade with neither drawable for a FragmentActivity host.
        displayImg(context, url, -1, -1, target);

    }
    // 2，带默认的图片
    public static void displayImgWithPlaceHolder(FragmentActivity context, String url, int defImg, ImageView target){
        // Placeholder only, for a FragmentActivity host.
        displayImg(context, url, defImg, -1, target);

    }
    // 2，带错误的图片
    public static void displayImgWithError(FragmentActivity context, String url, int errorImg, ImageView target){
        // Error drawable only, for a FragmentActivity host.
        displayImg(context, url, -1, errorImg, target);

    }
    // 2，带默认的图片，带错误的图片
    public static void displayImg(FragmentActivity context, String url, int defImg, int errorImg, ImageView target){
        // Same four branches; the lifecycle comes from the FragmentActivity.
        if(defImg<0){ // 没有默认图 defImg未传
            if(errorImg<0){
                // 没有默认图  没有错误图片
                Glide.with(context).load(url)
                        .transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);

            }else{
                // 没有默认图  有错误图片
                Glide.with(context).load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }

        }else{  // // 有默认图 defImg
            if(errorImg<0){
                // 有默认图  无错误图片
                Glide.with(context)
                        .load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }else{
                // 有默认图  有错误图片

                Glide.with(context)
                        .load(url).transition(new DrawableTransitionOptions().crossFade(1000))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg)
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }
        }
    }
    /**
     * No-fade builder for a FragmentActivity host, built the same way as the other three.
     */
    public static void displayImgNoAnim(FragmentActivity context, String url, int defImg, int errorImg, ImageView target){
        if(defImg<0){ // 没有默认图 defImg未传
            if(errorImg<0){
                // 没有默认图  没有错误图片
                Glide.with(context).load(url)
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);

            }else{
                // 没有默认图  有错误图片
                Glide.with(context).load(url)
                        .apply(new RequestOptions()
                                .error(errorImg).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }

        }else{  // // 有默认图 defImg
            if(errorImg<0){
                // 有默认图  无错误图片
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }else{
                // 有默认图  有错误图片
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(defImg)
                                .error(errorImg).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(target);
            }
        }
    }

}
