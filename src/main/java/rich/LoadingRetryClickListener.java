/*
 * Handles a click on the retry view by first stopping the controller's loader and then asking the
 * controller to retry.
 */
package rich;

import android.view.View;

public class LoadingRetryClickListener implements View.OnClickListener {
    public final LoadingController retryController;

    @Override
    public void onClick(View view) {
        retryController.loader.stopLoading();
        retryController.retry();
    }

    public LoadingRetryClickListener(LoadingController retryController) {
        this.retryController = retryController;
    }
}
