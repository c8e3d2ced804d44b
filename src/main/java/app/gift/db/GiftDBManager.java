package app.gift.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads.GiftUtils;
import app.util.ActivityLifecycle;
import app.util.FileUtil;
import app.util.Logger;
import app.util.TableMapper;
import app.util.database.DbStore;
import gift.core.GiftEntity;
import app.ads.gift.util.GiftPathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for the "gift" table. Each public method opens the database through dbStore and
 * releases it in a finally block, so every path ends with one dbStore.release().
 */
public class GiftDBManager {

    public static volatile GiftDBManager instance;
    public DbStore dbStore = new DbStore(new GiftDBOpenHelper(ActivityLifecycle.getInstance().application));

    /**
     * Lazily creates the single shared manager. The second null check inside the lock keeps two
     * racing callers from building two instances.
     */
    public static GiftDBManager getInstance() {
        if (instance == null) {
            synchronized (GiftDBManager.class) {
                if (instance == null) {
                    instance = new GiftDBManager();
                }
            }
        }
        return instance;
    }

    /**
     * Upserts each gift, keyed on package. When canUpdateGiftState is false, "submitted" is left
     * out. When canUpdateGiftCount is false, "clicked" and the counters are left out. On update
     * those columns keep their stored values; on insert they take the column defaults (0).
     */
    public void saveGifts(List<GiftEntity> gifts, boolean canUpdateGiftState, boolean canUpdateGiftCount) {
        SQLiteDatabase db = null;
        try {
            db = dbStore.getDatabase();

            // All gifts go in one transaction. An exception skips setTransactionSuccessful, so the
            // batch is not marked for commit.
            db.beginTransaction();

            ContentValues values = new ContentValues();

            for (GiftEntity gift : gifts) {
                values.clear();

                // The column names differ from the field names (poster holds posterUrl, url holds
                // marketUrl, type holds appType, and so on). readGift must use the same pairs, or
                // values will come back in the wrong fields.
                values.put("_index", gift.index);
                values.put("title", gift.title);
                values.put("details", gift.description);
                values.put("icon", gift.thumbUrl);
                values.put("poster", gift.posterUrl);
                values.put("url", gift.marketUrl);
                values.put("version", gift.version);
                values.put("type", gift.appType);
                values.put("target", gift.showTarget);

                if (canUpdateGiftState) {
                    values.put("submitted", gift.rewarded ? 1 : 0);
                }

                if (canUpdateGiftCount) {
                    values.put("clicked",gift.clicked);
                    values.put("r_count", gift.rateCount);
                    values.put("d_count", gift.dialogCount);
                    values.put("l_count", gift.listCount);
                    values.put("s_count", gift.sidebarCount);
                    values.put("i_count", gift.interstitialCount);
                    values.put("b_count", gift.bannerCount);
                }

                // Update first and insert only when no row matched. "package" is added only for
                // the insert, because the update already selects on it and the column is UNIQUE
                // NOT NULL.
                int updates = db.update("gift", values, "package=?", new String[]{gift.packageName});
                if (updates <= 0) {
                    values.put("package", gift.packageName);
                    db.insert("gift", null, values);
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            GiftUtils.logError("GiftDBManager", ex);
        } finally {
            GiftUtils.endTransactionSafely(db);
            dbStore.release();
        }
    }

    /**
     * Returns gifts whose version equals active, in _index order. A row created only by
     * markPackages has a null version, so it never matches here. On an exception, the gifts read
     * before it are still returned.
     */
    public List<GiftEntity> queryGifts(Context context, String active) {
        ArrayList<GiftEntity> gifts = new ArrayList<GiftEntity>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = dbStore.getDatabase();

            cursor = db.rawQuery("select * from gift where version = ? order by _index asc", new String[]{active});

            if (cursor != null) {
                int idx = 0;

                while (cursor.moveToNext()) {
                    GiftEntity gift = readGift(cursor);

                    // Replaces the stored _index with a dense position. Stored indexes 3, 7, 9
                    // become 0, 1, 2.
                    gift.index = idx;
                    // Set from whether the package is installed.
                    gift.installed = GiftUtils.isPackageInstalled(context, gift.packageName);
                    gift.iconCached = FileUtil.exists2(GiftPathUtils.getCachePath(gift.thumbUrl));
                    // A null posterUrl yields false without building a path from it.
                    gift.posterCached = gift.posterUrl != null && FileUtil.exists2(GiftPathUtils.getCachePath(gift.posterUrl));

                    ++idx;
                    gifts.add(gift);
                }
            }
        } catch (Exception ex) {
            GiftUtils.logError("GiftDBManager", ex);
        } finally {
            GiftUtils.closeCursor(cursor);
            dbStore.release();
        }

        if (!gifts.isEmpty()) {
            // Localized title and detail string resources per gift type
            HashMap<String, GiftStringRes> texts = new HashMap<String, GiftStringRes>();
            texts.put("music", new GiftStringRes(2131624168, new int[] { 2131624160, 2131624161, 2131624162, 2131624163, 2131624164, 2131624165, 2131624166, 2131624167 }));
            texts.put("video", new GiftStringRes(2131624230, new int[] { 2131624221, 2131624222, 2131624223, 2131624224 }));
            texts.put("videoHd", new GiftStringRes(2131624229, new int[] { 2131624225, 2131624226, 2131624227, 2131624228 }));
            texts.put("cameraHd", new GiftStringRes(2131624072, new int[] { 2131624068, 2131624069, 2131624070, 2131624071 }));
            texts.put("cameraSelfie", new GiftStringRes(2131624077, new int[] { 2131624073, 2131624074, 2131624075, 2131624076 }));
            texts.put("cameraAr", new GiftStringRes(2131624062, new int[] { 2131624058, 2131624059, 2131624060, 2131624061 }));
            texts.put("cameraBeauty", new GiftStringRes(2131624067, new int[] { 2131624063, 2131624064, 2131624065, 2131624066 }));
            texts.put("browserWeb", new GiftStringRes(2131624057, new int[] { 2131624053, 2131624054, 2131624055, 2131624056 }));
            texts.put("browser", new GiftStringRes(2131624052, new int[] { 2131624048, 2131624049, 2131624050, 2131624051 }));
            texts.put("galleryPhoto", new GiftStringRes(2131624144, new int[] { 2131624140, 2131624141, 2131624142, 2131624143 }));
            texts.put("gallery", new GiftStringRes(2131624150, new int[] { 2131624126, 2131624127, 2131624128, 2131624129 }));
            texts.put("galleryPrivate", new GiftStringRes(2131624149, new int[] { 2131624145, 2131624146, 2131624147, 2131624148 }));
            texts.put("galleryHd", new GiftStringRes(2131624139, new int[] { 2131624135, 2131624136, 2131624137, 2131624138 }));
            texts.put("gallery3d", new GiftStringRes(2131624134, new int[] { 2131624130, 2131624131, 2131624132, 2131624133 }));
            texts.put("weatherForecast", new GiftStringRes(2131624239, new int[] { 2131624235, 2131624236, 2131624237, 2131624238 }));
            texts.put("weatherRadar", new GiftStringRes(2131624244, new int[] { 2131624240, 2131624241, 2131624242, 2131624243 }));
            texts.put("weather", new GiftStringRes(2131624245, new int[] { 2131624231, 2131624232, 2131624233, 2131624234 }));
            texts.put("equalizer", new GiftStringRes(2131624120, new int[] { 2131624106, 2131624107, 2131624108, 2131624109 }));
            texts.put("equalizerVolumeBooster", new GiftStringRes(2131624125, new int[] { 2131624121, 2131624122, 2131624123, 2131624124 }));
            texts.put("equalizerBassBooster", new GiftStringRes(2131624114, new int[] { 2131624110, 2131624111, 2131624112, 2131624113 }));
            texts.put("equalizerMusic", new GiftStringRes(2131624119, new int[] { 2131624115, 2131624116, 2131624117, 2131624118 }));
            texts.put("photoeditor", new GiftStringRes(2131624183, new int[] { 2131624179, 2131624180, 2131624181, 2131624182 }));
            texts.put("collageMaker", new GiftStringRes(2131624092, new int[] { 2131624088, 2131624089, 2131624090, 2131624091 }));
            texts.put("collagePhoto", new GiftStringRes(2131624102, new int[] { 2131624093, 2131624094, 2131624095, 2131624096 }));
            texts.put("collagePhotoGrid", new GiftStringRes(2131624101, new int[] { 2131624097, 2131624098, 2131624099, 2131624100 }));
            texts.put("veditor", new GiftStringRes(2131624220, new int[] { 2131624196, 2131624197, 2131624198, 2131624199 }));
            texts.put("veditorMaker", new GiftStringRes(2131624204, new int[] { 2131624200, 2131624201, 2131624202, 2131624203 }));
            texts.put("veditorSlideshowMaker", new GiftStringRes(2131624213, new int[] { 2131624209, 2131624210, 2131624211, 2131624212 }));
            texts.put("veditorSlideshow", new GiftStringRes(2131624219, new int[] { 2131624205, 2131624206, 2131624207, 2131624208 }));
            texts.put("veditorSlideshowPhoto", new GiftStringRes(2131624218, new int[] { 2131624214, 2131624215, 2131624216, 2131624217 }));
            texts.put("lock", new GiftStringRes(2131624159, new int[] { 2131624155, 2131624156, 2131624157, 2131624158 }));
            texts.put("cleanerPhone", new GiftStringRes(2131624087, new int[] { 2131624083, 2131624084, 2131624085, 2131624086 }));
            texts.put("cleanerMaster", new GiftStringRes(2131624082, new int[] { 2131624078, 2131624079, 2131624080, 2131624081 }));
            texts.put("note", new GiftStringRes(2131624178, new int[] { 2131624169, 2131624170, 2131624171, 2131624172 }));
            texts.put("noteBook", new GiftStringRes(2131624177, new int[] { 2131624173, 2131624174, 2131624175, 2131624176 }));
            texts.put("ringtoneMaker", new GiftStringRes(2131624195, new int[] { 2131624192, 2131624193, 2131624194 }));
            texts.put("ringtoneCutter", new GiftStringRes(2131624191, new int[] { 2131624188, 2131624189, 2131624190 }));
            texts.put("barcodeScanner", new GiftStringRes(2131624047, new int[] { 2131624043, 2131624044, 2131624045, 2131624046 }));
            texts.put("barcodeQRScanner", new GiftStringRes(2131624042, new int[] { 2131624038, 2131624039, 2131624040, 2131624041 }));
            texts.put("ebookReader", new GiftStringRes(2131624105, new int[] { 2131624103, 2131624104 }));
            texts.put("recorderVoice", new GiftStringRes(2131624187, new int[] { 2131624184, 2131624185, 2131624186 }));
            texts.put("launcher", new GiftStringRes(2131624154, new int[] { 2131624151, 2131624152, 2131624153 }));

            // One value per call picks the same detail slot for every gift, modulo each array's
            // length. With rand 10, an 8-entry array gives slot 2, a 4-entry array slot 2, and a
            // 3-entry array slot 1.
            int rand = Math.abs((int) SystemClock.elapsedRealtime());

            for (GiftEntity gift : gifts) {
                // Gifts with no type, or a type not in the map, keep the title and description
                // read from the database.
                if (gift.appType != null) {
                    GiftStringRes text = texts.get(gift.appType);

                    if (text != null) {
                        try {
                            String string = context.getString(text.titleRes);
                            // An empty resource string does not overwrite the stored text.
                            if (!TextUtils.isEmpty(string)) {
                                gift.title = string;
                            }

                            string = context.getString(text.detailRes[rand % text.detailRes.length]);
                            if (!TextUtils.isEmpty(string)) {
                                gift.description = string;
                            }
                        } catch (Exception ex) {
                            // A failure here affects only this gift. A title already replaced
                            // stays replaced.
                            Logger.logError("GiftLanguage", ex);
                        }
                    }
                }
            }
        }

        return gifts;
    }

    /**
     * Maps one row into a new GiftEntity without moving the cursor. Every column except "type"
     * must exist, because getColumnIndex returns -1 for a missing column and the getter would then
     * fail. NULL integer columns read as 0.
     */
    public final GiftEntity readGift(Cursor cursor) {
        GiftEntity gift = new GiftEntity();

        gift.index = cursor.getInt(cursor.getColumnIndex("_index"));
        gift.packageName = cursor.getString(cursor.getColumnIndex("package"));
        gift.title = cursor.getString(cursor.getColumnIndex("title"));
        gift.description = cursor.getString(cursor.getColumnIndex("details"));
        gift.thumbUrl = cursor.getString(cursor.getColumnIndex("icon"));
        gift.posterUrl = cursor.getString(cursor.getColumnIndex("poster"));
        gift.marketUrl = cursor.getString(cursor.getColumnIndex("url"));
        gift.version = cursor.getString(cursor.getColumnIndex("version"));
        gift.clicked = cursor.getInt(cursor.getColumnIndex("clicked"));
        gift.rewarded = cursor.getInt(cursor.getColumnIndex("submitted")) != 0;
        gift.rateCount = cursor.getInt(cursor.getColumnIndex("r_count"));
        gift.dialogCount = cursor.getInt(cursor.getColumnIndex("d_count"));
        gift.listCount = cursor.getInt(cursor.getColumnIndex("l_count"));
        gift.sidebarCount = cursor.getInt(cursor.getColumnIndex("s_count"));
        gift.interstitialCount = cursor.getInt(cursor.getColumnIndex("i_count"));
        gift.bannerCount = cursor.getInt(cursor.getColumnIndex("b_count"));
        gift.showTarget = cursor.getString(cursor.getColumnIndex("target"));

        // "type" is checked, because onUpgrade tolerates failing to add it.
        int column = cursor.getColumnIndex("type");
        if (column != -1) {
            gift.appType = cursor.getString(column);
        }

        return gift;
    }

    /**
     * Sets clicked = 1 or submitted = 1 by package, inserting a bare row when none exists. The
     * flag is set, not incremented. A package in both lists gets both flags. Inserted rows have no
     * version, title or counters.
     */
    public void markPackages(List<String> clickedPacakges, List<String> rewardedPackages) {
        SQLiteDatabase db = null;

        try {
            db = dbStore.getDatabase();

            db.beginTransaction();

            ContentValues values = new ContentValues();

            // The clicked pass runs first, so the rewarded pass then updates, rather than inserts,
            // any row it just created.
            for (String clicledPackage : clickedPacakges) {
                values.clear();
                values.put("clicked", 1);

                if (db.update("gift", values, "package=?", new String[]{clicledPackage}) <= 0) {
                    values.put("package", clicledPackage);

                    db.insert("gift", null, values);
                }
            }

            for (String rewardedPackage : rewardedPackages) {
                values.clear();
                values.put("submitted", 1);

                if (db.update("gift", values, "package=?", new String[]{rewardedPackage}) <= 0) {
                    values.put("package", rewardedPackage);

                    db.insert("gift", null, values);
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            GiftUtils.logError("GiftDBManager", ex);
        } finally {
            GiftUtils.endTransactionSafely(db);
            dbStore.release();
        }
    }

    /**
     * A single update without a transaction. Table, where clause and arguments all come from the
     * mapper. No row is inserted when nothing matches.
     */
    public void incrementCounter(GiftEntity gift, TableMapper<GiftEntity> mapper) {
        try {
            SQLiteDatabase db = dbStore.getDatabase();

            ContentValues values = new ContentValues();
            mapper.fillContentValues(values, gift);

            db.update(mapper.getTableName(), values, mapper.getWhereClause(gift), mapper.getSelectionArgs(gift));
        } catch (Exception ex) {
            GiftUtils.logError("GiftDBManager", ex);
        } finally {
            dbStore.release();
        }
    }

    /**
     * Batch form of incrementCounter. The table and where clause are fixed to "gift" and
     * "package = ?", so the mapper's selection args must be exactly one package name. Missing
     * rows are not inserted.
     */
    public void incrementCounters(List<GiftEntity> gifts, TableMapper<GiftEntity> mapper) {
        // An empty list returns before the database is opened.
        if (GiftUtils.sizeOf(gifts) == 0) {
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = dbStore.getDatabase();

            db.beginTransaction();

            ContentValues values = new ContentValues();
            for (GiftEntity gift : gifts) {
                values.clear();

                mapper.fillContentValues(values, gift);

                db.update("gift", values, "package = ?", mapper.getSelectionArgs(gift));
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            GiftUtils.logError("GiftDBManager", ex);
        } finally {
            GiftUtils.endTransactionSafely(db);
            this.dbStore.release();
        }
    }
}
