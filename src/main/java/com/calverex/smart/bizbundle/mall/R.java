package com.calverex.smart.bizbundle.mall;

public final class R {

    private R() {
    }
}
