/*
 * Carries out WidgetsDao. An insertion adapter holds the INSERT OR REPLACE SQL, and a shared
 * prepared statement holds the delete by widget_id; both are created once per DAO. Reads map each
 * cursor row to a Widget by column name. Writes run inside a transaction that commits only when
 * setTransactionSuccessful is reached.
 */
package com.jalrovia.nokiaa.interfaces;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrovia.nokiaa.models.Widget;

import java.util.ArrayList;
import java.util.List;

public final class WidgetsDao_Impl implements WidgetsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Widget> __insertionAdapterOfWidget;
    private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetId;

    public WidgetsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfWidget = new EntityInsertionAdapter<Widget>(__db) {

            @Override
            public String createQuery() {
                // REPLACE acts on the unique widget_id index as well as the primary key. Inserting
                // widget_id 7 again with a null id removes the old row for 7 and adds a row with a
                // new id.
                return "INSERT OR REPLACE INTO `widgets` (`id`,`widget_id`,`note_id`,`widget_bg_color`,`widget_text_color`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Widget value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // The colours and widget_id are Int values bound as long and read back with
                // getInt; note_id keeps the full Long of a Note id.
                stmt.bindLong(2, value.getWidgetId());
                stmt.bindLong(3, value.getNoteId());
                stmt.bindLong(4, value.getWidgetBgColor());
                stmt.bindLong(5, value.getWidgetTextColor());
            }
        };
        // Compiles the delete once for reuse; the release in deleteWidgetId's finally block hands
        // the statement back for the next call.
        __preparedStmtOfDeleteWidgetId = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM widgets WHERE widget_id = ?";
            }
        };
    }

    @Override
    public List<Widget> getWidgets() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM widgets", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
            int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
            int _cursorIndexOfWidgetBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_bg_color");
            int _cursorIndexOfWidgetTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_text_color");
            List<Widget> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                // A NULL id stays null; every other column is read as a plain number.
                _result.add(new Widget(_tmpId, _cursor.getInt(_cursorIndexOfWidgetId), _cursor.getLong(_cursorIndexOfNoteId), _cursor.getInt(_cursorIndexOfWidgetBgColor), _cursor.getInt(_cursorIndexOfWidgetTextColor)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertOrUpdate(Widget widget) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // After a replace through widget_id, this is a fresh id, not the id of the removed
            // row.
            long _result = __insertionAdapterOfWidget.insertAndReturnId(widget);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteWidgetId(int widgetId) {
        __db.assertNotSuspendingTransaction();
        // The widget id is bound before the transaction starts, and the finally block releases the
        // statement even if the delete throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidgetId.acquire();
        _stmt.bindLong(1, widgetId);
        __db.beginTransaction();
        try {
            // The count of deleted rows is dropped; it is 0 or 1, because widget_id is unique.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteWidgetId.release(_stmt);
        }
    }
}
