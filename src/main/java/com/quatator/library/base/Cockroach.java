/*
 * Holds one shared, publicly assignable ExceptionHandler that the package's uncaught-exception and
 * looper code call with the failing thread and throwable.
 */
package com.quatator.library.base;

/**
 * 说明
 * 本工具类用于拦截主线程消息循环及其他线程中未捕获的异常，交给 ExceptionHandler 处理。
 * 原理上是在“try{}catch{}”的catch中加入循环，使主线程的消息循环在异常后继续运行。
 */
public final class Cockroach {

    public static ExceptionHandler exceptionHandler;

    public static ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }
    public interface ExceptionHandler {
        void handleException(Thread thread,Throwable throwable);
    }

}
