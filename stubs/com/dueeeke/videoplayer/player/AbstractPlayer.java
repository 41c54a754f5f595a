// Stand-in for DKVideoPlayer 3 (com.dueeeke.videoplayer), written for this project from its callers.
package com.dueeeke.videoplayer.player;

/** The decoder a render view is attached to; this stand-in has no decoder. */
public abstract class AbstractPlayer {
}
