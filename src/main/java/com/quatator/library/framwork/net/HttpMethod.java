/*
 * Request kinds that RestClient.performRequest maps onto the RestService calls.
 */
package com.quatator.library.framwork.net;

public enum HttpMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD,
    POST_FILE
}
