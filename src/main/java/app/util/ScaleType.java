/*
 * Four scale modes, declared in this order, so their ordinals run from 0 to 3.
 */
package app.util;

public enum ScaleType {
    FIT_CENTER,
    CENTER_INSIDE, CENTER_CROP,
    CENTER;
}
