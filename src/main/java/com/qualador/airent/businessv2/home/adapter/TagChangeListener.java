/*
 * Callback receiving the previous and the new tag lists when tags change.
 */
package com.qualador.airent.businessv2.home.adapter;

import com.qualador.airent.model.homev2.TagListV3;

/**
 * 标签变化回调接口
 */
public interface TagChangeListener {

    void onTagsChanged(TagListV3 oldTags,TagListV3 newTags);
}
