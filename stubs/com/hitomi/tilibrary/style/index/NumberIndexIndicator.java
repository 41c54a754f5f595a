// Stand-in for Transferee (com.hitomi.tilibrary), written for this project from its callers.
package com.hitomi.tilibrary.style.index;

/** Index style: the viewer shows "current/total" over the image. */
public class NumberIndexIndicator {
}
