/*
 * Persists StickerPack rows in the sticker_pack table through a RoomDatabase and matches rows by
 * the string identifier column. The constructor prepares two insertion adapters that differ only
 * in conflict handling, a delete-by-identifier adapter and two reusable delete statements. Each
 * public method wraps one of these in a Callable that CoroutinesRoom.execute runs before resuming
 * the Continuation with the result. Writes open a transaction that commits only if the work
 * finishes without an exception, so a failing batch leaves the table unchanged. Reads bind their
 * argument before execution, map each cursor row into a StickerPack column by column, then close
 * the cursor and release the pooled query.
 */
package com.dramemex.stickerapp.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramemex.stickerapp.model.StickerPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StickerPackDaoImpl implements StickerPackDao {
    /**
     * Database that every adapter and statement is tied to, and whose transactions bracket each
     * write below.
     */
    private final RoomDatabase __db;

    // Inserts with OR REPLACE
    private final EntityInsertionAdapter<StickerPack> __insertionAdapterOfStickerPack;

    // Inserts with OR ABORT
    private final EntityInsertionAdapter<StickerPack> __insertionAdapterOfStickerPack_1;

    /**
     * Matches rows by identifier alone, so a StickerPack with only its identifier set is enough to
     * delete the stored row.
     */
    private final EntityDeletionOrUpdateAdapter<StickerPack> __deletionAdapterOfStickerPack;

    /**
     * Compiled once and shared between calls; each caller acquires it, binds the identifier, and
     * must release it so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByIdentifier;

    /**
     * Uses the same acquire and release rule as the statement above, with nothing to bind.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public StickerPackDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStickerPack = new EntityInsertionAdapter<StickerPack>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique or primary key constraint is
                // removed and this one is written in its place. The 14 placeholders map in order
                // to positions 1 to 14 in bind below.
                return "INSERT OR REPLACE INTO `sticker_pack` (`identifier`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`iosAppStoreLink`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final StickerPack entity) {
                // Null strings are bound with bindNull instead of bindString. The same pattern
                // repeats for every nullable text column through position 13.
                if (entity.getIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getIdentifier());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getPublisher() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPublisher());
                }
                if (entity.getTrayImageFile() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTrayImageFile());
                }
                if (entity.getPublisherEmail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPublisherEmail());
                }
                if (entity.getPublisherWebsite() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPublisherWebsite());
                }
                if (entity.getPrivacyPolicyWebsite() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPrivacyPolicyWebsite());
                }
                if (entity.getLicenseAgreementWebsite() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLicenseAgreementWebsite());
                }
                if (entity.getImageDataVersion() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getImageDataVersion());
                }
                final int _tmp;
                // Booleans are stored as integers: true binds 1 and false binds 0. Both read paths
                // turn any non-zero value back into true.
                _tmp = entity.getAvoidCache() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (entity.getIosAppStoreLink() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getIosAppStoreLink());
                }
                // totalSize is bound as a 64-bit integer and read back with getLong, so no range
                // is lost.
                statement.bindLong(12, entity.getTotalSize());
                if (entity.getAndroidPlayStoreLink() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAndroidPlayStoreLink());
                }
                final int _tmp_1;
                // isWhitelisted uses the same 1/0 mapping as avoidCache.
                _tmp_1 = entity.isWhitelisted() ? 1 : 0;
                statement.bindLong(14, _tmp_1);
            }
        };
        // Binds values exactly like the adapter above but inserts with OR ABORT; only insertAll
        // uses it.
        this.__insertionAdapterOfStickerPack_1 = new EntityInsertionAdapter<StickerPack>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a conflicting row makes the statement fail and throw, and the
                // stored row is left as it was.
                return "INSERT OR ABORT INTO `sticker_pack` (`identifier`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`iosAppStoreLink`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final StickerPack entity) {
                // This binding matches the first adapter field for field. A column added or
                // reordered must change both bind methods and both column lists together, or
                // values land in the wrong columns.
                if (entity.getIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getIdentifier());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getPublisher() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPublisher());
                }
                if (entity.getTrayImageFile() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTrayImageFile());
                }
                if (entity.getPublisherEmail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPublisherEmail());
                }
                if (entity.getPublisherWebsite() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPublisherWebsite());
                }
                if (entity.getPrivacyPolicyWebsite() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPrivacyPolicyWebsite());
                }
                if (entity.getLicenseAgreementWebsite() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLicenseAgreementWebsite());
                }
                if (entity.getImageDataVersion() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getImageDataVersion());
                }
                final int _tmp;
                _tmp = entity.getAvoidCache() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (entity.getIosAppStoreLink() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getIosAppStoreLink());
                }
                statement.bindLong(12, entity.getTotalSize());
                if (entity.getAndroidPlayStoreLink() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAndroidPlayStoreLink());
                }
                final int _tmp_1;
                _tmp_1 = entity.isWhitelisted() ? 1 : 0;
                statement.bindLong(14, _tmp_1);
            }
        };
        this.__deletionAdapterOfStickerPack = new EntityDeletionOrUpdateAdapter<StickerPack>(__db) {
            @Override
            public String createQuery() {
                // Deletes by identifier only; the handle methods return how many rows each call
                // removed.
                return "DELETE FROM `sticker_pack` WHERE `identifier` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final StickerPack entity) {
                // A null identifier binds NULL, which matches no row.
                if (entity.getIdentifier() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getIdentifier());
                }
            }
        };
        this.__preparedStmtOfDeleteByIdentifier = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same effect as the deletion adapter, but it takes a raw identifier string
                // instead of a StickerPack.
                final String _query = "DELETE FROM sticker_pack where identifier = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every pack row.
                final String _query = "DELETE from sticker_pack";
                return _query;
            }
        };
    }

    @Override
    public Object delete(final StickerPack stickerPack, Continuation continuation) {
        // The true flag marks this as a write. The caller is suspended until the Callable finishes
        // and is then resumed with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Removes the row whose identifier equals the pack's identifier. A pack that
                    // is not stored removes nothing and raises no error; the count is discarded.
                    __deletionAdapterOfStickerPack.handle(stickerPack);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final StickerPack stickerPack, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Uses the OR REPLACE adapter, so calling this again with an identifier
                    // already stored, where that column is unique, leaves one row holding the
                    // newer values instead of failing.
                    __insertionAdapterOfStickerPack.insert(stickerPack);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        final String _sql = "SELECT * from sticker_pack";
        // The query has zero argument slots but still comes from the pool, so it is released in
        // the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The same signal goes to execute and to the query, so cancelling the coroutine can stop
        // the read.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StickerPack>>() {
            @Override
            public List<StickerPack> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Column indexes are resolved by name once, before the loop; a renamed or
                    // missing column throws at this point.
                    final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                    final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
                    final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
                    final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
                    final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
                    final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
                    final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
                    final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
                    final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
                    final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
                    final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
                    final int _cursorIndexOfIsWhitelisted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhitelisted");
                    // Presized to the row count; an empty table gives an empty list, never null.
                    final List<StickerPack> _result = new ArrayList<StickerPack>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StickerPack _item;
                        _item = new StickerPack();
                        final String _tmpIdentifier;
                        // NULL columns become null fields rather than empty strings; each text
                        // column below follows the same check.
                        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                            _tmpIdentifier = null;
                        } else {
                            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                        }
                        _item.setIdentifier(_tmpIdentifier);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpPublisher;
                        if (_cursor.isNull(_cursorIndexOfPublisher)) {
                            _tmpPublisher = null;
                        } else {
                            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                        }
                        _item.setPublisher(_tmpPublisher);
                        final String _tmpTrayImageFile;
                        if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
                            _tmpTrayImageFile = null;
                        } else {
                            _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
                        }
                        _item.setTrayImageFile(_tmpTrayImageFile);
                        final String _tmpPublisherEmail;
                        if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
                            _tmpPublisherEmail = null;
                        } else {
                            _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
                        }
                        _item.setPublisherEmail(_tmpPublisherEmail);
                        final String _tmpPublisherWebsite;
                        if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
                            _tmpPublisherWebsite = null;
                        } else {
                            _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
                        }
                        _item.setPublisherWebsite(_tmpPublisherWebsite);
                        final String _tmpPrivacyPolicyWebsite;
                        if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
                            _tmpPrivacyPolicyWebsite = null;
                        } else {
                            _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                        }
                        _item.setPrivacyPolicyWebsite(_tmpPrivacyPolicyWebsite);
                        final String _tmpLicenseAgreementWebsite;
                        if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
                            _tmpLicenseAgreementWebsite = null;
                        } else {
                            _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                        }
                        _item.setLicenseAgreementWebsite(_tmpLicenseAgreementWebsite);
                        final String _tmpImageDataVersion;
                        if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
                            _tmpImageDataVersion = null;
                        } else {
                            _tmpImageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
                        }
                        _item.setImageDataVersion(_tmpImageDataVersion);
                        final boolean _tmpAvoidCache;
                        final int _tmp;
                        // avoidCache is read as an int and any non-zero value means true. A NULL
                        // here reads as an int rather than null, since the field is a primitive
                        // boolean.
                        _tmp = _cursor.getInt(_cursorIndexOfAvoidCache);
                        _tmpAvoidCache = _tmp != 0;
                        _item.setAvoidCache(_tmpAvoidCache);
                        final String _tmpIosAppStoreLink;
                        if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
                            _tmpIosAppStoreLink = null;
                        } else {
                            _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
                        }
                        _item.setIosAppStoreLink(_tmpIosAppStoreLink);
                        final long _tmpTotalSize;
                        // totalSize is read directly as a long with no null check, because the
                        // field is primitive.
                        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
                        _item.setTotalSize(_tmpTotalSize);
                        final String _tmpAndroidPlayStoreLink;
                        if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
                            _tmpAndroidPlayStoreLink = null;
                        } else {
                            _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                        }
                        _item.setAndroidPlayStoreLink(_tmpAndroidPlayStoreLink);
                        final boolean _tmpIsWhitelisted;
                        final int _tmp_1;
                        // isWhitelisted is decoded the same way as avoidCache: 0 gives false and
                        // anything else gives true.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWhitelisted);
                        _tmpIsWhitelisted = _tmp_1 != 0;
                        _item.setWhitelisted(_tmpIsWhitelisted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed first and the pooled query is released after; both run
                    // even if mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired outside the transaction, and the outer finally
                // releases it after the transaction has ended.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // This statement names only sticker_pack; StickerDaoImpl has its own
                        // deleteAll for the sticker table.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<StickerPack> stickerPack,
                            Continuation continuation) {
        // Runs as a write, like insert, but with different conflict handling for the list.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction covers the whole list, and this path uses the OR ABORT adapter.
                // If one pack conflicts, the exception skips setTransactionSuccessful and
                // endTransaction rolls back the packs already written. For example, with three
                // packs where the third conflicts, none are kept and the error reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfStickerPack_1.insert(stickerPack);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByIdentifier(final String identifier, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The identifier is bound before the try, so the statement is ready before the
                // transaction opens. The outer finally releases it after the transaction ends.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdentifier.acquire();
                int _argIndex = 1;
                // A null identifier binds NULL, which matches no row, so nothing is deleted.
                if (identifier == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, identifier);
                }
                try {
                    __db.beginTransaction();
                    try {
                        // Removes the pack with this identifier, or nothing if no such pack is
                        // stored; the count is discarded.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteByIdentifier.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getByIdentifier(final String identifier,
                                  Continuation continuation) {
        final String _sql = "SELECT * FROM sticker_pack where identifier = ?";
        // Pooled query with one argument slot, released in the finally block after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null identifier binds NULL, and "= NULL" never matches in SQL, so this lookup returns
        // null.
        if (identifier == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, identifier);
        }
        // Lets a cancelled coroutine stop the running query, the same way getAll does.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StickerPack>() {
            @Override
            public StickerPack call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                    final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
                    final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
                    final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
                    final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
                    final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
                    final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
                    final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
                    final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
                    final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
                    final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
                    final int _cursorIndexOfIsWhitelisted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhitelisted");
                    // Only the first row is mapped and any further rows are ignored. With no row
                    // the result is null, so callers must handle a missing pack.
                    final StickerPack _result;
                    // moveToFirst returns false on an empty cursor, which leads to the null branch
                    // below.
                    if (_cursor.moveToFirst()) {
                        _result = new StickerPack();
                        final String _tmpIdentifier;
                        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                            _tmpIdentifier = null;
                        } else {
                            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                        }
                        _result.setIdentifier(_tmpIdentifier);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpPublisher;
                        if (_cursor.isNull(_cursorIndexOfPublisher)) {
                            _tmpPublisher = null;
                        } else {
                            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                        }
                        _result.setPublisher(_tmpPublisher);
                        final String _tmpTrayImageFile;
                        if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
                            _tmpTrayImageFile = null;
                        } else {
                            _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
                        }
                        _result.setTrayImageFile(_tmpTrayImageFile);
                        final String _tmpPublisherEmail;
                        if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
                            _tmpPublisherEmail = null;
                        } else {
                            _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
                        }
                        _result.setPublisherEmail(_tmpPublisherEmail);
                        final String _tmpPublisherWebsite;
                        if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
                            _tmpPublisherWebsite = null;
                        } else {
                            _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
                        }
                        _result.setPublisherWebsite(_tmpPublisherWebsite);
                        final String _tmpPrivacyPolicyWebsite;
                        if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
                            _tmpPrivacyPolicyWebsite = null;
                        } else {
                            _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
                        }
                        _result.setPrivacyPolicyWebsite(_tmpPrivacyPolicyWebsite);
                        final String _tmpLicenseAgreementWebsite;
                        if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
                            _tmpLicenseAgreementWebsite = null;
                        } else {
                            _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
                        }
                        _result.setLicenseAgreementWebsite(_tmpLicenseAgreementWebsite);
                        final String _tmpImageDataVersion;
                        if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
                            _tmpImageDataVersion = null;
                        } else {
                            _tmpImageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
                        }
                        _result.setImageDataVersion(_tmpImageDataVersion);
                        final boolean _tmpAvoidCache;
                        final int _tmp;
                        // avoidCache and isWhitelisted use the same non-zero-means-true rule as in
                        // getAll.
                        _tmp = _cursor.getInt(_cursorIndexOfAvoidCache);
                        _tmpAvoidCache = _tmp != 0;
                        _result.setAvoidCache(_tmpAvoidCache);
                        final String _tmpIosAppStoreLink;
                        if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
                            _tmpIosAppStoreLink = null;
                        } else {
                            _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
                        }
                        _result.setIosAppStoreLink(_tmpIosAppStoreLink);
                        final long _tmpTotalSize;
                        // Read as a long with no null check, matching the primitive field.
                        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
                        _result.setTotalSize(_tmpTotalSize);
                        final String _tmpAndroidPlayStoreLink;
                        if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
                            _tmpAndroidPlayStoreLink = null;
                        } else {
                            _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
                        }
                        _result.setAndroidPlayStoreLink(_tmpAndroidPlayStoreLink);
                        final boolean _tmpIsWhitelisted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWhitelisted);
                        _tmpIsWhitelisted = _tmp_1 != 0;
                        _result.setWhitelisted(_tmpIsWhitelisted);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even when no row matched
                    // or mapping threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteList(final List<StickerPack> stickerPack,
                             Continuation continuation) {
        // Runs as a write; the whole list is handled under the single transaction opened below.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Runs the identifier DELETE once per pack. Packs that are not stored remove
                    // nothing, and a failure rolls back the deletions already made in this call.
                    __deletionAdapterOfStickerPack.handleMultiple(stickerPack);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, so no converter objects have to be supplied from outside for this
     * DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
