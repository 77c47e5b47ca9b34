/*
 * Holds an array of thirteen attribute values for MaterialLetterIcon and named index constants
 * into that array.
 */
package app.lettericon;

public final class LetterIconAttrs {
    /**
     * Order matters: each constant below is a position in this array, from 0 through 12, so
     * reordering or inserting an entry means renumbering them.
     */
    public static final int[] MaterialLetterIcon = new int[]{2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271};
    public static final int MaterialLetterIcon_mli_border = 0;
    public static final int MaterialLetterIcon_mli_border_color = 1;
    public static final int MaterialLetterIcon_mli_border_size = 2;
    public static final int MaterialLetterIcon_mli_initials = 3;
    public static final int MaterialLetterIcon_mli_initials_number = 4;
    public static final int MaterialLetterIcon_mli_letter = 5;
    public static final int MaterialLetterIcon_mli_letter_color = 6;
    public static final int MaterialLetterIcon_mli_letter_size = 7;
    public static final int MaterialLetterIcon_mli_letters_number = 8;
    public static final int MaterialLetterIcon_mli_round_rect_rx = 9;
    public static final int MaterialLetterIcon_mli_round_rect_ry = 10;
    public static final int MaterialLetterIcon_mli_shape_color = 11;
    /**
     * The last index, 12, is one less than the array length of 13, so every constant stays within
     * bounds.
     */
    public static final int MaterialLetterIcon_mli_shape_type = 12;
}
