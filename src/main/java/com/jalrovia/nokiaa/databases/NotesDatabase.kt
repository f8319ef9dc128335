/*
 * Room database over the notes and widgets tables at schema version 2, with getInstance handing
 * out one shared instance per process.
 */
package com.jalrovia.nokiaa.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalrovia.nokiaa.interfaces.NotesDao
import com.jalrovia.nokiaa.interfaces.WidgetsDao
import com.jalrovia.nokiaa.models.Note
import com.jalrovia.nokiaa.models.Widget

@Database(entities = [Note::class, Widget::class], version = 2)
abstract class NotesDatabase : RoomDatabase() {

    abstract fun NotesDao(): NotesDao

    abstract fun WidgetsDao(): WidgetsDao

    companion object {
        private var db: NotesDatabase? = null

        fun getInstance(context: Context): NotesDatabase {
            // The lock makes threads that call together build one instance, not two.
            synchronized(NotesDatabase::class) {
                if (db == null) {
                    // Uses the application context, so the instance keeps no activity alive; later
                    // calls reuse this instance of notes.db whatever context they pass.
                    db = Room.databaseBuilder(context.applicationContext, NotesDatabase::class.java, "notes.db").build()
                }
                return db!!
            }
        }
    }
}
