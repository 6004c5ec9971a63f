/*
 * Holds a fixed array of four attribute resource ids.
 */
package app.theme;

/**
 * Custom attribute resource ids.
 */
public final class ThemeAttrs {
    public static final int[] themeAttrIds = {
            2130968773,
            2130968774,
            2130968775,
            2130968776};
}
