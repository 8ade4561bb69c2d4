/*
 * Shows a row of selectable labels for a product banner: one label for all videos and one tag for
 * each group of images that share a media tag. bindData splits the media list into videoList and
 * imageGroups, and records in groupOffsets where each group starts in the flat banner order, with
 * videos first and then groups in first-seen order. Clicking a label reports the flat index of its
 * first item through OnBannerSelectListener. setBannerPosition maps a flat index back to a label,
 * checks that label and sets its current/total counter. The views and the tag adapter are created
 * in onFinishInflate, so bindData must be called after inflation.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.qualador.commonlib.utils.ListUtils;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.model.product.MediaData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BannerTagView extends LinearLayout {

    private CheckedTextView videoCheckView;
    private TagFlowLayout imageTagLayout;
    private OnBannerSelectListener selectListener;
    private List<MediaData> videoList = new ArrayList<>();
    /**
     * bindData clears and refills this same list object rather than assigning a new one, because
     * the tag adapter was given this instance in onFinishInflate.
     */
    private List<List<MediaData>> imageGroups = new ArrayList<>();
    /**
     * Holds flat banner indices: entry 0 is the video count, and entry i+1 is the end of image
     * group i. With 2 videos and image groups of 3 and 2, it is [2, 5, 7].
     */
    private List<Integer> groupOffsets = new ArrayList<>();
    private TagAdapter<List<MediaData>> imageTagAdapter;
    /**
     * The 1-based position within the checked image group, which is shown in that group's label.
     */
    private int bannerPosition = 1;

    public BannerTagView(Context context) {
        super(context);
    }

    public BannerTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    public BannerTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs);
    }

    public BannerTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context, attrs);

    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.sell_view_banner_tag, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoCheckView = findViewById(R.id.ctv_video);
        imageTagLayout = findViewById(R.id.tfl_img);
        imageTagAdapter = new TagAdapter<List<MediaData>>(imageGroups) {
            @Override
            public View getView(FlowLayout parent, int position, List<MediaData> mediaDataList) {
                View tagView = View.inflate(parent.getContext(), R.layout.sell_item_banner_tag_img, null);
                CheckedTextView tag = tagView.findViewById(R.id.ctv_img);
                // Only the first image of a group carries the check flag, so it decides how the
                // whole tag is drawn. For example, a checked group Detail of 3 at bannerPosition 2
                // reads Detail(2/3), and an unchecked one reads Detail(3).
                MediaData mediaData = mediaDataList.get(0);
                tag.setChecked(mediaData.isCheck());
                if (mediaData.isCheck()) {
                    tag.setText(mediaData.getMedia_tag() + "(" + bannerPosition + "/" + mediaDataList.size() + ")");
                } else {
                    tag.setText(mediaData.getMedia_tag() + "(" + mediaDataList.size() + ")");
                }
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckedTextView ctv = (CheckedTextView) v;
                        // Clicking a tag that is already checked does nothing. The handler sets no
                        // check state itself; it resets the counter to 1 and reports the group's
                        // first flat index.
                        if (!ctv.isChecked()) {
                            bannerPosition = 1;
                            // the first banner index of this group follows the videos and all earlier groups
                            int offset = videoList.size();
                            // With 2 videos and groups of 3 and 2, clicking the second tag
                            // (position 1) reports 2 + 3 = 5.
                            for (int j = 0; j < position; j++) {
                                offset += imageGroups.get(j).size();
                            }
                            selectListener.onSelected(offset);
                        }
                    }
                });
                return tagView;
            }
        };
        imageTagLayout.setAdapter(imageTagAdapter, 0, 0, 0, 0);

        videoCheckView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView ctv = (CheckedTextView) v;
                if (!ctv.isChecked()) {
                    // The videos always start at flat index 0.
                    selectListener.onSelected(0);
                }
            }
        });
    }

    /**
     * Replaces all earlier content: the three lists are emptied before setData rebuilds them, so
     * repeated calls do not accumulate entries.
     */
    public void bindData(List<MediaData> data, OnBannerSelectListener listener) {
        selectListener = listener;
        videoList.clear();
        imageGroups.clear();
        groupOffsets.clear();
        setData(data);
    }


    /**
     * Finds the first boundary in groupOffsets that is greater than position, while offset holds
     * the previous boundary. With offsets [2, 5, 7], position 0 checks the video label, 3 gives
     * bannerPosition 2 in group 0, and 6 gives 2 in group 1. A position at or beyond the last
     * boundary matches nothing and changes no state.
     */
    public void setBannerPosition(int position) {
        int offset = 0;
        for (int i = 0; i < groupOffsets.size(); i++) {
            if (position >= groupOffsets.get(i)) {
                offset = groupOffsets.get(i);
            } else {
                bannerPosition = position - offset + 1;
                if (ListUtils.isNotEmpty(videoList) && i == 0) {
                    setVideoBannerCheck(true);
                    setImageBannerCheck(-1);
                } else {
                    // Order matters when there are no videos: setVideoBannerCheck re-checks group
                    // 0 in that case, and setImageBannerCheck then clears it and checks the right
                    // group.
                    setVideoBannerCheck(false);
                    setImageBannerCheck(i - 1);
                }

                break;
            }
        }
    }

    private void setData(List<MediaData> data) {
        // The LinkedHashMap keeps groups in the order each tag first appears, which fixes both the
        // tag order and the flat banner order.
        Map<String, List<MediaData>> imageData = new LinkedHashMap<>();
        for (MediaData item : data) {
            // Every check flag is reset so that only the selection made below is shown.
            item.setCheck(false);
            // Any media type other than exactly "video" is treated as an image.
            if (item.getMedia_type().equals("video")) {
                videoList.add(item);
            } else {
                List<MediaData> imageItems = imageData.get(item.getMedia_tag());
                if (imageItems == null) {
                    imageItems = new ArrayList<>();
                    imageItems.add(item);
                    imageData.put(item.getMedia_tag(), imageItems);
                } else {
                    imageItems.add(item);
                }
            }
        }
        int offset = videoList.size();
        groupOffsets.add(offset);
        for (Map.Entry<String, List<MediaData>> entry : imageData.entrySet()) {
            imageGroups.add(entry.getValue());
            offset += entry.getValue().size();
            groupOffsets.add(offset);
        }
        // The initial selection is the video label if there are videos, otherwise the first image
        // group.
        setVideoBannerCheck(true);
        imageTagAdapter.notifyDataChanged();
    }

    private void setVideoBannerCheck(boolean isCheck) {
        if (ListUtils.isNotEmpty(videoList)) {
            videoCheckView.setVisibility(VISIBLE);
            MediaData mediaData = videoList.get(0);
            videoCheckView.setChecked(isCheck);
            // The video label always shows 1 as the current index, for example Video(1/3 ) for
            // three videos; bannerPosition is not used here.
            if (videoList.size() > 1) {
                videoCheckView.setText(mediaData.getMedia_tag() + "(1/" + videoList.size() + " )");
            } else {
                videoCheckView.setText(mediaData.getMedia_tag());
            }
        } else {
            // With no videos, the first image group, if there is one, is checked.
            if (ListUtils.isNotEmpty(imageGroups)) {
                imageGroups.get(0).get(0).setCheck(true);
            }
            // isCheck has no effect in this branch, and the video label is hidden.
            videoCheckView.setVisibility(GONE);
        }

    }

    private void setImageBannerCheck(int position) {
        // Clears the flag on every group's first item, then checks the group at position if it is
        // in range, so -1 or any out-of-range value leaves all image tags unchecked. The adapter
        // is then refreshed so the labels redraw.
        for (List<MediaData> imageGroup : imageGroups) {
            imageGroup.get(0).setCheck(false);
        }
        if (position > -1 && position < imageGroups.size()) {
            imageGroups.get(position).get(0).setCheck(true);
        }
        imageTagAdapter.notifyDataChanged();
    }

    public interface OnBannerSelectListener {

        /**
         * position is a flat banner index: 0 for the videos, or the first index of an image group.
         */
        void onSelected(int position);
    }
}
