// Stand-in for the NIM SDK's MsgServiceObserve: keeps the custom notification observers and hands each notice
// given to deliverCustomNotification (the IM server's push, for the start and the tests) to them on the main thread.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgServiceObserve {
    private final List<Observer<CustomNotification>> mObservers = new CopyOnWriteArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            if (!mObservers.contains(observer)) mObservers.add(observer);
        } else {
            mObservers.remove(observer);
        }
    }

    public void deliverCustomNotification(final CustomNotification notification) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<CustomNotification> observer : mObservers) observer.onEvent(notification);
        });
    }
}
