// Stand-in for the project's ultra-ptr "swipe" extension (not in ultra-ptr 1.0.11): SwipeRecyclerView's callbacks.
package in.srain.cube.views.ptr.swipe;

public interface OnRefreshListener {

    /** Pull down or autoRefresh: load page 1. */
    void onRefresh();

    /** Scrolled to the end: load currentPage (the next page, at most totalPage). */
    void onLoadMore(int totalPage, int currentPage);

    /** Scrolled to the end of the last page. */
    void onAnyMore();
}
