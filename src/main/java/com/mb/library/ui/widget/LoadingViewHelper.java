package com.mb.library.ui.widget;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.LoadMoreListener;

/**
 * The loading state of a list page: over the page's root view it shows loading, an empty or
 * failed state (whose button asks the retry listener to load again), and it asks the load-more
 * listener for the next page when the page's list (id recycler_view) is scrolled to its end.
 */
public class LoadingViewHelper extends EmptyViewHelper {

    private LoadingView.OnReloadListener retryListener;
    private LoadMoreListener loadMoreListener;
    private boolean loading;

    public LoadingViewHelper(Activity activity, View root) {
        super(activity, root);
        button.setText(LanguageSettings.isChinese(activity) ? R.string.base_retry : R.string.en_base_retry);
        button.setOnClickListener(v -> {
            if (retryListener != null) {
                showLoading();
                retryListener.onReLoadData();
            }
        });
        View list = root == null ? null : root.findViewById(R.id.recycler_view);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !loading && loadMoreListener != null && !view.canScrollVertically(1)) {
                        loading = true;
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /** Asked to load again when the failed state's button is tapped. */
    public void setListener(LoadingView.OnReloadListener listener) {
        retryListener = listener;
    }

    public void setOnRetryListener(LoadingView.OnReloadListener listener) {
        setListener(listener);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setBackgroundColorRes(int colorRes) {
        stateView.setBackgroundResource(colorRes);
    }

    public void setBgColor(int colorRes) {
        setBackgroundColorRes(colorRes);
    }

    @Override
    public void showLoading() {
        loading = true;
        button.setVisibility(View.GONE);
        super.showLoading();
    }

    public boolean isLoading() {
        return loading;
    }

    public void hideLoading() {
        loading = false;
        hide();
    }

    /** The page's data came in: the state goes and the next page may be asked for. */
    public void loadComplete() {
        hideLoading();
    }

    /** 0 nothing to show, 1 nothing found (text), 2 loading failed (text and the retry button). */
    public void setLoadState(int state, String text) {
        loading = false;
        if (state == 0) {
            hide();
            return;
        }
        button.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        show(0, text, false);
    }

    /** Shows an icon and a text, such as an empty result. */
    public void showTip(int iconRes, String text) {
        loading = false;
        button.setVisibility(View.GONE);
        if (iconRes == 0 && (text == null || text.isEmpty())) {
            hide();
        } else {
            show(iconRes, text, false);
        }
    }
}
