// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.asynclib;

import com.calverex.smart.asynclib.rx.functions.Call;
import java.io.File;

public class Async {
    public static <R> R action(Call<File> a0) { return null; }
}
