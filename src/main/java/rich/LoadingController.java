package rich;

import android.view.View;

/**
 * Shows a loading view while a request runs; retry shows it again and runs the request anew.
 */
public class LoadingController {
    public final Loader loader;
    public final Runnable retryAction;

    public LoadingController(View loadingView, Runnable retryAction) {
        this.loader = new Loader(loadingView);
        this.retryAction = retryAction;
    }

    public void retry() {
        loader.startLoading();
        retryAction.run();
    }

    public static class Loader {
        public final View view;

        public Loader(View view) {
            this.view = view;
        }

        public void startLoading() {
            view.setVisibility(View.VISIBLE);
        }

        public void stopLoading() {
            view.setVisibility(View.GONE);
        }
    }
}
