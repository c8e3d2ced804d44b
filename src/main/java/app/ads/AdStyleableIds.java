/*
 * Holds public constant int arrays, one per ad view kind, kept as raw resource ids; containerAttrs
 * and layoutAttrs each repeat three ids that also appear in bannerAttrs.
 */
package app.ads;

public final class AdStyleableIds
{
    public static final int[] bannerAttrs = {2130903078, 2130903079, 2130903080, 2130903082, 2130903083, 2130903084, 2130903085, 2130903086, 2130903087};
    public static final int[] bannerSizeAttrs = {2130903381, 2130903382};
    public static final int[] containerAttrs = {2130903079, 2130903080, 2130903085};
    public static final int[] contentAttrs = {16843037, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623};
    public static final int[] layoutAttrs = {2130903079, 2130903080, 2130903081, 2130903085, 2130903088};
}
