/*
 * Guards the silent auto-create-home flow with a class-locked flag: tryStart claims it only when
 * idle, and finish releases it after success or failure.
 */
package com.quatator.robotlife.uitils;

/**
 * 静默自动建家的全局运行状态，防止自动建家流程重复执行；
 */
public final class AutoCreateHomeHelper {
    public static boolean running = false;

    /**
     * 尝试开始一次静默自动建家
     * @return true-获得执行权，可继续后续逻辑；false-已有流程在跑，直接 return
     */
    public static synchronized boolean tryStart() {
        if (running) return false;
        running = true;
        return true;
    }

    /**
     * 静默自动建家流程结束（成功 / 失败）后调用
     */
    public static synchronized void finish() {
        running = false;
    }
}
