/*
 * Picks the icon for a resource's media type and sets it on the given ImageView, so resource lists
 * share one mapping from type code to image.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.utils;

import android.widget.ImageView;

import com.evtatra.mobileteacher.R;

/**
 * 存放一些公共方法
 *
 */
public class PublicUtil {
    /**
     * 根据资源类型设置图标：视频、ppt、word、图片、其他。
     * @param iv_select
     * @param mediaId
     */
    public static void setResourceType(ImageView iv_select, String mediaId){
        // Codes "1" to "5" mean video, PPT, Word, image and other. With the literal on the left, a
        // null or unknown code matches nothing and leaves the current image in place.
        if ("1".equals(mediaId)){
            //视频
            iv_select.setImageResource(R.mipmap.class_video);
        } else if ("2".equals(mediaId)){
            //ppt
            iv_select.setImageResource(R.mipmap.resource_type_ppt);
        }else if ("3".equals(mediaId)){
            //word
            iv_select.setImageResource(R.mipmap.resource_type_word);
        }else if ("4".equals(mediaId)){
            //图片
            iv_select.setImageResource(R.mipmap.resource_type_image);
        }else if ("5".equals(mediaId)){
            //其他
            iv_select.setImageResource(R.mipmap.resource_type_other);
        }
    }
}
