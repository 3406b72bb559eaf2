// Stand-in for the Umeng push SDK: holds the callback type of the alias calls.
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
