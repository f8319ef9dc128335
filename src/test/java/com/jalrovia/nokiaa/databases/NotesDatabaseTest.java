/*
 * Robolectric tests of NotesDatabase and its two DAOs on a real SQLite file. DAO calls run on a
 * worker thread through offMain. After each test the singleton field is reset by reflection, so
 * the next test builds its own instance.
 */
package com.jalrovia.nokiaa.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.jalrovia.nokiaa.interfaces.NotesDao;
import com.jalrovia.nokiaa.interfaces.WidgetsDao;
import com.jalrovia.nokiaa.models.Note;
import com.jalrovia.nokiaa.models.Widget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class NotesDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Room refuses queries on the main thread.
    private static <T> T offMain(Callable<T> work) throws Exception {
        // get() blocks until the work ends and wraps any exception the work throws in
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    // Each test has a new data folder.
    @After
    public void forgetTheProcessDatabase() throws Exception {
        Field instance = NotesDatabase.class.getDeclaredField("db");
        instance.setAccessible(true);
        // The field is static, so the target object is null; without the reset, getInstance would
        // return the previous test's database.
        instance.set(null, null);
    }

    @Test
    public void notesAreInsertedChangedAndDeleted() throws Exception {
        NotesDao dao = NotesDatabase.Companion.getInstance(app).NotesDao();
        List<Note> notes = offMain(() -> {
            long first = dao.insertOrUpdate(new Note(null, "Shopping", "milk", 0, ""));
            long second = dao.insertOrUpdate(new Note(null, "Work", "call", 1, "/a.txt"));
            dao.insertOrUpdate(new Note(first, "Shopping", "milk, eggs", 0, ""));
            dao.deleteNote(new Note(second, "Work", "call", 1, "/a.txt"));
            return dao.getNotes();
        });
        // Only the first note remains, with id 1 and the new value; reusing its id replaced the
        // row instead of adding a third one.
        assertEquals(List.of(new Note(1L, "Shopping", "milk, eggs", 0, "")), notes);
    }

    @Test
    public void aWidgetIdHoldsOneRowAndIsDeletedById() throws Exception {
        WidgetsDao dao = NotesDatabase.Companion.getInstance(app).WidgetsDao();
        List<Widget> widgets = offMain(() -> {
            dao.insertOrUpdate(new Widget(null, 7, 1L, 1, 2));
            dao.insertOrUpdate(new Widget(null, 8, 2L, 1, 2));
            // The second insert for widget_id 7 replaces its row through the unique index and
            // takes id 3, after ids 1 and 2.
            assertEquals(3L, dao.insertOrUpdate(new Widget(null, 7, 3L, 2, 1)));
            dao.deleteWidgetId(8);
            return dao.getWidgets();
        });
        // Only the replacement row for widget_id 7 is left, because widget_id 8 was deleted by its
        // widget_id.
        assertEquals(List.of(new Widget(3L, 7, 3L, 2, 1)), widgets);
    }

    @Test
    public void clearAllTablesEmptiesNotesAndWidgets() throws Exception {
        NotesDatabase db = NotesDatabase.Companion.getInstance(app);
        assertTrue(offMain(() -> {
            db.NotesDao().insertOrUpdate(new Note(null, "a", "b", 0, ""));
            db.WidgetsDao().insertOrUpdate(new Widget(null, 1, 1L, 0, 0));
            db.clearAllTables();
            return db.NotesDao().getNotes().isEmpty() && db.WidgetsDao().getWidgets().isEmpty();
        }));
    }

    @Test
    public void aNotesTableOfAnotherShapeIsRefused() throws Exception {
        // The file already exists at version 2 when Room opens it, so neither creation nor a
        // migration runs, and opening must fail on this table's shape.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("notes.db"), null);
        old.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, title TEXT)");
        old.setVersion(2);
        old.close();
        NotesDao dao = NotesDatabase.Companion.getInstance(app).NotesDao();
        try {
            // The first query opens the database, so the failure appears here, wrapped in
            // ExecutionException by offMain.
            offMain(dao::getNotes);
            throw new AssertionError("the old schema was accepted");
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage().contains("notes(com.jalrovia.nokiaa.models.Note)"));
        }
    }
}
