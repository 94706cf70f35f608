/*
 * Deletes the held file when a request reports an error, ignoring the code and message it was
 * given.
 */
package com.quatator.robotlife.uitils;

public final class DeleteFileErrorCallback implements com.quatator.library.framwork.net.callback.IError {
    public final java.io.File file;

    public DeleteFileErrorCallback(final java.io.File file) {
        this.file = file;
    }

    @Override // com.quatator.library.framwork.net.callback.IError
    public final void onError(int code, String msg) {

        // File.delete signals failure by returning false rather than throwing, and that result is
        // dropped here.
        this.file.delete();
    }
}
