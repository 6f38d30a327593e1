/*
 * Runs a full-screen Sudoku canvas for a MIDlet: it lays out and paints an 81-cell grid with a
 * title bar, a status and progress strip and a menu bar, and it turns key presses into cell
 * selection, digit entry, menu commands and result browsing. Solving runs on a background thread,
 * which first fills cells forced by row, column and 3x3 constraints, then backtracks over the
 * remaining empty cells, storing each complete assignment and reporting progress as a fraction of
 * the search space. The UI thread, the solver thread and a result-browsing thread share the cells
 * array, view mode, menu labels and status fields, and they draw through synchronized repaint
 * methods. Button labels double as state, because the menu listeners decide what to do from the
 * label currently shown.
 */
package sudokusolver;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDletStateChangeException;

import sudokusolver.control.Alert;
import sudokusolver.control.Control;
import sudokusolver.control.event.ActionListener;
import sudokusolver.control.menu.Menu;
import sudokusolver.control.menu.MenuBar;
import sudokusolver.control.menu.MenuItem;
import sudokusolver.util.StringResources;
import sudokusolver.util.Util;

/**
 * Implements Runnable so that one run method serves two threads; run picks the task by comparing
 * the current thread with the solverThread and resultViewerThread fields.
 */
public class MainCanvas extends GameCanvas implements Control, Runnable {

