// Stand-in for the IoT SDK's hook that turns a request failure into a label for the user.
package com.brirolin.core.backend.service.http;

public interface HttpErrorLabelTransform {
    String transform(Throwable e);
}
