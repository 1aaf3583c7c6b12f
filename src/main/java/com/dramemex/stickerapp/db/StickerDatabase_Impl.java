/*
 * Creates the SQLite helper through the configured factory, and Room creates the sticker and
 * sticker_pack tables the first time the file is made. Each open stores the database handle and
 * starts invalidation tracking over both tables. clearAllTables empties both tables inside one
 * transaction. The DAO getters create each implementation at most once, on first use, even when
 * called from several threads.
 */
package com.dramemex.stickerapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * StickerDatabase as Room's compiler writes it: the schema the DAO SQL reads and writes, and the
 * two DAO implementations.
 */
public final class StickerDatabase_Impl extends StickerDatabase {
    /**
     * Volatile so a thread that skips the lock in the getter still sees a fully built DAO.
     */
    private volatile StickerPackDao _stickerPackDao;

    private volatile StickerDao _stickerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Schema version 1; the two identity strings after the delegate are compared with what
        // Room recorded in the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Emojis are stored as TEXT, and id is generated by SQLite when a row is inserted
                // with id 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`imageFileName` TEXT, `emojis` TEXT, `stickerPackIdentifier` TEXT, `oldStickerPackIdentifier` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Booleans are INTEGER NOT NULL, holding 0 or 1; identifier is the key, so a
                // second pack with the same id collides.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_pack` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `iosAppStoreLink` TEXT, `totalSize` INTEGER NOT NULL, `androidPlayStoreLink` TEXT, `isWhitelisted` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sticker`");
                db.execSQL("DROP TABLE IF EXISTS `sticker_pack`");
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The handle must be set before the tracker starts, because the tracker works
                // through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "sticker-schema-1", "sticker-schema-1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; changes are tracked for the two table names only.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "sticker", "sticker_pack");
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // Both deletes commit together or, if either fails, neither does.
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `sticker`");
            _db.execSQL("DELETE FROM `sticker_pack`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Each DAO type is mapped to the type converters its implementation says it needs.
        _typeConvertersMap.put(StickerPackDao.class, StickerPackDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StickerDao.class, StickerDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public StickerPackDao stickerPackDao() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building a DAO.
        if (_stickerPackDao == null) {
            synchronized (this) {
                if (_stickerPackDao == null) {
                    _stickerPackDao = new StickerPackDaoImpl(this);
                }
            }
        }
        return _stickerPackDao;
    }

    @Override
    public StickerDao stickerDao() {
        if (_stickerDao == null) {
            synchronized (this) {
                if (_stickerDao == null) {
                    _stickerDao = new StickerDaoImpl(this);
                }
            }
        }
        return _stickerDao;
    }
}
