/*
 * Gives seven XML entries fixed int identifiers, 0x7f110000 to 0x7f110006, one per declaration in
 * name order. The 0x7f11 upper half keeps them apart from the 0x7f0e string values.
 */
package game.snooker.billiard.pool;

public final class R$xml {

    public static final int file_paths = 0x7f110000;

    public static final int image_share_filepaths = 0x7f110001;

    public static final int standalone_badge = 0x7f110002;

    public static final int standalone_badge_gravity_bottom_end = 0x7f110003;

    public static final int standalone_badge_gravity_bottom_start = 0x7f110004;

    public static final int standalone_badge_gravity_top_start = 0x7f110005;

    public static final int standalone_badge_offset = 0x7f110006;
}
