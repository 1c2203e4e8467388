// Stand-in for the project's ultra-ptr "swipe" extension (not in ultra-ptr 1.0.11): a RecyclerView with pull-to-refresh, paging, empty and footer views.
package in.srain.cube.views.ptr.swipe;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

public class SwipeRecyclerView extends PtrFrameLayout {

    private FrameLayout mContentLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private View mFooterView;
    private RecyclerView.Adapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private boolean mRefreshWhenEmpty;
    private boolean mLoadingMore;
    /** 0 = no paging (scrolling to the end does nothing). */
    private int mTotalPage;
    private int mCurrentPage = 1;

    private final Runnable mCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRefreshing()) {
                refreshComplete();
            }
        }
    };

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentLayout = new FrameLayout(context);
        mRecyclerView = new RecyclerView(context);
        mContentLayout.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mContentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContent = mContentLayout;

        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
                    return mRefreshWhenEmpty;
                }
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mCurrentPage = 1;
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (mOnRefreshListener == null || mTotalPage == 0 || mLoadingMore || isRefreshing()) {
            return;
        }
        if (mCurrentPage < mTotalPage) {
            mLoadingMore = true;
            mCurrentPage++;
            if (mFooterView != null) {
                mFooterView.setVisibility(VISIBLE);
            }
            mOnRefreshListener.onLoadMore(mTotalPage, mCurrentPage);
        } else {
            mOnRefreshListener.onAnyMore();
        }
    }

    private void checkEmpty() {
        if (mEmptyView != null) {
            boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    public void setLinearManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        checkEmpty();
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    /** The footer shows at the bottom while a page is loading. */
    public void addFooterView(int layoutRes) {
        mFooterView = LayoutInflater.from(getContext()).inflate(layoutRes, mContentLayout, false);
        ((FrameLayout.LayoutParams) mFooterView.getLayoutParams()).gravity = Gravity.BOTTOM;
        mFooterView.setVisibility(GONE);
        mContentLayout.addView(mFooterView);
    }

    /** Inflated at once; shown while the adapter has no items. */
    public void setEmptyView(int layoutRes) {
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutRes, mContentLayout, false);
        mContentLayout.addView(mEmptyView);
        checkEmpty();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    @Override
    public void setHeaderView(View header) {
        super.setHeaderView(header);
        if (header instanceof PtrUIHandler) {
            addPtrUIHandler((PtrUIHandler) header);
        }
    }

    /** Starts a refresh at once, without sliding the header in; skipped while the view is off screen (e.g. a tab already left). */
    @Override
    public void autoRefresh() {
        if (isAttachedToWindow()) {
            autoRefresh(true, 0);
        }
    }

    public void setRefreshWhenEmpty(boolean refreshWhenEmpty) {
        mRefreshWhenEmpty = refreshWhenEmpty;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
    }

    /** Ends a pull refresh or a page load; safe to call when neither runs. Posted, so a header step still pending runs first. */
    public void refreshCompleted() {
        mLoadingMore = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
        post(mCompleteRunnable);
    }
}
