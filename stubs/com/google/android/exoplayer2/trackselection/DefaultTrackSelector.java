// Stands in for ExoPlayer 2 (com.google.android.exoplayer2) as the bundled code calls it, by its shrunk member names, which no served version has: no decoder here, so nothing plays.
package com.google.android.exoplayer2.trackselection;

/** Picks the tracks to play; there are none here. */
public class DefaultTrackSelector {
}
