/*
 * Builds the view for one native ad from the first entry of the given list. It downloads the main
 * image, then puts a close button over it in a FrameLayout, and adds the ad logo once a second
 * download succeeds. UIListener hears of success only after both downloads finish and exposure has
 * been recorded on the main image. If either download fails, it gets onViewInitFailed instead.
 * Both downloads carry the container's tag, and rootView is the view the container later adds to
 * the screen.
 */
package com.callevex.nativead.uc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.sirius.nga.properties.NGANativeAdData;

import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.ly.http.HttpUtils;
import com.callevex.nativead.common.container.ContainerUI;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.net.BitmapCacheCallbackImpl;

import java.util.List;

public class UCContainerOnePic1280x720UI extends ContainerUI<List<NGANativeAdData>>
{


    public UCContainerOnePic1280x720UI(Activity activity, Object tag)
    {
        super(activity, tag);
        rootView = new FrameLayout(activity);
        // ARGB 0x66000000 is black at alpha 0x66 (102 of 255, about 40%), so whatever lies under
        // the frame is dimmed rather than hidden until the image view covers it.
        rootView.setBackgroundColor(0x66000000);

    }

    @Override
    public void initView(final List<NGANativeAdData> list_bean, final UIListener uiListener)
    {
        // Only the first ad and its first image URL are used, so the list and that ad's image list
        // must each hold at least one entry; the same URL is handed to the cache callback along
        // with its size arguments.
        HttpUtils.getInstance().get(list_bean.get(0).getImgList().get(0)).tag(tag).enqueue(new BitmapCacheCallbackImpl(activity, list_bean.get(0).getImgList().get(0), 800, 800)
        {
            @Override
            public void onSuccess(Bitmap response)
            {
                ImageView iv = new ImageView(activity);
                iv.setImageBitmap(response);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The image goes in first because FrameLayout draws later children on top, so the
                // close button and logo added after it sit above the picture.
                rootView.addView(iv);

                CloseImageView view1 = new CloseImageView(activity, Color.WHITE, 4);
                view1.setBackgroundColor(0x11000000);

                view1.setPadding(ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5));
                // The close button is a 20dp square pinned to the top right corner; 5dp of padding
                // on every side leaves 10dp of content inside it.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 20), ScreenUtils.dp2px(activity, 20));
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                view1.setLayoutParams(params);
                view1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Closing is left to the listener; this view removes nothing from rootView
                        // itself.
                        uiListener.onClosed();
                    }
                });
                rootView.addView(view1);
                final ImageView iv_logo = new ImageView(activity);


                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                iv_logo.setLayoutParams(params1);
                // The logo is requested only after the main image has arrived, so the two
                // downloads run one after the other rather than side by side.
                HttpUtils.getInstance().get(list_bean.get(0).getAdLogo()).tag(tag).enqueue(new BitmapCacheCallbackImpl(activity, list_bean.get(0).getAdLogo(), 100, 100)
                {
                    @Override
                    public void onSuccess(Bitmap response)
                    {
                        iv_logo.setImageBitmap(response);
                        // The click handler for the whole frame is attached only here, so a tap on
                        // the image does nothing before the logo has loaded.
                        rootView.addView(iv_logo);
                        rootView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (uiListener != null)
                                {
                                    uiListener.onClicked(v);
                                }
                            }
                        });

                        // Exposure is reported against the main image view, and only then is
                        // success signalled; the container adds its view to the activity in
                        // response to that signal.
                        list_bean.get(0).exposure(iv);
                        uiListener.onViewInitSuccess();
                    }

                    @Override
                    public void onFail(String errorMsg)
                    {
                        // When only the logo fails, the image and close button are already in
                        // rootView, but the listener still receives a failure.
                        uiListener.onViewInitFailed("UC原生单图1280x720广告加载失败" + errorMsg);
                    }

                    @Override
                    public void onLoding(long current, long length)
                    {

                    }
                });


            }

            @Override
            public void onFail(String errorMsg)
            {
                uiListener.onViewInitFailed("UC原生单图1280x720广告加载失败" + errorMsg);
            }

            @Override
            public void onLoding(long current, long length)
            {

            }
        });


    }


}
