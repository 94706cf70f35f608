package com.quatator.robotlife.uitils;

public final class WebSocketFailureHandler implements com.quatator.library.framwork.net.callback.IFailure {
    public WebSocketFailureHandler() {}

    /**
     * The int argument is never read; both constructors are equivalent.
     */
    public WebSocketFailureHandler(int ignored) {}

    @Override // com.quatator.library.framwork.net.callback.IFailure
    public final void onFailure() {
        // Routes to the web socket address failure handler.
        WebSocketUtils.onWssFailure();
    }
}
