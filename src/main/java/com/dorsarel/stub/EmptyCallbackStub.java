/*
 * WebUrlApi implementation that adds nothing, so all its behavior comes from the interface.
 */
package com.dorsarel.stub;

import com.dorsarel.api.WebUrlApi;

public class EmptyCallbackStub implements WebUrlApi {
}
