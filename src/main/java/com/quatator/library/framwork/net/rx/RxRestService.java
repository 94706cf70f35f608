package com.quatator.library.framwork.net.rx;

/**
 * The Rx form of the REST service, created on the shared Retrofit by RestCreator.
 */
public interface RxRestService {
}
