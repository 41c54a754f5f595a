// Stand-in for HappyBubble (com.xujiaji.happybubble), written for this project from its callers.
package com.xujiaji.happybubble;

/** Automatic placement of a BubbleDialog: above or below its clicked view, where more room is. */
public enum Auto {
    UP_AND_DOWN
}
