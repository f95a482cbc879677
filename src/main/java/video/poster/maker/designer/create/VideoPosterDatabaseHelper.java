/*
 * Stores an editor's saved work in one SQLite file and reads it back as model objects. The main
 * tables hold templates, their text layers and their other components. A parallel set of tables
 * holds undo/redo snapshots of the same data, and two more tables keep a font list and a
 * theme-font list. Writers copy model getters into ContentValues by column name, while readers run
 * SELECT * and map each row back by column position, so the column order in onCreate and onUpgrade
 * is a contract with every reader. Text and component rows are tied to a template only by their
 * TEMPLATE_ID value, which the id-based reads and deletes match on. Each data method opens the
 * writable database and closes it again before it returns.
 */
package video.poster.maker.designer.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import logging.Logger;
import video.poster.maker.designer.model.FontModel;
import video.poster.maker.designer.model.PMTemplateModel;
import video.poster.maker.designer.store.models.ThemeFontFileModel;
import video.poster.maker.designer.text.PMTextInfo;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate when the database file does not exist
 * yet and onUpgrade when an existing file carries a schema version below 3. Every data method
 * below gets its handle through getWritableDatabase, even for reads, and closes that handle itself
 * instead of leaving it open between calls.
 */
public class VideoPosterDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Filled lazily by getInstance and then reused for the rest of the process. The constructor is
     * public, so code that calls it directly gets a separate helper that opens the same database
     * file.
     */
    private static VideoPosterDatabaseHelper instance;

    /**
     * Opens the file named VIDEO_POSTER_MAKER_DB with the default cursor factory at schema version
     * 3. Raising this number is what makes the framework run onUpgrade on devices that already
     * have an older file.
     */
    public VideoPosterDatabaseHelper(Context context) {
        super(context, "VIDEO_POSTER_MAKER_DB", null, 3);
    }

    /**
     * Returns the shared helper and creates it on the first call. It is built from the application
     * context, so the helper never holds the Activity or other short-lived Context that the caller
     * passes in.
     */
    public static VideoPosterDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPosterDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Runs only when no database file exists and builds the full version 3 schema in one pass. It
     * already includes every column that onUpgrade appends to older files, so a fresh install
     * never runs the ALTER steps.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // getTemplates reads this table by position: index 0 is TEMPLATE_ID, 12 is DELETE_ID, 13
        // is TOTAL_TIME and 15 is MUSIC_DURATION. Inserting a column in the middle would shift
        // every later index. TEMPLATE_ID is declared INTEGER PRIMARY KEY, so SQLite assigns it
        // when insertTemplate leaves it out.
        sqLiteDatabase.execSQL("CREATE TABLE " + "TEMPLATES" + "(" + "TEMPLATE_ID INTEGER PRIMARY KEY," + "THUMB_URI TEXT," + "FRAME_NAME TEXT," + "RATIO TEXT," + "PROFILE_TYPE TEXT," + "SEEK_VALUE TEXT," + "TYPE TEXT," + "TEMP_PATH TEXT," + "TEMP_COLOR TEXT," + "OVERLAY_NAME TEXT," + "OVERLAY_OPACITY TEXT," + "OVERLAY_BLUR TEXT," + "DELETE_ID INTEGER," + "TOTAL_TIME INTEGER," + "MUSIC_PATH TEXT," + "MUSIC_DURATION INTEGER)");

        // getTexts reads the 51 columns at indexes 0 to 50, so this exact order must be kept. The
        // tail from TAG at 37 to TEXT_SHADOW_DIR at 50 is the same order in which onUpgrade
        // appends these columns, which keeps fresh and upgraded files at identical positions. Many
        // numeric values sit in TEXT columns and are read back with getInt or getFloat, which
        // relies on SQLite converting the stored value.
        sqLiteDatabase.execSQL("CREATE TABLE " + "TEXT_INFO" + "(" + "TEXT_ID INTEGER PRIMARY KEY," + "TEMPLATE_ID TEXT," + "TEXT TEXT," + "FONT_NAME TEXT," + "TEXT_COLOR TEXT," + "TEXT_ALPHA TEXT," + "SHADOW_COLOR TEXT," + "SHADOW_PROG TEXT," + "BG_DRAWABLE TEXT," + "BG_COLOR TEXT," + "BG_ALPHA TEXT," + "POS_X TEXT," + "POS_Y TEXT," + "WIDHT TEXT," + "HEIGHT TEXT," + "ROTATION TEXT," + "TYPE TEXT," + "ORDER_ TEXT," + "XROTATEPROG TEXT," + "YROTATEPROG TEXT," + "ZROTATEPROG TEXT," + "CURVEPROG TEXT," + "FIELD_ONE TEXT," + "FIELD_TWO TEXT," + "FIELD_THREE TEXT," + "FIELD_FOUR TEXT," + "STYLE INTEGER," + "LETTER_SPACING FLOAT," + "LINE_SPACING FLOAT," + "TEXT_ALIGNMENT INTEGER," + "LOCK INTEGER," + "TIME INTEGER," + "DELAY INTEGER," + "TYPE_EXPAND TEXT," + "REPEAT_COUNT INTEGER," + "POSITION INTEGER," + "VIEW_VISIBILITY INTEGER," + "TAG TEXT," + "THEME_PATH TEXT," +
                "THEME_MASKING_PATH TEXT,"
                + "THEME_BORDER TEXT,"
                + "THEME_SHADOW TEXT," +
                "TEXT_STROKE TEXT,"
                + "TEXT_STROKE_WIDTH INTEGER,"
                + "TEXT_STROKE_COLOR TEXT," +
                "TEXT_BOLD INTEGER," + "TEXT_CAPITAL INTEGER," + "TEXT_ITALIC INTEGER," + "TEXT_UNDERLINE INTEGER," +
                "TEXT_COLOR_APPLIED INTEGER," +
                "TEXT_SHADOW_DIR TEXT" + ")");

        // getComponents and getUndoComponents read the 33 columns by position, from COMP_ID at 0
        // through TAG at 32. For example, STC_COLOR is at 11, STC_SCALE at 16 and RES_URL at 24,
        // so any new column has to be appended at the end.
        sqLiteDatabase.execSQL("CREATE TABLE " + "COMPONENT_INFO" + "(" + "COMP_ID INTEGER PRIMARY KEY," + "TEMPLATE_ID TEXT," + "POS_X TEXT," + "POS_Y TEXT," + "WIDHT TEXT," + "HEIGHT TEXT," + "ROTATION TEXT," + "Y_ROTATION TEXT," + "RES_ID TEXT," + "TYPE TEXT," + "ORDER_ TEXT," + "STC_COLOR TEXT," + "STC_OPACITY TEXT," + "XROTATEPROG TEXT," + "YROTATEPROG TEXT," + "ZROTATEPROG TEXT," + "STC_SCALE TEXT," + "STKR_PATH TEXT," + "COLORTYPE TEXT," + "STC_HUE TEXT," + "FIELD_ONE TEXT," + "FIELD_TWO TEXT," + "FIELD_THREE TEXT," + "FIELD_FOUR TEXT," + "RES_URL TEXT," + "LOCK INTEGER," + "TIME INTEGER," + "DELAY INTEGER," + "TYPE_EXPAND TEXT," + "REPEAT_COUNT INTEGER," + "POSITION INTEGER," + "VIEW_VISIBILITY INTEGER," + "TAG TEXT)");


        // This table matches TEMPLATES except that it has no DELETE_ID column. Every column after
        // OVERLAY_BLUR therefore sits one position lower: TOTAL_TIME is at 12 here instead of 13,
        // and MUSIC_DURATION is at 14 instead of 15. getUndoTemplates depends on that shift.
        sqLiteDatabase.execSQL("CREATE TABLE " + "TEMPLATES_UNDO" + "(" + "TEMPLATE_ID INTEGER PRIMARY KEY," + "THUMB_URI TEXT," + "FRAME_NAME TEXT," + "RATIO TEXT," + "PROFILE_TYPE TEXT," + "SEEK_VALUE TEXT," + "TYPE TEXT," + "TEMP_PATH TEXT," + "TEMP_COLOR TEXT," + "OVERLAY_NAME TEXT," + "OVERLAY_OPACITY TEXT," + "OVERLAY_BLUR TEXT," + "TOTAL_TIME INTEGER," + "MUSIC_PATH TEXT," + "MUSIC_DURATION INTEGER)");

        // Column-for-column copy of COMPONENT_INFO, so getUndoComponents can use the same index
        // mapping as getComponents. onUpgrade adds TAG to both tables together.
        sqLiteDatabase.execSQL("CREATE TABLE " + "COMPONENT_INFO_FOR_UNDO_REDO" + "(" + "COMP_ID INTEGER PRIMARY KEY," + "TEMPLATE_ID TEXT," + "POS_X TEXT," + "POS_Y TEXT," + "WIDHT TEXT," + "HEIGHT TEXT," + "ROTATION TEXT," + "Y_ROTATION TEXT," + "RES_ID TEXT," + "TYPE TEXT," + "ORDER_ TEXT," + "STC_COLOR TEXT," + "STC_OPACITY TEXT," + "XROTATEPROG TEXT," + "YROTATEPROG TEXT," + "ZROTATEPROG TEXT," + "STC_SCALE TEXT," + "STKR_PATH TEXT," + "COLORTYPE TEXT," + "STC_HUE TEXT," + "FIELD_ONE TEXT," + "FIELD_TWO TEXT," + "FIELD_THREE TEXT," + "FIELD_FOUR TEXT," + "RES_URL TEXT," + "LOCK INTEGER," + "TIME INTEGER," + "DELAY INTEGER," + "TYPE_EXPAND TEXT," + "REPEAT_COUNT INTEGER," + "POSITION INTEGER," + "VIEW_VISIBILITY INTEGER," + "TAG TEXT)");

        // Column-for-column copy of TEXT_INFO, so getUndoTexts reuses the index mapping of
        // getTexts. A new text column has to be added to both tables, in both onCreate and
        // onUpgrade, at the same position.
        sqLiteDatabase.execSQL("CREATE TABLE " + "TEXT_INFO_FOR_UNDO_REDO" + "(" + "TEXT_ID INTEGER PRIMARY KEY," + "TEMPLATE_ID TEXT," + "TEXT TEXT," + "FONT_NAME TEXT," + "TEXT_COLOR TEXT," + "TEXT_ALPHA TEXT," + "SHADOW_COLOR TEXT," + "SHADOW_PROG TEXT," + "BG_DRAWABLE TEXT," + "BG_COLOR TEXT," + "BG_ALPHA TEXT," + "POS_X TEXT," + "POS_Y TEXT," + "WIDHT TEXT," + "HEIGHT TEXT," + "ROTATION TEXT," + "TYPE TEXT," + "ORDER_ TEXT," + "XROTATEPROG TEXT," + "YROTATEPROG TEXT," + "ZROTATEPROG TEXT," + "CURVEPROG TEXT," + "FIELD_ONE TEXT," + "FIELD_TWO TEXT," + "FIELD_THREE TEXT," + "FIELD_FOUR TEXT," + "STYLE INTEGER," + "LETTER_SPACING FLOAT," + "LINE_SPACING FLOAT," + "TEXT_ALIGNMENT INTEGER," + "LOCK INTEGER," + "TIME INTEGER," + "DELAY INTEGER," + "TYPE_EXPAND TEXT," + "REPEAT_COUNT INTEGER," + "POSITION INTEGER," + "VIEW_VISIBILITY INTEGER," + "TAG TEXT," + "THEME_PATH TEXT," +
                "THEME_MASKING_PATH TEXT,"
                + "THEME_BORDER TEXT,"
                + "THEME_SHADOW TEXT," +
                "TEXT_STROKE TEXT,"
                + "TEXT_STROKE_WIDTH INTEGER,"
                + "TEXT_STROKE_COLOR TEXT," +
                "TEXT_BOLD INTEGER," + "TEXT_CAPITAL INTEGER," + "TEXT_ITALIC INTEGER," + "TEXT_UNDERLINE INTEGER," +
                "TEXT_COLOR_APPLIED INTEGER," +
                "TEXT_SHADOW_DIR TEXT" + ")");
        // Uses IF NOT EXISTS because onUpgrade runs the same statement on older files. ID is
        // assigned by SQLite, while FONT_ORDER comes from the caller and is the value deleteFont
        // matches on.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + "FONT_LIST" + "(ID INTEGER PRIMARY KEY,FONT_ORDER INTEGER,FONT_PATH TEXT)");

        // getThemeFonts reads these seven columns at indexes 0 to 6 in this order. onUpgrade
        // creates the same table with an identical definition.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + "THEME_FONT_LIST" +
                "(ID INTEGER PRIMARY KEY,THEME_NAME TEXT,FONT_PATH TEXT,THEME_PATH TEXT,THEME_MASKING_PATH TEXT,THEME_BORDER TEXT," +
                "THEME_SHADOW TEXT" + ")");
        Logger.info("DATABASE", "Database Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // The framework calls onUpgrade only when the requested version is higher than the stored
        // one, so this check passes whenever the framework calls the method. The steps below
        // tolerate columns and tables that already exist: each failing statement is logged and the
        // method carries on.
        if (i2 > i) {
            try {
                // IF NOT EXISTS leaves an existing FONT_LIST and its rows untouched, so this step
                // can run on files that already have the table.
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + "FONT_LIST" + "(ID INTEGER PRIMARY KEY,FONT_ORDER INTEGER,FONT_PATH TEXT)");
                Logger.verbose("DATABASE", "FONT table createddone");
            } catch (SQLException sqlException) {
                Logger.verbose("DATABASE", "Font table exist" + sqlException.getMessage());
                sqlException.printStackTrace();

            }
            try {
                // Each TAG column is added in its own try. SQLite rejects adding a column that
                // already exists by throwing an SQLiteException, so a table that already has TAG
                // does not stop the later steps. DEFAULT '' gives existing rows an empty tag
                // rather than NULL.
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TAG TEXT DEFAULT ''");
            } catch (SQLiteException e) {
                Logger.debug("DATABASE", e.getMessage());
            }
            try {
                sqLiteDatabase.execSQL("ALTER TABLE COMPONENT_INFO ADD COLUMN TAG TEXT DEFAULT ''");
            } catch (SQLiteException e) {
                Logger.debug("DATABASE", e.getMessage());
            }
            try {
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TAG TEXT DEFAULT ''");
            } catch (SQLiteException e) {
                Logger.debug("DATABASE", e.getMessage());
            }
            try {
                sqLiteDatabase.execSQL("ALTER TABLE COMPONENT_INFO_FOR_UNDO_REDO ADD COLUMN TAG TEXT DEFAULT ''");
            } catch (SQLiteException e) {
                Logger.debug("DATABASE", e.getMessage());
            }
            // The theme, stroke and style columns are appended to both text tables in the same
            // order that onCreate declares them, so indexes 38 to 49 in getTexts line up on
            // upgraded files. These statements share one try: they run in sequence up to the first
            // one that throws, and any statement after it in this block is not run.
            try {
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN THEME_PATH TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN THEME_PATH TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN THEME_MASKING_PATH TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN THEME_MASKING_PATH TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN THEME_BORDER TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN THEME_BORDER TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN THEME_SHADOW TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN THEME_SHADOW TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_STROKE TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_STROKE TEXT DEFAULT ''");
                // INTEGER columns get DEFAULT 0, so rows written before the upgrade read back as 0
                // from getInt. For example, an old text layer reports TEXT_BOLD as 0.
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_STROKE_WIDTH INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_STROKE_WIDTH INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_STROKE_COLOR TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_STROKE_COLOR TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_BOLD INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_BOLD INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_CAPITAL INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_CAPITAL INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_ITALIC INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_ITALIC INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_UNDERLINE INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_UNDERLINE INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_COLOR_APPLIED INTEGER DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_COLOR_APPLIED INTEGER DEFAULT 0");
                // THEME_FONT_LIST is created here with the same definition as in onCreate. IF NOT
                // EXISTS keeps the statement harmless when the table is already present.
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + "THEME_FONT_LIST" +
                        "(ID INTEGER PRIMARY KEY,THEME_NAME TEXT,FONT_PATH TEXT,THEME_PATH TEXT,THEME_MASKING_PATH TEXT,THEME_BORDER TEXT," +
                        "THEME_SHADOW TEXT" + ")");
                Logger.verbose("DATABASE", "TEXT_STROKE column added in TEXT_INFO & TEXT_INFO_FOR_UNDO_REDO");
                Logger.verbose("DATABASE", "THEME_FONT_LIST table createddone");
                Logger.verbose("DATABASE", "TEXT_BOLD,TEXT_CAPITAL,TEXT_ITALIC,TEXT_UNDERLINE column added in TEXT_INFO & TEXT_INFO_FOR_UNDO_REDO");
            } catch (SQLiteException e) {
                Logger.debug("DATABASE", e.getMessage());
            }
            try {
                // TEXT_SHADOW_DIR is appended last to each text table, in its own try, so it lands
                // at index 50, where getTexts and getUndoTexts read it.
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO ADD COLUMN TEXT_SHADOW_DIR TEXT DEFAULT ''");
            } catch (SQLiteException e) {
                Logger.debug("DATABASE", e.getMessage());
            }
            try {
                sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO_FOR_UNDO_REDO ADD COLUMN TEXT_SHADOW_DIR TEXT DEFAULT ''");
            } catch (SQLiteException e) {
                Logger.debug("DATABASE", e.getMessage());
            }

        }
    }

    /**
     * Copies the model into a new TEMPLATES row and returns the row id from SQLiteDatabase.insert,
     * which is -1 when the insert fails. TEMPLATE_ID is not put, so SQLite picks it. For example,
     * with ids 3 and 7 already stored, the new row normally gets 8, and that id is what the text
     * and component rows later carry as TEMPLATE_ID.
     */
    public long insertTemplate(PMTemplateModel V_P_MakerTemplate) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("THUMB_URI", V_P_MakerTemplate.getTHUMB_URI());
        contentValues.put("FRAME_NAME", V_P_MakerTemplate.getFRAME_NAME());
        contentValues.put("RATIO", V_P_MakerTemplate.getRATIO());
        contentValues.put("PROFILE_TYPE", V_P_MakerTemplate.getPROFILE_TYPE());
        contentValues.put("SEEK_VALUE", V_P_MakerTemplate.getSEEK_VALUE());
        contentValues.put("TYPE", V_P_MakerTemplate.getTYPE());
        contentValues.put("TEMP_PATH", V_P_MakerTemplate.getTEMP_PATH());
        contentValues.put("TEMP_COLOR", V_P_MakerTemplate.getTEMPCOLOR());
        contentValues.put("OVERLAY_NAME", V_P_MakerTemplate.getOVERLAY_NAME());
        contentValues.put("OVERLAY_OPACITY", V_P_MakerTemplate.getOVERLAY_OPACITY());
        contentValues.put("OVERLAY_BLUR", V_P_MakerTemplate.getOVERLAY_BLUR());
        contentValues.put("DELETE_ID", V_P_MakerTemplate.getDELETE_ID());
        contentValues.put("TOTAL_TIME", V_P_MakerTemplate.getTOTAL_TIME());
        contentValues.put("MUSIC_PATH", V_P_MakerTemplate.getMUSIC_PATH());
        contentValues.put("MUSIC_DURATION", V_P_MakerTemplate.getMUSIC_DURATION());
        Logger.info("testing", "Before insertion ");
        long insert = writableDatabase.insert("TEMPLATES", null, contentValues);
        // Closing the handle here means the next call on this helper reopens the database through
        // getWritableDatabase. Every method below follows the same open-use-close pattern.
        writableDatabase.close();
        return insert;

    }
    /**
     * Same mapping as insertTemplate, but into TEMPLATES_UNDO and without DELETE_ID, because that
     * table has no such column. Putting DELETE_ID here would make insert fail and return -1. The
     * returned row id is the snapshot's TEMPLATE_ID, which deleteUndo and deleteUndoExcept take.
     */
    public long insertTemplateUndo(PMTemplateModel V_P_MakerTemplate) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("THUMB_URI", V_P_MakerTemplate.getTHUMB_URI());
        contentValues.put("FRAME_NAME", V_P_MakerTemplate.getFRAME_NAME());
        contentValues.put("RATIO", V_P_MakerTemplate.getRATIO());
        contentValues.put("PROFILE_TYPE", V_P_MakerTemplate.getPROFILE_TYPE());
        contentValues.put("SEEK_VALUE", V_P_MakerTemplate.getSEEK_VALUE());
        contentValues.put("TYPE", V_P_MakerTemplate.getTYPE());
        contentValues.put("TEMP_PATH", V_P_MakerTemplate.getTEMP_PATH());
        contentValues.put("TEMP_COLOR", V_P_MakerTemplate.getTEMPCOLOR());
        contentValues.put("OVERLAY_NAME", V_P_MakerTemplate.getOVERLAY_NAME());
        contentValues.put("OVERLAY_OPACITY", V_P_MakerTemplate.getOVERLAY_OPACITY());
        contentValues.put("OVERLAY_BLUR", V_P_MakerTemplate.getOVERLAY_BLUR());
        contentValues.put("TOTAL_TIME", V_P_MakerTemplate.getTOTAL_TIME());
        contentValues.put("MUSIC_PATH", V_P_MakerTemplate.getMUSIC_PATH());
        contentValues.put("MUSIC_DURATION", V_P_MakerTemplate.getMUSIC_DURATION());
        Logger.info("testing", "Before insertion ");
        long insert = writableDatabase.insert("TEMPLATES_UNDO", null, contentValues);
        writableDatabase.close();
        return insert;

    }

    /**
     * Writes one text layer into TEXT_INFO. The model's TEMPLATE_ID must already be set, since
     * that value is the only link getTexts and deleteTemplate use. The row id from insert is
     * dropped, so the caller learns neither the new TEXT_ID nor whether the insert failed.
     */
    public void insertText(PMTextInfo pmTextInfo) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TEMPLATE_ID", pmTextInfo.getTEMPLATE_ID());
        contentValues.put("TEXT", pmTextInfo.getTEXT());
        contentValues.put("FONT_NAME", pmTextInfo.getFONT_NAME());
        // TEXT_COLOR is passed through Integer.valueOf so the column holds a number. getTexts
        // reads it back with getInt(4) and String.valueOf, so a stored 255 returns as the string
        // "255".
        contentValues.put("TEXT_COLOR", Integer.valueOf(pmTextInfo.getTEXT_COLOR()));
        contentValues.put("TEXT_ALPHA", pmTextInfo.getTEXT_ALPHA());
        contentValues.put("SHADOW_COLOR", pmTextInfo.getSHADOW_COLOR());
        contentValues.put("SHADOW_PROG", pmTextInfo.getSHADOW_PROG());
        contentValues.put("BG_DRAWABLE", pmTextInfo.getBG_DRAWABLE());
        contentValues.put("BG_COLOR", pmTextInfo.getBG_COLOR());
        contentValues.put("BG_ALPHA", pmTextInfo.getBG_ALPHA());
        contentValues.put("POS_X", pmTextInfo.getPOS_X());
        contentValues.put("POS_Y", pmTextInfo.getPOS_Y());
        contentValues.put("WIDHT", pmTextInfo.getWIDTH());
        contentValues.put("HEIGHT", pmTextInfo.getHEIGHT());
        contentValues.put("ROTATION", pmTextInfo.getROTATION());
        contentValues.put("TYPE", pmTextInfo.getTYPE());
        contentValues.put("ORDER_", pmTextInfo.getORDER());
        contentValues.put("XROTATEPROG", pmTextInfo.getXRotateProg());
        contentValues.put("YROTATEPROG", pmTextInfo.getYRotateProg());
        contentValues.put("ZROTATEPROG", pmTextInfo.getZRotateProg());
        contentValues.put("CURVEPROG", pmTextInfo.getCurveRotateProg());
        contentValues.put("FIELD_ONE", pmTextInfo.getFIELD_ONE());
        contentValues.put("FIELD_TWO", pmTextInfo.getFIELD_TWO());
        contentValues.put("FIELD_THREE", pmTextInfo.getFIELD_THREE());
        contentValues.put("FIELD_FOUR", pmTextInfo.getFIELD_FOUR());
        contentValues.put("STYLE", pmTextInfo.getTEXT_STYLE());
        contentValues.put("LETTER_SPACING", pmTextInfo.getLETTER_SPACING());
        contentValues.put("LINE_SPACING", pmTextInfo.getLINE_SPACING());
        contentValues.put("TEXT_ALIGNMENT", pmTextInfo.getTEXT_ALIGNMENT());
        contentValues.put("LOCK", pmTextInfo.getLock());
        contentValues.put("TIME", pmTextInfo.getTime());
        contentValues.put("DELAY", pmTextInfo.getDelay());
        contentValues.put("TYPE_EXPAND", pmTextInfo.getTypeExpand());
        contentValues.put("REPEAT_COUNT", pmTextInfo.getRepeatCount());
        contentValues.put("POSITION", pmTextInfo.getPosition());
        contentValues.put("VIEW_VISIBILITY", pmTextInfo.getViewVisibility());
        contentValues.put("TAG", pmTextInfo.getTag());

        // These values go into the columns that onUpgrade appends. Writes name each column, so
        // their position does not matter here; it matters only for the index-based reads.
        contentValues.put("THEME_PATH", pmTextInfo.getThemePath());
        contentValues.put("THEME_MASKING_PATH", pmTextInfo.getThemeMaskingPath());
        contentValues.put("THEME_BORDER", pmTextInfo.getThemeBorder());
        contentValues.put("THEME_SHADOW", pmTextInfo.getThemeShadow());
        contentValues.put("TEXT_STROKE", pmTextInfo.getTextStroke());
        contentValues.put("TEXT_STROKE_WIDTH", pmTextInfo.getTextStrokeWidth());
        contentValues.put("TEXT_STROKE_COLOR", pmTextInfo.getTextStrokeColor());
        contentValues.put("TEXT_BOLD", pmTextInfo.getTextIsBold());
        contentValues.put("TEXT_CAPITAL", pmTextInfo.getTextIsCapital());
        contentValues.put("TEXT_ITALIC", pmTextInfo.getTextIsItalic());
        contentValues.put("TEXT_UNDERLINE", pmTextInfo.getTextIsUnderline());
        contentValues.put("TEXT_COLOR_APPLIED", pmTextInfo.getTextColorApplied());
        contentValues.put("TEXT_SHADOW_DIR", pmTextInfo.getTextShadowDir());


        writableDatabase.insert("TEXT_INFO", null, contentValues);
        writableDatabase.close();
    }

    /**
     * Mirrors insertText field for field, but targets TEXT_INFO_FOR_UNDO_REDO. The two methods
     * must stay in step so that a snapshot read back by getUndoTexts carries the same values as
     * the live layer.
     */
    public void insertTextUndo(PMTextInfo pmTextInfo) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TEMPLATE_ID", pmTextInfo.getTEMPLATE_ID());
        contentValues.put("TEXT", pmTextInfo.getTEXT());
        contentValues.put("FONT_NAME", pmTextInfo.getFONT_NAME());
        contentValues.put("TEXT_COLOR", Integer.valueOf(pmTextInfo.getTEXT_COLOR()));
        contentValues.put("TEXT_ALPHA", pmTextInfo.getTEXT_ALPHA());
        contentValues.put("SHADOW_COLOR", pmTextInfo.getSHADOW_COLOR());
        contentValues.put("SHADOW_PROG", pmTextInfo.getSHADOW_PROG());
        contentValues.put("BG_DRAWABLE", pmTextInfo.getBG_DRAWABLE());
        contentValues.put("BG_COLOR", pmTextInfo.getBG_COLOR());
        contentValues.put("BG_ALPHA", pmTextInfo.getBG_ALPHA());
        contentValues.put("POS_X", pmTextInfo.getPOS_X());
        contentValues.put("POS_Y", pmTextInfo.getPOS_Y());
        contentValues.put("WIDHT", pmTextInfo.getWIDTH());
        contentValues.put("HEIGHT", pmTextInfo.getHEIGHT());
        contentValues.put("ROTATION", pmTextInfo.getROTATION());
        contentValues.put("TYPE", pmTextInfo.getTYPE());
        contentValues.put("ORDER_", pmTextInfo.getORDER());
        contentValues.put("XROTATEPROG", pmTextInfo.getXRotateProg());
        contentValues.put("YROTATEPROG", pmTextInfo.getYRotateProg());
        contentValues.put("ZROTATEPROG", pmTextInfo.getZRotateProg());
        contentValues.put("CURVEPROG", pmTextInfo.getCurveRotateProg());
        contentValues.put("FIELD_ONE", pmTextInfo.getFIELD_ONE());
        contentValues.put("FIELD_TWO", pmTextInfo.getFIELD_TWO());
        contentValues.put("FIELD_THREE", pmTextInfo.getFIELD_THREE());
        contentValues.put("FIELD_FOUR", pmTextInfo.getFIELD_FOUR());
        contentValues.put("STYLE", pmTextInfo.getTEXT_STYLE());
        contentValues.put("LETTER_SPACING", pmTextInfo.getLETTER_SPACING());
        contentValues.put("LINE_SPACING", pmTextInfo.getLINE_SPACING());
        contentValues.put("TEXT_ALIGNMENT", pmTextInfo.getTEXT_ALIGNMENT());
        contentValues.put("LOCK", pmTextInfo.getLock());
        contentValues.put("TIME", pmTextInfo.getTime());
        contentValues.put("DELAY", pmTextInfo.getDelay());
        contentValues.put("TYPE_EXPAND", pmTextInfo.getTypeExpand());
        contentValues.put("REPEAT_COUNT", pmTextInfo.getRepeatCount());
        contentValues.put("POSITION", pmTextInfo.getPosition());
        contentValues.put("VIEW_VISIBILITY", pmTextInfo.getViewVisibility());
        contentValues.put("TAG", pmTextInfo.getTag());

        contentValues.put("THEME_PATH", pmTextInfo.getThemePath());
        contentValues.put("THEME_MASKING_PATH", pmTextInfo.getThemeMaskingPath());
        contentValues.put("THEME_BORDER", pmTextInfo.getThemeBorder());
        contentValues.put("THEME_SHADOW", pmTextInfo.getThemeShadow());
        contentValues.put("TEXT_STROKE", pmTextInfo.getTextStroke());
        contentValues.put("TEXT_STROKE_WIDTH", pmTextInfo.getTextStrokeWidth());
        contentValues.put("TEXT_STROKE_COLOR", pmTextInfo.getTextStrokeColor());
        contentValues.put("TEXT_BOLD", pmTextInfo.getTextIsBold());
        contentValues.put("TEXT_CAPITAL", pmTextInfo.getTextIsCapital());
        contentValues.put("TEXT_ITALIC", pmTextInfo.getTextIsItalic());
        contentValues.put("TEXT_UNDERLINE", pmTextInfo.getTextIsUnderline());
        contentValues.put("TEXT_COLOR_APPLIED", pmTextInfo.getTextColorApplied());
        contentValues.put("TEXT_SHADOW_DIR", pmTextInfo.getTextShadowDir());

        writableDatabase.insert("TEXT_INFO_FOR_UNDO_REDO", null, contentValues);
        writableDatabase.close();
    }

    /**
     * Writes one component into COMPONENT_INFO under the model's TEMPLATE_ID. STC_SCALE takes
     * getScaleProg and RES_URL takes getRES_URI. As in insertText, the new COMP_ID and any failure
     * are not reported.
     */
    public void insertComponent(PMComponent pmComponent) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TEMPLATE_ID", pmComponent.getTEMPLATE_ID());
        contentValues.put("POS_X", pmComponent.getPOS_X());
        contentValues.put("POS_Y", pmComponent.getPOS_Y());
        contentValues.put("WIDHT", pmComponent.getWIDTH());
        contentValues.put("HEIGHT", pmComponent.getHEIGHT());
        contentValues.put("ROTATION", pmComponent.getROTATION());
        contentValues.put("Y_ROTATION", pmComponent.getY_ROTATION());
        contentValues.put("RES_ID", pmComponent.getRES_ID());
        contentValues.put("TYPE", pmComponent.getTYPE());
        contentValues.put("ORDER_", pmComponent.getORDER());
        // STC_COLOR is stored as a number through Integer.valueOf. getComponents reads it with
        // getInt(11) and turns it back into its decimal string, so 255 returns as "255".
        contentValues.put("STC_COLOR", Integer.valueOf(pmComponent.getSTC_COLOR()));
        contentValues.put("STC_OPACITY", pmComponent.getSTC_OPACITY());
        contentValues.put("XROTATEPROG", pmComponent.getXRotateProg());
        contentValues.put("YROTATEPROG", pmComponent.getYRotateProg());
        contentValues.put("ZROTATEPROG", pmComponent.getZRotateProg());
        contentValues.put("STC_SCALE", pmComponent.getScaleProg());
        contentValues.put("STKR_PATH", pmComponent.getSTKR_PATH());
        contentValues.put("COLORTYPE", pmComponent.getCOLORTYPE());
        contentValues.put("STC_HUE", pmComponent.getSTC_HUE());
        contentValues.put("FIELD_ONE", pmComponent.getFIELD_ONE());
        contentValues.put("FIELD_TWO", pmComponent.getFIELD_TWO());
        contentValues.put("FIELD_THREE", pmComponent.getFIELD_THREE());
        contentValues.put("FIELD_FOUR", pmComponent.getFIELD_FOUR());
        contentValues.put("RES_URL", pmComponent.getRES_URI());
        contentValues.put("LOCK", pmComponent.getLock());
        contentValues.put("TIME", pmComponent.getTime());
        contentValues.put("DELAY", pmComponent.getDelay());
        contentValues.put("TYPE_EXPAND", pmComponent.getTypeExpand());
        contentValues.put("REPEAT_COUNT", pmComponent.getRepeatCount());
        contentValues.put("POSITION", pmComponent.getPosition());
        contentValues.put("VIEW_VISIBILITY", pmComponent.getViewVisibility());
        contentValues.put("TAG", pmComponent.getTag());

        writableDatabase.insert("COMPONENT_INFO", null, contentValues);
        writableDatabase.close();
    }


    /**
     * Field-for-field copy of insertComponent that writes into COMPONENT_INFO_FOR_UNDO_REDO, so
     * getUndoComponents can rebuild the same component from the snapshot.
     */
    public void insertComponentForUndo(PMComponent pmComponent) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TEMPLATE_ID", pmComponent.getTEMPLATE_ID());
        contentValues.put("POS_X", pmComponent.getPOS_X());
        contentValues.put("POS_Y", pmComponent.getPOS_Y());
        contentValues.put("WIDHT", pmComponent.getWIDTH());
        contentValues.put("HEIGHT", pmComponent.getHEIGHT());
        contentValues.put("ROTATION", pmComponent.getROTATION());
        contentValues.put("Y_ROTATION", pmComponent.getY_ROTATION());
        contentValues.put("RES_ID", pmComponent.getRES_ID());
        contentValues.put("TYPE", pmComponent.getTYPE());
        contentValues.put("ORDER_", pmComponent.getORDER());
        contentValues.put("STC_COLOR", Integer.valueOf(pmComponent.getSTC_COLOR()));
        contentValues.put("STC_OPACITY", pmComponent.getSTC_OPACITY());
        contentValues.put("XROTATEPROG", pmComponent.getXRotateProg());
        contentValues.put("YROTATEPROG", pmComponent.getYRotateProg());
        contentValues.put("ZROTATEPROG", pmComponent.getZRotateProg());
        contentValues.put("STC_SCALE", pmComponent.getScaleProg());
        contentValues.put("STKR_PATH", pmComponent.getSTKR_PATH());
        contentValues.put("COLORTYPE", pmComponent.getCOLORTYPE());
        contentValues.put("STC_HUE", pmComponent.getSTC_HUE());
        contentValues.put("FIELD_ONE", pmComponent.getFIELD_ONE());
        contentValues.put("FIELD_TWO", pmComponent.getFIELD_TWO());
        contentValues.put("FIELD_THREE", pmComponent.getFIELD_THREE());
        contentValues.put("FIELD_FOUR", pmComponent.getFIELD_FOUR());
        contentValues.put("RES_URL", pmComponent.getRES_URI());
        contentValues.put("LOCK", pmComponent.getLock());
        contentValues.put("TIME", pmComponent.getTime());
        contentValues.put("DELAY", pmComponent.getDelay());
        contentValues.put("TYPE_EXPAND", pmComponent.getTypeExpand());
        contentValues.put("REPEAT_COUNT", pmComponent.getRepeatCount());
        contentValues.put("POSITION", pmComponent.getPosition());
        contentValues.put("VIEW_VISIBILITY", pmComponent.getViewVisibility());
        contentValues.put("TAG", pmComponent.getTag());

        writableDatabase.insert("COMPONENT_INFO_FOR_UNDO_REDO", null, contentValues);
        writableDatabase.close();
    }

    /**
     * Returns every TEMPLATES row whose TYPE equals the argument, with the highest id first
     * through ORDER BY TEMPLATE_ID DESC. For example, ids 2, 9 and 5 of that type come back as 9,
     * 5, 2. With no match the list is empty rather than null. An exception while mapping is
     * printed, and the list built so far is returned.
     */
    public ArrayList getTemplates(String type) {

        ArrayList arrayList = new ArrayList();
        String str = "SELECT * FROM " + "TEMPLATES" + " WHERE " + "TYPE" + "=?" + " ORDER BY " + "TEMPLATE_ID" + " DESC;";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The type is bound as a query argument. String.valueOf turns a null argument into the
        // text "null", so a null type matches only rows whose TYPE is that text, never rows where
        // TYPE is NULL.
        Cursor rawQuery = writableDatabase.rawQuery(str, new String[]{String.valueOf(type)});
        try {
            // Takes the empty branch when the cursor is null, has zero rows, or cannot move to its
            // first row. Otherwise the do-while maps the first row before it calls moveToNext, so
            // no row is skipped.
            if (!(rawQuery == null || rawQuery.getCount() <= 0 || !rawQuery.moveToFirst())) {
                do {
                    PMTemplateModel v_p_masterTemplate = new PMTemplateModel();
                    v_p_masterTemplate.setTEMPLATE_ID(rawQuery.getInt(0));
                    v_p_masterTemplate.setTHUMB_URI(rawQuery.getString(1));
                    v_p_masterTemplate.setFRAME_NAME(rawQuery.getString(2));
                    v_p_masterTemplate.setRATIO(rawQuery.getString(3));
                    v_p_masterTemplate.setPROFILE_TYPE(rawQuery.getString(4));
                    v_p_masterTemplate.setSEEK_VALUE(rawQuery.getString(5));
                    v_p_masterTemplate.setTYPE(rawQuery.getString(6));
                    v_p_masterTemplate.setTEMP_PATH(rawQuery.getString(7));
                    v_p_masterTemplate.setTEMPCOLOR(rawQuery.getString(8));

                    v_p_masterTemplate.setOVERLAY_NAME(rawQuery.getString(9));
                    // OVERLAY_OPACITY and OVERLAY_BLUR are TEXT columns read with getInt, which
                    // relies on SQLite converting the stored text to a number. An empty or
                    // non-numeric value yields 0.
                    v_p_masterTemplate.setOVERLAY_OPACITY(rawQuery.getInt(10));
                    v_p_masterTemplate.setOVERLAY_BLUR(rawQuery.getInt(11));
                    // DELETE_ID is at index 12 only in TEMPLATES. In the undo table that position
                    // holds TOTAL_TIME.
                    v_p_masterTemplate.setDELETE_ID(rawQuery.getInt(12));
                    v_p_masterTemplate.setTOTAL_TIME(rawQuery.getInt(13));
                    v_p_masterTemplate.setMUSIC_PATH(rawQuery.getString(14));
                    v_p_masterTemplate.setMUSIC_DURATION(rawQuery.getInt(15));

                    arrayList.add(v_p_masterTemplate);
                } while (rawQuery.moveToNext());
                writableDatabase.close();
                Logger.debug("templateList size is", "" + arrayList.size());
            } else {
                writableDatabase.close();
                Logger.debug("templateList size is", "" + arrayList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the exception path, so the cursor is always released
            // here.
            if (rawQuery != null) rawQuery.close();
        }
        return arrayList;
    }

    /**
     * Reads the undo snapshots of one type, oldest id first through ORDER BY TEMPLATE_ID ASC. For
     * example, ids 9, 5 and 2 come back as 2, 5, 9. Unlike getTemplates there is no try, so an
     * exception while mapping reaches the caller.
     */
    public ArrayList getUndoTemplates(String type) {

        ArrayList arrayList = new ArrayList();
        String str = "SELECT * FROM " + "TEMPLATES_UNDO" + " WHERE " + "TYPE" + "=?" + " ORDER BY " + "TEMPLATE_ID" + " ASC;";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery(str, new String[]{String.valueOf(type)});
        if (!(rawQuery == null || rawQuery.getCount() <= 0 || !rawQuery.moveToFirst())) {
            do {
                PMTemplateModel v_p_masterTemplate = new PMTemplateModel();
                v_p_masterTemplate.setTEMPLATE_ID(rawQuery.getInt(0));
                v_p_masterTemplate.setTHUMB_URI(rawQuery.getString(1));
                v_p_masterTemplate.setFRAME_NAME(rawQuery.getString(2));
                v_p_masterTemplate.setRATIO(rawQuery.getString(3));
                v_p_masterTemplate.setPROFILE_TYPE(rawQuery.getString(4));
                v_p_masterTemplate.setSEEK_VALUE(rawQuery.getString(5));
                v_p_masterTemplate.setTYPE(rawQuery.getString(6));
                v_p_masterTemplate.setTEMP_PATH(rawQuery.getString(7));
                v_p_masterTemplate.setTEMPCOLOR(rawQuery.getString(8));

                v_p_masterTemplate.setOVERLAY_NAME(rawQuery.getString(9));
                v_p_masterTemplate.setOVERLAY_OPACITY(rawQuery.getInt(10));
                v_p_masterTemplate.setOVERLAY_BLUR(rawQuery.getInt(11));
                // The indexes are one lower than in getTemplates from here on, because
                // TEMPLATES_UNDO has no DELETE_ID column.
                v_p_masterTemplate.setTOTAL_TIME(rawQuery.getInt(12));
                v_p_masterTemplate.setMUSIC_PATH(rawQuery.getString(13));
                v_p_masterTemplate.setMUSIC_DURATION(rawQuery.getInt(14));

                arrayList.add(v_p_masterTemplate);
            } while (rawQuery.moveToNext());
            writableDatabase.close();
            rawQuery.close();
            Logger.debug("templateList size is", "" + arrayList.size());
        } else {
            writableDatabase.close();
            if (rawQuery != null) rawQuery.close();
            Logger.debug("templateList size is", "" + arrayList.size());
        }
        return arrayList;
    }


    /**
     * Returns all text layers stored under template id i. The id is written into the SQL as a
     * quoted literal, so i = 5 produces WHERE TEMPLATE_ID='5'. TEMPLATE_ID is a TEXT column, which
     * keeps an inserted 5 as the text '5', so the two compare equal. There is no ORDER BY, so rows
     * come back in whatever order SQLite returns them.
     */
    public ArrayList getTexts(int i) {
        ArrayList arrayList = new ArrayList();
        String str = "SELECT * FROM " + "TEXT_INFO" + " WHERE TEMPLATE_ID='" + i + "'";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery(str, null);
        try {
            if (!(rawQuery == null || rawQuery.getCount() <= 0 || !rawQuery.moveToFirst())) {
                do {
                    PMTextInfo pmTextInfo = new PMTextInfo();
                    pmTextInfo.setTEXT_ID(rawQuery.getInt(0));
                    // TEMPLATE_ID is stored as text and read with getInt, which converts a value
                    // such as '5' back to 5.
                    pmTextInfo.setTEMPLATE_ID(rawQuery.getInt(1));
                    pmTextInfo.setTEXT(rawQuery.getString(2));
                    pmTextInfo.setFONT_NAME(rawQuery.getString(3));

                    // Rebuilds the color string from the integer stored by insertText. For
                    // example, a stored 255 becomes "255".
                    pmTextInfo.setTEXT_COLOR(String.valueOf(rawQuery.getInt(4)));

                    pmTextInfo.setTEXT_ALPHA(rawQuery.getInt(5));
                    pmTextInfo.setSHADOW_COLOR(rawQuery.getInt(6));
                    pmTextInfo.setSHADOW_PROG(rawQuery.getInt(7));
                    pmTextInfo.setBG_DRAWABLE(rawQuery.getString(8));
                    pmTextInfo.setBG_COLOR(rawQuery.getInt(9));
                    pmTextInfo.setBG_ALPHA(rawQuery.getInt(10));
                    pmTextInfo.setPOS_X(rawQuery.getFloat(11));
                    pmTextInfo.setPOS_Y(rawQuery.getFloat(12));
                    pmTextInfo.setWIDTH(rawQuery.getInt(13));
                    pmTextInfo.setHEIGHT(rawQuery.getInt(14));
                    pmTextInfo.setROTATION(rawQuery.getFloat(15));
                    pmTextInfo.setTYPE(rawQuery.getString(16));
                    pmTextInfo.setORDER(rawQuery.getInt(17));
                    pmTextInfo.setXRotateProg(rawQuery.getInt(18));
                    pmTextInfo.setYRotateProg(rawQuery.getInt(19));
                    pmTextInfo.setZRotateProg(rawQuery.getInt(20));
                    pmTextInfo.setCurveRotateProg(rawQuery.getInt(21));
                    // FIELD_ONE is read as an int, while FIELD_TWO to FIELD_FOUR are read as
                    // strings, matching the setter types on the model.
                    pmTextInfo.setFIELD_ONE(rawQuery.getInt(22));
                    pmTextInfo.setFIELD_TWO(rawQuery.getString(23));
                    pmTextInfo.setFIELD_THREE(rawQuery.getString(24));
                    pmTextInfo.setFIELD_FOUR(rawQuery.getString(25));
                    pmTextInfo.setTEXT_STYLE(rawQuery.getInt(26));
                    pmTextInfo.setLETTER_SPACING(rawQuery.getFloat(27));
                    pmTextInfo.setLINE_SPACING(rawQuery.getFloat(28));
                    pmTextInfo.setTEXT_ALIGNMENT(rawQuery.getInt(29));
                    pmTextInfo.setLock(rawQuery.getInt(30));
                    pmTextInfo.setTime(rawQuery.getInt(31));
                    pmTextInfo.setDelay(rawQuery.getInt(32));
                    pmTextInfo.setTypeExpand(rawQuery.getString(33));
                    pmTextInfo.setRepeatCount(rawQuery.getInt(34));
                    pmTextInfo.setPosition(rawQuery.getInt(35));
                    pmTextInfo.setViewVisibility(rawQuery.getInt(36));
                    pmTextInfo.setTag(rawQuery.getString(37));

                    // Indexes 38 to 50 are the columns that onUpgrade appends. On rows written
                    // before the upgrade they hold the DEFAULT values, so getString returns "" for
                    // the text columns and getInt returns 0 for the INTEGER ones.
                    pmTextInfo.setThemePath(rawQuery.getString(38));
                    pmTextInfo.setThemeMaskingPath(rawQuery.getString(39));
                    pmTextInfo.setThemeBorder(rawQuery.getString(40));
                    pmTextInfo.setThemeShadow(rawQuery.getString(41));
                    pmTextInfo.setTextStroke(rawQuery.getString(42));
                    pmTextInfo.setTextStrokeWidth(rawQuery.getInt(43));
                    pmTextInfo.setTextStrokeColor(rawQuery.getString(44));
                    pmTextInfo.setTextIsBold(rawQuery.getInt(45));
                    pmTextInfo.setTextIsCapital(rawQuery.getInt(46));
                    pmTextInfo.setTextIsItalic(rawQuery.getInt(47));
                    pmTextInfo.setTextIsUnderline(rawQuery.getInt(48));
                    pmTextInfo.setTextColorApplied(rawQuery.getInt(49));
                    pmTextInfo.setTextShadowDir(rawQuery.getString(50));
                    arrayList.add(pmTextInfo);
                } while (rawQuery.moveToNext());
                writableDatabase.close();
                rawQuery.close();
            } else {
                writableDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawQuery != null) rawQuery.close();
        }
        return arrayList;
    }

    /**
     * Same query and index mapping as getTexts, run against TEXT_INFO_FOR_UNDO_REDO. It rebuilds
     * the text layers of the snapshot whose id is i.
     */
    public ArrayList getUndoTexts(int i) {
        ArrayList arrayList = new ArrayList();
        String str = "SELECT * FROM " + "TEXT_INFO_FOR_UNDO_REDO" + " WHERE TEMPLATE_ID='" + i + "'";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery(str, null);
        try {
            if (!(rawQuery == null || rawQuery.getCount() <= 0 || !rawQuery.moveToFirst())) {
                do {
                    PMTextInfo pmTextInfo = new PMTextInfo();
                    pmTextInfo.setTEXT_ID(rawQuery.getInt(0));
                    pmTextInfo.setTEMPLATE_ID(rawQuery.getInt(1));
                    pmTextInfo.setTEXT(rawQuery.getString(2));
                    pmTextInfo.setFONT_NAME(rawQuery.getString(3));

                    pmTextInfo.setTEXT_COLOR(String.valueOf(rawQuery.getInt(4)));

                    pmTextInfo.setTEXT_ALPHA(rawQuery.getInt(5));
                    pmTextInfo.setSHADOW_COLOR(rawQuery.getInt(6));
                    pmTextInfo.setSHADOW_PROG(rawQuery.getInt(7));
                    pmTextInfo.setBG_DRAWABLE(rawQuery.getString(8));
                    pmTextInfo.setBG_COLOR(rawQuery.getInt(9));
                    pmTextInfo.setBG_ALPHA(rawQuery.getInt(10));
                    pmTextInfo.setPOS_X(rawQuery.getFloat(11));
                    pmTextInfo.setPOS_Y(rawQuery.getFloat(12));
                    pmTextInfo.setWIDTH(rawQuery.getInt(13));
                    pmTextInfo.setHEIGHT(rawQuery.getInt(14));
                    pmTextInfo.setROTATION(rawQuery.getFloat(15));
                    pmTextInfo.setTYPE(rawQuery.getString(16));
                    pmTextInfo.setORDER(rawQuery.getInt(17));
                    pmTextInfo.setXRotateProg(rawQuery.getInt(18));
                    pmTextInfo.setYRotateProg(rawQuery.getInt(19));
                    pmTextInfo.setZRotateProg(rawQuery.getInt(20));
                    pmTextInfo.setCurveRotateProg(rawQuery.getInt(21));
                    pmTextInfo.setFIELD_ONE(rawQuery.getInt(22));
                    pmTextInfo.setFIELD_TWO(rawQuery.getString(23));
                    pmTextInfo.setFIELD_THREE(rawQuery.getString(24));
                    pmTextInfo.setFIELD_FOUR(rawQuery.getString(25));
                    pmTextInfo.setTEXT_STYLE(rawQuery.getInt(26));
                    pmTextInfo.setLETTER_SPACING(rawQuery.getFloat(27));
                    pmTextInfo.setLINE_SPACING(rawQuery.getFloat(28));
                    pmTextInfo.setTEXT_ALIGNMENT(rawQuery.getInt(29));
                    pmTextInfo.setLock(rawQuery.getInt(30));
                    pmTextInfo.setTime(rawQuery.getInt(31));
                    pmTextInfo.setDelay(rawQuery.getInt(32));
                    pmTextInfo.setTypeExpand(rawQuery.getString(33));
                    pmTextInfo.setRepeatCount(rawQuery.getInt(34));
                    pmTextInfo.setPosition(rawQuery.getInt(35));
                    pmTextInfo.setViewVisibility(rawQuery.getInt(36));
                    pmTextInfo.setTag(rawQuery.getString(37));

                    pmTextInfo.setThemePath(rawQuery.getString(38));
                    pmTextInfo.setThemeMaskingPath(rawQuery.getString(39));
                    pmTextInfo.setThemeBorder(rawQuery.getString(40));
                    pmTextInfo.setThemeShadow(rawQuery.getString(41));
                    pmTextInfo.setTextStroke(rawQuery.getString(42));
                    pmTextInfo.setTextStrokeWidth(rawQuery.getInt(43));
                    pmTextInfo.setTextStrokeColor(rawQuery.getString(44));
                    pmTextInfo.setTextIsBold(rawQuery.getInt(45));
                    pmTextInfo.setTextIsCapital(rawQuery.getInt(46));
                    pmTextInfo.setTextIsItalic(rawQuery.getInt(47));
                    pmTextInfo.setTextIsUnderline(rawQuery.getInt(48));
                    pmTextInfo.setTextColorApplied(rawQuery.getInt(49));
                    pmTextInfo.setTextShadowDir(rawQuery.getString(50));
                    arrayList.add(pmTextInfo);
                } while (rawQuery.moveToNext());
                writableDatabase.close();
                rawQuery.close();
            } else {
                writableDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawQuery != null) rawQuery.close();
        }
        return arrayList;

    }

    /**
     * Returns the snapshot components for template id i that also match the given TYPE. The id
     * goes in as a quoted literal, while the type is bound, so i = 5 yields WHERE TEMPLATE_ID='5'
     * AND TYPE = ? with the type as the argument. An empty list means no match or an error while
     * mapping.
     */
    public ArrayList getUndoComponents(int i, String type) {
        ArrayList arrayList = new ArrayList();
        String str = "SELECT * FROM " + "COMPONENT_INFO_FOR_UNDO_REDO" + " WHERE TEMPLATE_ID='" + i + "'" + " AND TYPE = ?";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery(str, new String[]{String.valueOf(type)});
        try {
            if (!(rawQuery == null || rawQuery.getCount() <= 0 || !rawQuery.moveToFirst())) {
                do {
                    PMComponent component = new PMComponent();
                    component.setCOM_id(rawQuery.getInt(0));
                    component.setTEMPLATE_ID(rawQuery.getInt(1));
                    component.setPOS_X(rawQuery.getFloat(2));
                    component.setPOS_Y(rawQuery.getFloat(3));
                    component.setWIDTH(rawQuery.getInt(4));
                    component.setHEIGHT(rawQuery.getInt(5));
                    component.setROTATION(rawQuery.getFloat(6));
                    component.setY_ROTATION(rawQuery.getFloat(7));
                    component.setRES_ID(rawQuery.getString(8));
                    component.setTYPE(rawQuery.getString(9));
                    component.setORDER(rawQuery.getInt(10));
                    // Turns the STC_COLOR number stored by insertComponentForUndo back into its
                    // decimal string, as getComponents does.
                    component.setSTC_COLOR(String.valueOf(rawQuery.getInt(11)));
                    component.setSTC_OPACITY(rawQuery.getInt(12));
                    component.setXRotateProg(rawQuery.getInt(13));
                    component.setYRotateProg(rawQuery.getInt(14));
                    component.setZRotateProg(rawQuery.getInt(15));
                    component.setScaleProg(rawQuery.getInt(16));
                    component.setSTKR_PATH(rawQuery.getString(17));
                    component.setCOLORTYPE(rawQuery.getString(18));
                    component.setSTC_HUE(rawQuery.getInt(19));
                    component.setFIELD_ONE(rawQuery.getInt(20));
                    component.setFIELD_TWO(rawQuery.getString(21));
                    component.setFIELD_THREE(rawQuery.getString(22));
                    component.setFIELD_FOUR(rawQuery.getString(23));
                    component.setRES_URI(rawQuery.getString(24));
                    component.setLock(rawQuery.getInt(25));
                    component.setTime(rawQuery.getInt(26));
                    component.setDelay(rawQuery.getInt(27));
                    component.setTypeExpand(rawQuery.getString(28));
                    component.setRepeatCount(rawQuery.getInt(29));
                    component.setPosition(rawQuery.getInt(30));
                    component.setViewVisibility(rawQuery.getInt(31));
                    component.setTag(rawQuery.getString(32));
                    arrayList.add(component);
                } while (rawQuery.moveToNext());
                writableDatabase.close();
                rawQuery.close();
            } else {
                writableDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawQuery != null) rawQuery.close();
        }
        return arrayList;

    }


    /**
     * Same filter and index mapping as getUndoComponents, but on COMPONENT_INFO. Both normal paths
     * close the database and the cursor and then return, and an exception is printed and returns
     * the list built so far.
     */
    public ArrayList getComponents(int i, String type) {
        ArrayList arrayList = new ArrayList();
        String str = "SELECT * FROM " + "COMPONENT_INFO" + " WHERE TEMPLATE_ID='" + i + "'" + " AND TYPE = ?";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery(str, new String[]{String.valueOf(type)});
        try {
            if (!(rawQuery == null || rawQuery.getCount() <= 0 || !rawQuery.moveToFirst())) {
                do {
                    PMComponent com_netflixTemplateComponent = new PMComponent();
                    com_netflixTemplateComponent.setCOM_id(rawQuery.getInt(0));
                    com_netflixTemplateComponent.setTEMPLATE_ID(rawQuery.getInt(1));
                    com_netflixTemplateComponent.setPOS_X(rawQuery.getFloat(2));
                    com_netflixTemplateComponent.setPOS_Y(rawQuery.getFloat(3));
                    com_netflixTemplateComponent.setWIDTH(rawQuery.getInt(4));
                    com_netflixTemplateComponent.setHEIGHT(rawQuery.getInt(5));
                    com_netflixTemplateComponent.setROTATION(rawQuery.getFloat(6));
                    com_netflixTemplateComponent.setY_ROTATION(rawQuery.getFloat(7));
                    com_netflixTemplateComponent.setRES_ID(rawQuery.getString(8));
                    com_netflixTemplateComponent.setTYPE(rawQuery.getString(9));
                    com_netflixTemplateComponent.setORDER(rawQuery.getInt(10));
                    com_netflixTemplateComponent.setSTC_COLOR(String.valueOf(rawQuery.getInt(11)));
                    com_netflixTemplateComponent.setSTC_OPACITY(rawQuery.getInt(12));
                    com_netflixTemplateComponent.setXRotateProg(rawQuery.getInt(13));
                    com_netflixTemplateComponent.setYRotateProg(rawQuery.getInt(14));
                    com_netflixTemplateComponent.setZRotateProg(rawQuery.getInt(15));
                    com_netflixTemplateComponent.setScaleProg(rawQuery.getInt(16));
                    com_netflixTemplateComponent.setSTKR_PATH(rawQuery.getString(17));
                    com_netflixTemplateComponent.setCOLORTYPE(rawQuery.getString(18));
                    com_netflixTemplateComponent.setSTC_HUE(rawQuery.getInt(19));
                    com_netflixTemplateComponent.setFIELD_ONE(rawQuery.getInt(20));
                    com_netflixTemplateComponent.setFIELD_TWO(rawQuery.getString(21));
                    com_netflixTemplateComponent.setFIELD_THREE(rawQuery.getString(22));
                    com_netflixTemplateComponent.setFIELD_FOUR(rawQuery.getString(23));
                    com_netflixTemplateComponent.setRES_URI(rawQuery.getString(24));
                    com_netflixTemplateComponent.setLock(rawQuery.getInt(25));
                    com_netflixTemplateComponent.setTime(rawQuery.getInt(26));
                    com_netflixTemplateComponent.setDelay(rawQuery.getInt(27));
                    com_netflixTemplateComponent.setTypeExpand(rawQuery.getString(28));
                    com_netflixTemplateComponent.setRepeatCount(rawQuery.getInt(29));
                    com_netflixTemplateComponent.setPosition(rawQuery.getInt(30));
                    com_netflixTemplateComponent.setViewVisibility(rawQuery.getInt(31));
                    com_netflixTemplateComponent.setTag(rawQuery.getString(32));
                    arrayList.add(com_netflixTemplateComponent);
                } while (rawQuery.moveToNext());
                writableDatabase.close();
                rawQuery.close();
                return arrayList;
            }
            writableDatabase.close();
            if (rawQuery != null) rawQuery.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        }
    }

    /**
     * Returns every FONT_LIST row as a FontModel holding ID, FONT_ORDER and FONT_PATH. The query
     * has no ORDER BY, so the list is not sorted by FONT_ORDER, and a caller that needs that order
     * must sort it. With no rows the list is empty.
     */
    public ArrayList getFonts() {

        ArrayList arrayList = new ArrayList();
        String str = "SELECT * FROM " + "FONT_LIST" + ";";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery(str, null);
        if (!(rawQuery == null || rawQuery.getCount() <= 0 || !rawQuery.moveToFirst())) {
            do {
                FontModel fontModel = new FontModel();
                fontModel.setId(rawQuery.getInt(0));
                fontModel.setOrder(rawQuery.getInt(1));
                fontModel.setFontPath(rawQuery.getString(2));

                arrayList.add(fontModel);
            } while (rawQuery.moveToNext());
            writableDatabase.close();
        } else {
            writableDatabase.close();
        }
        if (rawQuery != null) rawQuery.close();
        return arrayList;
    }

    /**
     * Deletes by FONT_ORDER, not by ID, so every row that shares that order value is removed. For
     * example, fontId 3 runs DELETE FROM FONT_LIST WHERE FONT_ORDER ='3'. Returns true even when
     * no row matched, and false only when an exception is thrown.
     */
    public boolean deleteFont(int fontId) {

        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DELETE FROM FONT_LIST" + " WHERE " + "FONT_ORDER" + " ='" + fontId + "'");
            writableDatabase.close();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Adds a font row whose ID SQLite assigns. FONT_ORDER is taken from the model as is, with no
     * duplicate check, so two fonts can share an order value and would then be removed together by
     * deleteFont.
     */
    public void insertFont(FontModel fontModel) {

        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("FONT_ORDER", fontModel.getOrder());
        contentValues.put("FONT_PATH", fontModel.getFontPath());

        writableDatabase.insert("FONT_LIST", null, contentValues);
        writableDatabase.close();
    }

    /**
     * Maps the model into THEME_FONT_LIST: getImage goes to THEME_PATH, getMaskingImage to
     * THEME_MASKING_PATH, getBorderColor to THEME_BORDER and getShadowColor to THEME_SHADOW.
     * getThemeFonts reverses this mapping at indexes 1 to 6.
     */
    public void insertThemeFont(ThemeFontFileModel themeFontFileModel) {

        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("THEME_NAME", themeFontFileModel.getName());
        contentValues.put("FONT_PATH", themeFontFileModel.getFont());
        contentValues.put("THEME_PATH", themeFontFileModel.getImage());
        contentValues.put("THEME_MASKING_PATH", themeFontFileModel.getMaskingImage());
        contentValues.put("THEME_BORDER", themeFontFileModel.getBorderColor());
        contentValues.put("THEME_SHADOW", themeFontFileModel.getShadowColor());

        writableDatabase.insert("THEME_FONT_LIST", null, contentValues);
        writableDatabase.close();
    }

    /**
     * Empties all three undo tables and leaves the main template, text and component tables
     * untouched. The three deletes run as separate statements, not in one transaction, so an
     * exception partway leaves the earlier tables already cleared. The exception is only printed.
     */
    public void clearUndo() {

        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DELETE FROM TEMPLATES_UNDO");
            writableDatabase.execSQL("DELETE FROM COMPONENT_INFO_FOR_UNDO_REDO");
            writableDatabase.execSQL("DELETE FROM TEXT_INFO_FOR_UNDO_REDO");
            writableDatabase.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes one snapshot, identified by template id i, from all three undo tables. In
     * TEMPLATES_UNDO the key is an INTEGER column, and SQLite applies that affinity to the quoted
     * literal, so '5' still matches the row with id 5.
     */
    public void deleteUndo(int i) {

        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DELETE FROM TEMPLATES_UNDO" + " WHERE " + "TEMPLATE_ID" + " ='" + i + "'");
            writableDatabase.execSQL("DELETE FROM COMPONENT_INFO_FOR_UNDO_REDO" + " WHERE " + "TEMPLATE_ID" + "='" + i + "'");
            writableDatabase.execSQL("DELETE FROM TEXT_INFO_FOR_UNDO_REDO" + " WHERE " + "TEMPLATE_ID" + "='" + i + "'");
            writableDatabase.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps only the snapshot with id i and removes every other one. For example, with undo ids 2,
     * 5 and 9 and i = 5, the rows for 2 and 9 go. Rows whose TEMPLATE_ID is NULL stay, because a
     * comparison with NULL is never true.
     */
    public void deleteUndoExcept(int i) {

        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DELETE FROM TEMPLATES_UNDO" + " WHERE " + "TEMPLATE_ID" + " !='" + i + "'");
            writableDatabase.execSQL("DELETE FROM COMPONENT_INFO_FOR_UNDO_REDO" + " WHERE " + "TEMPLATE_ID" + " !='" + i + "'");
            writableDatabase.execSQL("DELETE FROM TEXT_INFO_FOR_UNDO_REDO" + " WHERE " + "TEMPLATE_ID" + " !='" + i + "'");
            writableDatabase.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every FONT_LIST row. Returns true unless an exception is thrown.
     */
    public boolean clearFonts() {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DELETE FROM FONT_LIST");
            writableDatabase.close();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Removes every THEME_FONT_LIST row. Returns true unless an exception is thrown.
     */
    public boolean clearThemeFonts() {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DELETE FROM THEME_FONT_LIST");
            writableDatabase.close();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Deletes template i together with the component and text rows that carry its id. The undo
     * tables are not touched; deleteUndo handles those. The deletes run one by one, so if a later
     * one throws, the earlier deletions stay and false is returned. Otherwise the method returns
     * true, even when nothing matched.
     */
    public boolean deleteTemplate(int i) {

        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DELETE FROM TEMPLATES" + " WHERE " + "TEMPLATE_ID" + "='" + i + "'");
            writableDatabase.execSQL("DELETE FROM COMPONENT_INFO" + " WHERE " + "TEMPLATE_ID" + "='" + i + "'");
            writableDatabase.execSQL("DELETE FROM TEXT_INFO" + " WHERE " + "TEMPLATE_ID" + "='" + i + "'");
            writableDatabase.close();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes every theme-font row whose THEME_NAME equals s, with s bound as an argument. A null
     * s becomes the text "null" through String.valueOf. Returns true even when no row matched.
     */
    public boolean deleteThemeFont(String s) {

        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("DELETE FROM THEME_FONT_LIST" + " WHERE " + "THEME_NAME" + " =?", new Object[]{String.valueOf(s)});
            writableDatabase.close();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Returns every THEME_FONT_LIST row with no ORDER BY, so the order is whatever SQLite returns.
     * Columns 0 to 6 map to id, name, font, image, masking image, border color and shadow color,
     * mirroring insertThemeFont. With no rows the list is empty.
     */
    public ArrayList getThemeFonts() {

        ArrayList arrayList = new ArrayList();
        String str = "SELECT * FROM " + "THEME_FONT_LIST" + ";";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery(str, null);
        if (!(rawQuery == null || rawQuery.getCount() <= 0 || !rawQuery.moveToFirst())) {
            do {
                ThemeFontFileModel themeFontFileModel = new ThemeFontFileModel();
                themeFontFileModel.setId(rawQuery.getInt(0));
                themeFontFileModel.setName(rawQuery.getString(1));
                themeFontFileModel.setFont(rawQuery.getString(2));
                themeFontFileModel.setImage(rawQuery.getString(3));
                themeFontFileModel.setMaskingImage(rawQuery.getString(4));
                themeFontFileModel.setBorderColor(rawQuery.getString(5));
                themeFontFileModel.setShadowColor(rawQuery.getString(6));

                arrayList.add(themeFontFileModel);
            } while (rawQuery.moveToNext());
            writableDatabase.close();
        } else {
            writableDatabase.close();
        }
        if (rawQuery != null) rawQuery.close();
        return arrayList;
    }

}
