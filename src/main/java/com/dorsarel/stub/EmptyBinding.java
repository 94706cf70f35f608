/*
 * AccountApi implementation that adds nothing, so all its behavior comes from the interface.
 */
package com.dorsarel.stub;

import com.dorsarel.api.AccountApi;

public class EmptyBinding implements AccountApi {
}
