/*
 * Stores, reads and updates gift rows in a single local SQLite table, reached through one shared
 * instance. saveGifts and markPackages upsert by package name, updating first and inserting only
 * when no row matched, while the counter methods only update. queryGifts reads the rows of one
 * version in _index order, adds install and cache state, then replaces titles and descriptions
 * with localized strings chosen by appType. Each method that opens the database takes it from
 * dbStore and calls dbStore.release in its finally block, so each getDatabase is paired with a
 * release even when the work fails. Exceptions raised inside the try blocks are logged rather than
 * thrown to callers.
 */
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
import com.ijoysoft.appwall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftDBManager {

    /**
     * Written only inside the synchronized block; volatile makes the fully built manager visible
     * to threads that read it in getInstance's unsynchronized first check.
     */
    public static volatile GiftDBManager instance;
    /**
     * Built during construction, so the first getInstance call needs ActivityLifecycle to already
     * hold the application; the helper it wraps defines the gift table and its upgrades.
     */
    public DbStore dbStore = new DbStore(new GiftDBOpenHelper(ActivityLifecycle.getInstance().application));

    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner check stops two threads that both saw null from building two managers.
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
     * Upserts each gift by package name in one transaction. Descriptive columns are always
     * written; the submitted flag and the click and per-placement counters are written only when
     * the matching flag is true, so with false an update keeps the stored values and a fresh
     * insert gets the column defaults of 0. Any exception skips setTransactionSuccessful, so the
     * batch is not marked to commit.
     */
    public void saveGifts(List<GiftEntity> gifts, boolean canUpdateGiftState, boolean canUpdateGiftCount) {
        SQLiteDatabase db = null;
        try {
            db = dbStore.getDatabase();

            // Grouping all rows in one transaction gives the batch a single commit instead of one
            // per statement.
            db.beginTransaction();

            ContentValues values = new ContentValues();

            for (GiftEntity gift : gifts) {
                // The same ContentValues is reused for every gift; an insert adds the package key,
                // and without this clear that previous package name would be carried into the next
                // gift's update values.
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

                // A return of 0 means no row has this package yet, so the package is added to the
                // same values and inserted. Updating first keeps the existing _id and any columns
                // not written this time.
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
            // Runs even when getDatabase threw and db is still null, so endTransactionSafely can
            // receive null; release follows to balance getDatabase.
            GiftUtils.endTransactionSafely(db);
            dbStore.release();
        }
    }

    /**
     * Returns the gifts whose version column equals active, ordered by _index, or an empty list if
     * none match. If reading fails midway, the error is logged and the gifts read before the
     * failure are still returned and localized.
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

                    // Replaces the stored _index with the gift's position in this result, so
                    // stored values 3, 7 and 9 come back as 0, 1 and 2.
                    gift.index = idx;
                    gift.installed = GiftUtils.isPackageInstalled(context, gift.packageName);
                    // The cache flags report whether a file exists at the path GiftPathUtils
                    // derives from each URL.
                    gift.iconCached = FileUtil.exists(GiftPathUtils.getCachePath(gift.thumbUrl));
                    // A null posterUrl yields false without building a path from it.
                    gift.posterCached = gift.posterUrl != null && FileUtil.exists(GiftPathUtils.getCachePath(gift.posterUrl));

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

        // Localization runs after the cursor and database are released, and only when at least one
        // gift was read; the map is rebuilt on every call.
        if (!gifts.isEmpty()) {
            // Localized title and detail string resources per gift type
            HashMap<String, GiftStringRes> texts = new HashMap<String, GiftStringRes>();
            texts.put("music", new GiftStringRes(R.string.g_music_title, new int[] { R.string.g_music_0, R.string.g_music_1, R.string.g_music_2, R.string.g_music_3, R.string.g_music_4, R.string.g_music_5, R.string.g_music_6, R.string.g_music_7 }));
            texts.put("video", new GiftStringRes(R.string.g_video_title, new int[] { R.string.g_video_0, R.string.g_video_1, R.string.g_video_2, R.string.g_video_3 }));
            texts.put("videoHd", new GiftStringRes(R.string.g_video_hd_title, new int[] { R.string.g_video_hd_0, R.string.g_video_hd_1, R.string.g_video_hd_2, R.string.g_video_hd_3 }));
            texts.put("cameraHd", new GiftStringRes(R.string.g_camera_hd_title, new int[] { R.string.g_camera_hd_0, R.string.g_camera_hd_1, R.string.g_camera_hd_2, R.string.g_camera_hd_3 }));
            texts.put("cameraSelfie", new GiftStringRes(R.string.g_camera_selfie_title, new int[] { R.string.g_camera_selfie_0, R.string.g_camera_selfie_1, R.string.g_camera_selfie_2, R.string.g_camera_selfie_3 }));
            texts.put("cameraAr", new GiftStringRes(R.string.g_camera_ar_title, new int[] { R.string.g_camera_ar_0, R.string.g_camera_ar_1, R.string.g_camera_ar_2, R.string.g_camera_ar_3 }));
            texts.put("cameraBeauty", new GiftStringRes(R.string.g_camera_beauty_title, new int[] { R.string.g_camera_beauty_0, R.string.g_camera_beauty_1, R.string.g_camera_beauty_2, R.string.g_camera_beauty_3 }));
            texts.put("browserWeb", new GiftStringRes(R.string.g_browser_web_title, new int[] { R.string.g_browser_web_0, R.string.g_browser_web_1, R.string.g_browser_web_2, R.string.g_browser_web_3 }));
            texts.put("browser", new GiftStringRes(R.string.g_browser_title, new int[] { R.string.g_browser_0, R.string.g_browser_1, R.string.g_browser_2, R.string.g_browser_3 }));
            texts.put("galleryPhoto", new GiftStringRes(R.string.g_gallery_photo_title, new int[] { R.string.g_gallery_photo_0, R.string.g_gallery_photo_1, R.string.g_gallery_photo_2, R.string.g_gallery_photo_3 }));
            texts.put("gallery", new GiftStringRes(R.string.g_gallery_title, new int[] { R.string.g_gallery_0, R.string.g_gallery_1, R.string.g_gallery_2, R.string.g_gallery_3 }));
            texts.put("galleryPrivate", new GiftStringRes(R.string.g_gallery_private_title, new int[] { R.string.g_gallery_private_0, R.string.g_gallery_private_1, R.string.g_gallery_private_2, R.string.g_gallery_private_3 }));
            texts.put("galleryHd", new GiftStringRes(R.string.g_gallery_hd_title, new int[] { R.string.g_gallery_hd_0, R.string.g_gallery_hd_1, R.string.g_gallery_hd_2, R.string.g_gallery_hd_3 }));
            texts.put("gallery3d", new GiftStringRes(R.string.g_gallery_3d_title, new int[] { R.string.g_gallery_3d_0, R.string.g_gallery_3d_1, R.string.g_gallery_3d_2, R.string.g_gallery_3d_3 }));
            texts.put("weatherForecast", new GiftStringRes(R.string.g_weather_forecast_title, new int[] { R.string.g_weather_forecast_0, R.string.g_weather_forecast_1, R.string.g_weather_forecast_2, R.string.g_weather_forecast_3 }));
            texts.put("weatherRadar", new GiftStringRes(R.string.g_weather_radar_title, new int[] { R.string.g_weather_radar_0, R.string.g_weather_radar_1, R.string.g_weather_radar_2, R.string.g_weather_radar_3 }));
            texts.put("weather", new GiftStringRes(R.string.g_weather_title, new int[] { R.string.g_weather_0, R.string.g_weather_1, R.string.g_weather_2, R.string.g_weather_3 }));
            texts.put("equalizer", new GiftStringRes(R.string.g_equalizer_title, new int[] { R.string.g_equalizer_0, R.string.g_equalizer_1, R.string.g_equalizer_2, R.string.g_equalizer_3 }));
            texts.put("equalizerVolumeBooster", new GiftStringRes(R.string.g_equalizer_volume_title, new int[] { R.string.g_equalizer_volume_0, R.string.g_equalizer_volume_1, R.string.g_equalizer_volume_2, R.string.g_equalizer_volume_3 }));
            texts.put("equalizerBassBooster", new GiftStringRes(R.string.g_equalizer_bass_title, new int[] { R.string.g_equalizer_bass_0, R.string.g_equalizer_bass_1, R.string.g_equalizer_bass_2, R.string.g_equalizer_bass_3 }));
            texts.put("equalizerMusic", new GiftStringRes(R.string.g_equalizer_music_title, new int[] { R.string.g_equalizer_music_0, R.string.g_equalizer_music_1, R.string.g_equalizer_music_2, R.string.g_equalizer_music_3 }));
            texts.put("photoeditor", new GiftStringRes(R.string.g_peditor_title, new int[] { R.string.g_peditor_0, R.string.g_peditor_1, R.string.g_peditor_2, R.string.g_peditor_3 }));
            texts.put("collageMaker", new GiftStringRes(R.string.g_collage_maker_title, new int[] { R.string.g_collage_maker_0, R.string.g_collage_maker_1, R.string.g_collage_maker_2, R.string.g_collage_maker_3 }));
            texts.put("collagePhoto", new GiftStringRes(R.string.g_collage_photo_title, new int[] { R.string.g_collage_photo_0, R.string.g_collage_photo_1, R.string.g_collage_photo_2, R.string.g_collage_photo_3 }));
            texts.put("collagePhotoGrid", new GiftStringRes(R.string.g_collage_photo_grid_title, new int[] { R.string.g_collage_photo_grid_0, R.string.g_collage_photo_grid_1, R.string.g_collage_photo_grid_2, R.string.g_collage_photo_grid_3 }));
            texts.put("veditor", new GiftStringRes(R.string.g_veditor_title, new int[] { R.string.g_veditor_0, R.string.g_veditor_1, R.string.g_veditor_2, R.string.g_veditor_3 }));
            texts.put("veditorMaker", new GiftStringRes(R.string.g_veditor_maker_title, new int[] { R.string.g_veditor_maker_0, R.string.g_veditor_maker_1, R.string.g_veditor_maker_2, R.string.g_veditor_maker_3 }));
            texts.put("veditorSlideshowMaker", new GiftStringRes(R.string.g_veditor_slideshow_maker_title, new int[] { R.string.g_veditor_slideshow_maker_0, R.string.g_veditor_slideshow_maker_1, R.string.g_veditor_slideshow_maker_2, R.string.g_veditor_slideshow_maker_3 }));
            texts.put("veditorSlideshow", new GiftStringRes(R.string.g_veditor_slideshow_title, new int[] { R.string.g_veditor_slideshow_0, R.string.g_veditor_slideshow_1, R.string.g_veditor_slideshow_2, R.string.g_veditor_slideshow_3 }));
            texts.put("veditorSlideshowPhoto", new GiftStringRes(R.string.g_veditor_slideshow_photo_title, new int[] { R.string.g_veditor_slideshow_photo_0, R.string.g_veditor_slideshow_photo_1, R.string.g_veditor_slideshow_photo_2, R.string.g_veditor_slideshow_photo_3 }));
            texts.put("lock", new GiftStringRes(R.string.g_lock_title, new int[] { R.string.g_lock_0, R.string.g_lock_1, R.string.g_lock_2, R.string.g_lock_3 }));
            texts.put("cleanerPhone", new GiftStringRes(R.string.g_cleaner_phone_title, new int[] { R.string.g_cleaner_phone_0, R.string.g_cleaner_phone_1, R.string.g_cleaner_phone_2, R.string.g_cleaner_phone_3 }));
            texts.put("cleanerMaster", new GiftStringRes(R.string.g_cleaner_master_title, new int[] { R.string.g_cleaner_master_0, R.string.g_cleaner_master_1, R.string.g_cleaner_master_2, R.string.g_cleaner_master_3 }));
            texts.put("note", new GiftStringRes(R.string.g_note_title, new int[] { R.string.g_note_0, R.string.g_note_1, R.string.g_note_2, R.string.g_note_3 }));
            texts.put("noteBook", new GiftStringRes(R.string.g_note_book_title, new int[] { R.string.g_note_book_0, R.string.g_note_book_1, R.string.g_note_book_2, R.string.g_note_book_3 }));
            texts.put("ringtoneMaker", new GiftStringRes(R.string.g_ringtone_maker_title, new int[] { R.string.g_ringtone_maker_0, R.string.g_ringtone_maker_1, R.string.g_ringtone_maker_2 }));
            texts.put("ringtoneCutter", new GiftStringRes(R.string.g_ringtone_cutter_title, new int[] { R.string.g_ringtone_cutter_0, R.string.g_ringtone_cutter_1, R.string.g_ringtone_cutter_2 }));
            texts.put("barcodeScanner", new GiftStringRes(R.string.g_barcode_scanner_title, new int[] { R.string.g_barcode_scanner_0, R.string.g_barcode_scanner_1, R.string.g_barcode_scanner_2, R.string.g_barcode_scanner_3 }));
            texts.put("barcodeQRScanner", new GiftStringRes(R.string.g_barcode_qr_title, new int[] { R.string.g_barcode_qr_0, R.string.g_barcode_qr_1, R.string.g_barcode_qr_2, R.string.g_barcode_qr_3 }));
            texts.put("ebookReader", new GiftStringRes(R.string.g_ebook_reader_title, new int[] { R.string.g_ebook_reader_0, R.string.g_ebook_reader_1 }));
            texts.put("recorderVoice", new GiftStringRes(R.string.g_recorder_voice_title, new int[] { R.string.g_recorder_voice_0, R.string.g_recorder_voice_1, R.string.g_recorder_voice_2 }));
            texts.put("launcher", new GiftStringRes(R.string.g_launcher_title, new int[] { R.string.g_launcher_0, R.string.g_launcher_1, R.string.g_launcher_2 }));

            // One value per call drives every gift's detail choice, so gifts whose types have
            // equally long detail lists get the same index. The time source makes the choice vary
            // between calls.
            int rand = Math.abs((int) SystemClock.elapsedRealtime());

            for (GiftEntity gift : gifts) {
                // Gifts with no appType, or a type missing from the map, keep the title and
                // description stored in the database.
                if (gift.appType != null) {
                    GiftStringRes text = texts.get(gift.appType);

                    if (text != null) {
                        try {
                            String string = context.getString(text.titleRes);
                            if (!TextUtils.isEmpty(string)) {
                                gift.title = string;
                            }

                            // The remainder picks a detail string: with rand 10, a four-entry list
                            // gives index 2 and a three-entry list gives index 1. An empty
                            // resource string leaves the stored text in place, as for the title.
                            string = context.getString(text.detailRes[rand % text.detailRes.length]);
                            if (!TextUtils.isEmpty(string)) {
                                gift.description = string;
                            }
                        } catch (Exception ex) {
                            // A failure here affects only this gift; it is logged under its own
                            // tag and the loop goes on with the next one.
                            Logger.logError("GiftLanguage", ex);
                        }
                    }
                }
            }
        }

        return gifts;
    }

    /**
     * Maps one cursor row to a new GiftEntity using the column names saveGifts writes. installed,
     * iconCached and posterCached are left for queryGifts to fill, and rewarded becomes true for
     * any nonzero submitted value.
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

        // Only type is looked up defensively: getColumnIndex returns -1 for an absent column, and
        // type comes from the one upgrade step whose failure is caught, so appType then stays
        // unset.
        int column = cursor.getColumnIndex("type");
        if (column != -1) {
            gift.appType = cursor.getString(column);
        }

        return gift;
    }

    /**
     * Sets clicked to 1 for each package in the first list and submitted to 1 for each in the
     * second, in one transaction. A package with no row gets a new one holding just that flag and
     * the package name, other columns taking their defaults. A package in both lists ends with
     * both flags, since each update writes only its own column.
     */
    public void markPackages(List<String> clickedPackages, List<String> rewardedPackages) {
        SQLiteDatabase db = null;

        try {
            db = dbStore.getDatabase();

            db.beginTransaction();

            ContentValues values = new ContentValues();

            for (String clickedPackage : clickedPackages) {
                values.clear();
                values.put("clicked", 1);

                if (db.update("gift", values, "package=?", new String[]{clickedPackage}) <= 0) {
                    values.put("package", clickedPackage);

                    db.insert("gift", null, values);
                }
            }

            // Runs after all clicked packages, so a row inserted by the first loop is found by the
            // update here instead of being inserted twice.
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
     * Writes only what the mapper puts into values, for the row its where clause selects; no
     * addition happens here, so the stored counter becomes the entity's current field value. Runs
     * without a transaction, and a missing row is not inserted.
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
        // Returns before opening the database when GiftUtils.sizeOf reports no gifts, so an empty
        // batch starts no transaction.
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

                // Clearing before each fill keeps one gift's column from leaking into the next
                // gift's update. If the mapper adds nothing, the update throws, which skips
                // setTransactionSuccessful for the whole batch.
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
