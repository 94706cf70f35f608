// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.logger;

public interface ILogger {
    void d(String a0, String a1);
    void e(String a0, String a1);
    void i(String a0, String a1);
    void v(String a0, String a1);
    void w(String a0, String a1);
    void e(String a0, String a1, Throwable a2);
    void w(String a0, String a1, Throwable a2);
}
