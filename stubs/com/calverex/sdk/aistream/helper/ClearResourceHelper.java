// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.helper;

import com.calverex.sdk.aistream.IThingAiStream;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Knows every AI stream made, without keeping them alive. */
public class ClearResourceHelper {
    private static final Set<IThingAiStream> STREAMS = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static void addAiStream(IThingAiStream stream) {
        STREAMS.add(stream);
    }
}
