/*
 * Deletes the held file once a request succeeds, ignoring the response data. With
 * DeleteFileErrorCallback, a caller can remove the file after success or error.
 */
package com.quatator.robotlife.uitils;

public final class DeleteFileSuccessCallback implements com.quatator.library.framwork.net.callback.ISuccess {
    public final java.io.File file;

    public DeleteFileSuccessCallback(final java.io.File file) {
        this.file = file;
    }

    @Override // com.quatator.library.framwork.net.callback.ISuccess
    public final void onSuccess(Object data) {
        this.file.delete();
    }
}
