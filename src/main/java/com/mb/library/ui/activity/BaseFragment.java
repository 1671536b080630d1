package com.mb.library.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mb.library.ui.core.internal.OnTitleClickListener;
import com.mb.library.ui.core.internal.ProtocolListener;

/**
 * A list page fragment: once its view exists it sets up its views (initView), its data
 * (initData) and asks for the first page (loadData(0)). It is the listener of its requests: a
 * reply goes to onDataReceived, a failure to the handler as MSG_REQUEST_FAILED with the error, and
 * handler messages to handleMessage. Title bar, row and view clicks come to it too.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnTitleClickListener, ProtocolListener {

    /** The handler message of a failed request; obj holds the error. */
    protected static final int MSG_REQUEST_FAILED = -1;

    protected final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        loadData(0);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResponse(Object response, Object extra) {
        onDataReceived(response, extra);
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        handler.obtainMessage(MSG_REQUEST_FAILED, error).sendToTarget();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadData(int page);

    protected abstract void handleMessage(Message msg);

    public abstract void onDataReceived(Object data, Object extra);

    /** Retry after a failure. */
    public abstract void onReLoadData();
}
