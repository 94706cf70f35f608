package com.brirolin.core.auto.test;

/**
 * 空的占位类
 */
public final class AutoTestPlaceholder {
}
