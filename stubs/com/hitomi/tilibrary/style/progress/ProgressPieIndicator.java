// Stand-in for Transferee (com.hitomi.tilibrary), written for this project from its callers.
package com.hitomi.tilibrary.style.progress;

/** Load-progress style; the stand-in viewer shows already-loaded thumbnails, so it has no progress to draw. */
public class ProgressPieIndicator {
}
