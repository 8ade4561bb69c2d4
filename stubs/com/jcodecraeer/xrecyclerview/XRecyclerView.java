// Stand-in for XRecyclerView 1.5 (com.jcodecraeer.xrecyclerview), which Maven Central does not serve:
// a RecyclerView that wraps its adapter with header views and a footer view, and asks its
// LoadingListener for more when scrolled to the end (pull-to-refresh is not drawn here).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;

    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private View mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void setFootView(View view) {
        mFootView = view;
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public View getFootView() {
        return mFootView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled && mFootView != null) mFootView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    public void refreshComplete() {
        setNoMore(false);
    }

    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /** The adapter the app set, not the wrapper that adds the header and footer rows. */
    @Override
    public Adapter getAdapter() {
        return mWrapAdapter != null ? mWrapAdapter.adapter : null;
    }

    /** Scrolled to the last item and idle: ask for more, once, until setNoMore / loadMoreComplete. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore) return;
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = 0;
            for (int p : into) lastVisible = Math.max(lastVisible, p);
        } else {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        if (layoutManager.getChildCount() > 0 && lastVisible >= itemCount - 1 && itemCount > layoutManager.getChildCount()) {
            isLoadingData = true;
            if (mFootView != null) mFootView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int footerCount() {
            return mFootView != null ? 1 : 0;
        }

        boolean isFixed(int position) {
            return position < mHeaderViews.size() || position >= mHeaderViews.size() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + adapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) return HEADER_INIT_INDEX + position;
            int adjusted = position - mHeaderViews.size();
            if (adjusted < adapter.getItemCount()) return adapter.getItemViewType(adjusted);
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = viewType == TYPE_FOOTER ? mFootView
                    : viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size() ? mHeaderViews.get(viewType - HEADER_INIT_INDEX) : null;
            if (fixed != null) {
                ViewParent old = fixed.getParent();
                if (old instanceof ViewGroup) ((ViewGroup) old).removeView(fixed);
                return new ViewHolder(fixed) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isFixed(position)) adapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFixed(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }
}
