package com.jaltetix.caidai.util;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class ImagePipelineConfigUtils {
	/**
	 * Fresco's pipeline with downsampling on, so large product images are decoded at view size.
	 */
	public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context) {
		return ImagePipelineConfig.newBuilder(context)
				.setDownsampleEnabled(true)
				.build();
	}
}
