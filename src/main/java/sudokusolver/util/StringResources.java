package sudokusolver.util;

public class StringResources {

    public static final String COMMAND_SOLVE_TEXT = "Nh\u00e2\u0309m";
    public static final String COMMAND_ABOUT_TEXT = "Th\u00f4ng tin";
    public static final String COMMAND_EXIT_TEXT = "Ra";
    public static final String COMMAND_MENU_TEXT = "Menu";
    public static final String COMMAND_BACK_TEXT = "Quay la\u0323i";
    public static final String COMMAND_NEW_TEXT = "M\u1edbi";
    public static final String COMMAND_SELECT_TEXT = "Ch\u1ecdn";
    public static final String COMMAND_CANCEL_TEXT = "\u0110\u00f3ng";
    public static final String COMMAND_CANCEL_SOLVING_TEXT = "Hu\u0309y";
    public static final String COMMAND_CONFIRM_OK_TEXT = "Ok";
    public static final String COMMAND_CONFIRM_CANCEL_TEXT = "Kh\u00f4ng";
    /**
     * Equal string literals are interned by Java, so constants with identical text, like this one
     * and COMMAND_CANCEL_SOLVING_TEXT or PROBLEM_SOLVED_SUCCESSFULLY and COMPLETED, refer to the
     * same String instance.
     */
    public static final String CONFIRM_TITLE_CANCEL_SOLVING = "Hu\u0309y";
    public static final String CONFIRM_TITLE_EXIT_MIDLET = "Tho\u00e1t?";
    public static final String CONFIRM_TITLE_NEW = "\u0110\u0103\u0323t l\u1ea1i";

    public static final String INVALID_POSITION = "Sai vi\u0323 tri\u0301!";

    public static final String CANCELED = "H\u1ee7y";
    public static final String COMPLETED = "Xong";
    public static final String OF = "Trong";

    // information about solver page
    public static final String PROBLEM_SOLVED_SUCCESSFULLY = "Xong";
    public static final String SOLVING = "\u0110\u00e1nh gi\u00e1...";
    public static final String SOLUTION = "Quy\u1ebft \u0111\u1ecbnh";

    public static final String S = "";

    public static final String CANCELED_NO_SOLUTIONS = "H\u1ee7y [Kh\u00f4ng quy\u1ebft \u0111\u1ecbnh]";

    public static final String DO_YOU_WANT_TO_EXIT = "Thoa\u0301t?";
    public static final String CANNOT_FIND_ANY_SOLUTION = "Kh\u00f4ng ti\u0300m th\u00e2\u0301y \u0111a\u0301p a\u0301n";
    public static final String CANCEL_SOLVING_PROGRESS = "H\u1ee7y nh\u00e2\u0309m?";
    public static final String CLEAR_PUZZLE = "La\u0300m m\u01a1\u0301i?";

    // about screen
    public static final String ABOUT_SCREEN_DESCRIPTION_TITLE = "Mobile Sudoku Solver 1.6";
    /**
     * Both literals are joined at compile time into one constant, so the constant stays usable
     * wherever a compile-time constant is required.
     */
    public static final String ABOUT_SCREEN_DESCRIPTION_TEXT = "\u01af\u0301ng du\u0323ng na\u0300y cho phe\u0301p ba\u0323n nh\u00e2\u0309m \u0111a\u0301p a\u0301n sudoku."
            + " \u01af\u0301ng du\u0323ng \u0111\u01b0\u01a1\u0323c vi\u00ea\u0323t ho\u0301a b\u01a1\u0309i someauthor. Forum: forum.example";

}
