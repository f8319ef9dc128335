/*
 * Carries out NotesDao against a RoomDatabase. Two adapters, built once in the constructor, hold
 * the insert and delete SQL and bind a Note's fields to the placeholders. Each method first
 * asserts that it is not inside a suspending transaction. Writes run in their own transaction,
 * which commits only if setTransactionSuccessful is reached. Reads map cursor rows back to Note
 * objects by column name.
 */
package com.jalrovia.nokiaa.interfaces;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrovia.nokiaa.models.Note;

import java.util.ArrayList;
import java.util.List;

public final class NotesDao_Impl implements NotesDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;
    private final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

    public NotesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `notes` (`id`,`title`,`value`,`type`,`path`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Note value) {
                // A null id binds SQL NULL, so SQLite assigns the next id; a set id makes REPLACE
                // overwrite the row with that id.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // The bind positions must match the column list in createQuery: id 1, title 2,
                // value 3, type 4, path 5.
                stmt.bindString(2, value.getTitle());
                stmt.bindString(3, value.getValue());
                stmt.bindLong(4, value.getType());
                stmt.bindString(5, value.getPath());
            }
        };
        __deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `notes` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Note value) {
                // Deletion matches on id alone; a null id binds NULL, and id = NULL matches no
                // row, so nothing is deleted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
    }

    @Override
    public List<Note> getNotes() {
        // The 0 is the number of bind arguments; the finally block returns the statement to Room's
        // pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notes", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looking columns up by name keeps the mapping right whatever the table's column
            // order, and throws if a column is absent.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            List<Note> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The isNull check keeps a NULL id as null instead of reading it as a number.
                Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                _result.add(new Note(_tmpId, _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfValue), _cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfPath)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertOrUpdate(Note note) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id written; saving note 1 again returns 1, because REPLACE keeps the
            // given id.
            long _result = __insertionAdapterOfNote.insertAndReturnId(note);
            // Without this call endTransaction rolls back, so an insert that throws leaves the
            // table unchanged.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteNote(Note note) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The other fields of the note play no part; only the bound id picks the row.
            __deletionAdapterOfNote.handle(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