    //按键码
    public static final int KEY_MIDDLE = -5;
    /**
     * Raw key codes compared directly with keyCode in keyPressed, unlike the four arrow constants
     * below.
     */
    public static final int KEY_SOFT1 = -6;
    public static final int KEY_SOFT2 = -7;
    public static final int KEY_CLEAR = -8;
    /**
     * These are not key codes: they index the isKeyDown array, so they must stay 0 to 3 to fit its
     * four slots.
     */
    public static final int KEY_LEFT = 0;
    public static final int KEY_RIGHT = 1;
    public static final int KEY_UP = 2;
    public static final int KEY_DOWN = 3;
    //字体
    public static final Font messageFont = Font.getFont(Font.FACE_PROPORTIONAL,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * sizeChanged reserves this font's height for the title row, while messageFont's height plus
     * two insets gives statusBarHeight.
     */
    public static final Font titleBarFont = Font.getFont(Font.FACE_PROPORTIONAL,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    //颜色
    //细胞
    //淡色背景
    public static final int cellLightColor1 = 0xCED3F7;
    public static final int cellLightColor2 = 0xBDC4F6;
    //深颜色背景
    public static final int cellDarkColor1 = 0xBBB3EC;
    public static final int cellDarkColor2 = 0xACA1EB;
    //背景
    public static final int backgroundColor = 0xBB44FF;
    //状态栏
    public static final int statusBarColor = 0x894EE1;
    public static final int titleBarColor = 0xFF894EE1;
    //进度栏
    public static final int progressBarColor1 = 0x894EE1;
    public static final int progressBarColor2 = 0x782CBF;
    //结果导航键
    public static final int resultNavigationKeyColor = 0xACA1EB;
    //选定的细胞背景
    public static final int selectedCellBackgroundColor1 = 0x88EFE106;
    public static final int selectedCellBackgroundColor2 = 0x88E7D906;
    public static final int selectedCellForegroundColor = 0xBB44FF;
    //输入号
    public static final int enteredNumbersColor = 0x342359;
    //决定性数字
    public static final int determinedNumbersColor = 0xC63333;
    //测试数字
    public static final int testingNumbersColor = 0x934EE1;
    //解决号码
    public static final int solvedNumbersColor = 0x934EE1;
    //背景渐变
    public static final int backgroundGradientColor = 0xCC00FF;

    //尺寸参数

    //一个小区内的细胞之间的差距
    public static final int cellRectSmallGapSize = 1;
    //一个大的数字之间的差距
    public static final int cellRectBigGapSize = 2;
    //标题栏距顶部的距离
    public static final int titleBarTopGapSize = 5;
    //标题栏底部与细胞面板之间的距离
    public static final int titleBarBottomGapSize = 5;
    //细胞面板周围的规格
    public static final int leftGap = 1;
    /**
     * Margins around the client rectangle; sizeChanged subtracts them together with the title font
     * height, the status bar and the menu bar before fitting the grid.
     */
    public static final int rightGap = 1;
    public static final int topGap = 1;
    public static final int bottomGap = 1;

    //更新解决方案的立即反馈-如果设置了'Show Solving Process Details'

    public static final long solvingProgressShowTimeInterval = 200;
    /**
     * Progress throttling used by check: with details shown, a full repaint happens at most every
     * 200 ms; otherwise the status strip is redrawn whenever progress has grown by at least 0.01,
     * that is one percent of the bar.
     */
    public static final double solvingProgressShowValueInterval = 0.01;
    //结果导航参数

    public static final int resultsViewHorizontalIncrementValue = 1;
    /**
     * Step sizes for result browsing: left and right move one solution, up and down move ten,
     * wrapping modulo solutionCounter; holding a key for resultViewFastNavigationDelay
     * milliseconds switches to continuous stepping.
     */
    public static final int resultsViewVerticalIncrementValue = 10;
    public static final int resultViewFastNavigationDelay = 1000;

    //视图模式

    public static final int VIEW_MODE_NORMAL = 0;
    public static final int VIEW_MODE_RESULT = 1;
    public static final int VIEW_MODE_MENU = 2;
    public static final int VIEW_MODE_ABOUT_SCREEN = 3;
    /**
     * viewMode decides what the arrow and menu keys do; lastViewMode is a single slot filled by
     * storeViewMode, so a second store before a restore loses the earlier mode.
     */
    public int viewMode = VIEW_MODE_NORMAL;
    private int lastViewMode = viewMode;

    //指示颜色

    public static final boolean selectedCellIsOpaque = false;
    /**
     * Colour pairs used by highLightErrorReason: the location colours shade the row, column or
     * square where a clash occurs, and the conflict colours mark the two clashing cells.
     */
    private int locationIndicatorColor1 = 0xF9CF5D;
    private int conflictIndicatorColor1 = 0xF96666;
    private int locationIndicatorColor2 = 0xFCBA07;
    private int conflictIndicatorColor2 = 0xEF2525;

    //需检查的状态总数

    private double numOfStatusesMustCheck;
    //总共检查状态的数量

    private double numOfStatusesChecked = 0;
    //解决进展价值
    private double progressValue = 0;
    //上次更新的进度值

    private double lastProgressValue = progressValue;
    //用于计时的最后解决方案显示时间

    private long lastSolutionShowTime;
    //可选文本显示在状态栏中

    private String statusBarMessageText = null;
    //标题栏文本

    private String titleBarText = "SUDOKU.EXAMPLE";
    //允许玩家更换细胞或按键吗？

    public boolean inputEnabled = true;
    //上一次允许玩家更换细胞或鼠键的布尔值

    private boolean lastInputEnabled = false;
    //显示求解过程的细节

    private boolean showSolvingProgressDetails = false;

    //错误原因已高亮时为true
    private boolean errorReasonHighlighted = false;

    //如果Solver线程被取消，则为True
    private boolean solverThreadCanceled = false;

    //屏幕尺寸

    private int width, height;

    //状态栏文字的垂直边距

    private int statusBarVerticalInset = 6;
    //游戏状态栏高度

    public int statusBarHeight = messageFont.getHeight() + 2 * statusBarVerticalInset;
    //标题栏矩形

    private Rectangle titleBarRect = null;
    //客户区矩形矩形（不包括上下工具栏）

    private Rectangle clientRect = null;
    //可用于绘制细胞
    private Rectangle cellsRect = null;

    //细胞
    private Cell[] cells = new Cell[81];
    //细胞值的副本
    private byte[] cellsValuesCopy = new byte[81];

    //空细胞排列
    private Cell[] emptyCells = null;

    //重复使用的数组
    byte[] rowValuesArray = new byte[9];
    /**
     * Scratch arrays that the row, column and square getters refill and return, so a returned
     * array holds valid data only until the next call of the same getter.
     */
    byte[] columnValuesArray = new byte[9];
    byte[] squareValuesArray = new byte[9];
    Cell[] rowCellsArray = new Cell[9];
    Cell[] columnCellsArray = new Cell[9];
    Cell[] squareCellsArray = new Cell[9];
    //方向键状态
    boolean[] isKeyDown = new boolean[4];
    //求解线程
    private Thread solverThread = null;
    //结果线查看器-用于快速导航
    private Thread resultViewerThread = null;

    //解决方案编号-目前已发现
    private int solutionCounter;

    //状态栏消息文本和阴影的颜色
    private int statusBarMessageColor = cellLightColor1;
    private int statusBarMessageShadowColor = enteredNumbersColor;
    //输入值的编码

    Vector enteredValues = new Vector();
    //确定值的编码
    Vector determinedValues = new Vector();
    //所有解决方案的向量-字节数组
    Vector solvedValuesCollections = new Vector();

    //菜单项

    MenuItem solveMenuItem = null;
    /**
     * Created lazily by their getters; solveMenuItem's label also works as a mode flag that its
     * own listener reads.
     */
    MenuItem aboutMenuItem = null;
    MenuItem exitMenuItem = null;

    //菜单栏

    Menu leftMenu = null;
    Menu rightMenu = null;
    public MenuBar menuBar = null;

    //警报对话框

    Alert alert = null;

    //关于屏幕
    private AboutScreen aboutScreen = null;

    //选定细胞的索引
    private byte selectedCellIndex = 0;

    //正在查看的结果的索引
    private int currentResultViewIndex = 0;

    //关于屏幕退出键提示次数
    private final int aboutScreenExitKeyHints = 2;
    //关于屏幕退出键提示计数器
    private int aboutScreenExitKeyHintsCounter = 0;

    /**
     * Used only by exit, which asks this MIDlet to destroy itself.
     */
    private SSMidlet parentMidlet = null;
    /**
     * When suppressKeyEvents is true, GameCanvas may suppress key events for game keys, and the
     * arrow handling in keyPressed would not run.
     */
    public MainCanvas(boolean suppressKeyEvents, SSMidlet parent) {
        super(suppressKeyEvents);
        parentMidlet = parent;
        // Alert and AboutScreen receive this canvas before initialize builds the menus and cells;
        // the layout rectangles stay null until sizeChanged runs, and the paint methods read them.
        alert = new Alert(this);
        aboutScreen = new AboutScreen(this);

        initialize();
    }

    /**
     * Switches to full-screen mode, then builds the menu bar and the 81 cells; the menu listeners
     * use fields such as leftMenu and solveMenuItem, which the getters assign during this step.
     */
    private void initialize() {
        //设置为全屏模式

        setFullScreenMode(true);

        //菜单栏

        initializeMenuBar();
        //细胞
        initializeCells();
    }

    //菜单项

    private MenuItem getExitMenuItem(){
        // Lazy creation: repeated calls return the same item with a single listener. The listener
        // closes the menu and raises a confirmation whose title later tells the OK handler to call
        // exit.
        if (exitMenuItem == null) {
            exitMenuItem = new MenuItem(StringResources.COMMAND_EXIT_TEXT);
            exitMenuItem.AddActionListener(new ActionListener() {
                public void doAction() {
                    leftMenu.closeMenu();
                    //询问用户是否真要退出

                    showAlert(StringResources.DO_YOU_WANT_TO_EXIT, StringResources.DO_YOU_WANT_TO_EXIT,
                            StringResources.COMMAND_CONFIRM_CANCEL_TEXT, StringResources.COMMAND_CONFIRM_OK_TEXT);
                }
            });
        }

        return exitMenuItem;
    }

    /**
     * Lazily built About item; its listener closes the menu and calls showAboutScreen, which saves
     * the current view mode so that hiding the screen restores it.
     */
    private MenuItem getAboutMenuItem(){
        if (aboutMenuItem == null) {
            aboutMenuItem = new MenuItem(StringResources.COMMAND_ABOUT_TEXT);
            aboutMenuItem.AddActionListener(new ActionListener() {
                public void doAction() {
                    leftMenu.closeMenu();
                    //展示关于屏幕

                    showAboutScreen();
                }
            });
        }

        return aboutMenuItem;
    }

    /**
     * One item whose label changes as the puzzle moves between Solve, Cancel Solving, Back and
     * New; the listener acts on the current label, so code that changes the state must keep this
     * label in step.
     */
    private MenuItem getSolveMenuItem() {
        if (solveMenuItem == null) {
            solveMenuItem = new MenuItem(StringResources.COMMAND_SOLVE_TEXT);
            solveMenuItem.AddActionListener(new ActionListener() {
                public void doAction() {
                    leftMenu.closeMenu();
                    // Solve starts the solver thread at once, while cancelling and starting a new
                    // puzzle only raise an alert; the real work happens in a menu listener once OK
                    // is chosen.
                    if (solveMenuItem.text.equals(StringResources.COMMAND_SOLVE_TEXT)) {
                        startSolving();
                    } else if (solveMenuItem.text.equals(StringResources.COMMAND_CANCEL_SOLVING_TEXT)) {
                        //询问是否取消求解

                        showAlert(StringResources.CONFIRM_TITLE_CANCEL_SOLVING, StringResources.CANCEL_SOLVING_PROGRESS,
                                StringResources.COMMAND_CONFIRM_CANCEL_TEXT, StringResources.COMMAND_CONFIRM_OK_TEXT);
                    } else if (solveMenuItem.text.equals(StringResources.COMMAND_BACK_TEXT)) {
                        enterNormalMode();
                    } else if (solveMenuItem.text.equals(StringResources.COMMAND_NEW_TEXT)) {
                        showAlert(StringResources.CONFIRM_TITLE_NEW, StringResources.CLEAR_PUZZLE,
                                StringResources.COMMAND_CONFIRM_CANCEL_TEXT, StringResources.COMMAND_CONFIRM_OK_TEXT);
                    }
                }
            });
        }
        return solveMenuItem;
    }

    //左菜单

    private Menu getLeftMenu() {
        // The left soft button has four roles, chosen by its label: Menu opens the item list, OK
        // and Cancel answer a visible alert, and Select runs the highlighted item. Items are added
        // in the order Exit, About, Solve.
        if (leftMenu == null) {
            leftMenu = new Menu(Menu.MENU_POSITION_LEFT, StringResources.COMMAND_MENU_TEXT, statusBarColor);

            exitMenuItem = getExitMenuItem();
            aboutMenuItem = getAboutMenuItem();

            solveMenuItem = getSolveMenuItem();

            leftMenu.addMenuItem(exitMenuItem);
            leftMenu.addMenuItem(aboutMenuItem);
            leftMenu.addMenuItem(solveMenuItem);

            leftMenu.AddActionListener(new ActionListener() {
                public void doAction() {
                    if (leftMenu.text.equals(StringResources.COMMAND_MENU_TEXT)) {
                        leftMenu.openMenu();
                    }
                    else if (leftMenu.text.equals(StringResources.COMMAND_CONFIRM_OK_TEXT)) {
                        hideAlert();
                        // The alert's title, not its text, tells which confirmation was answered;
                        // hideAlert runs first so the labels saved by showAlert are back before
                        // exit, endSolving or reset change them.
                        if (alert.title.equals(StringResources.DO_YOU_WANT_TO_EXIT)){
                            exit();
                        }
                        else if (alert.title.equals(StringResources.CONFIRM_TITLE_CANCEL_SOLVING)){
                            endSolving();
                        }
                        else if (alert.title.equals(StringResources.CONFIRM_TITLE_NEW)){
                            reset();
                        }
                    }
                    else if (leftMenu.text.equals(StringResources.COMMAND_CONFIRM_CANCEL_TEXT)) {
                        hideAlert();
                    }
                    else if (leftMenu.text.equals(StringResources.COMMAND_SELECT_TEXT)) {
                        leftMenu.getCurrentItem().performAction();
                    }
                }
            });
        }

        return leftMenu;
    }

    private Menu getRightMenu(){
        if (rightMenu == null) {
            // Starts labeled Solve. Its Cancel label means cancel solving in normal mode but
            // closes the open left menu in menu mode. Alerts raised from here put OK on the left
            // and Cancel on the right, the reverse of the left-menu alerts, and both listeners
            // handle either label.
            rightMenu = new Menu(Menu.MENU_POSITION_RIGHT, StringResources.COMMAND_SOLVE_TEXT, statusBarColor);

            rightMenu.AddActionListener(new ActionListener() {
                public void doAction() {
                    if (rightMenu.text.equals(StringResources.COMMAND_SOLVE_TEXT)) {
                        startSolving();
                    }
                    else if (rightMenu.text.equals(StringResources.COMMAND_CANCEL_TEXT)) {
                        if (viewMode == VIEW_MODE_NORMAL){
                            showAlert(StringResources.CONFIRM_TITLE_CANCEL_SOLVING, StringResources.CANCEL_SOLVING_PROGRESS,
                                    StringResources.COMMAND_CONFIRM_OK_TEXT, StringResources.COMMAND_CONFIRM_CANCEL_TEXT);
                        }
                        else if (viewMode == VIEW_MODE_MENU){
                            // After the menu closes, restoreViewMode returns to the mode held in
                            // lastViewMode.
                            leftMenu.closeMenu();
                            restoreViewMode();
                        }
                    }
                    else if (rightMenu.text.equals(StringResources.COMMAND_CONFIRM_OK_TEXT)) {
                        hideAlert();
                        if (alert.title.equals(StringResources.CONFIRM_TITLE_CANCEL_SOLVING)){
                            endSolving();
                        }
                        else if (alert.title.equals(StringResources.DO_YOU_WANT_TO_EXIT)){
                            exit();
                        }
                        else if (alert.title.equals(StringResources.CONFIRM_TITLE_NEW)){
                            reset();
                        }
                    }
                    else if (rightMenu.text.equals(StringResources.COMMAND_CONFIRM_CANCEL_TEXT)) {
                        hideAlert();
                    }
                    else if (rightMenu.text.equals(StringResources.COMMAND_BACK_TEXT)) {
                        enterNormalMode();
                    }
                    else if (rightMenu.text.equals(StringResources.COMMAND_NEW_TEXT)) {
                        showAlert(StringResources.CONFIRM_TITLE_NEW, StringResources.CLEAR_PUZZLE,
                                StringResources.COMMAND_CONFIRM_OK_TEXT, StringResources.COMMAND_CONFIRM_CANCEL_TEXT);
                    }
                }
            });
        }

        return rightMenu;
    }

    //布置菜单栏

    private void initializeMenuBar() {
        // MenuBar receives both menus; paint draws it last, so it covers the grid and the alert.
        leftMenu = getLeftMenu();
        rightMenu = getRightMenu();

        //菜单栏

        menuBar = new MenuBar(this, leftMenu, rightMenu);
    }

    //把细胞放在初始地位
    private void initializeCells() {
        // Square index parity picks the shade: squares 0, 2, 4, 6 and 8 get the light pair and 1,
        // 3, 5 and 7 the dark pair, which gives a checkerboard of 3x3 blocks. For example, cell 40
        // is row 4, column 4, square 4, so it is light. The current colours start equal to the
        // originals, which resetCellBackgroundColors restores.
        for (byte i = 0; i < cells.length; i++) {
            cells[i] = new Cell(i, this, 0, 0);
            byte square3x3Index = get3x3SquareIndex(getCellRowIndex(i), getCellColumnIndex(i));
            cells[i].originalBackgroundColor1 = square3x3Index % 2 == 0 ? cellLightColor1 : cellDarkColor1;
            cells[i].originalBackgroundColor2 = square3x3Index % 2 == 0 ? cellLightColor2 : cellDarkColor2;

            cells[i].currentBackgroundColor1 = cells[i].originalBackgroundColor1;
            cells[i].currentBackgroundColor2 = cells[i].originalBackgroundColor2;

            cells[i].value = 0;
            cells[i].type = 0;
        }
    }

    //把当前查看的模式储存起来，临时改变视觉模式
    public void storeViewMode(){
        lastViewMode = viewMode;
    }

    //把查看模式调为原先的模式
    public void restoreViewMode(){
        viewMode = lastViewMode;
    }

    //显示带有信息的警报
    private void showAlert(String title, String text, String leftButtonText, String rightButtonText) {
        // Saves inputEnabled before disabling it so that hideAlert can put it back; storeMenusText
        // keeps the menu labels, which are then replaced with the alert's two answers that the
        // menu listeners recognise by text.
        lastInputEnabled = inputEnabled;
        inputEnabled = false;

        alert.title = title;
        alert.text = text;
        alert.show();

        menuBar.storeMenusText();
        menuBar.leftMenu.text = leftButtonText;
        menuBar.rightMenu.text = rightButtonText;

        repaintCanvas();
    }

    //隐藏警报消息
    private void hideAlert() {
        alert.hide();

        menuBar.restoreMenusText();

        repaintCanvas();

        //恢复显示警报前的输入状态
        if (!inputEnabled){
            // If input was re-enabled while the alert was up, for example by the solver thread
            // finishing, it stays enabled instead of reverting to the saved value.
            inputEnabled = lastInputEnabled;
        }
    }

    //颜色索引的某些细胞
    private void setCellColor(byte rowIndex, byte columnIndex, int backgroundColor1, int backgroundColor2) {
        // Flat index is row * 9 + column, so row 2, column 5 gives 23.
        byte index = getCellIndex(rowIndex, columnIndex);
        //不对选定的索引进行颜色编码，保存交互选择
        if (index == selectedCellIndex) {
            return;
        }
        cells[index].currentBackgroundColor1 = backgroundColor1;
        cells[index].currentBackgroundColor2 = backgroundColor2;
    }

    //帮助颜色指定的行
    private void setRowColor(byte rowIndex, int backgroundColor1, int backgroundColor2) {
        for (byte columnIndex = 0; columnIndex < 9; columnIndex++) {
            setCellColor(rowIndex, columnIndex, backgroundColor1, backgroundColor2);
        }
    }

    //颜色指定列的
    private void setColumnColor(byte columnIndex, int backgroundColor1, int backgroundColor2) {
        for (byte rowIndex = 0; rowIndex < 9; rowIndex++) {
            setCellColor(rowIndex, columnIndex, backgroundColor1, backgroundColor2);
        }
    }

    //3x3输入指定颜色
    private void set3x3SquareColor(byte index, int backgroundColor1, int backgroundColor2) {
        //计算开始指数

        byte square3x3StartRow = (byte) ((index / 3) * 3);
        // Square indexes run 0 to 8 in row-major order, so square 5 starts at row (5/3)*3 = 3 and
        // column (5%3)*3 = 6 and covers rows 3 to 5 and columns 6 to 8.
        byte square3x3StartColumn = (byte) ((index % 3) * 3);

        //对于3x3平方元素，调用setCellColor以颜色编码

        for (byte rowIndex = square3x3StartRow; rowIndex < square3x3StartRow + 3; rowIndex++) {
            for (byte columnIndex = square3x3StartColumn; columnIndex < square3x3StartColumn + 3; columnIndex++) {
                setCellColor(rowIndex, columnIndex, backgroundColor1, backgroundColor2);
            }
        }
    }

    //返回一个细胞的rowindex和columnindex
    private CellIndexes getCellIndexes(Cell cell){
        // Allocates a new CellIndexes on every call.
        return new CellIndexes(getCellRowIndex(cell.index), getCellColumnIndex(cell.index));
    }

    //根据位置及其内部序号得到细胞的行列索引
    private void getCellIndexes(Location location, byte i, CellIndexes cellIndexes){
        // Location type 1 is a row, 2 a column and 3 a 3x3 square; i is the position inside it. In
        // a square, positions are row-major: square 5 with i = 7 gives row 3 + 7/3 = 5 and column
        // 6 + 7%3 = 7. Any other type leaves cellIndexes unchanged.
        if (1 == location.type) {
            cellIndexes.rowIndex = location.index;
            cellIndexes.columnIndex = i;
        }
        else if (2 == location.type) {
            cellIndexes.rowIndex = i;
            cellIndexes.columnIndex = location.index;
        }
        else if (3 == location.type) {
            cellIndexes.rowIndex = (byte) (((location.index) / 3) * 3 + i / 3);
            cellIndexes.columnIndex = (byte) (((location.index) % 3) * 3 + i % 3);
        }
    }

    //根据位置及其内部序号返回细胞的行列索引
    private CellIndexes getCellIndexes(Location location, byte i){
        // Allocating form for one-off lookups; the loops in getLocationValidPositionsNo and
        // solveDeterminableCells reuse a single object through the three-argument form instead.
        CellIndexes cellIndexes = new CellIndexes();

        getCellIndexes(location, i, cellIndexes);

        return cellIndexes;
    }

    //把细胞颜色恢复到原先的数值
    private void resetCellBackgroundColors() {
        for (int i = 0; i < cells.length; i++) {
            cells[i].currentBackgroundColor1 = cells[i].originalBackgroundColor1;
            cells[i].currentBackgroundColor2 = cells[i].originalBackgroundColor2;
        }
    }

    //确定无效数字位置的出错原因
    private void highLightErrorReason(byte rowIndex, byte columnIndex, byte value){
        // Each of the three locations is checked separately, so a digit that clashes in both its
        // row and its square shades both. getIndexOfElement returns the position of the first
        // match inside the location, which is turned back into a row or column for the other
        // clashing cell. keyPressed clears the flag set at the end after each key, so the shading
        // lasts until the next key press.
        byte sameIndex;

        //行-数字同时存在于两个地方

        sameIndex = getIndexOfElement((byte) 1, rowIndex, value);
        if (sameIndex >= 0) {
            //相关行着色

            setRowColor(rowIndex, locationIndicatorColor1, locationIndicatorColor2);
            //当前细胞标为冲突色

            setCellColor(rowIndex, columnIndex, conflictIndicatorColor1, conflictIndicatorColor2);
            //相同值的细胞标为冲突色

            setCellColor(rowIndex, sameIndex, conflictIndicatorColor1, conflictIndicatorColor2);
        }

        //列-同种数存在于两个地方

        sameIndex = getIndexOfElement((byte) 2, columnIndex, value);
        if (sameIndex >= 0) {
            //相关列着色

            setColumnColor(columnIndex, locationIndicatorColor1, locationIndicatorColor2);
            //当前细胞标为冲突色

            setCellColor(rowIndex, columnIndex, conflictIndicatorColor1, conflictIndicatorColor2);
            //相同值的细胞标为冲突色

            setCellColor(sameIndex, columnIndex, conflictIndicatorColor1, conflictIndicatorColor2);
        }

        //3x3

        byte square3x3Index = get3x3SquareIndex(rowIndex, columnIndex);
        // In a square the match is a position from 0 to 8, so getCellIndexes maps it back to
        // coordinates; for example, square 4, position 2 is row 3, column 5.
        sameIndex = getIndexOfElement((byte) 3, square3x3Index, value);
        if (sameIndex >= 0) {
            //相关3x3着色

            set3x3SquareColor(square3x3Index, locationIndicatorColor1, locationIndicatorColor2);
            //当前细胞标为冲突色

            setCellColor(rowIndex, columnIndex, conflictIndicatorColor1, conflictIndicatorColor2);
            //相同值的细胞标为冲突色

            CellIndexes cellIndexes = getCellIndexes(new Location((byte) 3, square3x3Index), sameIndex);
            setCellColor(cellIndexes.rowIndex, cellIndexes.columnIndex, conflictIndicatorColor1, conflictIndicatorColor2);
        }

        setMessage("Sai v\u1ecb tr\u00ed!");
        errorReasonHighlighted = true;
    }

    //得到细胞的行
    byte getCellRowIndex(byte index) {
        // The flat layout is row-major: index / 9 is the row and index % 9 the column, so 40 gives
        // row 4, column 4; getCellIndex does the reverse.
        return (byte) (index / 9);
    }

    //得到细胞的列
    byte getCellColumnIndex(byte index) {
        return (byte) (index % 9);
    }

    //得到细胞的指数
    private byte getCellIndex(byte rowIndex, byte columnIndex) {
        return (byte) (rowIndex * 9 + columnIndex);
    }

    //得到细胞
    private Cell getCell(byte rowIndex, byte columnIndex) {
        return cells[getCellIndex(rowIndex, columnIndex)];
    }

    //3x3指数由行和列得到
    public byte get3x3SquareIndex(byte rowIndex, byte columnIndex) {
        // Out-of-range input returns -1; otherwise row 4, column 7 gives (4/3)*3 + 7/3 = 5.
        if (rowIndex < 0 || rowIndex >= 9 || columnIndex < 0 || columnIndex >= 9) {
            return -1;
        }
        return (byte) ((rowIndex / 3) * 3 + columnIndex / 3);
    }

    //绘画

    //画标题
    private void paintTitlebar(Graphics g){
        // Fills the title rectangle with a left-to-right gradient through Util, then draws the
        // text vertically centred, starting at the grid's left edge: first in the shadow colour
        // one pixel right and down, then in the message colour.
        Util.fillRect(g, titleBarRect.x, titleBarRect.y, titleBarRect.width, titleBarRect.height, titleBarColor,
                Util.GRADIENT_DIRECTION_LEFT_TO_RIGHT);

        int textHeight = titleBarFont.getHeight();
        int startX = cellsRect.x;
        int startY = titleBarRect.y + (titleBarRect.height - textHeight) / 2;

        g.setFont(titleBarFont);

        g.setColor(statusBarMessageShadowColor);
        g.drawString(titleBarText, startX + 1, startY + 1, Graphics.LEFT | Graphics.TOP);
        
        g.setColor(statusBarMessageColor);
        g.drawString(titleBarText, startX, startY, Graphics.LEFT | Graphics.TOP);
    }
    
    //画背景
    private void paintBackground(Graphics g) {
        g.setColor(backgroundColor);
        g.fillRect(0, 0, width, height);
    }

    //画细胞
    private void paintCells(Graphics g) {
        //把区域设置为菜单的背景
        g.setColor(menuBar.backgroundColor);
        // The whole grid area is filled with the menu bar background before the cells are drawn,
        // so that colour shows in the small and big gaps between them.
        g.fillRect(cellsRect.x, cellsRect.y, cellsRect.width, cellsRect.height);

        Cell cell = null;
        for (int i = 0; i < cells.length; i++) {
            cell = cells[i];
            // A cell shows its digit only when its type is not 0. Type 4 marks a cell the
            // backtracking search is testing, and those digits are shown only while '#' has
            // switched solving details on.
            cell.paint(g, cell.type != 0 &&
                    (showSolvingProgressDetails || cell.type != 4));
        }

        //画选定的细胞
        if (selectedCellIndex >= 0 && inputEnabled && viewMode == VIEW_MODE_NORMAL) {
            // The selection colours are written into the cell's current colours, so they stay on
            // that cell until resetCellBackgroundColors runs on a later key press. Two outlines, 2
            // and 3 pixels outside the cell, frame it.
            cells[selectedCellIndex].currentBackgroundColor1 = selectedCellBackgroundColor1;
            cells[selectedCellIndex].currentBackgroundColor2 = selectedCellBackgroundColor2;

            cells[selectedCellIndex].paintBackground(g);
            cells[selectedCellIndex].paintForeground(g);

            g.setColor(menuBar.backgroundColor);
            g.drawRect(cells[selectedCellIndex].x - 2, cells[selectedCellIndex].y - 2,
                    Cell.getSize() + 3, Cell.getSize() + 3);
            g.drawRect(cells[selectedCellIndex].x - 3, cells[selectedCellIndex].y - 3,
                    Cell.getSize() + 5, Cell.getSize() + 5);
        }
    }

    //画进度栏
    private void paintProgressBar(Graphics g) {
        // Splits the status strip at width * progressValue: a width of 240 and progress of 0.25
        // give 60 pixels in the darker progress colour and 180 in the status colour.
        int integerProgressValue = (int) (width * progressValue);

        g.setColor(progressBarColor2);
        g.fillRect(0, height - menuBar.height - statusBarHeight, integerProgressValue, statusBarHeight);

        g.setColor(statusBarColor);
        g.fillRect(integerProgressValue, height - menuBar.height - statusBarHeight, width - integerProgressValue, statusBarHeight);
    }

    //画状态栏
    private void paintStatusBar(Graphics g) {
        paintProgressBar(g);

        if (statusBarMessageText != null) {
            g.setFont(messageFont);

            // The message is centred horizontally and anchored at its bottom,
            // statusBarVerticalInset pixels above the menu bar.
            int startX = (width - messageFont.stringWidth(statusBarMessageText)) / 2;
            int startY = height - menuBar.height - statusBarVerticalInset;

            g.setColor(statusBarMessageShadowColor);
            g.drawString(statusBarMessageText, startX + 1, startY + 1, Graphics.LEFT | Graphics.BOTTOM);

            g.setColor(statusBarMessageColor);
            g.drawString(statusBarMessageText, startX, startY, Graphics.LEFT | Graphics.BOTTOM);

            //多个结果时画左右导航三角

            if (viewMode == VIEW_MODE_RESULT && solutionCounter > 1) {
                // The triangles sit 4 pixels beyond each end of the centred text, at the strip's
                // vertical middle; each is one third of the bar height tall and as wide as it is
                // tall.
                int triangleLeftGap = 4;
                int triangleRightGap = 4;
                int textWidth = messageFont.stringWidth(statusBarMessageText);
                int x1 = (width - textWidth) / 2 - triangleLeftGap;
                int x2 = width - (width - textWidth) / 2 + triangleRightGap;
                int y = height - menuBar.height - statusBarHeight / 2;
                int triangleHeight = statusBarHeight / 3;
                int triangleWidth = triangleHeight;
                //左三角

                g.setColor(resultNavigationKeyColor);
                g.fillTriangle(x1 - triangleWidth, y, x1, y - triangleHeight / 2, x1, y + triangleHeight / 2);

                //右三角

                g.fillTriangle(x2 + triangleWidth, y, x2, y + triangleHeight / 2, x2, y - triangleHeight / 2);
            }
        }
    }

    //画菜单栏
    private void paintMenuBar(Graphics g) {
        menuBar.paint(g);
    }

    //画警报消息
    private void paintConfirmMessage(Graphics g) {
        alert.paint(g);
    }

    //画关于屏幕
    private void paintAboutScreen(Graphics g){
        aboutScreen.paint(g);
    }

    //画上视窗
    public synchronized void paint(Graphics g) {
        // When the about screen is visible it replaces everything else. Otherwise the order
        // matters, because each layer overwrites earlier ones: background, title, grid, status
        // bar, then the alert and the menu bar on top.
        if (!aboutScreen.isVisible()){
            paintBackground(g);
            paintTitlebar(g);
            paintCells(g);
            paintStatusBar(g);
            paintConfirmMessage(g);
            paintMenuBar(g);
        }
        else{
            paintAboutScreen(g);
        }
    }

    //只重画状态栏并刷新该区域

    private synchronized void repaintProgressBar() {
        // Draws into the GameCanvas off-screen buffer and flushes only the status strip; the alert
        // and menu bar are drawn again after it so they stay above it in the buffer.
        Graphics g = getGraphics();
        paintStatusBar(g);
        paintConfirmMessage(g);
        paintMenuBar(g);
        flushGraphics(0, height - menuBar.height - statusBarHeight, width, statusBarHeight);
    }

    //重画画布

    public synchronized void repaintCanvas() {
        // Renders the whole frame into the buffer and flushes it. The solver and result-browsing
        // threads call this directly; because the synchronized drawing methods share the canvas
        // monitor, only one thread draws a frame at a time.
        Graphics g = getGraphics();

        paint(g);
        flushGraphics();
    }

    //计算细胞的位置
    private void calculatePosOfCells() {
        int smallGapSize = cellRectSmallGapSize;
        int bigGapSize = cellRectBigGapSize;

        for (int i = 0; i < cells.length; i++) {
            // Each block of three cells is 3 * (size + small gap) plus the extra (big - small) gap
            // wide. With a size of 20, column 4 is block 1, position 1, so x = cellsRect.x + 2 +
            // 1*(3*21 + 1) + 1*21 = cellsRect.x + 87. The row sets y in the same way.
            cells[i].x = (short) (cellsRect.x + bigGapSize +
                    ((i % 9) / 3) * (3 * (Cell.getSize() + smallGapSize) + (bigGapSize - smallGapSize)) +
                    ((i % 9) % 3) * (Cell.getSize() + smallGapSize));
            cells[i].y = (short) (cellsRect.y + bigGapSize +
                    (((i / 9) / 3) * (3 * (Cell.getSize() + smallGapSize) + (bigGapSize - smallGapSize))) +
                    (((i / 9) % 3) * (Cell.getSize() + smallGapSize)));
        }
    }

    //窗口大小改变后

    protected void sizeChanged(int w, int h) {
        // Recomputes every layout value from the new size; the menu bar height is heightFactor
        // times the screen height.
        super.sizeChanged(w, h);

        width = w;
        height = h;
        statusBarHeight = messageFont.getHeight() + 2 * statusBarVerticalInset;
        menuBar.height = (int) (menuBar.heightFactor * h);

        int titleBarFontHeight = titleBarFont.getHeight();

        int clientRectX = leftGap;
        int clientRectY = topGap + titleBarFontHeight;
        int clientRectWidth = width - leftGap - rightGap;
        int clientRectHeight = h - topGap - titleBarFontHeight - bottomGap - statusBarHeight - menuBar.height;

        clientRect = new Rectangle(clientRectX, clientRectY, clientRectWidth, clientRectHeight);

        //计算细胞尺寸

        Cell.setSize((short) ((Math.min(clientRectWidth, clientRectHeight) -
                cellRectSmallGapSize * 6 - cellRectBigGapSize * 4) / 9));

        //计算可以绘制子矩形

        int cellsSize = 9 * Cell.getSize() + cellRectSmallGapSize * 6 + cellRectBigGapSize * 4;
        // The cell size is the largest whole size that fits nine cells plus six small and four big
        // gaps into the smaller client dimension. For a 238 by 200 client, (200 - 6 - 8) / 9 = 20,
        // so the grid is 194 pixels square, starts (238 - 194) / 2 = 22 pixels in, and is aligned
        // to the client bottom, leaving room above for the title bar.
        cellsRect = new Rectangle(clientRect.x + (clientRect.width - cellsSize) / 2,
                clientRect.y + clientRect.height - cellsSize, cellsSize, cellsSize);

        //标题栏矩形

        int titleBarX = leftGap +
                (width - leftGap - rightGap - width) / 2;
        // With gaps of 1, the x expression above evaluates to 1 + (-2)/2 = 0, so the bar starts at
        // the left edge and spans the full width. Its height runs from the top gap plus
        // titleBarTopGapSize down to titleBarBottomGapSize above the grid.
        int titleBarY = topGap + titleBarTopGapSize;
        int titleBarWidth = width;
        int titleBarHeight = cellsRect.y - titleBarBottomGapSize - titleBarY;

        titleBarRect = new Rectangle(titleBarX, titleBarY, titleBarWidth, titleBarHeight);

        //计算所有细胞的位置
        calculatePosOfCells();
    }

    //选择细胞

    private void selectCell(byte newSelectedCellIndex) {
        selectedCellIndex = newSelectedCellIndex;
    }

    //获取位置的细胞

    private Cell[] getLocationCells(Location location){
        // Returns the shared row, column or square array, or null for an unknown type, in which
        // case getLocationValues would throw NullPointerException when it reads the length.
        Cell[] ret = null;

        if (1 == location.type) {
            ret = getRowCells(location.index);
        }
        else if (2 == location.type) {
            ret = getColumnCells(location.index);
        }
        else if (3 == location.type) {
            ret = get3x3SquareCells(location.index);
        }

        return ret;
    }

    //获取位置的值
    private byte[] getLocationValues(Location location){
        Cell[] locationCells = getLocationCells(location);

        // Copies into a fresh array so the values survive later calls that refill the shared
        // scratch arrays.
        byte[] ret = new byte[locationCells.length];
        for (byte i = 0; i < ret.length; i++) {
            ret[i] = locationCells[i].value;
        }

        return ret;
    }

    //得到细胞从3x3索引
    private Cell[] get3x3SquareCells(byte index) {
        // Returns null for indexes outside 0 to 8, and the callers in this class use the result
        // without a check. Cells are gathered row-major, so square 4 yields indexes 30, 31, 32,
        // 39, 40, 41, 48, 49 and 50.
        if (index < 0 || index >= 9) {
            return null;
        }
        //计算开始指数

        byte square3x3StartRow = (byte) ((index / 3) * 3);
        byte square3x3StartColumn = (byte) ((index % 3) * 3);

        byte retIndex = 0;
        for (byte rowIndex = square3x3StartRow; rowIndex < square3x3StartRow + 3; rowIndex++) {
            for (byte columnIndex = square3x3StartColumn; columnIndex < square3x3StartColumn + 3; columnIndex++) {
                squareCellsArray[retIndex++] = getCell(rowIndex, columnIndex);
            }
        }

        return squareCellsArray;
    }

    //得到值的3X3从索引
    public byte[] get3x3SquareValues(byte index){
        // Returns the shared squareValuesArray, which the next call overwrites.
        Cell[] cells = get3x3SquareCells(index);
        for (byte i = 0; i < squareValuesArray.length; i++) {
            squareValuesArray[i] = cells[i].value;
        }
        return squareValuesArray;
    }

    //设置值的3X3的指数
    public void set3x3SquareValues(byte index, byte[] values){
        // values must hold at least nine entries in the same row-major order; they are assigned to
        // value directly, with no rule check, type change or update of possible values.
        Cell[] cells = get3x3SquareCells(index);
        for (byte i = 0; i < cells.length; i++) {
            cells[i].value = values[i];
        }
    }

    //返回行的细胞
    private Cell[] getRowCells(byte rowIndex) {
        if (rowIndex < 0 || rowIndex >= 9) {
            return null;
        }
        for (byte columnIndex = 0; columnIndex < 9; columnIndex++) {
            rowCellsArray[columnIndex] = getCell(rowIndex, columnIndex);
        }

        return rowCellsArray;
    }
    //获取行的值
    public byte[] getRowValues(byte rowIndex){
        Cell[] cells = getRowCells(rowIndex);
        for (byte i = 0; i < rowValuesArray.length; i++) {
            rowValuesArray[i] = cells[i].value;
        }
        return rowValuesArray;
    }
    //设置行的值
    public void setRowValues(byte rowIndex, byte[] values){
        // Same direct assignment as set3x3SquareValues, across the nine columns of one row.
        Cell[] cells = getRowCells(rowIndex);
        for (byte i = 0; i < cells.length; i++) {
            cells[i].value = values[i];
        }
    }
    //返回列的细胞
    private Cell[] getColumnCells(byte columnIndex) {
        if (columnIndex < 0 || columnIndex >= 9) {
            return null;
        }
        for (byte rowIndex = 0; rowIndex < 9; rowIndex++) {
            columnCellsArray[rowIndex] = getCell(rowIndex, columnIndex);
        }

        return columnCellsArray;
    }

    //获取列的值
    public byte[] getColumnValues(byte columnIndex){
        Cell[] cells = getColumnCells(columnIndex);
        for (byte i = 0; i < columnValuesArray.length; i++) {
            columnValuesArray[i] = cells[i].value;
        }
        return columnValuesArray;
    }
    //设置列的值
    public void setColumnValues(byte columnIndex, byte[] values){
        Cell[] cells = getColumnCells(columnIndex);
        for (byte i = 0; i < cells.length; i++) {
            cells[i].value = values[i];
        }
    }
    //如果所有细胞都已填充，返回true，否则返回false
    public boolean isCompleted() {
        // Only checks that no cell holds 0; rule consistency depends on setCellValue having
        // rejected clashing digits.
        for (byte i = 0; i < cells.length; i++) {
            if (cells[i].value == 0) {
                return false;
            }
        }

        return true;
    }

    //设置消息
    private void setMessage(String message) {
        statusBarMessageText = message;
    }

    //处理无效值
    private void indicateInvalidValue(byte rowIndex, byte columnIndex, byte value){
        //突出错误的原因

        highLightErrorReason(rowIndex, columnIndex, value);

        //显示错误信息

        setMessage("Sai v\u1ecb tr\u00ed!");
    }

    //在指定位置设置细胞值
    public boolean setCellValue(byte rowIndex, byte columnIndex, byte value, boolean entered) {
        // On success only the digit and its foreground colour change; type and possible values are
        // updated by the callers, setSelectedCellValue and solveDeterminableCells. On failure the
        // clash is highlighted, the cell keeps its old value, and false is returned.
        if (isAValidNumber(rowIndex, columnIndex, value)) {
            if (entered){
                getCell(rowIndex, columnIndex).currentForegroundColor = enteredNumbersColor;
            }
            else{
                getCell(rowIndex, columnIndex).currentForegroundColor = determinedNumbersColor;
            }

            //有效数字

            getCell(rowIndex, columnIndex).value = value;

            return true;
        }
        else{
            //错误的数字
            indicateInvalidValue(rowIndex, columnIndex, value);
            return false;
        }
    }

    //返回值在行(1)、列(2)或3x3(3)中的序号，没有时返回-1
    private byte getIndexOfElement(byte locationType, byte locationIndex, byte value){
        // Scans positions 0 to 8 and returns the first whose value equals value, with square
        // positions in row-major order; with value 0 it finds the first empty position.
        byte v = 0;
        for (byte i = 0; i < 9; i++) {
            switch (locationType){
            case 1:
                v = getCell(locationIndex, i).value;
                break;

            case 2:
                v = getCell(i, locationIndex).value;
                break;

            case 3:
                byte startRow = (byte) ((locationIndex / 3) * 3);
                byte startColumn = (byte) ((locationIndex % 3) * 3);
                v = getCell((byte) (startRow + i / 3), (byte) (startColumn  + i % 3)).value;
                break;

            default:
            }
            
            if (v == value) {
                return i;
            }
        }

        return -1;
    }

    //检查数字能否放在该细胞
    public boolean isAValidNumber(byte rowIndex, byte columnIndex, byte n) {
        //若是0，返回真
        if (n == 0) {
            return true;
        }

        byte index;

        // When the cell already holds n, the three scans are skipped and n is accepted, because
        // the row scan would otherwise find the cell's own digit. Otherwise the first location
        // that already contains n rejects it; for example, 5 at row 0, column 0 fails if any cell
        // of row 0 holds 5.
        byte square3x3Index = get3x3SquareIndex(rowIndex, columnIndex);

        //仅在数字不是当前值时检查冲突
        if (getCell(rowIndex, columnIndex).value != n) {
            //检查行
            index = getIndexOfElement((byte) 1, rowIndex, n);
            if (index >= 0) {
                return false;
            }
            //检查列
            index = getIndexOfElement((byte) 2, columnIndex, n);
            if (index >= 0) {
                return false;
            }
            //检查3x3平方
            index = getIndexOfElement((byte) 3, square3x3Index, n);
            if (index >= 0) {
                return false;
            }
        }

        return true;
    }

    //从用户设置选定的细胞值输入的
    public boolean setSelectedCellValue(byte value) {
        if (selectedCellIndex >=0){
            Cell cell = cells[selectedCellIndex];
            CellIndexes cellIndexes = getCellIndexes(cell);

            //在指定位置设置细胞值

            boolean validValue = setCellValue(cellIndexes.rowIndex, cellIndexes.columnIndex, value, true);

            // Only after a valid write do the 21 cells sharing the row, column or square get fresh
            // possible values; type becomes 1 for a digit and 0 for a cleared cell. An invalid
            // digit leaves type and possible values unchanged and returns false, which keeps
            // keyPressed from changing the menu labels.
            if (validValue){
                //更新相关细胞的可能值
                calculatePossibleValues(selectedCellIndex);
                //细胞类型

                if (value > 0){
                    cell.type = 1;
                    cell.currentForegroundColor = enteredNumbersColor;
                }
                else{
                    cell.type = 0;
                }
            }

            return validValue;
        }
        return true;
    }

    //退出程序
    private void exit(){
        try {
            // destroyApp(true) is called on the MIDlet; a MIDletStateChangeException is only
            // printed.
            parentMidlet.destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();  //把异常堆栈追综到错误输出流中
        }
    }

    //按钮动作
    private void leftKeyPressed(){
        // isKeyDown is set first so the result-viewer thread sees the key as held. In result mode
        // the index steps back one with wrap, (index - 1 + count) % count, so index 0 of 4 becomes
        // 3. In normal mode the selection moves one cell back in flat order, so from column 0 it
        // goes to the last column of the previous row, and from 0 to 80.
        isKeyDown[KEY_LEFT] = true;
        if (viewMode == VIEW_MODE_RESULT){
            currentResultViewIndex = (currentResultViewIndex - resultsViewHorizontalIncrementValue + solutionCounter) %
                solutionCounter;
            showCurrentResult();

            startViewingResults();
        }
        else if (viewMode == VIEW_MODE_NORMAL){
            selectCell((byte)((selectedCellIndex - 1 + 81) % 81));
            //未完成时右菜单显示求解
            if (!isCompleted()){
                // While the grid still has an empty cell, the right button is set back to Solve,
                // replacing a label such as New.
                rightMenu.text = StringResources.COMMAND_SOLVE_TEXT;
            }
        }
    }
    //右转键
    private void rightKeyPressed(){
        // Same pattern forwards: a selection of 80 wraps to 0, and a result index of count - 1
        // wraps to 0.
        isKeyDown[KEY_RIGHT] = true;
        if (viewMode == VIEW_MODE_RESULT){
            currentResultViewIndex = (currentResultViewIndex + resultsViewHorizontalIncrementValue + solutionCounter) %
                solutionCounter;
            showCurrentResult();

            startViewingResults();
        }
        else if (viewMode == VIEW_MODE_NORMAL){
            selectCell((byte)((selectedCellIndex + 1 + 81) % 81));
            //未完成时右菜单显示求解
            if (!isCompleted()){
                rightMenu.text = StringResources.COMMAND_SOLVE_TEXT;
            }
        }
    }
    //向上键
    private void upKeyPressed(){
        // Result mode jumps ten solutions forward with wrap, so with 25 solutions index 3 becomes
        // 13 and index 20 becomes 5. In normal mode the selection moves nine back: index 0 goes to
        // 80, and other negative results get 80 added, so 3 gives -6 + 80 = 74. In menu mode the
        // open menu's item index changes and the canvas is repainted at once.
        isKeyDown[KEY_UP] = true;
        if (viewMode == VIEW_MODE_RESULT){
            currentResultViewIndex = (currentResultViewIndex + resultsViewVerticalIncrementValue + solutionCounter) %
                solutionCounter;

            showCurrentResult();

            //启动按住键快速浏览结果的线程
            startViewingResults();
        }
        else if (viewMode == VIEW_MODE_NORMAL){
            byte newSelectedCellIndex;
            if (selectedCellIndex == 0){
                newSelectedCellIndex = 80;
            }
            else{
                newSelectedCellIndex = (byte) (selectedCellIndex - 9);
                if (newSelectedCellIndex < 0){
                    newSelectedCellIndex += 80;
                }
            }

            selectCell(newSelectedCellIndex);
            //未完成时右菜单显示求解

            if (!isCompleted()){
                rightMenu.text = StringResources.COMMAND_SOLVE_TEXT;
            }

        }
        else if (viewMode == VIEW_MODE_MENU){
            menuBar.getOpenMenu().IncreaseCurrentMenuItemIndex();
            repaintCanvas();
        }
    }
    //向下键
    private void downKeyPressed(){
        // Result mode jumps ten solutions back. Java's % keeps the sign of the dividend, so with
        // fewer than ten solutions the result can stay negative: with 3 solutions, index 0 gives
        // (0 - 10 + 3) % 3 = -1, and the second step makes it (-1 + 3) % 3 = 2. In normal mode the
        // selection moves nine ahead: 80 goes to 0, and results above 80 have 80 subtracted, so 76
        // gives 85 - 80 = 5.
        isKeyDown[KEY_DOWN] = true;
        if (viewMode == VIEW_MODE_RESULT){
            currentResultViewIndex = (currentResultViewIndex - resultsViewVerticalIncrementValue + solutionCounter) %
                solutionCounter;
            if (currentResultViewIndex < 0){
                currentResultViewIndex = (currentResultViewIndex + solutionCounter) %
                    solutionCounter;
            }
            showCurrentResult();

            //启动按住键快速浏览结果的线程
            startViewingResults();
        }
        else if (viewMode == VIEW_MODE_NORMAL){
            byte newSelectedCellIndex;
            if (selectedCellIndex == 80){
                newSelectedCellIndex = 0;
            }
            else{
                newSelectedCellIndex = (byte) (selectedCellIndex + 9);
                if (newSelectedCellIndex > 80){
                    newSelectedCellIndex -= 80;
                }
            }

            selectCell(newSelectedCellIndex);
            //未完成时右菜单显示求解

            if (!isCompleted()){
                rightMenu.text = StringResources.COMMAND_SOLVE_TEXT;
            }

        }
        else if (viewMode == VIEW_MODE_MENU){
            menuBar.getOpenMenu().DecreaseCurrentMenuItemIndex();
            repaintCanvas();
        }
    }

    //在状态栏显示选定细胞的可能值
    private void showPossibleValues(){
        // Joins the selected cell's possible values with ", " into the status message, for example
        // 1, 4, 7; an empty list gives an empty string rather than null.
        if (selectedCellIndex >= 0){
            Cell cell = cells[selectedCellIndex];

            String s = new String();
            Vector possibleValues = cell.getPossibleValues();
            int n = possibleValues.size();
            for (int i = 0; i < n; i ++){
                s = s + String.valueOf(possibleValues.elementAt(i));
                if (i < n - 1){
                    s = s + ", ";
                }
            }

            setMessage(s);
        }
    }

    //改变状态显示解析过程详细信息

    private void toggleSolvingProgressDetailsShowingStatus(){
        // Flips whether type-4 testing digits are drawn and whether check repaints the whole grid
        // every 200 ms; check reads the flag after each value it tries, so the change affects a
        // search that is already running.
        showSolvingProgressDetails = !showSolvingProgressDetails;
        repaintCanvas();
    }

    //按键事件

    protected void keyPressed(int keyCode) {
        // While the about screen is visible, only the two soft keys act, and they close it.
        if (aboutScreen.isVisible()){
            if(keyCode == KEY_SOFT1 || keyCode == KEY_SOFT2){
                hideAboutScreen();
                repaintCanvas();
            }
        }
        else{
            //按键时，所有的细胞颜色重置

            if (!errorReasonHighlighted && inputEnabled){
                // Colours are reset only when no error highlight is pending and input is enabled,
                // so while solving or under an alert the current colouring stays; in result mode
                // the status text is kept because it shows the solution counter.
                resetCellBackgroundColors();
                if (viewMode == VIEW_MODE_NORMAL){
                    setMessage(null);
                }
            }


            //排除映射为方向的数字键

            if (getGameAction(keyCode) == GameCanvas.LEFT && keyCode != '4'){//左方向键
                leftKeyPressed();
            }
            else if (getGameAction(keyCode) == GameCanvas.RIGHT && keyCode != '6'){//右方向键
                rightKeyPressed();
            }
            else if (getGameAction(keyCode) == GameCanvas.UP && keyCode != '2'){//上方向键
                upKeyPressed();
            }
            else if (getGameAction(keyCode) == GameCanvas.DOWN && keyCode != '8'){//下方向键
                downKeyPressed();
            }
            else if (keyCode == '#'){
                // '#' is handled in every view mode, including while the solver runs.
                toggleSolvingProgressDetailsShowingStatus();
            }
            else if (keyCode >= '1' && keyCode <= '9') {//数键
                //当允许输入时变更

                if (inputEnabled && viewMode == VIEW_MODE_NORMAL && setSelectedCellValue((byte)(keyCode - '0'))){
                    // A full grid after a valid digit switches both Solve labels to Back and
                    // reports completion; otherwise both labels return to Solve.
                    if (isCompleted()){//当问题已完成
                        rightMenu.text = StringResources.COMMAND_BACK_TEXT;
                        solveMenuItem.text = StringResources.COMMAND_BACK_TEXT;
                        setMessage(StringResources.COMPLETED);
                    }
                    else{//否则
                        rightMenu.text = StringResources.COMMAND_SOLVE_TEXT;
                        solveMenuItem.text = StringResources.COMMAND_SOLVE_TEXT;
                    }
                }
            }
            else if (keyCode == '0' || keyCode == KEY_CLEAR) {//0键或清除键
                //当允许输入时变更
                if (inputEnabled && viewMode == VIEW_MODE_NORMAL){
                    // Clearing cannot fail, because isAValidNumber accepts 0, so the labels go
                    // straight back to Solve and the message is cleared.
                    setSelectedCellValue((byte) 0);
                    rightMenu.text = StringResources.COMMAND_SOLVE_TEXT;
                    solveMenuItem.text = StringResources.COMMAND_SOLVE_TEXT;
                    setMessage(null);
                }
            }
            else if (keyCode == KEY_SOFT1) {//左软键
                softKey1Pressed();
            }
            else if (keyCode == KEY_SOFT2) {//右软键
                softKey2Pressed();
            }
            else if (keyCode == KEY_MIDDLE){//中心键
                //敲击中间键选择左或右菜单

                if (leftMenu.isOpened){
                    // The centre key acts as the soft key of whichever menu is open and does
                    // nothing when neither is open.
                    softKey1Pressed();
                }
                else if (rightMenu.isOpened){
                    softKey2Pressed();
                }
            }

            if (errorReasonHighlighted){
                // Cleared after every key, so a highlight made during this key press is drawn by
                // the repaint below and removed by the colour reset on the next key.
                errorReasonHighlighted = false;
            }	

            //当允许输入时可以重绘屏幕
            if (inputEnabled){
                // No repaint happens while input is disabled: the solver thread draws during
                // solving, and showAlert and hideAlert repaint on their own.
                repaintCanvas();
            }
        }
    }

    //按键释放事件
    protected void keyReleased(int keyCode) {
        //排除映射为方向的数字键

        if (getGameAction(keyCode) == GameCanvas.LEFT && keyCode != '4'){//左方向键
            // Only clears the held flag that the result-viewer thread polls; it uses the same
            // digit-key exclusion as keyPressed, so '2', '4', '6' and '8' never count as arrows.
            isKeyDown[KEY_LEFT] = false;
        }
        else if (getGameAction(keyCode) == GameCanvas.RIGHT && keyCode != '6'){//右方向键
            isKeyDown[KEY_RIGHT] = false;
        }
        else if (getGameAction(keyCode) == GameCanvas.UP && keyCode != '2'){//上方向键
            isKeyDown[KEY_UP] = false;
        }
        else if (getGameAction(keyCode) == GameCanvas.DOWN && keyCode != '8'){//下方向键
            isKeyDown[KEY_DOWN] = false;
        }
    }

	//算法部分
    //复制细胞数组的值

    private void copyCellsValues(){
        // Snapshot that solveDeterminableCells compares against after a pass to detect whether
        // anything changed.
        for (byte i = 0; i < cells.length; i++) {
            cellsValuesCopy[i] = cells[i].value;
        }
    }

    //检查行╱列╱3x3中可以填充该值的位置数量
    private int getLocationValidPositionsNo(Location location, byte value){
        // Counts the empty cells in the location where value would pass isAValidNumber; if 7 fits
        // in only one empty cell of row 2, the result is 1 and that cell must hold 7.
        int no = 0;
        byte[] values = getLocationValues(location);
        CellIndexes cellIndexes = new CellIndexes();
        
        for (byte i = 0; i < values.length; i ++){
            //得到该位置第i个细胞的行列索引
            getCellIndexes(location, i, cellIndexes);
            if (getCell(cellIndexes.rowIndex, cellIndexes.columnIndex).value == 0 && 
                    isAValidNumber(cellIndexes.rowIndex, cellIndexes.columnIndex, value)){
                no ++;
            }
        }
        
        return no;
    }

    //得到下一个位置（行、列、3x3），没有时返回false
    private boolean getNextLocation(Location location, Location nextLocation){
        // Walks the 27 locations in the order rows 0 to 8, columns 0 to 8, squares 0 to 8, and
        // returns false after square 8. location and nextLocation may be the same object, as
        // solveDeterminableCells passes them, because each branch reads location before it writes.
        if (location.index < 8){
            nextLocation.type = location.type;
            nextLocation.index = (byte) (location.index + 1);
        }
        else if (1 == location.type){
            nextLocation.type = 2;
            nextLocation.index = 0;
        }
        else if (2 == location.type){
            nextLocation.type = 3;
            nextLocation.index = 0;
        }
        else if (3 == location.type){
            return false;
        }

        return true;
    }

    //比较数组的值与细胞的值是否都相同
    private boolean areValuesEqual(byte[] values, Cell[] cells){
        // Compares exactly 81 entries, so both arguments must be full-board arrays such as
        // cellsValuesCopy and cells.
        for (byte i = 0; i < 81; i ++){
            if (values[i] != cells[i].value){
                return false;
            }
        }

        return true;
    }

    //确定性求法

    private boolean solveDeterminableCells(){
        // Repeats full passes over all 27 locations. In each location every empty cell is tried
        // with each digit, and when the digit fits only one empty cell there, that cell must be
        // the one being tried, so the digit is placed, recorded as determined (type 2), and the
        // possible values around it are updated. Returns true once the grid fills, and false as
        // soon as a pass changes nothing.
        Location location = new Location();
        CellIndexes cellIndexes = new CellIndexes();

        while (!isCompleted()){
            //从第一行开始检查所有行、列和3x3

            location.type = 1;
            location.index = 0;

            //得到当前数组值，做一个备份，能够判断最新的转变

            copyCellsValues();

            while (true){
                for (byte i = 0; i < 9; i++){
                    getCellIndexes(location, i, cellIndexes);

                    for (byte n = 1; n <= 9; n ++){
                        Cell cell = getCell(cellIndexes.rowIndex, cellIndexes.columnIndex);
                        if (cell.value == 0 && isAValidNumber(cellIndexes.rowIndex, cellIndexes.columnIndex, n)){
                            //获取可以填充n的位置数

                            int no = getLocationValidPositionsNo(location, n);
                            if (1 == no){//找到它了！
                                if (setCellValue(cellIndexes.rowIndex, cellIndexes.columnIndex, n, false)){
                                    //更新相关细胞的可能值
                                    calculatePossibleValues(cell.index);
                                    //记录确定的值
                                    storeDeterminedValue(cell.index);
                                }
                            }
                        }
                    }
                }

                if (!getNextLocation(location, location)){
                    break;
                }
            }

            // A pass with no change means this rule is stuck; the remaining empty cells go to the
            // backtracking search.
            if (areValuesEqual(cellsValuesCopy, cells)){
                return false;
            }
        }

        return true;
    }
    //重新计算可能值；cellIndex为-1时计算全部，否则只计算同行、同列、同3x3的细胞

    private void calculatePossibleValues(byte cellIndex){
        // With -1 all 81 cells recompute; otherwise only the cells sharing the row, column or 3x3
        // square with cellIndex do, which is 21 cells including itself (8 more in the row, 8 in
        // the column, 4 more in the square). Each cell's own calculatePossibleValues does the
        // work.
        byte rowIndex = 0, columnIndex = 0, square3x3Index = 0;
        byte rowIndex2 = 0, columnIndex2 = 0, square3x3Index2 = 0;

        //得到该细胞的行、列和3x3索引

        if (cellIndex != -1){
            rowIndex = getCellRowIndex(cellIndex);
            columnIndex = getCellColumnIndex(cellIndex);
            square3x3Index = get3x3SquareIndex(rowIndex, columnIndex);
        }

        for (byte i = 0; i < cells.length; i++){
            //当前细胞的行、列和3x3索引

            if (cellIndex != -1){
                rowIndex2 = getCellRowIndex(i);
                columnIndex2 = getCellColumnIndex(i);
                square3x3Index2 = get3x3SquareIndex(rowIndex2, columnIndex2);
            }

            if (cellIndex == -1 ||
                cellIndex != -1 && 
                (rowIndex == rowIndex2 ||
                columnIndex == columnIndex2 ||
                square3x3Index == square3x3Index2))
            {
                cells[i].calculatePossibleValues();
            }
        }
    }

    //得到空细胞数组

    private Cell[] getEmptyCells(){
        // Collects the value-0 cells in ascending index order and keeps the array in emptyCells;
        // solutions are saved as values in this same order, so restoring them needs this exact
        // array.
        Vector cellsVector = new Vector();

        //Get empty cells

        for (int i = 0; i < cells.length; i++){
            if (cells[i].value == 0){
                cellsVector.addElement(cells[i]);
            }
        }

        //Empty cells array

        emptyCells = new Cell[cellsVector.size()];

        //Transform vector to array

        cellsVector.copyInto(emptyCells);

        return emptyCells;
    }

    //获取细胞的值
    private byte[] getCellsValues(Cell[] cells){
        // Fresh snapshot that check uses to undo each trial assignment.
        byte[] cellsValues = new byte[cells.length];
        for (int i = 0; i < cellsValues.length; i++){
            cellsValues[i] = cells[i].value;
        }

        return cellsValues;
    }

    //将值赋给细胞
    private void setCellsValues(Cell[] cells, byte[] cellsValues){
        // Writes through setValue for as many entries as cellsValues holds.
        for (int i = 0; i < cellsValues.length; i++){
            cells[i].setValue(cellsValues[i]);
        }
    }

    //从startCellIndex起剩余细胞的状态总数（可能值个数之积）

    private double calculateNumOfStatuses(Cell[] cells, int startCellIndex){
        // Product of the possible-value counts from startCellIndex onward, kept as a double
        // because up to 81 factors of at most 9 exceed the range of long. Counts of 2, 3 and 2
        // give 12 from index 0 and 6 from index 1.
        double num = 1;
        for (int i = startCellIndex; i < cells.length; i++){
            num *= cells[i].possibleValues.size();
        }

        return num;
    }

    //回溯检查

    private int check(Cell[] cells, int startCellIndex){
        // The cancel flag is checked on entry to every level, so once endSolving sets it, each
        // deeper call returns at once and the loops above run through their remaining values
        // without going further.
        if (solverThreadCanceled){
            return solutionCounter;
        }

        // Depth-first search over the empty cells in array order. Each level tries the cell's
        // possible values that still pass isAValidNumber against the current grid and recurses to
        // the next cell; afterwards it restores the snapshot of all empty cells, so each sibling
        // try starts from the same state. A valid value at the last cell completes a solution.
        Cell cell = cells[startCellIndex];
        int j;
        int n = cells.length;
        Vector values = cell.getPossibleValues();

        //可能值的数目

        int valuesSize = values.size();

        //细胞坐标

        CellIndexes cellIndexes = getCellIndexes(cell);

        //修改细胞类型

        cell.type = 4;

        //遍历此细胞的可能值

        for (j = 0; j < valuesSize; j ++){
            //获取选择的值

            byte value = ((Byte)values.elementAt(j)).byteValue();

            //检查该值在行、列、3x3中是否有效

            if (isAValidNumber(cellIndexes.rowIndex, cellIndexes.columnIndex, value)){
                //临时复制细胞值

                byte[] cellsValues = getCellsValues(cells);

                //设置测试值

                cell.currentForegroundColor = testingNumbersColor;
                cell.setValue(value);

                //到最后一个细胞时记录解，否则递归

                if (startCellIndex == n - 1){
                    // Leaves counted here, plus the skipped subtrees added when a value is
                    // invalid, make numOfStatusesChecked grow toward numOfStatusesMustCheck.
                    numOfStatusesChecked ++;

                    //当求出一组解时改变解的数量

                    solutionFound();
                    repaintCanvas();

                    //所显示求解过程和信息的最后显示时间

                    lastSolutionShowTime = System.currentTimeMillis();
                }else{
                    check(cells, startCellIndex + 1);
                }

                //恢复细胞值

                setCellsValues(cells, cellsValues);
            }
            else{
                //无效值：其后所有状态都算作已检查

                numOfStatusesChecked += calculateNumOfStatuses(cells,startCellIndex + 1);
            }

            //更新进度

            progressValue = numOfStatusesChecked / numOfStatusesMustCheck;

            //按时间间隔或进度增量重画

            if (showSolvingProgressDetails &&
                    System.currentTimeMillis() - lastSolutionShowTime >= solvingProgressShowTimeInterval){
                // With details on, the whole grid is redrawn at most once every 200 ms, showing
                // the digits under test. Otherwise, or between those frames, only the status strip
                // is redrawn once progress has grown by a full hundredth since the last strip
                // update; for example, 30 of 1000 states checked gives 0.03, which is drawn if the
                // last drawn value was 0.02 or less.
                repaintCanvas();

                lastSolutionShowTime = System.currentTimeMillis();
            }
            else if (progressValue - lastProgressValue >= solvingProgressShowValueInterval){
                repaintProgressBar();
                lastProgressValue = progressValue;
            }
        }

        return solutionCounter;
    }

    //核对状态总数

    private int check(Cell[] cells){
        //计算检查的状态数

        numOfStatusesMustCheck = calculateNumOfStatuses(cells, 0);
        //初始化已检查的数量

        numOfStatusesChecked = 0;

        // Sets the progress denominator from all empty cells and zeroes the checked count before
        // the search starts.
        return check(cells, 0);
    }

    //把细胞索引和值编码为short：高位为索引，低4位为值
    private short getCellInfoCode(byte cellIndex){
        // The index goes in the high bits and the digit in the low four, which hold 0 to 9. Index
        // 10 with value 7 gives (10 << 4) + 7 = 167, and restoring takes 167 >> 4 = 10 and 167 &
        // 0xF = 7; index 80 gives at most 1280 + 9 = 1289, within a short.
        return (short)((cellIndex << 4) + cells[cellIndex].value);
    }

    //保存当前解

    private void storeSolvedValues(){
        // Saves only the empty cells' digits, in emptyCells order, as one new array per solution,
        // and marks those cells type 3. emptyCells is null when constraint filling alone solves
        // the grid, so nothing is stored in that case.
        if (emptyCells != null){
            byte[] values = new byte[emptyCells.length];

            for (byte i = 0; i < emptyCells.length; i ++){
                values[i] = emptyCells[i].value;
                //修改细胞类型
                emptyCells[i].type = 3;
            }

            solvedValuesCollections.addElement(values);

        }
    }

    //保存确定的值
    private void storeDeterminedValue(byte cellIndex){
        //修改细胞类型

        cells[cellIndex].type = 2;

        // Marks the cell type 2 and appends its encoded index and digit so that
        // restoreDeterminedValues can later rewrite it with its colour.
        determinedValues.addElement(new Short(getCellInfoCode(cellIndex)));
    }

    //保存输入的值
    private void storeEnteredValues(){
        // Runs before constraint filling, so every non-zero cell at that point is recorded as
        // entered and given type 1.
        for (byte i = 0; i < cells.length; i ++){
            if (cells[i].value > 0){
                //修改细胞类型

                cells[i].type = 1;

                enteredValues.addElement(new Short(getCellInfoCode(i)));
            }
        }
    }

    //当求出一组解时改变解的数量

    private void solutionFound(){
        //找到一组解的计数器，并保存到向量

        solutionCounter ++;
        // The counter is incremented before storing, so solution k is kept at index k - 1 of
        // solvedValuesCollections, the index that currentResultViewIndex uses; S is appended to
        // the status text only when the count exceeds one.
        storeSolvedValues();

        //显示计数器解的数量在状态栏上

        setMessage(StringResources.SOLVING + "[" + solutionCounter + " " +  StringResources.SOLUTION +
                (solutionCounter > 1 ? StringResources.S : "") + " ]");
    }

    //测试表是可解的

    private boolean isSolvable(){

        // Reads each cell's existing possibleValues list; solve calls this before its full
        // recomputation, so it sees the lists left by earlier updates. Any empty list means no
        // digit fits that cell, and solve returns 0.
        for (byte i = 0; i < cells.length; i++){
            //有细胞没有可能值

            if (cells[i].possibleValues.isEmpty()){
                return false;
            }
        }

        return true;
    }

    //显示输入的数

    private void indicateEnteredNumbers(){
        //指示表中的预设数字

        for (byte i = 0; i < cells.length; i++){
            if (cells[i].value > 0){
                cells[i].currentForegroundColor = enteredNumbersColor;
            }
        }
    }

    //求解

    public int solve(){
        //重置解的计数和空细胞

        solutionCounter = 0;
        emptyCells = null;

        //表中的数字显示出的展示

        indicateEnteredNumbers();

        //无法求解时返回0

        if (!isSolvable()){
            return 0;
        }
        else{

            // Runs on the solver thread. Old records are dropped, the entries are recorded, all
            // possible values are recomputed, and constraint filling runs; if that completes the
            // grid, it is the single solution, otherwise backtracking over the leftover empty
            // cells returns the solution count. Determined cells stay filled during the search, so
            // they constrain it.
            enteredValues.removeAllElements();
            determinedValues.removeAllElements();
            solvedValuesCollections.removeAllElements();

            //存储输入值

            storeEnteredValues();

            //计算所有细胞的可能值

            calculatePossibleValues((byte)-1);

            //先求可确定的细胞，若全部确定则完成

            if (solveDeterminableCells()){
                solutionFound();
                repaintCanvas();
                return solutionCounter;
            }
            else{
                repaintCanvas();
            }

            //剩下未确定的空细胞

            emptyCells = getEmptyCells();

            //强力法

            return check(emptyCells);
        }
    }

    //开始求解

    private void startSolving(){
        // Disables input and relabels both Solve buttons as cancel before the thread starts, so
        // the next press of either button asks to cancel. A thread is created only when
        // solverThread is null, which solveAndShowSolutions and endSolving reset, and
        // solverThreadCanceled is cleared first so check does not stop at once.
        inputEnabled = false;

        solveMenuItem.text = StringResources.COMMAND_CANCEL_SOLVING_TEXT;
        rightMenu.text = StringResources.COMMAND_CANCEL_TEXT;

        setMessage(StringResources.SOLVING);

        repaintCanvas();

        //启动求解线程

        solverThreadCanceled = false;

        if (solverThread == null){
            solverThread = new Thread(this);
            solverThread.start();
        }
    }

    //结束求解

    public void endSolving(){
        //通知求解线程停止并等待其结束
        // Read once: the solver thread clears the field when it finishes.
        Thread thread = solverThread;
        // join blocks the calling thread, normally the UI thread inside a menu listener, until
        // check has unwound and solveAndShowSolutions has entered result mode and cleared
        // solverThread. An interrupted join leaves solverThread as it was.
        if (thread != null){
            solverThreadCanceled = true;
            try {
                thread.join();
                solverThread = null;
            } catch (InterruptedException e) {
            }
        }

        // After the wait, the outcome decides the display: with no solution the grid stays in
        // normal mode and the menu item offers New; otherwise enterViewMode shows the solutions
        // found so far, which showCurrentResult labels as cancelled when there is more than one.
        if (solutionCounter == 0) {
            setMessage(StringResources.CANCELED_NO_SOLUTIONS);
            solveMenuItem.text = StringResources.COMMAND_NEW_TEXT;
        }
        else{
            //进入结果查看模式

            enterViewMode();
        }

        inputEnabled = true;
    }

    //开始查看解决方案

    public void startViewingResults(){
        //启动结果查看线程

        if (resultViewerThread == null){
            // Called on every arrow press in result mode; a new browsing thread starts only when
            // none is running, and that thread clears this field when it exits.
            resultViewerThread = new Thread(this);
            resultViewerThread.start();
        }
    }

    //求解并进入结果查看模式
    private void solveAndShowSolutions(){
        // Solver thread body. All remaining empty cells are marked type 3 so their digits are
        // drawn even with details off, since type-4 digits from the search would stay hidden;
        // clearing solverThread and re-enabling input at the end allows a later Solve.
        solve();

        if (emptyCells != null){
            //把空细胞标为已解

            for (int i = 0; i < emptyCells.length; i ++){
                emptyCells[i].type = 3;
            }
        }

        enterViewMode();

        //允许再次求解

        solverThread = null;
        inputEnabled = true;
        repaintCanvas();
    }

    //按键保持超过1秒后快速浏览结果

    private void viewResultsFastly(){
        // startTime is taken once, so the first pass waits up to one second, polling isKeyDown
        // every 10 ms and quitting if every arrow is released. After that the wait loop is
        // skipped, and each pass steps the index and repaints with no pause until no arrow is
        // held. Only one held key counts, checked in the order left, right, up, down.
        long startTime = System.currentTimeMillis();

        for (;;){
            //等待1000毫秒

            while (System.currentTimeMillis() - startTime < resultViewFastNavigationDelay){
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //如果没有按键，则离开

                if (!isKeyDown[KEY_LEFT] && !isKeyDown[KEY_RIGHT] && !isKeyDown[KEY_UP] && !isKeyDown[KEY_DOWN]){
                    resultViewerThread = null;
                    return;
                }
            }

            //需要加速查看，尽可能地展示结果

            if (isKeyDown[KEY_LEFT]){//向左键
                currentResultViewIndex = (currentResultViewIndex - resultsViewHorizontalIncrementValue + solutionCounter) %
                    solutionCounter;
            }
            else if (isKeyDown[KEY_RIGHT]){//向右键
                currentResultViewIndex = (currentResultViewIndex + resultsViewHorizontalIncrementValue + solutionCounter) %
                    solutionCounter;
            }
            else if (isKeyDown[KEY_UP]){//向上键
                currentResultViewIndex = (currentResultViewIndex + resultsViewVerticalIncrementValue + solutionCounter) %
                    solutionCounter;

            }
            else if (isKeyDown[KEY_DOWN]){//向下键
                currentResultViewIndex = (currentResultViewIndex - resultsViewVerticalIncrementValue + solutionCounter) %
                    solutionCounter;
                if (currentResultViewIndex < 0){
                    currentResultViewIndex = (currentResultViewIndex + solutionCounter) %
                        solutionCounter;
                }
            }
            else{//若按键已举起
                resultViewerThread = null;
                return;
            }

            //显示快速查看当前结果

            showCurrentResult();
            repaintCanvas();
        }
    }

    //运行

    public void run() {
        // Both threads are created with this canvas as their target; a thread matching neither
        // field does nothing.
        Thread now = Thread.currentThread();

        if (now == solverThread){//是求解线程
            solveAndShowSolutions();
        }
        else if (now == resultViewerThread){//是结果查看线程
            viewResultsFastly();
        }
    }

    //重置所有细胞和菜单

    private void reset(){
        // Reinitialises all 81 cells and returns labels, selection, progress and view mode to
        // their starting state; enteredValues and the solution records are left as they are, and
        // solve clears them.
        for (int i = 0; i < cells.length; i++){
            cells[i].initialize();
        }

        setMessage(null);

        if (alert.visible){
            leftMenu.lastText = StringResources.COMMAND_MENU_TEXT;
            rightMenu.lastText = StringResources.COMMAND_SOLVE_TEXT;
        }
        else{
            leftMenu.text = StringResources.COMMAND_MENU_TEXT;
            rightMenu.text = StringResources.COMMAND_SOLVE_TEXT;
        }
        solveMenuItem.text = StringResources.COMMAND_SOLVE_TEXT;

        selectedCellIndex = 0;
        progressValue = 0;

        viewMode = VIEW_MODE_NORMAL;
    }

    //恢复输入值

    private void restoreEnteredValues(){
        // Decodes each record with >> 4 for the index and & 0xF for the digit, writes value
        // directly and restores the entered colour; cell types are not changed.
        int count = enteredValues.size();

        for (int i = 0; i < count; i ++){
            short cellInfoCode = ((Short) enteredValues.elementAt(i)).shortValue();
            byte cellIndex = (byte)(cellInfoCode >> 4);

            cells[cellIndex].value = (byte) (cellInfoCode & 0x000F);
            cells[cellIndex].currentForegroundColor = enteredNumbersColor;
        }
    }

    //恢复确定的值

    private void restoreDeterminedValues(){
        // Same decoding for constraint-filled cells, with the determined colour.
        int count = determinedValues.size();

        for (int i = 0; i < count; i ++){
            short cellInfoCode = ((Short) determinedValues.elementAt(i)).shortValue();
            byte cellIndex = (byte) (cellInfoCode >> 4);

            cells[cellIndex].value = (byte) (cellInfoCode & 0x000F);
            cells[cellIndex].currentForegroundColor = determinedNumbersColor;
        }
    }

    //查看显示当前解决方案
    private void restoreCurrentSolvedValues(){
        // Copies the chosen solution back into emptyCells by position; the stored array and
        // emptyCells share length and order because both come from the same search. Does nothing
        // when no solution was stored, as when constraint filling alone solved the grid.
        if (solvedValuesCollections.size() > 0){
            byte[] values = (byte[]) solvedValuesCollections.elementAt(currentResultViewIndex);
            for (int i = 0; i < values.length; i++){
                emptyCells[i].value = values[i];
                emptyCells[i].currentForegroundColor = solvedNumbersColor;
            }
        }
    }

    //只有一个解时只显示完成，否则显示解的序号
    private void showCurrentResult(){
        // With one solution only the success text appears; otherwise the counter shows index + 1,
        // so with 25 solutions at index 4 the text after the prefix is " [ 5 " + OF + " 25 ]".
        restoreCurrentSolvedValues();
        //显示目前的结果

        if (solutionCounter == 1){
            setMessage(StringResources.PROBLEM_SOLVED_SUCCESSFULLY);
        }
        else{
            String s = solverThreadCanceled? StringResources.CANCELED: StringResources.PROBLEM_SOLVED_SUCCESSFULLY;
            setMessage(s + " [ " + (currentResultViewIndex + 1) + " " + StringResources.OF + " " + solutionCounter + " ]" );
        }
    }

    //输入查看模式

    private void enterViewMode(){
        // Reached both when the solver finishes and from endSolving. While an alert is up,
        // rightMenu.lastText is changed instead of text. Progress is kept after a cancel, so the
        // bar still shows how far the search got.
        if (solutionCounter == 0){//当没有求出解，直接显示无解的信息
            if (alert.visible){
                rightMenu.lastText = StringResources.COMMAND_NEW_TEXT;
            }
            else{
                rightMenu.text = StringResources.COMMAND_NEW_TEXT;
            }

            setMessage(StringResources.CANNOT_FIND_ANY_SOLUTION);
            solveMenuItem.text = StringResources.COMMAND_NEW_TEXT;
        }
        else{
            //更改查看模式为结果模式
            viewMode = VIEW_MODE_RESULT;

            //恢复输入值

            restoreEnteredValues();
            restoreDeterminedValues();

            //查看显示当前结果

            showCurrentResult();

            //右菜单改为返回
            if (alert.visible){
                rightMenu.lastText = StringResources.COMMAND_BACK_TEXT;
            }
            else{
                rightMenu.text = StringResources.COMMAND_BACK_TEXT;
            }

            solveMenuItem.text = StringResources.COMMAND_BACK_TEXT;
        }

        //未取消时清除进度

        if (!solverThreadCanceled){
            progressValue = 0;
        }
    }

    //展示关于屏幕
    private void showAboutScreen(){
        // Saves the current mode in the single lastViewMode slot; hideAboutScreen restores it, so
        // the display returns to normal or result mode as before.
        storeViewMode();
        viewMode = VIEW_MODE_ABOUT_SCREEN;

        aboutScreen.setVisible(true);
    }

    //隐藏关于屏幕
    private void hideAboutScreen(){
        restoreViewMode();
        aboutScreen.setVisible(false);
    }

    //正常游戏方式输入

    private void enterNormalMode(){
        // Leaves result mode with the grid as last shown; when that grid is full, both buttons
        // offer New rather than Solve.
        viewMode = VIEW_MODE_NORMAL;
        currentResultViewIndex = 0;
        progressValue = 0;
        setMessage(null);

        if (isCompleted()){
            rightMenu.text = StringResources.COMMAND_NEW_TEXT;
            solveMenuItem.text = StringResources.COMMAND_NEW_TEXT;
        }
        else{
            rightMenu.text = StringResources.COMMAND_SOLVE_TEXT;
            solveMenuItem.text = StringResources.COMMAND_SOLVE_TEXT;
        }
    }

    /**
     * Both soft keys call performAction on their Menu; the listeners added in getLeftMenu and
     * getRightMenu then act on the current label.
     */
    private void softKey1Pressed() {
        leftMenu.performAction();
    }

    private void softKey2Pressed() {
        rightMenu.performAction();
    }
}
