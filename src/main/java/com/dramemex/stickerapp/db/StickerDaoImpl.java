/*
 * Stores, reads and removes Sticker rows in the sticker table through a RoomDatabase. The
 * constructor builds an insertion adapter, a delete-by-id adapter and two reusable delete
 * statements once. Each public method wraps one of these in a Callable that CoroutinesRoom.execute
 * runs, and the Callable's result resumes the given Continuation. Writes run inside an explicit
 * transaction that commits only when the work finishes without an exception. Reads bind their
 * argument up front, walk a cursor into Sticker objects, and close the cursor and free the query
 * afterwards; the emoji list is the only field passed through the shared Converters instance.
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

import com.dramemex.stickerapp.model.Converters;

import com.dramemex.stickerapp.model.Sticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StickerDaoImpl implements StickerDao {

    /**
     * Database that every adapter and statement is tied to; its beginTransaction and
     * endTransaction calls bracket each write below.
     */
    private final RoomDatabase __db;

    /**
     * Inserts with OR ABORT, so a row that breaks a table constraint raises an error instead of
     * replacing the stored row.
     */
    private final EntityInsertionAdapter<Sticker> __insertionAdapterOfSticker;

    /**
     * Deletes by id only; every other field of the passed Sticker is ignored when matching.
     */
    private final EntityDeletionOrUpdateAdapter<Sticker> __deletionAdapterOfSticker;

    /**
     * Compiled once and shared between calls; each caller acquires it, binds it, and must release
     * it afterwards so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackId;

    /**
     * Follows the same acquire and release rule as the statement above, but has no argument to
     * bind.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Turns the emojis list into a single column value on insert and back into a list on read, so
     * both directions must agree on the stored form.
     */
    private final Converters __converters = new Converters();

    public StickerDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSticker = new EntityInsertionAdapter<Sticker>(__db) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL and any other id unchanged. For example, id 0 is
                // stored as NULL, which lets an integer primary key be assigned by the database,
                // while id 7 is stored as 7.
                return "INSERT OR ABORT INTO `sticker` (`imageFileName`,`emojis`,`stickerPackIdentifier`,`oldStickerPackIdentifier`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final Sticker entity) {
                // Positions 1 to 5 follow the column order of the query above. Null strings are
                // bound with bindNull instead of bindString.
                if (entity.getImageFileName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getImageFileName());
                }
                // If the converter returns null for the list, the emojis column is stored as NULL.
                final String _tmp = __converters.fromList(entity.getEmojis());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getStickerPackIdentifier() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStickerPackIdentifier());
                }
                if (entity.getOldStickerPackIdentifier() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getOldStickerPackIdentifier());
                }
                // The id is bound even when it is 0; the nullif in the query handles that case.
                statement.bindLong(5, entity.getId());
            }
        };
        this.__deletionAdapterOfSticker = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `sticker` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final Sticker entity) {
                // The only bound value is the id, which fills the single placeholder of the
                // DELETE.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteByPackId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sticker where stickerPackIdentifier = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sticker";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final List<Sticker> sticker, Continuation continuation) {
        // The true flag marks this as a write. The call suspends the caller until the Callable has
        // run, then resumes the continuation with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction covers the whole list. If any row fails the OR ABORT check, the
                // exception skips setTransactionSuccessful, and endTransaction rolls back the rows
                // already written. For example, in a list of three where the second conflicts, no
                // new rows remain and the error reaches the caller.
                __db.beginTransaction();
                try {
                    StickerDaoImpl.this.__insertionAdapterOfSticker.insert(sticker);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getStickersByPackId(final String stickerPackIdentifier,
                                      Continuation continuation) {
        final String _sql = "SELECT * from sticker where stickerPackIdentifier=?";
        // Pooled query with one argument slot; it is released in the finally block below, after
        // the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pack id binds NULL, and "= NULL" is never true in SQL. The result is therefore an
        // empty list, not the stickers that have no pack.
        if (stickerPackIdentifier == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stickerPackIdentifier);
        }
        // The same signal goes to execute and to the query, so cancelling the coroutine can stop a
        // running read.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Sticker>>() {
            @Override
            public List<Sticker> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Column indexes are looked up by name once, before the loop; a missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileName");
                    final int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(_cursor, "emojis");
                    final int _cursorIndexOfStickerPackIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerPackIdentifier");
                    final int _cursorIndexOfOldStickerPackIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "oldStickerPackIdentifier");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Presized to the row count; no matching rows gives an empty list, never null.
                    final List<Sticker> _result = new ArrayList<Sticker>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Sticker _item;
                        _item = new Sticker();
                        final String _tmpImageFileName;
                        if (_cursor.isNull(_cursorIndexOfImageFileName)) {
                            _tmpImageFileName = null;
                        } else {
                            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
                        }
                        _item.setImageFileName(_tmpImageFileName);
                        final List<String> _tmpEmojis;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfEmojis)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEmojis);
                        }
                        // fromString receives null when the column is NULL, and whatever it
                        // returns for that is stored on the Sticker unchanged.
                        _tmpEmojis = __converters.fromString(_tmp);
                        _item.setEmojis(_tmpEmojis);
                        final String _tmpStickerPackIdentifier;
                        if (_cursor.isNull(_cursorIndexOfStickerPackIdentifier)) {
                            _tmpStickerPackIdentifier = null;
                        } else {
                            _tmpStickerPackIdentifier = _cursor.getString(_cursorIndexOfStickerPackIdentifier);
                        }
                        _item.setStickerPackIdentifier(_tmpStickerPackIdentifier);
                        final String _tmpOldStickerPackIdentifier;
                        if (_cursor.isNull(_cursorIndexOfOldStickerPackIdentifier)) {
                            _tmpOldStickerPackIdentifier = null;
                        } else {
                            _tmpOldStickerPackIdentifier = _cursor.getString(_cursorIndexOfOldStickerPackIdentifier);
                        }
                        _item.setOldStickerPackIdentifier(_tmpOldStickerPackIdentifier);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled query is released, and both happen
                    // even if mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final List<Sticker> sticker, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Runs the id DELETE once for each sticker in the list. Stickers with no
                    // stored row remove nothing, and the total count returned is discarded.
                    StickerDaoImpl.this.__deletionAdapterOfSticker.handleMultiple(sticker);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByPackId(final String stickerPackIdentifier,
                                 Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction opens. The outer
                // finally releases it after the transaction ends, whether the delete succeeded or
                // threw.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackId.acquire();
                int _argIndex = 1;
                // A null pack id binds NULL, which matches no row, so nothing is deleted.
                if (stickerPackIdentifier == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, stickerPackIdentifier);
                }
                try {
                    __db.beginTransaction();
                    try {
                        // Removes every sticker whose pack identifier equals the argument; the
                        // number of rows removed is not returned.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteByPackId.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // Empties the sticker table in one statement inside the transaction.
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

    /**
     * Returns an empty list, so no converter objects have to be supplied from outside; the one
     * used for emojis is created in the __converters field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
