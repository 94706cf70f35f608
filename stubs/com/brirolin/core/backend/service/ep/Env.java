// Stand-in for the IoT SDK's backend environments.
package com.brirolin.core.backend.service.ep;

public enum Env { PRODUCT, PRE_PRODUCT, TEST }
