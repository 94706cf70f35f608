package com.zenlanex.smart.gzlminiapp.open.api;

public final class R
{
}
