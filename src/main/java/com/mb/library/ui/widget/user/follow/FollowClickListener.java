package com.mb.library.ui.widget.user.follow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.user.FavoriteRequest;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

/**
 * The follow button of a user: follows the user, or unfollows one already followed; a guest goes
 * to the login screen. When the server agrees, the user's follow state changes and the callback
 * is told (which tells the other screens, a FollowEvent on the RxBus).
 */
public class FollowClickListener implements View.OnClickListener, ProtocolListener {

    /** Told after the follow state of the user changed. */
    public interface Callback {
        void onFollowChanged();
    }

    private final Context context;
    private final Author user;
    private final Callback callback;
    private boolean requestedFollow;

    public FollowClickListener(Context context, Author user, Callback callback) {
        this.context = context;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class)
                    .addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        requestedFollow = !user.getIsFollowed();
        new FavoriteRequest(context).follow(user.getId(), requestedFollow, this, null);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        if (response instanceof BaseResponse && ((BaseResponse) response).isSuccess()) {
            user.setIsFollowed(requestedFollow);
            if (callback != null) {
                callback.onFollowChanged();
            }
        } else if (response instanceof BaseResponse) {
            ToastUtil.show(((BaseResponse) response).getTips());
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        ToastUtil.show(ErrorMessages.getMessage(error));
    }
}
