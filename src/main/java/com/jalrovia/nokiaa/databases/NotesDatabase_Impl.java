/*
 * Implements the notes database on Room for two tables, notes and widgets. createOpenHelper gives
 * Room a delegate that creates both tables with their unique indexes, drops them on destructive
 * migration, and checks the schema on disk against the expected columns and indexes. When the
 * database opens, onOpen stores it and starts the invalidation tracker, which watches both tables
 * so observers hear about writes. The two DAO accessors each create their DAO lazily, once per
 * database instance, and share it across threads through volatile fields and double-checked
 * locking. clearAllTables empties both tables in one transaction, then checkpoints the log and
 * compacts the file.
 */
package com.jalrovia.nokiaa.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalrovia.nokiaa.interfaces.NotesDao;
import com.jalrovia.nokiaa.interfaces.NotesDao_Impl;
import com.jalrovia.nokiaa.interfaces.WidgetsDao;
import com.jalrovia.nokiaa.interfaces.WidgetsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class NotesDatabase_Impl extends NotesDatabase {
    /**
     * Cached DAO instances, volatile so a thread that skips the lock in an accessor sees a fully
     * built object once another thread has published it.
     */
    private volatile NotesDao _notesDao;
    private volatile WidgetsDao _widgetsDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate declares schema version 2. The two hash strings passed after it are
        // compared by RoomOpenHelper with the hash stored in room_master_table.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes each statement harmless when the table or index is already
                // there. Every notes column except id is NOT NULL, so inserts must supply title,
                // value, type and path.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `value` TEXT NOT NULL, `type` INTEGER NOT NULL, `path` TEXT NOT NULL)");
                // This index repeats the primary key's uniqueness, but it must exist because
                // onValidateSchema expects index_notes_id and fails without it.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notes_id` ON `notes` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `note_id` INTEGER NOT NULL, `widget_bg_color` INTEGER NOT NULL, `widget_text_color` INTEGER NOT NULL)");
                // A second row with a widget_id already in the table violates this index, so each
                // widget id maps to at most one row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash that later opens read back and compare.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '615b9685ddea859b140f5249dbadc5d1')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `notes`");
                db.execSQL("DROP TABLE IF EXISTS `widgets`");
                // The callback list may be null when none were registered, so it is checked before
                // each callback is told the data was discarded.
                if (NotesDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < NotesDatabase_Impl.this.mCallbacks.size(); i++) {
                        NotesDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase db) {
                if (NotesDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < NotesDatabase_Impl.this.mCallbacks.size(); i++) {
                        NotesDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored before the tracker and the callbacks run, so the
                // base class already holds it when they use it.
                NotesDatabase_Impl.this.mDatabase = db;
                NotesDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (NotesDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < NotesDatabase_Impl.this.mCallbacks.size(); i++) {
                        NotesDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column takes name, type, notNull, primary-key position, default value and
                // created-from. id is nullable with key position 1, and every other column is NOT
                // NULL with no key position.
                HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<>(5);
                _columnsNotes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsNotes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsNotes.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsNotes.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsNotes.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesNotes = new HashSet<>(1);
                _indicesNotes.add(new TableInfo.Index("index_notes_id", true, Arrays.asList("id")));
                TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
                // TableInfo.read reads the live table's columns, foreign keys and indexes, so
                // equals compares all three against the expected definition.
                TableInfo _existingNotes = TableInfo.read(db, "notes");
                // A mismatch on notes returns at once, so widgets is checked only after notes
                // matches. The message prints the expected and found definitions for that table.
                if (!_infoNotes.equals(_existingNotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "notes(com.jalrovia.nokiaa.models.Note).\n Expected:\n" + _infoNotes + "\n Found:\n" + _existingNotes);
                }
                HashMap<String, TableInfo.Column> _columnsWidgets = new HashMap<>(5);
                _columnsWidgets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsWidgets.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, 1));
                _columnsWidgets.put("note_id", new TableInfo.Column("note_id", "INTEGER", true, 0, null, 1));
                _columnsWidgets.put("widget_bg_color", new TableInfo.Column("widget_bg_color", "INTEGER", true, 0, null, 1));
                _columnsWidgets.put("widget_text_color", new TableInfo.Column("widget_text_color", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysWidgets = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesWidgets = new HashSet<>(1);
                _indicesWidgets.add(new TableInfo.Index("index_widgets_widget_id", true, Arrays.asList("widget_id")));
                TableInfo _infoWidgets = new TableInfo("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
                TableInfo _existingWidgets = TableInfo.read(db, "widgets");
                // Validation succeeds only when both tables match.
                if (_infoWidgets.equals(_existingWidgets)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "widgets(com.jalrovia.nokiaa.models.Widget).\n Expected:\n" + _infoWidgets + "\n Found:\n" + _existingWidgets);
            }
        }, "615b9685ddea859b140f5249dbadc5d1", "5afd34520a5df798f768e6565cb416ee")).build());
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views, so the tracker
        // watches only notes and widgets.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "notes", "widgets");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails on the main thread, because the deletes and the VACUUM below run synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so if either statement throws, neither table's
            // rows are removed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notes`");
            _db.execSQL("DELETE FROM `widgets`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even after a failure. The checkpoint then
            // moves write-ahead log pages into the main file, and VACUUM runs only when no
            // enclosing transaction is open, because SQLite refuses VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.jalrovia.nokiaa.databases.NotesDatabase
    public NotesDao NotesDao() {
        // Fast path without the lock once the DAO exists. The second null check inside the lock
        // stops two threads that both saw null from each creating their own instance.
        if (this._notesDao != null) {
            return this._notesDao;
        }
        synchronized (this) {
            if (this._notesDao == null) {
                this._notesDao = new NotesDao_Impl(this);
            }
            return this._notesDao;
        }
    }

    @Override // com.jalrovia.nokiaa.databases.NotesDatabase
    public WidgetsDao WidgetsDao() {
        // Same lazy double-checked creation as NotesDao, guarded by the same monitor, this
        // database instance.
        if (this._widgetsDao != null) {
            return this._widgetsDao;
        }
        synchronized (this) {
            if (this._widgetsDao == null) {
                this._widgetsDao = new WidgetsDao_Impl(this);
            }
            return this._widgetsDao;
        }
    }
}
