package com.qualador.airent.util.glide;

import android.content.Context;

import com.alipay.deviceid.module.binding.yc;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide 配置文件
 */
public class GlideConfiguration implements yc {
    @Override
    public void a(Context context, j glideBuilder) {
        // ARGB_8888 uses four bytes per pixel, twice as much as RGB_565, in exchange for full
        // colour and alpha.
        glideBuilder.a(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context context, i glide) {

    }
}
