/*
 * Loads images into Fresco SimpleDraweeView widgets and tints plain ImageViews with an overlay
 * color. Every show overload ends up in the full showWithLow, which builds one progressive
 * ImageRequest. That request is resized only when a positive width is given, and it may carry a
 * low-resolution request and a listener.
 */
package com.jaltetix.caidai.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jaltetix.caidai.R;

public class ImageShowder {
	/**
	 * Width 0 and a null listener mean the image is not resized and no load callbacks are set.
	 */
	public static void showWithLow(SimpleDraweeView imageview, Uri uri, Uri urilow){
		showWithLow(imageview,uri,urilow,0,0,null);
	}

	public static void showWithLow(SimpleDraweeView imageview, Uri uri, Uri urilow,int width,int height,ControllerListener controllerListener) {
		ImageRequestBuilder rbuilder = ImageRequestBuilder.newBuilderWithSource(uri);
		// Only width is tested, so callers must pass height together with any positive width.
		if(width > 0){
			rbuilder.setResizeOptions(new ResizeOptions(width, height));
		}
		// These are default decode options; nothing is customised before build().
		ImageDecodeOptionsBuilder imageDecodeOptionsBuilder = ImageDecodeOptions
				.newBuilder();//如果位图发送给视图，静态和动画图像解码
		ImageDecodeOptions decodeOptions = imageDecodeOptionsBuilder.build();
		rbuilder.setProgressiveRenderingEnabled(true)
				.setImageDecodeOptions(decodeOptions)
				.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
		ImageRequest request =  rbuilder.build();
		PipelineDraweeControllerBuilder controllerBuilder =
				Fresco.newDraweeControllerBuilder()
						.setCallerContext(imageview.getContext())
						.setOldController(imageview.getController())
						.setImageRequest(request);
		// If a low-res URI is given, Fresco shows that image until the main request finishes.
		if(urilow != null){
			ImageRequest requestlow = ImageRequest.fromUri(urilow);
			controllerBuilder.setLowResImageRequest(requestlow);
		}
		if(controllerListener != null){
			controllerBuilder.setControllerListener(controllerListener);
		}
		DraweeController controller = controllerBuilder.build();
		// Setting the controller is what starts the load; nothing is fetched before this line.
		imageview.setController(controller);
	}

	public static void show(SimpleDraweeView imageview, Uri uri,int width,int height,ControllerListener controllerListener) {
		showWithLow(imageview, uri, null, width, height, controllerListener);
	}

	public static void show(SimpleDraweeView imageview, Uri uri) {
		show(imageview, uri, 0, 0, null);
	}

	public static void show(SimpleDraweeView imageview, Uri uri,int width,int height) {
		show(imageview, uri, width, height, null);
	}

	/**
	 * cover true tints with image_overlay2 and false with image_overlay; SRC_ATOP paints the color
	 * only over the image's drawn pixels.
	 */
	public static void filter(Context context, ImageView imageView, boolean cover) {
		if (cover) {
			imageView.setColorFilter(context.getResources().getColor(R.color.image_overlay2), PorterDuff.Mode.SRC_ATOP);
		}else{
			imageView.setColorFilter(context.getResources().getColor(R.color.image_overlay), PorterDuff.Mode.SRC_ATOP);
		}
	}
}
